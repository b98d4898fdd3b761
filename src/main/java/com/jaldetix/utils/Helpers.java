package com.jaldetix.utils;

import android.content.Context;

import java.io.File;

/**
 * Names and places of the game's expansion (OBB) files.
 */
public class Helpers
{
	/**
	 * main.<versionCode>.<package>.obb, or patch. for the patch file
	 */
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode)
	{
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	/**
	 * the file's path in the app's OBB folder
	 */
	public static String generateSaveFileName(Context c, String fileName)
	{
		return c.getObbDir().getPath() + File.separator + fileName;
	}

	public static boolean doesFileExist(Context c, String fileName, boolean deleteFileOnMismatch)
	{
		return new File(generateSaveFileName(c, fileName)).exists();
	}
}
