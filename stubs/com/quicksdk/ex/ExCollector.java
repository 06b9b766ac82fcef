// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

	public static void reportError(Throwable e, ExNode node) {
		Log.e("QuickSDK", "error at " + node + ": " + e);
	}
}
