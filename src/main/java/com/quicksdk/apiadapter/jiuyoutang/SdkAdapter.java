package com.quicksdk.apiadapter.jiuyoutang;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.wancms.sdk.WancmsSDKManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Channel adapter reached through getInstance(); the holder class builds the single instance
 * lazily on first access.
 */
public class SdkAdapter implements ISdkAdapter {

	private static String TAG = ActivityAdapter.TAG;
	private boolean showExitDialog = false;

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * init sdk
	 */
	@Override
	public void init(Activity activity) {
		Log.d(TAG, "init");
		try {
			// Init does no channel work of its own and reports success at once; the catch only
			// runs if a notifier callback throws.
			initSuccessed();

		}
		// catch the exception if error happened
		catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	/**
	 * exit sdk
	 */
	@Override
	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		try {
			// The channel manager is recycled before success is reported, so an exception there
			// reports exit failure instead.
			WancmsSDKManager.getInstance(activity).recycle();

			/* then call exitSuccessed */
			exitSuccessed();
		}
		// catch the exception if error happened
		catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}

	}

	@Override
	public void checkUpdate(Activity activity) {
	}

	/**
	 * the init is failed, notify the listener.
	 */
	public void initFailed(String message) {
		Log.e(TAG, "init failed:" + message);
		if (QuickSDK.getInstance().getInitNotifier() != null){
			// A null message is passed on as an empty string so listeners never receive null.
			QuickSDK.getInstance().getInitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	/**
	 * the init is failed, notify the listener.
	 */
	public void initFailed(Throwable e) {
		Log.e(TAG, "init failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier() != null){
			// Unlike the String overload, the message is passed through as is and may be null.
			QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage() , "");
		}
	}

	/**
	 * the init is succeeded, notiy the listener.
	 */
	public void initSuccessed() {
		Log.d(TAG, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null){
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	/**
	 * the exit is failed, notify the listener.
	 */
	public void exitFailed(String message) {
		Log.e(TAG, "exit failed :" + message);
		if (QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	/**
	 * the exit is failed, notify the listener.
	 */
	public void exitFailed(Throwable e) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage() , "");
		}
	}

	/**
	 * the exit is succeeded notiy the listener.
	 */
	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	/**
	 * whether the channel shows its own exit dialog.
	 */
	@Override
	public boolean isShowExitDialog() {
		// Always false here, since nothing in this class sets the field.
		return showExitDialog;
	}

	/**
	 * get the channel sdk version.
	 */
	@Override
	public String getChannelSdkVersion() {
		return "4.6.0";
	}

	/**
	 * the static class for SdkAdapter
	 */
	private static class AdapterHolder {
		private static final SdkAdapter instance = new SdkAdapter();
	}

	/**
	 * print the throwable information
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		// The stack trace is collected into one string so it is logged as a single entry between
		// the begin and end markers.
		e.printStackTrace(new PrintWriter(writer));
		Log.e(TAG, writer.toString());
		Log.e(TAG, "====printThrowableInfo end====");
	}

	/**
	 * get the sdk sub version.
	 */
	@Override
	public String getSdkSubVersion() {
		return "8";
	}
}
