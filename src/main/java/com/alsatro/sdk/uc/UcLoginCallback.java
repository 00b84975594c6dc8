/*
 * Receives UC login results from UcSDKHelper.login, with success carrying the session id.
 */
package com.alsatro.sdk.uc;

public interface UcLoginCallback {
    void loginSuccess(String sid);

    void loginFailed(String msg);

    void loginExit(String msg);
}
