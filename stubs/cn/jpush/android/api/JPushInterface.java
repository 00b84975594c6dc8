/*
 * Stand-in for the push SDK, not the vendor's code: a small working replacement written for this
 * project (see README, "Stand-ins"). There is no push server here: it keeps and logs the settings
 * that the game makes, answers alias requests at once, and posts local notifications through
 * NotificationManager at their broadcast time.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPushInterface";
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/** Local notifications by id, until they are removed; a shown one stays until removed. */
	private static final Map<Long, Runnable> localNotifications = new HashMap<Long, Runnable>();

	private static boolean debugMode;
	private static boolean stopped;
	private static String alias;
	private static Set<Integer> pushDays;
	private static int pushStartHour;
	private static int pushEndHour;
	private static String silenceTime;
	private static int latestNotificationNumber;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName() + (debugMode ? " (debug)" : ""));
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void stopPush(Context context) {
		stopped = true;
		Log.d(TAG, "stopPush");
	}

	public static void resumePush(Context context) {
		stopped = false;
		Log.d(TAG, "resumePush");
	}

	/**
	 * This stub answers at once on the calling thread, always with code 0, and checks nothing. The
	 * push SDK instead answers after its server replies, and can give error codes such as 6002 on
	 * a timeout.
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> tags, TagAliasCallback callback) {
		alias = newAlias;
		Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags + " stopped=" + stopped);
		callback.gotResult(0, alias, tags);
	}

	public static void setPushTime(Context context, Set<Integer> days, int startHour, int endHour) {
		pushDays = days;
		pushStartHour = startHour;
		pushEndHour = endHour;
		Log.d(TAG, "setPushTime days=" + pushDays + " hours=" + pushStartHour + "-" + pushEndHour);
	}

	public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
		silenceTime = String.format("%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
		Log.d(TAG, "setSilenceTime " + silenceTime);
	}

	public static void setLatestNotificationNumber(Context context, int maxNum) {
		latestNotificationNumber = maxNum;
		Log.d(TAG, "setLatestNotificationNumber " + latestNotificationNumber);
	}

	/** Shows the notification at its broadcast time, or at once when that time has passed. */
	public static void addLocalNotification(final Context context, final JPushLocalNotification notification) {
		final long id = notification.getNotificationId();
		removeLocalNotification(context, id);
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Notification shown = new Notification.Builder(context)
						.setContentTitle(notification.getTitle())
						.setContentText(notification.getContent())
						.setSmallIcon(context.getApplicationInfo().icon)
						.build();
				manager(context).notify((int) id, shown);
				Log.d(TAG, "local notification shown " + id);
			}
		};
		localNotifications.put(id, show);
		handler.postDelayed(show, Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis()));
		Log.d(TAG, "addLocalNotification " + id + " at " + notification.getBroadcastTime());
	}

	public static void removeLocalNotification(Context context, long id) {
		Runnable show = localNotifications.remove(id);
		if (show != null) {
			handler.removeCallbacks(show);
			manager(context).cancel((int) id);
			Log.d(TAG, "removeLocalNotification " + id);
		}
	}

	public static void clearLocalNotifications(Context context) {
		for (Long id : localNotifications.keySet().toArray(new Long[0])) {
			removeLocalNotification(context, id);
		}
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
