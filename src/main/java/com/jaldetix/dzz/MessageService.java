/*
 * Keeps a table of timed messages and posts each as a notification once its time has passed.
 * onStart takes an "op" extra to create, cancel or clear entries, and a background thread checks
 * the table every five seconds.
 */
package com.jaldetix.dzz;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Enumeration;
import java.util.Hashtable;

import tw.com.omg.kimkon.android.gamebar.R;

public class MessageService extends Service {
    // Context
	private MessageService mMessageService = null;
	
	// MessageInfo class
	private class MessageInfo{
		/**
		 * Absolute due time in milliseconds since the epoch.
		 */
		public long time;
		public String content;
	}
	
	// MessageThread class
	class MessageThread extends Thread{
		public volatile boolean isRunning = true;
		
		@Override
		public void run() {
			while (isRunning) {
				try {
					// Entries are checked only after each five-second sleep, so a message can
					// appear up to about five seconds late.
					Thread.sleep(5000);
					long currentTime = System.currentTimeMillis();
					Enumeration<Integer> keys = messageInfo.keys();
					while (keys.hasMoreElements()) {
						Integer key = keys.nextElement();
						MessageInfo info = messageInfo.get(key);
						if (info != null && currentTime >= info.time) {
							Notification notification = new Notification(R.drawable.icon, info.content, currentTime);
							notification.defaults = Notification.DEFAULT_ALL;
							Intent intent = new Intent(mMessageService, dzzActivity.class);
							intent.setAction(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							PendingIntent contentIntent = PendingIntent.getActivity(mMessageService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
							notification.setLatestEventInfo(mMessageService, info.content, "", contentIntent);
							if (notification != null) {
								// The table key becomes the notification id, which lets the cancel
								// op remove the notification it posted.
								mNotificationManager.notify(key, notification);
							}
							// Removed once posted, so each message fires a single time.
							messageInfo.remove(key);	// when time out remove item
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// MessageThread
	private MessageThread messageThread = null;
	
	// NotificationManager
	private NotificationManager mNotificationManager = null;
	
	// MessageInfo hashtable
	private Hashtable<Integer, MessageInfo> messageInfo;

	@Override
	public void onCreate() {
		mMessageService = this;
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		messageInfo = new Hashtable<Integer, MessageInfo>();
		messageThread = new MessageThread();
		messageThread.isRunning = true;
		messageThread.start();
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			String op = bundle.getString("op");
			if (op.equals("create")) {
				MessageInfo info = new MessageInfo();
				info.content = bundle.getString("content");
				// The cast to long comes before multiplying so large second counts do not overflow
				// an int; a time of 60 gives now plus 60000 ms.
				info.time = System.currentTimeMillis() + (long)bundle.getInt("time") * 1000;
				// Reusing an id replaces the pending entry for it.
				messageInfo.put(bundle.getInt("id"), info);
			} else if (op.equals("cancel")) {
				int id = bundle.getInt("id");
				messageInfo.remove(id);
				mNotificationManager.cancel(id);
			} else if (op.equals("clear")) {
				messageInfo.clear();
				mNotificationManager.cancelAll();
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// The loop ends only after its current sleep finishes, since the thread is not
		// interrupted.
		messageThread.isRunning = false;
		super.onDestroy();
	}

}
