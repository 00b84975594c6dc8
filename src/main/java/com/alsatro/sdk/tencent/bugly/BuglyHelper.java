/*
 * Forwards crash-report calls from the game to Bugly's CrashReport. onCreate keeps the application
 * object, which only the scene-tag call needs. The other calls pass their strings straight
 * through, and logged errors are wrapped as a caught exception.
 */
package com.alsatro.sdk.tencent.bugly;

import android.app.Activity;
import android.os.Bundle;

import com.alsatro.sdk.AbsSdkHelper;
import com.alsatro.seedgame.SeedGameApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯 Bugly 超轻量级解决方案
 */
public class BuglyHelper extends AbsSdkHelper {

    private SeedGameApplication app;
    private static final String TAG = "BUGLY";
    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        super.onCreate(savedInstanceState, activity);
         app = (SeedGameApplication) activity.getApplication();
    }

    /**
     * 为闪退上报设置场景化tag（可选）
     * @param id
     */
    public void setUserSceneTag(String id){
                 // Throws NumberFormatException when id is not a decimal int, and app is still
                 // null if onCreate has not run yet.
                 CrashReport.setUserSceneTag(app, Integer.parseInt(id));
     }
    /**
     * 设置用户唯一ID，推荐使用（可选）
     * @param userId
     */
    public void setUserId(String userId){
        CrashReport.setUserId(userId);
    }
    /**
     * 自定义日志上报（可选）：上报LOG到BUGLY REPORT中
     * @param err
     */
    public void setLogcat(String err){
        CrashReport.postCatchedException(new luaJavaException(err));
    }

    /**
     * Only carries the message, so Bugly can report err as a caught exception and not as a crash.
     */
    public class luaJavaException extends Throwable {

        public luaJavaException( String message) {
            super(message);
        }
    }


}
