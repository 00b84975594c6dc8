/*
 * Starts Xiaomi account login on the activity held by the base class and reports the result
 * through an XiaomiLoginCallback. Code 0 counts as success and passes the account details. Every
 * other code counts as failure and passes that code as text. It relies on the Mi platform that
 * SeedGameApplication initialises.
 */
package com.alsatro.sdk.xiaomi;

import android.util.Log;

import com.alsatro.sdk.AbsSdkHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XiaomiSDKHelper extends AbsSdkHelper {

    public synchronized void login(final XiaomiLoginCallback callback) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int errCode, MiAccountInfo accountInfo) {
                switch (errCode) {
                    case 0:
                        //获取用户的登陆后的UID（小米账号）
                        Log.d("Seed", "Xiaomi login success");
                        Log.d("Seed", "Uid: " + accountInfo.getUid());
                        Log.d("Seed", "NickName: " + accountInfo.getNikename());

                        // The numeric uid is turned into a String, so the callback takes only text
                        // arguments.
                        callback.onLoginSuccess(String.valueOf(accountInfo.getUid()),
                                accountInfo.getSessionId(),
                                accountInfo.getNikename());
                        break;
                    default:
                        Log.d("Seed", "Xiaomi login failed:" + errCode);
                        callback.onLoginFailed(String.valueOf(errCode));
                        // 登录失败
                        break;
                }
            }
        });
    }
}
