package com.jaldetix.dzz;

/**
 * The player's and the device's state that dzzActivity and DzzReceiver share. gameBarId, key and iv
 * are the game's gamebar settings; the rest start unset and are filled as the game runs.
 */
public class UserInfo {

	// gamebar settings of the game (placeholders: this repository does not hold the real ones)
	public static String gameBarId = "YOUR_GAMEBAR_ID";
	public static String key = "YOUR_AES_KEY_16B";
	public static String iv = "YOUR_AES_IV_16BY";

	// channel
	public static String platform;
	public static String channelId;

	// device
	public static String MODEL;
	public static String osVersion;
	public static String osName;
	public static String imei;
	public static String mac;
	public static String freeMem;
	public static String packageName;
	public static String obbFileName;

	// account
	public static String token;
	public static String uid;
	public static String hash;
	public static String accountName;
	public static String roleId;
	public static String roleName;
	public static String pushToken;
	public static String gotyeUrl;
	public static String duration;
}
