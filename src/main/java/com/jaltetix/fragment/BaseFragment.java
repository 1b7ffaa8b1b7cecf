/*
 * Gives the app's fragments a shared base. It inflates the layout named by getLayout, passes it to
 * initViews, gets the shared HTTP helper and a thread pool, and calls loadData at most once, when
 * the fragment is both created and visible. It also provides navigation helpers that finish
 * existing instances of a target activity before starting it. Other helpers are a progress dialog
 * created on first use, toasts, analytics pause and resume hooks, and a login redirect for one
 * error id.
 */
package com.jaltetix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.jaltetix.Constants;
import com.jaltetix.activity.LoginActivity;
import com.jaltetix.dialog.CustomProgressDialog;
import com.jaltetix.http.HttpUtils;
import com.jaltetix.manager.AppManager;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.utils.ThreadPool;
import com.jaltetix.view.CustomAlertDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseFragment extends Fragment {
    protected HttpUtils httpUtils;


    /**
     * 线程池
     */
    protected ThreadPool threadPool;

    /**
     * 加载进度
     */
    private CustomProgressDialog mProgressDialog;

    /**
     * 加载框
     */

    protected CustomAlertDialog.Builder alertDialogBuilder;

    /**
     * Set at the end of onCreateView; setUserVisibleHint checks it so that a visibility change
     * arriving before the view exists does not call loadData.
     */
    private boolean isViewCreated;
    private boolean isLoadDataCompleted;//数据加载完毕,false为未加载

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // initViews runs before httpUtils, threadPool and alertDialogBuilder are assigned, so a
        // subclass cannot use those fields inside initViews.
        initViews(view);
        httpUtils = HttpUtils.getinstens();
        threadPool = ThreadPool.getInstance(10);
        alertDialogBuilder = new CustomAlertDialog.Builder(getActivity());
        isViewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading happens only once per fragment: the flag is set before loadData runs and is
        // never cleared, so later visibility changes or onActivityCreated will not repeat it.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment whose visible hint was already true before its view existed, since
        // that earlier setUserVisibleHint call skipped loading.
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    protected void finishActivity() {
        AppManager.getAppManager().finishActivity(getActivity());
    }

    public void runThread(Runnable thread) {
        threadPool.addTask(thread);
    }

    protected void finishActivityAll() {
        AppManager.getAppManager().finishAllActivity();
    }

    protected void toActivity(Class<?> className, boolean isClose) {
        toActivity(className, null, isClose);
    }

    protected void toActivity(Class<?> className) {
        toActivity(className, null, false);
    }

    public void toLogin(com.jaltetix.http.Error err) {
        // Only the error id "30001" triggers the redirect; it removes existing LoginActivity
        // instances, clears the stored token and opens login with the extra rlogin = "1".
        if (err.getId().equals("30001")) {
            while (!AppManager.getAppManager().finishActivitys(LoginActivity.class)) {
                AppManager.getAppManager().finishActivity(LoginActivity.class);
            }
            Map<String, Serializable> maps = new HashMap<>();
            maps.put("rlogin", "1");
            ShareManager.put(Constants.SM_TOKEN, "");
            toActivity(LoginActivity.class, maps, false);
        }
    }

    protected void toActivity(Class<?> className, Map<String, Serializable> objs, boolean isClose) {

        if (className != null) {
            Intent intent = new Intent(getActivity(), className);
            if (objs != null) {
                Set<String> keys = objs.keySet();
                for (String key : keys) {
                    intent.putExtra(key, objs.get(key));
                }
            }

            // Calls finishActivity for the target class again and again until
            // AppManager.finishActivitys reports true, so an older instance is closed before the
            // new one starts.
            while (!AppManager.getAppManager().finishActivitys(className)) {
                AppManager.getAppManager().finishActivity(className);
            }
            startActivity(intent);
            // With isClose set, the hosting activity is finished after the new one has been
            // started.
            if (isClose) {
                finishActivity();
            }
        }
    }


    //加载loading动画
    protected void showProgressDialog(int msg) {
        showProgressDialog(getResources().getString(msg), null);
    }

    protected void showProgressDialog(String msg,
                                      DialogInterface.OnCancelListener cancelListener) {
        // Created on first use and then reused; later calls only replace its cancel listener and
        // message before showing it again.
        if (mProgressDialog == null) {
            synchronized (this) {
                if (mProgressDialog == null) {
                    mProgressDialog = new CustomProgressDialog(getActivity());
                }
            }
        }
        mProgressDialog.setOnCancelListener(cancelListener);
        mProgressDialog.setContent(msg);
        mProgressDialog.show();
    }

    //取消loading动画
    protected final void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    //弹出提示消息
    protected final void showMsg(String msg) {
        ToastManager.show(getActivity(), msg);
    }

    protected final void showMsg(int msgRes) {
        ToastManager.show(getActivity(), msgRes);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * 返回布局
     */
    public abstract int getLayout();

    /**
     * 初始化当前 View
     */
    public abstract void initViews(View view);

    /**
     * 加载数据
     */
    public abstract void loadData();
}
