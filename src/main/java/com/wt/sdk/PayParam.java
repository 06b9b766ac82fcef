/*
 * Carries one purchase order from the game to SDKSDK.pay as plain fields with getters and setters.
 * It has no checks, defaults or logic of its own, so any field the game leaves unset stays 0 or
 * null. Of its fields, PayTask sends only money, productId, roleId and serverId to the server's
 * /order path. PlaySession.order fills every field from the session properties.
 */
package com.wt.sdk;

/**
 * The order that the game asks SDKSDK.pay for; money is in cents.
 */
public class PayParam {

	/**
	 * SdkJobsTest sets this to 0 and expects Payment to get no order at all, so a zero amount is
	 * refused before QuickSDK is reached.
	 */
	private int money;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	/**
	 * A String here, though UserExtraData keeps vipLevel as an int; PlaySession.order copies it
	 * from the vipLevel property.
	 */
	private String vip;
	private String gameGold;
	/**
	 * PlaySession.order fills this from the legionName property, the same value UserExtraData
	 * keeps as legionName.
	 */
	private String partyName;
	private String productId;
	private String productName;
	/**
	 * PlaySession.order reads this with Integer.parseInt, so a missing or non-numeric property
	 * throws there.
	 */
	private int rewardCount;
	private String puId;

	public int getMoney() { return money; }
	public void setMoney(int money) { this.money = money; }

	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }

	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }

	public int getRoleLevel() { return roleLevel; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }

	public String getGameGold() { return gameGold; }
	public void setGameGold(String gameGold) { this.gameGold = gameGold; }

	public String getPartyName() { return partyName; }
	public void setPartyName(String partyName) { this.partyName = partyName; }

	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }

	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }

	public int getRewardCount() { return rewardCount; }
	public void setRewardCount(int rewardCount) { this.rewardCount = rewardCount; }

	public String getPuId() { return puId; }
	public void setPuId(String puId) { this.puId = puId; }
}
