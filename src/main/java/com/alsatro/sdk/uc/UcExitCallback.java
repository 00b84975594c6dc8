/*
 * Receives the three outcomes of the UC exit dialog raised by UcSDKHelper.exitGame.
 */
package com.alsatro.sdk.uc;

public interface UcExitCallback {

    void exitContinue(String msg);
    void exitExit(String msg);
    void exitNoInit(String msg);
}
