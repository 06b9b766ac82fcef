// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
// It has no payment to take, so every order is answered unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

	private static final Payment instance = new Payment();
	private OrderInfo lastOrder;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(Sdk.TAG, "pay " + orderInfo + " for " + roleInfo);
		lastOrder = orderInfo;
		QuickSDK.getInstance().getPayNotifier().onFailed((String) orderInfo.get("cpOrderID"), "unpaid", "");
	}

	public OrderInfo getLastOrder() {
		return lastOrder;
	}
}
