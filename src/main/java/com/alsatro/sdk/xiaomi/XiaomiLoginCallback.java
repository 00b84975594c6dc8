package com.alsatro.sdk.xiaomi;

/**
 * onLoginSuccess only for error code 0; onLoginFailed gets any other code as a decimal string.
 */
public interface XiaomiLoginCallback {
    void onLoginSuccess(String uid, String sessionId, String nickname);
    void onLoginFailed(String errCode);
}
