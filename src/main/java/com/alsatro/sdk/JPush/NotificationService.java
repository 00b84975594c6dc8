/*
 * Posts a local notification once a day at a chosen hour and minute, using a Timer inside a
 * started Service. addNotification packs the time and texts into Intent extras and starts the
 * service. onStartCommand reads them back and schedules a fixed-rate task on a static Timer shared
 * by every start. cleanAllNotification cancels the app's shown notifications and discards that
 * Timer, which stops every scheduled task. Each start adds another task to the same Timer, so
 * several calls can lead to several reminders.
 */
package com.alsatro.sdk.JPush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alsatro.seedgame.SeedGame;
import com.pailedi.poolworld.mi.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {
	/**
	 * Shared by all starts and by cleanAllNotification. It is null until the first schedule and
	 * again after cleanup.
	 */
	static Timer timer=null;
	public static void cleanAllNotification(){
		NotificationManager mn = (NotificationManager) SeedGame.getActivity().getSystemService(NOTIFICATION_SERVICE);
		mn.cancelAll();
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
	}
    /**
     * These extras keys must match the keys read in onStartCommand. An integer extra that is
     * missing reads back as 0.
     */
    public static void addNotification(int hourTime,int minuteTime,int secondsTime,String tickerText,String contentTitle,String contentText){
    	Intent intent = new Intent(SeedGame.getActivity(), NotificationService.class);

    	intent.putExtra("hourTime",hourTime);
		intent.putExtra("minuteTime", minuteTime);
		intent.putExtra("secondsTime", secondsTime);
		intent.putExtra("tickerText", tickerText);
		intent.putExtra("contentTitle", contentTitle);
		intent.putExtra("contentText", contentText);
		
    	SeedGame.getActivity().startService(intent);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// A sticky restart after the process was killed brings no intent, so there is nothing to schedule.
    	if(intent==null){
    		return super.onStartCommand(intent, flags, startId);
    	}
    	// 1000*60*60*24 = 86,400,000 ms, one day. This still fits in an int before it is widened
    	// to long.
    	long period = 1000*60*60*24;
    	int hourTime = intent.getIntExtra("hourTime", 0);
    	int minuteTime = intent.getIntExtra("minuteTime", 0);
    	int secondsTime = intent.getIntExtra("secondsTime", 0);
    	Log.d("NotificationService", "hourTime:"+hourTime+"minuteTime:"+minuteTime+"secondsTime:"+secondsTime);
        // The calendar keeps today's date and replaces only the hour, minute and second, so delay
        // is today's target even when that time has passed. For example, at 15:00 with hourTime 9,
        // delay is 09:00 today. Timer runs the task at once to catch up, the hour check below
        // rejects that run, and the next run comes at 09:00 tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourTime);
        calendar.set(Calendar.MINUTE, minuteTime);
        calendar.set(Calendar.SECOND, secondsTime);
        final Date delay=calendar.getTime();
        Log.d("NotificationService", delay.toString()+":==="+new Date().toString());
        // Reusing the existing Timer lets cleanAllNotification cancel every task through one
        // reference.
        if(timer==null){
        	timer=new Timer();
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
            	Intent notificationIntent = new Intent(NotificationService.this, SeedGame.class);  
                // FLAG_CANCEL_CURRENT with request code 1 cancels any earlier pending intent with
                // the same code before creating this one that opens SeedGame.
                PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 1,
                        notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);  
                NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);  
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(NotificationService.this);
                
                Log.d("NotificationService", "contentTitle"+intent.getStringExtra("contentTitle"));
                Log.d("NotificationService", "contentText"+ intent.getStringExtra("contentText"));
                Log.d("NotificationService", "tickerText"+intent.getStringExtra("tickerText"));
                
                Notification notification = mBuilder.setContentTitle(intent.getStringExtra("contentTitle"))  
                        .setContentText(intent.getStringExtra("contentText"))  
                        .setContentIntent(contentIntent)  
                        .setTicker(intent.getStringExtra("tickerText"))  
                        .setWhen(System.currentTimeMillis())  
                        .setPriority(Notification.PRIORITY_DEFAULT)  
                        .setAutoCancel(true)  
                        .setDefaults(Notification.DEFAULT_VIBRATE)  
                        .setVibrate(new long[]{0, 300, 500, 700})  
                        .setLights(Color.BLUE, 300, 0)  
                        .setSmallIcon(R.drawable.ic_launcher)  
                        .build(); 
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                Date nowDate = new Date();
                // Only notify when the scheduled hour and minute match the current time
                if(delay.getHours()==nowDate.getHours()&&delay.getMinutes()==nowDate.getMinutes()){
                	// The fixed id 1 makes each new notification replace the earlier one rather
                	// than stack.
                	mNotificationManager.notify(1, notification);
                }
            }
        }, delay, period);
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
       super.onDestroy();
    }
}
