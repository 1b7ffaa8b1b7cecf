/*
 * Keeps a process-wide stack of open activities so the app can close the newest, every instance of
 * one class, or all of them at exit. The stack is static and shared through the single lazily
 * created instance. addActivity, finishActivity() and finishActivitys first prune entries that are
 * already finishing or destroyed, so the top and the lookups only see live screens. Each finish
 * path removes an activity from the stack before calling finish, and skips finish when it is
 * already finishing.
 */
package com.jaltetix.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Static, so it outlives any one AppManager reference; add appends at the end, so the newest
     * activity is lastElement and the first to pop.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈；screens closed by the back key are dropped here
     */
    public void addActivity(Activity activity) {
        dropFinished();
        activityStack.add(activity);
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        dropFinished();
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity, every open instance of it
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match, so an open subclass of cls is left alone.
            if (activity.getClass().equals(cls)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * @return true once no open instance of cls is left
     */
    public boolean finishActivitys(Class<?> cls) {
        dropFinished();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Pops from the top first, so screens close newest to oldest and the stack ends empty.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void dropFinished() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
