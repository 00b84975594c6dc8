/*
 * Stand-in for the Xiaomi game SDK's platform, not the vendor's code and not a rebuild of its
 * sign-in service (see README, "Stand-ins"). Login shows a plain two-button dialog on the activity:
 * "Log in" gives code 0 and a new local account, "Cancel" gives LOGIN_CANCELLED.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.UUID;

public class MiCommplatform {
	public static final int LOGIN_CANCELLED = -1;
	public static final int NOT_INITIALIZED = -2;
	private static final String TAG = "MiCommplatform";
	private static MiCommplatform instance;
	private final MiAppInfo appInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform(appInfo);
		Log.d(TAG, "Init " + appInfo.getAppId() + " for " + context.getPackageName());
	}

	/** Before Init this gives a platform that answers every login with NOT_INITIALIZED. */
	public static MiCommplatform getInstance() {
		return instance != null ? instance : new MiCommplatform(null);
	}

	public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
		if (appInfo == null) {
			listener.finishLoginProcess(NOT_INITIALIZED, null);
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle("Xiaomi account")
						.setCancelable(false)
						.setPositiveButton("Log in", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								long uid = System.currentTimeMillis();
								listener.finishLoginProcess(0, new MiAccountInfo(uid,
										UUID.randomUUID().toString(), "Player" + uid));
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								listener.finishLoginProcess(LOGIN_CANCELLED, null);
							}
						})
						.show();
			}
		});
	}
}
