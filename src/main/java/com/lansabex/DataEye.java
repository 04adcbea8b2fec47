/*
 * Holds one role in static fields that each setRole overwrites whole. Until the first setRole the
 * strings are null and zoneId is 0, and nothing resets them afterwards.
 */
package com.lansabex;

// The role that SDK.post reports to the channel; the game's Lua sets it through setRole.
public class DataEye {
	public static String roleId;
	public static String roleName;
	public static String roleLevel;
	public static int zoneId;
	public static String zoneName;

	public static void setRole(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
		DataEye.roleId = roleId;
		DataEye.roleName = roleName;
		DataEye.roleLevel = roleLevel;
		DataEye.zoneId = zoneId;
		DataEye.zoneName = zoneName;
	}
}
