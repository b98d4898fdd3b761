/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS5 padding, using the caller's key
 * and iv. Both public methods hand their cipher mode to doFinal, which builds a fresh Cipher on
 * each call.
 */
package com.jaldetix.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, with the caller's key and iv.
 */
public class AES
{
	public static byte[] encrypt(byte[] data, byte[] key, boolean ecb, byte[] iv)
	{
		return doFinal(Cipher.ENCRYPT_MODE, data, key, iv);
	}

	public static byte[] decrypt(byte[] data, byte[] key, boolean ecb, byte[] iv)
	{
		return doFinal(Cipher.DECRYPT_MODE, data, key, iv);
	}

	private static byte[] doFinal(int mode, byte[] data, byte[] key, byte[] iv)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			return cipher.doFinal(data);
		}
		catch (Exception e)
		{
			// Any cipher failure, such as a wrong key or iv length or bad padding on decrypt,
			// comes out as this unchecked exception with the cause kept.
			throw new IllegalArgumentException("AES failed", e);
		}
	}
}
