/*
 * Robolectric tests of dzzActivity's first launch. One test checks that launch fills UserInfo with
 * device values, shows an AbsoluteLayout and cancels notifications left over. The other resets the
 * activity's static fields and turns the network off; it checks that the alert shows and that
 * later engine calls still schedule alarms and report login.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.jaldetix.engine.NativeEngine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchFillsUserInfoShowsLayoutAndCancelsOldNotifications() {
		// ANDROID_ID is set before launch so UserInfo.imei can be checked against a known value.
		Settings.Secure.putString(Host.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
		((NotificationManager) Host.context().getSystemService(Context.NOTIFICATION_SERVICE)).notify(3, new Notification());

		dzzActivity activity = Host.launch();

		assertEquals(Build.MODEL, UserInfo.MODEL);
		assertEquals(Build.VERSION.RELEASE, UserInfo.osVersion);
		assertEquals("Android " + Build.VERSION.RELEASE, UserInfo.osName);
		assertEquals("device-42", UserInfo.imei);
		// freeMem is stored as text and must parse as a non-negative long.
		assertTrue(Long.parseLong(UserInfo.freeMem) >= 0);
		assertEquals("tw.com.omg.kimkon.android.gamebar", UserInfo.packageName);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view's first child is the game's AbsoluteLayout.
		assertTrue(content.getChildAt(0) instanceof AbsoluteLayout);
		// The notification posted before launch is gone once launch finishes.
		assertEquals(0, Host.notifications().size());
	}

	@Test
	public void launchWithoutNetworkShowsTheAlert() {
		// a new process: nothing is left from an earlier launch
		ReflectionHelpers.setStaticField(dzzActivity.class, "mHandler", null);
		ReflectionHelpers.setStaticField(dzzActivity.class, "am", null);
		// With no default network active, launch shows the alert instead of going on silently.
		shadowOf((ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);

		Host.launch();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("當前網絡不可以用", shadowOf(alert).getMessage());

		// the engine goes on calling in
		dzzActivity.createNotification(5, "Later", 60);
		dzzActivity.initSDK();
		// initSDK's work runs on the main looper, so it must be drained before checking the alarm
		// and the engine's messages.
		Host.idle();
		assertNotNull(shadowOf((AlarmManager) Host.context().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		// The only message the engine gets is loginSuccess.
		assertEquals(Arrays.asList("loginSuccess"), NativeEngine.told);
	}
}
