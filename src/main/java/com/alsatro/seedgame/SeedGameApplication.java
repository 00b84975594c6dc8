/*
 * Application that initialises the Xiaomi game platform, Bugly crash reporting and JPush once per
 * process, before any activity starts. It also lazily hands out one shared Google Analytics
 * tracker.
 */
package com.alsatro.seedgame;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class SeedGameApplication extends Application {
    private Tracker mTracker;
    /**
     * Static, so other code can reach the Mi app info after Init.
     */
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, appInfo);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext()); // 获取自定义的CrashReport.UserStrategy对象
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

        //Jpush
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush


    }

    /**
     * synchronized, so concurrent first calls build only one tracker.
     * GoogleAnalysisHelper.onCreate fetches the tracker through here.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
        return mTracker;
    }
}
