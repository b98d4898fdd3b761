package com.jaldetix.utils;

/**
 * Hex text of the AES output, two digits a byte, as dzzActivity.toByte reads it back.
 */
public class AESCipher
{
	public static String toHex(byte[] buf)
	{
		StringBuilder result = new StringBuilder(2 * buf.length);
		for (byte b : buf)
		{
			result.append(String.format("%02x", b & 0xff));
		}
		return result.toString();
	}
}
