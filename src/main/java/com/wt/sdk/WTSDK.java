/*
 * Keeps one lazily built instance that the game reaches through getInstance. init stores the
 * SDKParams and then starts SDKSDK with them, and PostTask later reads WT_ServerURL from these
 * stored params. Login and switch-account results go straight to the listener from setSDKListener.
 * Each lifecycle call goes to the current ActivityCallbackAdapter.
 */
package com.wt.sdk;

import android.app.Activity;
import android.content.Intent;

import com.wt.sdk.interfaces.WTSDKListener;

/**
 * The game's SDK layer: it starts SDKSDK, hands on the activity's lifecycle and gives the game the
 * login results.
 */
public class WTSDK {

	private static WTSDK s_instance;

	private SDKParams sdkParams;
	private WTSDKListener listener;
	/**
	 * The default adapter has only empty methods, so lifecycle calls before setActivityCallback do
	 * nothing.
	 */
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

	public static WTSDK getInstance() {
		// Built on the first call; every later call returns the same object.
		if (s_instance == null) {
			s_instance = new WTSDK();
		}
		return s_instance;
	}

	public void init(Activity activity, SDKParams sdkParams) {
		// Stored before initSDK runs, so getSDKParams already answers while SDKSDK starts.
		this.sdkParams = sdkParams;
		SDKSDK.getInstance().initSDK(activity, sdkParams);
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setSDKListener(WTSDKListener listener) {
		this.listener = listener;
	}

	public void onLoginResult(String result) {
		// The listener must be set first; with none set this throws NullPointerException.
		listener.onLoginResult(result);
	}

	public void onSwitchAccount(String result) {
		listener.onSwitchAccount(result);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onCreate() {
		activityCallback.onCreate();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}
}
