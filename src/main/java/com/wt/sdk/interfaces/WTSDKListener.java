package com.wt.sdk.interfaces;

/**
 * The game's listener for the login results of the SDK.
 */
public interface WTSDKListener {

	/**
	 * The tests read the result as JSON with state and data.uid.
	 */
	void onLoginResult(String result);

	void onSwitchAccount(String result);
}
