/*
 * Base activity for the app's screens. onCreate registers the activity with AppManager, picks up
 * the shared HttpUtils, a dialog builder and the shared ThreadPool, and tints the status bar with
 * the theme colour. The navigation helpers all end in one toActivity, which asks AppManager to
 * close existing instances of the target before starting it. The close helpers also go through
 * AppManager, so its list of open activities stays in step. It also offers one reusable progress
 * dialog, toast shortcuts and analytics session hooks.
 */
package com.jaltetix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.R;
import com.jaltetix.dialog.CustomProgressDialog;
import com.jaltetix.http.Error;
import com.jaltetix.http.HttpUtils;
import com.jaltetix.manager.AppManager;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.utils.ThreadPool;
import com.jaltetix.view.CustomAlertDialog;

import java.io.Serializable;
import java.util.Map;

public class BaseActivity extends FragmentActivity  {

	private CustomProgressDialog mProgressDialog;
	protected HttpUtils httpUtils;
	protected ThreadPool threadPool;
	protected CustomAlertDialog.Builder dialogBuilder;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		httpUtils=HttpUtils.getinstens();
		dialogBuilder=new CustomAlertDialog.Builder(this);
		threadPool=ThreadPool.getInstance(10);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorTheme));
		tintManager.setStatusBarTintEnabled(true);

	}

	protected void finishActivity() {
		AppManager.getAppManager().finishActivity(this);
	}

	public void runThread(Runnable runnable){
		threadPool.addTask(runnable);
	}

	protected  void finishActivityAll(){

		AppManager.getAppManager().finishAllActivity();
	}

	protected void toActivity(Class<?> cls) {
		toActivity(cls, null,false);
	}

	protected void toActivity(Class<?> cls,boolean isClose) {
		toActivity(cls, null,isClose);
	}
	/**
	 * Only the error id 30001 leads to login: existing LoginActivity instances are closed through
	 * AppManager, a fresh one is started, and this screen finishes because isClose is true.
	 */
	public void toLogin(Error error){
		if(error.getId().equals("30001")){
			while (!AppManager.getAppManager().finishActivitys(LoginActivity.class)){
				AppManager.getAppManager().finishActivity(LoginActivity.class);
			}
			toActivity(LoginActivity.class,true);

		}
	}
	/**
	 * A null cls does nothing, and null data starts the activity without extras; with isClose true
	 * the caller finishes right after startActivity.
	 */
	protected void toActivity(Class<?> cls, Map<String,Serializable> data,boolean isClose) {
		if(cls!=null) {
		Intent intent = new Intent(this, cls);
			if(data!=null) {
				for (String key : data.keySet()) {
					intent.putExtra(key, data.get(key));
				}
			}
		while (!AppManager.getAppManager().finishActivitys(cls)){
		AppManager.getAppManager().finishActivity(cls);
		}
			startActivity(intent);
			if(isClose)
			finishActivity();
		}
	}


	protected void showProgressDialog(int msgResId) {
		showProgressDialog(getResources().getString(msgResId), null);
	}

	protected void showProgressDialog(String msg,
									  DialogInterface.OnCancelListener cancelScript) {
		// The dialog is created lazily and then reused, so every later call only swaps the cancel
		// listener and message; the resource-id variant passes a null listener.
		if (mProgressDialog == null) {
			synchronized (this) {
				if (mProgressDialog == null) {
					mProgressDialog = new CustomProgressDialog(this);
				}
			}
		}
		mProgressDialog.setOnCancelListener(cancelScript);
		mProgressDialog.setContent(msg);
		mProgressDialog.show();
	}

	protected final void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	protected final void showMsg(String msg) {
		ToastManager.show(this, msg);
	}

	protected final void showMsg(int resId) {
		ToastManager.show(this, resId);
	}

	/**
	 * MobclickAgent.onResume and onPause are paired here so every subclass reports its session to
	 * Umeng analytics without overriding these.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
