/*
 * Game activity that forwards each lifecycle event and activity result to the SdkHelperManager
 * singleton, so every registered helper follows this activity. JPush's resume and pause hooks also
 * run here.
 */
package com.alsatro.seedgame;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alsatro.sdk.AbsSdkHelper;
import com.alsatro.sdk.SdkHelperManager;
import com.alsatro.seed.Main;

public class SeedGame
        extends Main {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Helpers are created before Main.onCreate runs, so they have already received the
        // activity when the game starts.
        SdkHelperManager.getInstance().onCreate(savedInstanceState, this);

        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        SdkHelperManager.getInstance().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkHelperManager.getInstance().onResume();
        //JPush
        JPushInterface.onResume(this);

    }

    @Override
    public void onPause() {
        // Helpers and JPush pause before super.onPause, mirroring the resume order where they run
        // after super.onResume.
        SdkHelperManager.getInstance().onPause();
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        SdkHelperManager.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkHelperManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkHelperManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public AbsSdkHelper getSdkHelper(String name) {
        // Thin accessor onto the manager's lookup by name, returning the base helper type.
        return SdkHelperManager.getInstance().getSdkHelper(name);
    }

}
