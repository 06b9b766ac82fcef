/*
 * Carries the role data that the game fills and passes to SDKSDK.submitExtendData as plain fields
 * with setters and no checks. Levels, gold and times are kept as Strings, while serverID, vipLevel
 * and dataType are ints. SdkJobsTest shows what QuickSDK gets from these fields: each value
 * arrives as a String, such as serverID 3 as "3".
 */
package com.wt.sdk;

/**
 * Role data that the game fills and hands to SDKSDK.submitExtendData.
 */
public class UserExtraData {

	/**
	 * PlaySession passes 2 or 3; SdkJobsTest expects 2 to give QuickSDK a role flag of true, and 3
	 * a role flag of false.
	 */
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * A String here, though PayParam keeps roleLevel as an int; SdkJobsTest expects it to reach
	 * QuickSDK as gameUserLevel.
	 */
	private String roleLevel;
	private int serverID;
	private String serverName;
	private String gameGold;
	private int vipLevel;
	/**
	 * SdkJobsTest expects this to reach QuickSDK as partyName unchanged, including a Chinese name
	 * such as "青龙".
	 */
	private String legionName;
	/**
	 * PlaySession.role sets both this and roleChangeTime from the one roleCreateTime property.
	 */
	private String roleCreateTime;
	private String roleChangeTime;
	/**
	 * SdkJobsTest expects "2" to reach QuickSDK as gameRoleGender "女".
	 */
	private String sexID;
	private String power;
	private String allianceId;
	private String alliancePostionId;
	private String alliancePostionName;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }

	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }

	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }

	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getGameGold() { return gameGold; }
	public void setGameGold(String gameGold) { this.gameGold = gameGold; }

	public int getVipLevel() { return vipLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }

	public String getLegionName() { return legionName; }
	public void setLegionName(String legionName) { this.legionName = legionName; }

	public String getRoleCreateTime() { return roleCreateTime; }
	public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

	public void setRoleChangeTime(String roleChangeTime) { this.roleChangeTime = roleChangeTime; }

	public String getSexID() { return sexID; }
	public void setSexID(String sexID) { this.sexID = sexID; }

	public String getPower() { return power; }
	public void setPower(String power) { this.power = power; }

	public String getAllianceId() { return allianceId; }
	public void setAllianceId(String allianceId) { this.allianceId = allianceId; }

	public String getAlliancePostionId() { return alliancePostionId; }
	public void setAlliancePostionId(String alliancePostionId) { this.alliancePostionId = alliancePostionId; }

	public void setAlliancePostionName(String alliancePostionName) { this.alliancePostionName = alliancePostionName; }
}
