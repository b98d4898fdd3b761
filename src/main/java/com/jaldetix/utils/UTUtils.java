/*
 * Reads ANDROID_ID from Settings.Secure through the context's content resolver.
 */
package com.jaldetix.utils;

import android.content.Context;
import android.provider.Settings;

public class UTUtils
{
	/**
	 * the device's id (ANDROID_ID)
	 */
	public static String getDeviceID(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
