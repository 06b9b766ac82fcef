package com.wt.sdk.net;

import android.content.Context;

/**
 * Asks the game server to check a channel login; extension is channelId*+*uid*+*token.
 */
public class LoginTask extends PostTask {

	public LoginTask(Context context, String extension) {
		// Posts a single field, extension, URL-encoded, to WT_ServerURL plus /login.
		super("/login", "extension", extension);
	}
}
