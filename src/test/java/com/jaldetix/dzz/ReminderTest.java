/*
 * Robolectric tests of reminder notifications. createNotification schedules an RTC_WAKEUP alarm;
 * firing it posts a custom notification under id 1, unless the app's own task is in front.
 * Repeated reminders raise the count shown, and cancelNotification removes the alarm.
 * DzzReceiver's typed reminders each post under their own id.
 */
package com.jaldetix.dzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import tw.com.omg.kimkon.android.gamebar.R;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/**
	 * Shadow of the alarm manager, read by remind and the tests.
	 */
	private ShadowAlarmManager alarms;

	@Before
	public void launch() {
		// The receiver's static count is reset so every test starts counting from 1.
		ReflectionHelpers.setStaticField(DzzReceiver.class, "appNotifyCount", 0);
		Host.launch();
		alarms = shadowOf((AlarmManager) Host.context().getSystemService(Context.ALARM_SERVICE));
	}

	/** Android's running task list, with the task of package in front. */
	private static void inFront(String pkg) {
		// Sets the shadowed task list to one task whose top and base activity belong to pkg.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = task.baseActivity = new ComponentName(pkg, pkg + ".Main");
		shadowOf((ActivityManager) Host.context().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/** Schedules a reminder as the engine does and fires its alarm. */
	private ShadowAlarmManager.ScheduledAlarm remind(int id, String content) throws Exception {
		// Sends a reminder with a delay of 60, drains the looper, then fires the scheduled alarm's
		// PendingIntent and drains again so the receiver runs.
		dzzActivity.createNotification(id, content, 60);
		Host.idle();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		alarm.operation.send();
		Host.idle();
		return alarm;
	}

	@Test
	public void reminderAlarmFiresAndPostsTheNotification() throws Exception {
		inFront("com.android.launcher");
		// the game's clock, which Robolectric holds still
		long now = ShadowSystem.currentTimeMillis();

		ShadowAlarmManager.ScheduledAlarm alarm = remind(9, "Come back");

		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The delay of 60 becomes 60 000 ms added to the fixed clock.
		assertEquals(now + 60_000, alarm.triggerAtTime);
		// Reminder id 9 still posts under notification id 1.
		Notification posted = Host.notifications().getNotification(1);
		assertEquals("Game", Host.text(posted, R.id.title));
		assertEquals("Come back", Host.text(posted, R.id.text));
		assertEquals("1", Host.text(posted, R.id.notinumber));
	}

	@Test
	public void reminderIsDroppedInFrontCountsUpAndCancels() throws Exception {
		inFront(UserInfo.packageName);
		remind(9, "Not now");
		// With the app's own task in front, the reminder posts nothing.
		assertNull(Host.notifications().getNotification(1));

		inFront("com.android.launcher");
		remind(9, "First");
		remind(9, "Second");
		Notification posted = Host.notifications().getNotification(1);
		// Two reminders give the title "2 new notification " with its trailing space, the latest
		// text, and count 2.
		assertEquals("2 new notification ", Host.text(posted, R.id.title));
		assertEquals("Second", Host.text(posted, R.id.text));
		assertEquals("2", Host.text(posted, R.id.notinumber));

		dzzActivity.createNotification(4, "Later", 60);
		dzzActivity.cancelNotification(4);
		Host.idle();
		// Cancelling id 4 before its alarm fires leaves no scheduled alarm.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void reminderPostsWhenNoTaskOrOnlyTheAppsTaskBehindIsListed() throws Exception {
		ActivityManager activities = (ActivityManager) Host.context().getSystemService(Context.ACTIVITY_SERVICE);
		// With an empty task list, the reminder posts.
		shadowOf(activities).setTasks(Collections.emptyList());
		remind(9, "None listed");
		assertEquals("None listed", Host.text(Host.notifications().getNotification(1), R.id.text));

		// a newer platform lists the app's own task alone, while its process is in the background
		inFront(UserInfo.packageName);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(UserInfo.packageName,
				Process.myPid(), null);
		// The own task is listed alone, but the process's cached importance marks it as in the
		// background, so the reminder still posts.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(activities).setProcesses(Collections.singletonList(process));
		remind(9, "Behind");
		assertEquals("Behind", Host.text(Host.notifications().getNotification(1), R.id.text));
	}

	@Test
	public void typedRemindersPostUnderTheirIdsAndUnknownTypesPostNothing() {
		DzzReceiver receiver = new DzzReceiver();
		String[] types = { "tili", "zhanqi", "lunch", "dinner", "long_time1", "long_time2", "long_time3", "world_boss" };
		for (int i = 0; i < types.length; i++) {
			// Type i posts under notification id i + 1 with count 1 and text that is not blank.
			receiver.createNotification(Host.context(), types[i], "title", "text", 0);
			Notification posted = Host.notifications().getNotification(i + 1);
			assertEquals(types[i], "1", Host.text(posted, R.id.notinumber));
			assertEquals(types[i], false, Host.text(posted, R.id.text).trim().isEmpty());
		}
		// ZHANQI matches zhanqi, so notification 2 counts 2.
		receiver.createNotification(Host.context(), "ZHANQI", "title", "text", 0);
		assertEquals("2", Host.text(Host.notifications().getNotification(2), R.id.notinumber));

		receiver.createNotification(Host.context(), "dragon", "title", "text", 0);
		// An unknown type posts nothing, so the total stays at the 8 typed notifications.
		assertEquals(types.length, Host.notifications().size());
	}
}
