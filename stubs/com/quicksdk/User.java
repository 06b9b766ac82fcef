// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
// The channel's login screen only logs; the player answers it through loginAs, failLogin, cancelLogin
// and the channel's switch-account menu through switchAccountAs.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {

	private static final User instance = new User();

	private boolean loginShown;
	private GameRoleInfo lastRoleInfo;
	private boolean lastRoleFlag;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		Log.d(Sdk.TAG, "login screen open");
		loginShown = true;
	}

	public boolean isLoginShown() {
		return loginShown;
	}

	public void loginAs(String uid, String token) {
		loginShown = false;
		QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, token));
	}

	public void failLogin(String message) {
		loginShown = false;
		QuickSDK.getInstance().getLoginNotifier().onFailed(message, "");
	}

	public void cancelLogin() {
		loginShown = false;
		QuickSDK.getInstance().getLoginNotifier().onCancel();
	}

	public void switchAccountAs(String uid, String token) {
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo(uid, token));
	}

	public void logout(Activity activity) {
		Log.d(Sdk.TAG, "logout");
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean flag) {
		Log.d(Sdk.TAG, "role " + roleInfo + " flag " + flag);
		lastRoleInfo = roleInfo;
		lastRoleFlag = flag;
	}

	public GameRoleInfo getLastRoleInfo() { return lastRoleInfo; }
	public boolean getLastRoleFlag() { return lastRoleFlag; }
}
