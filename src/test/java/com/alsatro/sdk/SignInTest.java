/*
 * Drives the Xiaomi and UC sign-in helpers of a SeedGame through the dialogs their SDKs show. The
 * test taps buttons as a player would and records each callback, in order, in results. For UC it
 * also follows the float button from login to activity destroy.
 */
package com.alsatro.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSdk;

import com.alsatro.sdk.uc.UcExitCallback;
import com.alsatro.sdk.uc.UcLoginCallback;
import com.alsatro.sdk.uc.UcSDKHelper;
import com.alsatro.sdk.xiaomi.XiaomiLoginCallback;
import com.alsatro.sdk.xiaomi.XiaomiSDKHelper;
import com.alsatro.seedgame.SeedGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * JUnit makes a new instance for each test method, so the two tests never share this list.
     */
    private final List<String> results = new ArrayList<String>();

    /** Taps a button of the dialog that the SDK shows, as the player would. */
    private static void tap(int button) {
        // After the click, the main looper is idled so any work the click posts runs before the
        // test goes on.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The UC float button is a Button with the text "UC" added straight to the content view. null
     * means it is not shown.
     */
    private static Button floatButton(SeedGame game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof Button && "UC".equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
        }
        return null;
    }

    @Test
    public void xiaomiLogin() {
        SeedGame game = Robolectric.buildActivity(SeedGame.class).setup().get();
        XiaomiSDKHelper xiaomi = (XiaomiSDKHelper) game.getSdkHelper("xiaomilogin");
        XiaomiLoginCallback callback = new XiaomiLoginCallback() {
            @Override
            public void onLoginSuccess(String uid, String sessionId, String nickname) {
                assertNotNull(sessionId);
                // The uid is expected to be all digits, and the nickname to end with it.
                results.add("success " + uid.matches("\\d+") + " " + nickname.endsWith(uid));
            }

            @Override
            public void onLoginFailed(String errCode) {
                results.add("failed " + errCode);
            }
        };
        xiaomi.login(callback);
        tap(DialogInterface.BUTTON_POSITIVE);
        xiaomi.login(callback);
        tap(DialogInterface.BUTTON_NEGATIVE);
        // The positive button gives a success and the negative button a failure with code -1.
        assertEquals("[success true true, failed -1]", results.toString());
    }

    @Test
    public void ucLoginExitAndFloatButton() {
        ShadowLog.clear();
        ActivityController<SeedGame> controller = Robolectric.buildActivity(SeedGame.class).setup();
        SeedGame game = controller.get();
        boolean initialized = false;
        // That exact message under the tag Seed is taken as the sign that UC was initialized
        // during setup.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Seed")) {
            initialized |= item.msg.equals("初始化成功！");
        }
        assertTrue(initialized);
        UcSDKHelper uc = (UcSDKHelper) game.getSdkHelper("uclogin");
        UcLoginCallback login = new UcLoginCallback() {
            // In the UC SDK, a successful login makes a new random sid, so the sid passed here
            // must equal the SDK's current one.
            @Override public void loginSuccess(String sid) { results.add("success " + sid.equals(UCGameSdk.defaultSdk().getSid())); }
            @Override public void loginFailed(String msg) { results.add("failed"); }
            @Override public void loginExit(String msg) { results.add("exit"); }
        };
        UcExitCallback exit = new UcExitCallback() {
            @Override public void exitContinue(String msg) { results.add("continue"); }
            @Override public void exitExit(String msg) { results.add("exitGame"); }
            @Override public void exitNoInit(String msg) { results.add("noInit"); }
        };
        uc.login(login);
        // A cancelled login gives LOGIN_EXIT, recorded as "exit", and no float button. The second,
        // accepted login shows the button.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertNull(floatButton(game));
        uc.login(login);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(floatButton(game));
        uc.exitGame(exit);
        // In the exit dialog the negative button means continue and the positive button means
        // exit.
        tap(DialogInterface.BUTTON_NEGATIVE);
        uc.exitGame(exit);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[exit, success true, continue, exitGame]", results.toString());

        // Destroying the activity is expected to remove the float button.
        controller.pause().stop().destroy();
        assertNull(floatButton(game));
    }
}
