package com.wt.sdk;

import android.content.Intent;

/**
 * Lifecycle events of the game's activity; subclasses override those they need.
 */
public class ActivityCallbackAdapter {

	/**
	 * Every method is empty, so WTSDK can forward events before the game sets its own callback.
	 */
	public void onCreate() {}

	public void onStart() {}

	public void onRestart() {}

	public void onPause() {}

	public void onResume() {}

	public void onStop() {}

	public void onDestroy() {}

	public void onNewIntent(Intent intent) {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
