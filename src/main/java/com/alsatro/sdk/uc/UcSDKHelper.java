/*
 * Wraps the UC game SDK for the game. onCreate builds the shared GameParamInfo and starts SDK
 * initialisation, whose asynchronous result sets bIsInit. login and exitGame each hand the SDK a
 * listener that turns its integer result code into one method of the caller's callback interface,
 * so callers never see raw codes. A successful login also creates and shows the floating button,
 * which onDestroy removes. The button calls and exitGame use the activity kept by the base class,
 * so they rely on onCreate having run first.
 */
package com.alsatro.sdk.uc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.alsatro.sdk.AbsSdkHelper;

public class UcSDKHelper extends AbsSdkHelper {
    /**
     * Written only from the init callback: true after code 0, false after -100, and left unchanged
     * by any other code.
     */
    private boolean bIsInit;
    /**
     * Static, so each onCreate replaces it and every instance shares it.
     */
    public static GameParamInfo gpi;
    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        super.onCreate(savedInstanceState, activity);
        gpi = new GameParamInfo();
        gpi.setGameId(633270);
        gpi.setEnablePayHistory(false);//是否开启充值历史功能
        gpi.setEnableUserChange(false);
        gpi.setOrientation(UCOrientation.LANDSCAPE);
        try {
            // Exceptions here are only logged, so a failed start leaves bIsInit false and onCreate
            // returns normally.
            UCGameSdk.defaultSdk().initSdk(activity, UCLogLevel.DEBUG, false, gpi, new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    Log.d("Seed", "Msg = " + msg);
                    switch (code) {
                        case 0:
                            Log.d("Seed", "初始化成功！");
                            bIsInit=true;
                            break;
                        case -100:
                            Log.d("Seed", "初始化失败！");
                            bIsInit=false;
                            break;
                    }
                }
            });
        } catch (UCMissActivityException e) {
            System.out.println("初始化UCSDK异常");
            e.printStackTrace();
        } catch (UCCallbackListenerNullException e) {
            System.out.println("初始化UCSDK异常");
            e.printStackTrace();
        }
    }

    /**
     * 登陆逻辑代码
     */
    public synchronized void login(final UcLoginCallback callback) {
        System.out.println("UCSDK初始化是否成功" + bIsInit);

        try {
            UCGameSdk.defaultSdk().login(new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    Log.d("Seed", "Msg = " + msg);
                    switch (code) {
                        case 0:
                            Log.d("Seed", "UC 登录成功");
                            //此处为登录界面跳转到游戏界面，弹出悬浮窗
                            createFloatButton();
                            // createFloatButton runs before the callback, and getSid is read only
                            // after the SDK has reported code 0.
                            callback.loginSuccess(UCGameSdk.defaultSdk().getSid());
                            break;
                        case -600:
                            callback.loginExit(msg);
                            break;
                        // Every code other than 0 and -600 is treated as a failure, and its
                        // message is passed on.
                        default:
                            callback.loginFailed(msg);
                            break;
                    }

                }
            });
        } catch (UCCallbackListenerNullException e) {
            System.out.println("登录UC帐号异常");
            e.printStackTrace();
        }
    }

    /**
     * 开启退出SDK UI
     */
    public synchronized void exitGame(final UcExitCallback callback) {
        try {
            UCGameSdk.defaultSdk().exitSDK(activity, new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    Log.d("Seed", "exit msg = : " + msg);
                    switch (code) {
                        case -703:
                            Log.d("Seed", "UC 继续游戏！");
                            callback.exitContinue(msg);
                            break;
                        case -702:
                            Log.d("Seed", "UC 退出游戏！");
                            callback.exitExit(msg);
                            break;
                        // Any code other than -703 or -702 is reported as the SDK not being
                        // initialised, as the log says.
                        default:
                            Log.d("Seed", "UC 退出游戏SDK没有初始化！");
                            callback.exitNoInit(msg);
                            break;
                    }
                }
            });

        } catch (UCCallbackListenerNullException e) {
            System.out.println("退出游戏异常1");
            e.printStackTrace();
        } catch (UCMissActivityException e) {
            System.out.println("退出游戏异常2");
            e.printStackTrace();
        }
    }

    //弹出UC 悬浮窗口
    public void createFloatButton(){
        // The button is created before it is shown, and each later successful login repeats both
        // steps.
        UCGameSdk.defaultSdk().createFloatButton(activity);
        UCGameSdk.defaultSdk().showFloatButton(activity, 100.0, 50.0);
    }
    //销毁时移除悬浮按钮
    @Override
    public void onDestroy(){
        super.onDestroy();
        UCGameSdk.defaultSdk().destoryFloatButton(activity);
    }
}
