/*
 * Wraps the push SDK's static calls so game code can drive them with string arguments, which each
 * method parses into ints or longs before forwarding. onCreate must run first, because it stores
 * the application object that every SDK call needs. Alias registration goes through a Handler:
 * setAlias validates the text and posts a message, the handler calls the SDK, and the callback
 * reposts the same message after a timeout code. Daily repeating notifications go to
 * NotificationService instead of the SDK.
 */
package com.alsatro.sdk.JPush;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.data.JPushLocalNotification;

import com.alsatro.sdk.AbsSdkHelper;
import com.alsatro.seedgame.SeedGameApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class JPushHelper extends AbsSdkHelper{
	
	private static final String TAG = "JPush";
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Set only in onCreate and passed to every SDK call below.
     */
    private SeedGameApplication app;
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity) {
		super.onCreate(savedInstanceState, activity);
		
		app = ((SeedGameApplication)activity.getApplicationContext());
	}
	public void setAlias(String alias){
		Log.d(TAG, "设置别名和标签"+alias);
		  // Accepts one or more characters from the CJK ideograph range, ASCII letters and digits,
		  // underscore and the listed symbols. An empty alias, or one containing a space, fails
		  // the match and is dropped without contacting the SDK.
		  Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|￥¥]+$");
		  Matcher m = p.matcher(alias);
		  if (!m.matches()) {
		    Log.d(TAG, "有非法字符");
		    return;
		  }
		  mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}
	public void stopPush(){
		JPushInterface.stopPush(app);
	}
	public void resumePush(){
		JPushInterface.resumePush(app);
	}
	/**
	 * arr is a comma-separated list of day numbers such as "1,2,3", and the set drops duplicates.
	 * Integer.parseInt throws NumberFormatException on spaces, so "1, 2" fails before the SDK is
	 * called.
	 */
	public void setPushTime(String arr,String startHour,String endHour){
		Set<Integer> days=new HashSet<Integer>();
		String[] strs=arr.split(",");
		for(String str:strs){
			days.add(Integer.parseInt(str));
		}
		JPushInterface.setPushTime(app, days, Integer.parseInt(startHour), Integer.parseInt(endHour));
	}
	public void setSilenceTime(String startHour,String startMinute,String endHour,String endMinute){
		JPushInterface.setSilenceTime(app, Integer.parseInt(startHour), Integer.parseInt(startMinute), Integer.parseInt(endHour), Integer.parseInt(endMinute));
	}
	public void setLatestNotificationNumber(String maxNum){
		JPushInterface.setLatestNotificationNumber(app, Integer.parseInt(maxNum));
	}
	/**
	 * Both the notification id and the broadcast time are parsed as longs. strTitle and strTest
	 * are packed into the extras JSON under the keys name and test.
	 */
	public void addLocalNotification(String paramContent,String paramTitle,String notificationId,String time,String strTitle,String strTest){
		JPushLocalNotification ln = new JPushLocalNotification();
	    ln.setBuilderId(0);
	    ln.setContent(paramContent);
	    ln.setTitle(paramTitle);
	    ln.setNotificationId(Long.parseLong(notificationId));
	    ln.setBroadcastTime(Long.parseLong(time));
	    Map<String, Object> map=new HashMap<String, Object>();
	    map.put("name",strTitle);
	    map.put("test",strTest);
	    JSONObject json = new JSONObject(map);
	    ln.setExtras(json.toString());
	    JPushInterface.addLocalNotification(app, ln);
	}
	public void clearLocalNotifications(){
		JPushInterface.clearLocalNotifications(app);
	}
	public void removeLocalNotification(String notificationId){
		JPushInterface.removeLocalNotification(app, Long.parseLong(notificationId));
	}
	public void addCycleNotification(String hourTime,String minuteTime,String secondsTime,String tickerText,String contentTitle,String contentText){
		NotificationService.addNotification(Integer.parseInt(hourTime), Integer.parseInt(minuteTime), Integer.parseInt(secondsTime),tickerText, contentTitle, contentText);
	}
	public void cleanCycleNotification(){
		NotificationService.cleanAllNotification();
	}
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

	    @Override
	    public void gotResult(int code, String alias, Set<String> tags) {
	      String logs ;
	      switch (code) {
	      case 0:
	        logs = "Set tag and alias success";
	        Log.d(TAG, logs);
	        break;

	      case 6002:
	        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
	        Log.d(TAG, logs);
	        // Code 6002 is treated as a timeout: the same alias is queued again after 1000*60 =
	        // 60000 ms. This repeats for each further 6002 result.
	        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
	        break;

	      default:
	        logs = "Failed with errorCode = " + code;
	        Log.e(TAG, logs);
	      }
	    }
	  };

	  /**
	   * A Handler built without a looper binds to the looper of the thread that constructs this
	   * helper, so the SDK alias calls run on that thread.
	   */
	  private final Handler mHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	      super.handleMessage(msg);
	      switch (msg.what) {
	      case MSG_SET_ALIAS:
	        Log.d(TAG, "Set alias in handler.");
	        // Tags are passed as null. The result arrives in mAliasCallback.
	        JPushInterface.setAliasAndTags(app, (String) msg.obj, null, mAliasCallback);
	        break;

	      default:
	        Log.d(TAG, "Unhandled msg - " + msg.what);
	      }
	    }
	  };
}
