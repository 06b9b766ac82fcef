// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.jiuyoutang.SdkAdapter;

public class Sdk {

	static final String TAG = "QuickSDK";
	private static final Sdk instance = new Sdk();
	private ISdkAdapter adapter;

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init product " + productCode);
		adapter = SdkAdapter.getInstance();
		Log.d(TAG, "channel sdk " + adapter.getChannelSdkVersion() + " sub version " + adapter.getSdkSubVersion());
		adapter.init(activity);
	}

	public void exit(Activity activity) {
		adapter.exit(activity);
	}

	public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
	public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
	public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
	public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
	public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
	public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
