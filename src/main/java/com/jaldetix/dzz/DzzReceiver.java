/*
 * Turns alarm broadcasts and in-game events into status-bar notifications drawn with the
 * customnotification layout, and holds the alarm ones back while the app is in front. onReceive
 * reads the body and id extras, calls checkRunning to refresh the static isRunning and
 * isBackGround flags from ActivityManager, and posts through addAppNotify only when isRunning is
 * false. addAppNotify and createNotification fill the same layout with an icon, a title, a body,
 * the current time and a count; the title switches to an "N new notification" form once the
 * matching counter is above zero. Every notification opens dzzActivity through a PendingIntent
 * built with the shared requestCode, and it is removed when tapped.
 */
package com.jaldetix.dzz;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tw.com.omg.kimkon.android.gamebar.R;

/**
 * The static fields last as long as the process, while the per-type counters below are instance
 * fields and so start again at zero for each new DzzReceiver object.
 */
public class DzzReceiver extends BroadcastReceiver {
	
    private static final String TAG = "DzzReceiver";
    
    // shared counter for app notifications posted with id 1
    private static   int appNotifyCount=0;
    
    /**
     * Set by checkRunning from the front task and the app's process; onReceive skips posting while
     * it is true.
     */
    static boolean isRunning=false;
    /**
     * Set true by checkRunning when any listed task has UserInfo.packageName as its top or base
     * activity package; unlike isRunning it does not look at process importance.
     */
    static boolean isBackGround=false;
    /**
     * Used as the request code for every PendingIntent built here. All of them target dzzActivity,
     * so with FLAG_UPDATE_CURRENT the system hands back one shared PendingIntent rather than one
     * per notification.
     */
    static int requestCode = 1001; // intent code
    
