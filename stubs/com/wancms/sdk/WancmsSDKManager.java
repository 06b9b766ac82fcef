// Stand-in for the channel's own SDK (a sign-in and billing service, not served here).
package com.wancms.sdk;

import android.content.Context;
import android.util.Log;

public class WancmsSDKManager {

	private static WancmsSDKManager instance;

	public static synchronized WancmsSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new WancmsSDKManager();
		}
		return instance;
	}

	public void recycle() {
		Log.d("WancmsSDKManager", "recycle");
		instance = null;
	}
}
