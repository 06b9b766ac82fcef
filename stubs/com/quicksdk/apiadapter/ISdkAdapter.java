// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {

	void init(Activity activity);

	void exit(Activity activity);

	void checkUpdate(Activity activity);

	boolean isShowExitDialog();

	String getChannelSdkVersion();

	String getSdkSubVersion();
}
