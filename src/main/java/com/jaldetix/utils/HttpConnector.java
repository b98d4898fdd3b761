/*
 * Sends a GET to url with param joined after '?' and returns the response body as one string.
 */
package com.jaldetix.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the game's small api calls.
 */
public class HttpConnector
{
	public static String requestGet(String url, String param) throws IOException
	{
		// param is appended exactly as given, so it must already be URL-encoded.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + param).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		int code = conn.getResponseCode();
		// The connect and read timeouts are 5 s each; a timeout or any status other than 200 ends
		// in IOException.
		if (code != HttpURLConnection.HTTP_OK)
		{
			throw new IOException("HTTP " + code + " from " + url);
		}
		StringBuilder result = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
		String line;
		while ((line = reader.readLine()) != null)
		{
			// readLine drops line breaks, so the lines of a multi-line body are joined with
			// nothing between them.
			result.append(line);
		}
		reader.close();
		conn.disconnect();
		return result.toString();
	}
}
