package com.wt.sdk.net;

import android.content.Context;

import com.wt.sdk.PayParam;

/**
 * Asks the game server for an order id.
 */
public class PayTask extends PostTask {

	public PayTask(Context context, PayParam payParam) {
		// Money is posted in cents. Any null id makes the whole post return "".
		super("/order", "money", String.valueOf(payParam.getMoney()), "productId", payParam.getProductId(),
				"roleId", payParam.getRoleId(), "serverId", payParam.getServerId());
	}
}
