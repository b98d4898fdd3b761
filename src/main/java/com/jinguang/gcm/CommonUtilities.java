package com.jinguang.gcm;

/**
 * Push settings that the game sends through sendGCMUrl.
 */
public final class CommonUtilities {

	// server that takes the push registration
	public static String SERVER_URL;

	// push sender id
	public static String SENDER_ID;
}