	/**
	 * Each counter counts createNotification calls of one type on this instance. The title and the
	 * number show the count plus one: after two zhanqi posts, the third shows "3 new notification"
	 * and "3".
	 */
	private int zhanqiCount=0;
	private int lunchCount=0;
	private int dinnerCount=0;
	private int longTime1Count=0;
	private int longTime2Count=0;
	private int longTime3Count=0;
	private int worldBossCount=0;
	
	
    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if ("android.alarm.noti.action".equals(intent.getAction())) {
        
        	// Null if the broadcast carries no body extra.
        	String strNotificationText = intent.getStringExtra("body");
			// Defaults to 0 when the extra is missing; it is only logged and passed on, since
			// addAppNotify posts every notification under id 1.
			int iID = intent.getIntExtra("id", 0);
			
			Log.e("DzzReceiver", "the id is " + iID);
			
			// Must run before the check below, because isRunning is static and would otherwise
			// hold whatever the last caller left in it.
			checkRunning(context);
			if(isRunning == false){
				addAppNotify(context, strNotificationText, iID);
			}  
        }
    }
    
    /**
     * Posts the alarm notification under fixed id 1, so each call replaces the one already shown
     * instead of adding a second. The title is the app name on the first post and then "N new
     * notification" with N = appNotifyCount + 1; for example, with appNotifyCount at 2 both the
     * title count and the number field read 3. The default sound is requested and a tap opens
     * dzzActivity.
     */
    public static void addAppNotify(Context ctx,String text,int uniqueKey){

		int icon = R.drawable.pushicon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the older constructor with an empty ticker; when is the timestamp the system shows
		// and sorts by.
		Notification notification = new Notification(icon, "", when);

		// The spaces pad the time inside the layout's timer field, and HH gives a 24-hour clock in
		// the default time zone, so 2:05 pm becomes "     14:05    ".
		SimpleDateFormat formatter = new SimpleDateFormat("     HH:mm    ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
        String str = formatter.format(curDate);  

        // Used as the title only while appNotifyCount is 0.
        CharSequence appname =ctx.getResources().getString(R.string.app_name);
		
		RemoteViews contentView = new RemoteViews(ctx.getPackageName(),R.layout.customnotification);
        contentView.setImageViewResource(R.id.image, R.drawable.pushicon);
        
        
        // appNotifyCount counts earlier posts, so adding 1 includes the one being built now.
        if(appNotifyCount>0)
        	contentView.setTextViewText(R.id.title, ""+(appNotifyCount+1)+" new notification "); // set title
        else
        	contentView.setTextViewText(R.id.title, appname);
		// The caller's text goes straight into the layout body.
		contentView.setTextViewText(R.id.text, text); // set context
		
		contentView.setTextViewText(R.id.timer, str); // set timer
		
		// notification number
		if(appNotifyCount>0)
			contentView.setTextViewText(R.id.notinumber, ""+(appNotifyCount+1)); // set number
		else
			contentView.setTextViewText(R.id.notinumber, "1"); // set number
		
		
		// The custom layout takes the place of the standard notification view.
		notification.contentView = contentView;
		
		// Only the sound default is asked for, so no default vibration or lights.
		notification.defaults = Notification.DEFAULT_SOUND; // sound
		// Plain assignment replaces any flags already set; with auto-cancel the notification
		// disappears once tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
		Intent notificationIntent = new Intent(ctx, dzzActivity.class);
		// CLEAR_TOP brings an existing dzzActivity to the top and finishes any activities above it
		// instead of stacking a new copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(ctx,
				requestCode, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentIntent = contentIntent;
		// Id 1 is also used by the tili branch of createNotification, so the two replace each
		// other on screen.
		notificationManager.notify(1, notification);
		// Counted only after a successful notify. Nothing in this class resets it, so the count
		// keeps rising even after the user dismisses the notification.
		appNotifyCount++;
		
		
	}
    
    
    
  
    /**
     * Posts one notification chosen by szType, compared ignoring case. The ids are tili 1, zhanqi
     * 2, lunch 3, dinner 4, long_time1 5, long_time2 6, long_time3 7 and world_boss 8. An unknown
     * type posts nothing, and a null szType throws NullPointerException at the first comparison.
     * title and text reach only setLatestEventInfo, whose content view the layout then replaces; the
     * body text in the layout is fixed for each type.
     */
    public void createNotification(Context context,String szType,String title,String text,int sec)
    {
    	
    	 // The ifs below are separate rather than else-if, but every branch tests a different
    	 // literal, so at most one of them runs per call.
    	 NotificationManager notificationManager; 
         Notification mNotification; 
         notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
         
         //create time
         SimpleDateFormat formatter = new SimpleDateFormat("     HH:mm    ");
         Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
         String str = formatter.format(curDate);  
         
         
         
         
    	// The tili branch shares id 1 and appNotifyCount with addAppNotify, so it and the alarm
    	// notification replace each other and count up together.
    	if (szType.equalsIgnoreCase("tili"))
    		{   
    		int icon = R.drawable.icon; 
            long when = System.currentTimeMillis(); 
            mNotification = new Notification(icon, /*tickerText*/ "", when); 
            
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
            contentView.setImageViewResource(R.id.image, R.drawable.icon);
            if(appNotifyCount>0)
            	contentView.setTextViewText(R.id.title, ""+(appNotifyCount+1)+" new notification "); // set title
            else
            	contentView.setTextViewText(R.id.title, "金光群俠傳");
            
            // The body is a fixed string for this type and does not depend on the text argument.
            contentView.setTextViewText(R.id.text, " ('⊙v⊙')咪嘻嘻~快回來把你滿滿的體力花一花，不然可是很浪費的逆！" ); // set context
			contentView.setTextViewText(R.id.timer, str); // set timer
			
			// notification number
			if(appNotifyCount>0)
				contentView.setTextViewText(R.id.notinumber, ""+(appNotifyCount+1)); // set number
			else
				contentView.setTextViewText(R.id.notinumber, "1"); // set number
			
            
            // defaults is left at its initial value, so unlike addAppNotify no default sound is
            // requested here; the same holds in every branch below.
            mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
            
            
            
         // Built the same way as in addAppNotify; with the shared requestCode and
         // FLAG_UPDATE_CURRENT it resolves to the same PendingIntent.
         Intent notificationIntent = new Intent(context,dzzActivity.class);
         notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
            PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
            mNotification.contentIntent = intent;  
            mNotification.setLatestEventInfo(context, title,  
                    text, intent); 
            // Has to come after setLatestEventInfo, which installs its own content view; in the
            // other order the custom layout would be overwritten.
            mNotification.contentView = contentView;
            notificationManager.notify(1, mNotification); 
            // Raises the counter that addAppNotify reads too, so its next title shows this post in
            // its count.
            appNotifyCount++;
    		}
    	
    	
		 	// The zhanqi branch posts under id 2 with its own counter, so it can sit on screen
		 	// next to the id 1 notification.
		 	if (szType.equalsIgnoreCase("zhanqi"))
	   		{   
	    		int icon = R.drawable.icon;
        		long when = System.currentTimeMillis();
        		mNotification = new Notification(icon, /*tickerText*/ "", when); 
        		
        		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
                contentView.setImageViewResource(R.id.image, R.drawable.icon);
                if(zhanqiCount>0)
                	contentView.setTextViewText(R.id.title, ""+(zhanqiCount+1)+" new notification "); // set title
                else
                	contentView.setTextViewText(R.id.title, "金光群俠傳");
                // The doubled backslash puts one literal backslash at the start of the shown text.
                contentView.setTextViewText(R.id.text, "\\('⊙口⊙')/你的戰旗滿惹！快回來打PVP活動辣！" ); // set context
    			contentView.setTextViewText(R.id.timer, str); // set timer
    			
    			// notification number
    			if(zhanqiCount>0)
    				contentView.setTextViewText(R.id.notinumber, ""+(zhanqiCount+1)); // set number
    			else
    				contentView.setTextViewText(R.id.notinumber, "1"); // set number
    			
                mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
                Intent notificationIntent = new Intent(context,dzzActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
                mNotification.contentIntent = intent;  
                mNotification.setLatestEventInfo(context, title,  
                        text, intent); 
                mNotification.contentView = contentView;
                notificationManager.notify(2, mNotification); 
                // Counted after notify, as in every branch, so the next zhanqi post shows one
                // more.
                zhanqiCount++;
                
	   		}
		 	
	
		 
		 	//中午
		 	if (szType.equalsIgnoreCase("lunch"))
	   		{   
	    		// The lunch branch posts under id 3, counted by lunchCount.
	    		int icon = R.drawable.icon;
        		long when = System.currentTimeMillis();
        		mNotification = new Notification(icon, /*tickerText*/ "", when); 
        		
        		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
                contentView.setImageViewResource(R.id.image, R.drawable.icon);
                if(lunchCount>0)
                	contentView.setTextViewText(R.id.title, ""+(lunchCount+1)+" new notification "); // set title
                else
                	contentView.setTextViewText(R.id.title, "金光群俠傳");
                contentView.setTextViewText(R.id.text, " ('=v=')中午休息時間到哩，回來吃個火鍋再上吧！" ); // set context
    			contentView.setTextViewText(R.id.timer, str); // set timer
    			
    			// notification number
    			if(lunchCount>0)
    				contentView.setTextViewText(R.id.notinumber, ""+(lunchCount+1)); // set number
    			else
    				contentView.setTextViewText(R.id.notinumber, "1"); // set number
    			
                mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
                Intent notificationIntent = new Intent(context,dzzActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
                mNotification.contentIntent = intent;  
                mNotification.setLatestEventInfo(context, title,  
                        text, intent); 
                mNotification.contentView = contentView;
                // A second lunch call replaces this notification, since the id is fixed.
                notificationManager.notify(3, mNotification); 
                lunchCount++;
	   		}
		 	
		 	//晚上
	 		if (szType.equalsIgnoreCase("dinner"))
	 	   		{   
	          // The dinner branch posts under id 4, counted by dinnerCount.
	          int icon = R.drawable.icon;
	          long when = System.currentTimeMillis();
	          mNotification = new Notification(icon, /*tickerText*/ "", when); 
	          
	          RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
	          contentView.setImageViewResource(R.id.image, R.drawable.icon);
	          if(dinnerCount>0)
	          	contentView.setTextViewText(R.id.title, ""+(dinnerCount+1)+" new notification "); // set title
	          else
	          	contentView.setTextViewText(R.id.title, "金光群俠傳");
	          contentView.setTextViewText(R.id.text, " ('=v=')肚子餓了咪？快塊回來<金光群俠傳>吃吃火鍋吧～" ); // set context
	          contentView.setTextViewText(R.id.timer,str); // set timer
	          
	          // notification number
	          if(dinnerCount>0)
	        	 	contentView.setTextViewText(R.id.notinumber, ""+(dinnerCount+1)); // set number
	          else
	        	 	contentView.setTextViewText(R.id.notinumber, "1"); // set number
	          
	            mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
	            Intent notificationIntent = new Intent(context,dzzActivity.class);
	            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
	            PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
	                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
	            mNotification.contentIntent = intent;  
	            mNotification.setLatestEventInfo(context, title,  
	                        text, intent); 
	            mNotification.contentView = contentView;
	            // A second dinner call replaces this notification, since the id is fixed.
	            notificationManager.notify(4, mNotification); 
	            dinnerCount++;
	 	   		}

		 	
		 	// long time 1
		 	if (szType.equalsIgnoreCase("long_time1"))
	   		{   
	    		// The long_time1 branch posts under id 5, counted by longTime1Count.
	    		int icon = R.drawable.icon;
        		long when = System.currentTimeMillis();
        		mNotification = new Notification(icon, /*tickerText*/ "", when); 
        		
        		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
                contentView.setImageViewResource(R.id.image, R.drawable.icon);
                if(longTime1Count>0)
                	contentView.setTextViewText(R.id.title, ""+(longTime1Count+1)+" new notification "); // set title
                else
                	contentView.setTextViewText(R.id.title, "金光群俠傳");
                // long_time1, long_time2 and long_time3 show the same body but post under ids 5, 6
                // and 7, so all three can be on screen at once.
                contentView.setTextViewText(R.id.text, " 主人，你快回來，在成為至尊強者的路上不能有絲毫的鬆懈" ); // set context
    			contentView.setTextViewText(R.id.timer, str); // set timer
    			
    			// notification number
    			if(longTime1Count>0)
    				contentView.setTextViewText(R.id.notinumber, ""+(longTime1Count+1)); // set number
    			else
    				contentView.setTextViewText(R.id.notinumber, "1"); // set number
    			
                mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
                Intent notificationIntent = new Intent(context,dzzActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
                mNotification.contentIntent = intent;  
                mNotification.setLatestEventInfo(context, title,  
                        text, intent); 
                mNotification.contentView = contentView;
                notificationManager.notify(5, mNotification); 
                longTime1Count++;
                
	   		}

		 	// long time 2
		 	if (szType.equalsIgnoreCase("long_time2"))
	   		{   
	    		// The long_time2 branch posts under id 6, counted by longTime2Count.
	    		int icon = R.drawable.icon;
        		long when = System.currentTimeMillis();
        		mNotification = new Notification(icon, /*tickerText*/ "", when); 
        		
        		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
                contentView.setImageViewResource(R.id.image, R.drawable.icon);
                if(longTime2Count>0)
                	contentView.setTextViewText(R.id.title, ""+(longTime2Count+1)+" new notification "); // set title
                else
                	contentView.setTextViewText(R.id.title, "金光群俠傳");
                contentView.setTextViewText(R.id.text, " 主人，你快回來，在成為至尊強者的路上不能有絲毫的鬆懈" ); // set context
    			contentView.setTextViewText(R.id.timer, str); // set timer
    			
    			// notification number
    			if(longTime2Count>0)
    				contentView.setTextViewText(R.id.notinumber, ""+(longTime2Count+1)); // set number
    			else
    				contentView.setTextViewText(R.id.notinumber, "1"); // set number
    			
                mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
                Intent notificationIntent = new Intent(context,dzzActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
                mNotification.contentIntent = intent;  
                mNotification.setLatestEventInfo(context, title,  
                        text, intent); 
                mNotification.contentView = contentView;
                notificationManager.notify(6, mNotification); 
                longTime2Count++;
                
	   		}

		 	// long time 3
		 	if (szType.equalsIgnoreCase("long_time3"))
	   		{   
	    		// The long_time3 branch posts under id 7, counted by longTime3Count.
	    		int icon = R.drawable.icon;
        		long when = System.currentTimeMillis();
        		mNotification = new Notification(icon, /*tickerText*/ "", when); 
        		
        		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
                contentView.setImageViewResource(R.id.image, R.drawable.icon);
                if(longTime3Count>0)
                	contentView.setTextViewText(R.id.title, ""+(longTime3Count+1)+" new notification "); // set title
                else
                	contentView.setTextViewText(R.id.title, "金光群俠傳");
                contentView.setTextViewText(R.id.text, " 主人，你快回來，在成為至尊強者的路上不能有絲毫的鬆懈" ); // set context
    			contentView.setTextViewText(R.id.timer, str); // set timer
    			
    			// notification number
    			if(longTime3Count>0)
    				contentView.setTextViewText(R.id.notinumber, ""+(longTime3Count+1)); // set number
    			else
    				contentView.setTextViewText(R.id.notinumber, "1"); // set number
    			
                mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
                Intent notificationIntent = new Intent(context,dzzActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
                mNotification.contentIntent = intent;  
                mNotification.setLatestEventInfo(context, title,  
                        text, intent); 
                mNotification.contentView = contentView;
                notificationManager.notify(7, mNotification); 
                longTime3Count++;
                
	   		}

		 	// world boss
		 	if (szType.equalsIgnoreCase("world_boss"))
	   		{   
	    		// The world_boss branch posts under id 8, counted by worldBossCount.
	    		int icon = R.drawable.icon;
        		long when = System.currentTimeMillis();
        		mNotification = new Notification(icon, /*tickerText*/ "", when); 
        		
        		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customnotification); 
                contentView.setImageViewResource(R.id.image, R.drawable.icon);
                if(worldBossCount>0)
                	contentView.setTextViewText(R.id.title, ""+(worldBossCount+1)+" new notification "); // set title
                else
                	contentView.setTextViewText(R.id.title, "金光群俠傳");
                 contentView.setTextViewText(R.id.text, "(o⊙口⊙)！臭屁的炎魔BOSS出來辣！快去揍扁他吧～" ); // set context
    			contentView.setTextViewText(R.id.timer, str); // set timer
    			
    			// notification number
    			if(worldBossCount>0)
    				contentView.setTextViewText(R.id.notinumber, ""+(worldBossCount+1)); // set number
    			else
    				contentView.setTextViewText(R.id.notinumber, "1"); // set number
    			
                mNotification.flags = Notification.FLAG_AUTO_CANCEL; // auto-cancel
                Intent notificationIntent = new Intent(context,dzzActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                PendingIntent intent = PendingIntent.getActivity(context, requestCode,  
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
                mNotification.contentIntent = intent;  
                mNotification.setLatestEventInfo(context, title,  
                        text, intent); 
                mNotification.contentView = contentView;
                // A second world_boss call replaces this notification, since the id is fixed.
                notificationManager.notify(8, mNotification); 
                worldBossCount++;
                
	   		}

		 	
	
    }
    
        
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
       
        for (String key : bundle.keySet()) {
        }
        return sb.toString();	
    }

    
    /**
     * Updates isRunning and isBackGround from the running task list, most recent task first, and
     * isRunning from the importance of the app's process too. It compares against
     * UserInfo.packageName, so that must hold this app's package before the call.
     */
    public static void checkRunning(Context ctx)  {   
        // The same service handle gives both the task list, capped at 100 entries on the next
        // lines, and the process list.
        ActivityManager am = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);   

               // Read on every call, so a change to UserInfo.packageName takes effect on the next
               // check.
               String MY_PKG_NAME = UserInfo.packageName;
               
        // get the info from the currently running task    
        List< ActivityManager.RunningTaskInfo > taskList = am.getRunningTasks(100);   

        // Newer platforms list only the app's own tasks, or none, whether or not one is in front,
        // so the app's process must be in the foreground too.
        boolean foreground = false;
        // The OR builds the result over the whole list, so the order of processes does not matter;
        // only this app's own pid with foreground importance sets it.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            foreground |= process.pid == android.os.Process.myPid()
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }

        // Index 0 is the front task. A match on either the top or the base activity counts, so the
        // app counts as running even when another package's activity sits on top of its task.
        if(foreground && !taskList.isEmpty() && (taskList.get(0)
				.topActivity.getPackageName().equals(MY_PKG_NAME)  ||
        		taskList.get(0)
				.baseActivity.getPackageName().equals(MY_PKG_NAME))
        	){
        	// All three tests must pass: the process is in the foreground, the list is not empty,
        	// and the front task belongs to this package.
        	isRunning = true;
        }
        else
        {
			// Covers an empty task list too, since the isEmpty test stops get(0) from being
			// reached.
			isRunning = false;		  
        }
        
        
        // Stops at the first task that matches; if none do, the last pass leaves isBackGround
        // false. With a single task and the process in the foreground the result equals isRunning.
        for (int i = 0; i < taskList.size(); i++)   {    
       // The scan runs from the front task toward older ones.
       ActivityManager.RunningTaskInfo task = taskList.get(i);    
	   // Logs each scanned task's top activity class until a match stops the loop.
	   Log.e("Class",task.topActivity.getClassName());     
	   // Uses the same top-or-base test as isRunning, but on any task in the list, not only the
	   // front one.
	   if(task.topActivity.getPackageName().equals(MY_PKG_NAME) || 
			   task.baseActivity.getPackageName().equals(MY_PKG_NAME)){
		   // The break keeps this true; without it a later task that does not match would set it
		   // back to false.
		   isBackGround = true;
			   break;
	   }
	   else
	   {
		   // Resetting on each miss clears a true left by an earlier call when no task matches
		   // now.
		   isBackGround = false;		  
	   }
        }   
    } 
    
    
}
