/*
 * Stand-in for the crash-reporting SDK, whose client reports to its maker's servers: it reports
 * nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
	}
}
