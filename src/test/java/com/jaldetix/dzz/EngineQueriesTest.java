/*
 * Robolectric tests of the engine's query calls. Each test sets the shadowed device state (SIM
 * operator, storage stats, active network, clipboard) and checks the string or number that
 * dzzActivity answers. It also checks HTTP POST answers against a local server and a closed port,
 * and checks the packed-time and emoji helpers.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class EngineQueriesTest {

	@Test
	public void clipboardTextRoundTrips() {
		Host.launch();

		// CJK characters check that non-ASCII text comes back from the clipboard unchanged.
		dzzActivity.setClipboardText("copied 文字");

		assertEquals("copied 文字", dzzActivity.getClipboardText());
	}

	@Test
	public void deviceAndAccountQueriesAnswerTheDevicesValuesOrUnset() {
		Host.launch();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) Host.context().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimOperatorName("Carrier");
		// ShadowStatFs takes a path, then block count, free blocks and available blocks; the root
		// directory gets different numbers from the data directory.
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 100, 20, 10);
		// Only the data directory's 40 available blocks should count toward internal free space.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40);
		shadowOf((ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		// Null account name and mac should come back as -1.
		UserInfo.accountName = null;
		UserInfo.mac = null;

		assertEquals(Build.BRAND + " " + Build.MODEL, dzzActivity.getDeviceName());
		assertEquals("android " + Build.VERSION.RELEASE, dzzActivity.getDeviceVersion());
		assertEquals("Carrier", dzzActivity.getNetworkOperator());
		int[] types = { TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_UMTS,
				TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_UNKNOWN };
		String[] names = { "2G", "3G", "4G", "Wifi" };
		for (int i = 0; i < types.length; i++) {
			phone.setNetworkType(types[i]);
			assertEquals(names[i], dzzActivity.getNetworkType());
		}
		assertEquals(1, dzzActivity.isWifiConnection());
		String arch = System.getProperty("os.arch").toUpperCase();
		// 1 for ARM or AARCH64, 2 for x86 and 0 otherwise, judged by the os.arch of the JVM
		// running the test.
		assertEquals(arch.startsWith("ARM") || arch.startsWith("AARCH64") ? 1 : arch.startsWith("X86") ? 2 : 0,
				dzzActivity.getCPUType());
		assertEquals(40L * ShadowStatFs.BLOCK_SIZE, dzzActivity.getInternalStorageFreeSpace());
		// The path is the app's OBB folder plus the main file name for version code 1 and the
		// package.
		assertEquals(Host.context().getObbDir() + "/main.1.tw.com.omg.kimkon.android.gamebar.obb", dzzActivity.getObbPath());
		assertEquals("7", dzzActivity.getPlatformId());
		assertEquals("7", dzzActivity.getChannelId());
		assertEquals(Build.MODEL, dzzActivity.getModelName());
		assertEquals("Android " + Build.VERSION.RELEASE, dzzActivity.getOsName());
		// Unset account values read as -1, and an unset duration reads as 0.
		assertEquals("-1", dzzActivity.getAccountName());
		assertEquals("-1", dzzActivity.getMac());
		assertEquals("-1", dzzActivity.getUserId_2());
		assertEquals("-1", dzzActivity.getHash());
		assertEquals("-1", dzzActivity.getGotyeUrl());
		assertEquals("0", dzzActivity.getDuration());
	}

	@Test
	public void httpPostAnswersTrueTheMessageOrFailed() throws Exception {
		// A body whose success is true gives "true"; success false gives its msg.
		assertEquals("true", dzzActivity.httpPostRequest(Host.serve(200, "{\"success\":true}"), "a=1"));
		assertEquals("no role", dzzActivity.httpPostRequest(Host.serve(200, "{\"success\":false,\"msg\":\"no role\"}"), "a=1"));
		// Closing the socket leaves a free port, so the POST is refused and the call answers
		// "failed".
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertEquals("failed", dzzActivity.httpPostRequest("http://127.0.0.1:" + closed.getLocalPort() + "/", "a=1"));
	}

	@Test
	public void packedTimeAndEmojiHelpers() throws Exception {
		// 2026-12-17 12:30:05 packed as year-2000(6 bits) month(4) day(5) hour(5) minute(6) second(6)
		int packed = 26 << 26 | 12 << 22 | 17 << 17 | 12 << 12 | 30 << 6 | 5;
		// SimpleDateFormat uses the default time zone, and the time is divided to whole seconds,
		// so the expected value follows the zone the test runs in.
		long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 12:30:05").getTime() / 1000;

		// 26 << 26 is 1744830464, below 2^31, so the packed int stays positive.
		assertEquals(String.valueOf(expected), dzzActivity.trans2NorTime(packed));
		// Zero is answered with "0".
		assertEquals("0", dzzActivity.trans2NorTime(0));
		// Tab, space and CJK characters are not emoji; the surrogate pair U+1F600 is.
		assertEquals(0, dzzActivity.isEmojiCharacter("plain\ttext 文字"));
		assertEquals(1, dzzActivity.isEmojiCharacter("smile \uD83D\uDE00"));
	}
}
