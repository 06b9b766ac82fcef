// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk.entity;

public class OrderInfo extends Fields {

	public void setCpOrderID(String value) { put("cpOrderID", value); }
	public void setGoodsName(String value) { put("goodsName", value); }
	public void setCount(int value) { put("count", value); }
	public void setAmount(int value) { put("amount", value); }
	public void setGoodsID(String value) { put("goodsID", value); }
	public void setExtrasParams(String value) { put("extrasParams", value); }
}
