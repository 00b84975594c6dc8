/*
 * Keeps one registry of SDK helpers keyed by an enum and forwards each activity lifecycle callback
 * to every registered helper. onCreate builds the helpers named in SdkHelperList, calls their own
 * onCreate and stores them. addSdkHelperByClass can also add or replace a helper by reflection,
 * and getSdkHelper looks one up by a case-insensitive name. The registry is static and the manager
 * is one eager instance, so all state is shared process-wide. Calling onCreate again replaces the
 * entries for the same names.
 */
package com.alsatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alsatro.sdk.JPush.JPushHelper;
import com.alsatro.sdk.google.ga.GoogleAnalysisHelper;
import com.alsatro.sdk.tencent.bugly.BuglyHelper;
import com.alsatro.sdk.uc.UcSDKHelper;
import com.alsatro.sdk.xiaomi.XiaomiSDKHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class SdkHelperManager implements ISdkLifeCycle{
	
	public final static String TAG = "Seed";
	private static SdkHelperManager instance = new SdkHelperManager();
	/**
	 * Sets the creation order for onCreate. Later lifecycle calls follow HashMap iteration order
	 * instead, which need not match this list.
	 */
	private static SdkHelperName[] SdkHelperList = {
		SdkHelperName.XIAOMILOGIN,
		SdkHelperName.GOOGLE_ANALYTICS,
		SdkHelperName.BUGLY,
		SdkHelperName.JPUSH,
		SdkHelperName.UCLOGIN
	};
	/**
	 * Static, so entries survive across activity instances until they are replaced.
	 */
	private static HashMap<SdkHelperName, AbsSdkHelper> sdkHelpers = new HashMap<SdkHelperName, AbsSdkHelper>();
	
	/**
	 * TALKINGDATA has no case in onCreate and is not in SdkHelperList, so it can only be
	 * registered through addSdkHelperByClass.
	 */
	public enum SdkHelperName {
		TALKINGDATA,
		JPUSH,
		XIAOMILOGIN,
		GOOGLE_ANALYTICS,
		UCLOGIN,
		BUGLY
	}

	private SdkHelperManager(){
		
	}
	
	public final static SdkHelperManager getInstance(){
		return instance;		
	}
	
	/**
	 * Names are upper-cased with the English locale, so "jpush" finds JPUSH. An unknown or null
	 * name makes the lookup throw; the exception is caught and null is returned, as it is for a
	 * known name with no helper.
	 */
	public AbsSdkHelper getSdkHelper(String name){
		
		AbsSdkHelper sdk = null;
		try {
			Log.d(TAG, "getSdkHelper: "+name);
			sdk = sdkHelpers.get(SdkHelperName.valueOf(name.toUpperCase(Locale.ENGLISH)));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdk;
	}
	
	/**
	 * Needs a class with a public no-argument constructor that extends AbsSdkHelper. The helper is
	 * stored under the tag, replacing any earlier one, and its onCreate is not called. Any
	 * failure, such as an unknown class, a bad tag or a failed cast, stores nothing and returns
	 * false.
	 */
	public boolean addSdkHelperByClass(String tag, String strSdkHelperClass){
		boolean bRet = false;
		try {
			Class<?> clsSdkHelperClass = Class.forName(strSdkHelperClass);
			
			AbsSdkHelper sdkHelper = (AbsSdkHelper) clsSdkHelperClass.newInstance();
			sdkHelpers.put(SdkHelperName.valueOf(tag.toUpperCase(Locale.ENGLISH)), sdkHelper);
			bRet = true;
			Log.d(TAG, "addSdkHelper succeed:"+strSdkHelperClass);
		} catch (Exception e) {
			Log.d(TAG, "addSdkHelper failed:"+strSdkHelperClass);
			e.printStackTrace();
		}
		return bRet;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity) {
		for(SdkHelperName name : SdkHelperList){
			
			AbsSdkHelper sdk = null;
			// Names without a case here leave sdk null, so nothing is registered for them.
			switch (name) {
			case XIAOMILOGIN:
				sdk = new XiaomiSDKHelper();
				break;
			case GOOGLE_ANALYTICS:
				sdk = new GoogleAnalysisHelper();
				break;
			case UCLOGIN:
				sdk = new UcSDKHelper();
				break;
			case BUGLY:
				sdk = new BuglyHelper();
				break;
			case JPUSH:
				sdk = new JPushHelper();
				break;
			default:
				break;
			}
			if(sdk != null){
				Log.d(TAG, "CREATE : "+sdk.getClass().getSimpleName());
				// A helper is stored only after its own onCreate returns. An exception here stops
				// the loop and leaves later names unregistered.
				sdk.onCreate(savedInstanceState, activity);
				sdkHelpers.put(name, sdk);
			}
		}
	}

	@Override
	public void onStart() {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onStart();
		}
	}

	@Override
	public void onResume() {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onResume();
		}
	}

	@Override
	public void onPause() {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onPause();
		}
	}

	@Override
	public void onStop() {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onStop();
		}
	}

	@Override
	public void onDestroy() {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onDestroy();
		}
	}

	@Override
	public void onRestart() {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onRestart();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every helper receives the key event and its return value is ignored. The manager always
		// returns false, so the key is never reported as consumed.
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
			entry.getValue().onSaveInstanceState(outState);
		}
	}

}
