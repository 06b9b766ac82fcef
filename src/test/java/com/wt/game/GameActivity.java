/*
 * This activity joins WTSDK as a game does. onCreate first sets a listener that prints each login
 * or switch-account result and keeps it in loginResult. It then loads the session properties file,
 * adds WT_ServerURL from the intent, and calls WTSDK.init and WTSDK.onCreate in that order. Every
 * other lifecycle callback calls super first and then the WTSDK method of the same name. When
 * permission request 1 comes back with both permissions granted, SDKSDK.initSDK is called again
 * with no arguments.
 */
package com.wt.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wt.sdk.SDKParams;
import com.wt.sdk.SDKSDK;
import com.wt.sdk.WTSDK;
import com.wt.sdk.interfaces.WTSDKListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The example game: it joins WTSDK as a game does. Its intent names the session's properties file
 * ("session") and the game server's address ("serverURL").
 */
public class GameActivity extends Activity {

	/** The last login or switch-account result that the game got. */
	String loginResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before init, so a result that arrives during or after init already finds a listener.
		WTSDK.getInstance().setSDKListener(new WTSDKListener() {
			@Override
			public void onLoginResult(String result) {
				System.out.println("game got login result: " + result);
				loginResult = result;
			}

			@Override
			public void onSwitchAccount(String result) {
				System.out.println("game got switched account: " + result);
				loginResult = result;
			}
		});
		// The file at the session path is loaded anew for each activity, so edits to it take
		// effect on the next start.
		Properties props = load(getIntent().getStringExtra("session"));
		// Set after loading, so the intent's address replaces any WT_ServerURL in the file.
		// Properties rejects a null value, so a missing serverURL extra throws here.
		props.setProperty("WT_ServerURL", getIntent().getStringExtra("serverURL"));
		WTSDK.getInstance().init(this, new SDKParams(props));
		WTSDK.getInstance().onCreate();
	}

	static Properties load(String path) {
		Properties props = new Properties();
		// Read through a UTF-8 Reader, so non-ASCII values such as Chinese role names load intact.
		try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			props.load(in);
		} catch (IOException e) {
			// Wrapped unchecked, so field initializers such as SdkJobsTest's can call load; a
			// missing file fails at once.
			throw new IllegalStateException(e);
		}
		return props;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with exactly two results, both granted, restarts the SDK; any other
		// answer does nothing.
		if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			SDKSDK.getInstance().initSDK();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		WTSDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		WTSDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		WTSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		WTSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		WTSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WTSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WTSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WTSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
