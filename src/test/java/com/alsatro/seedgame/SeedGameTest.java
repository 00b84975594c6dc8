/*
 * Checks that SeedGame sets up its application and static activity, and makes each listed SDK
 * helper, found by name. The test follows a helper added by class name through each lifecycle
 * call. It also checks that bad additions are refused, and that the SeedTextView edit box maps its
 * double arguments onto an EditText laid over the game.
 */
package com.alsatro.seedgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alsatro.plugins.SeedTextView;
import com.alsatro.sdk.AbsSdkHelper;
import com.alsatro.sdk.JPush.JPushHelper;
import com.alsatro.sdk.SdkHelperManager;
import com.alsatro.sdk.google.ga.GoogleAnalysisHelper;
import com.alsatro.sdk.tencent.bugly.BuglyHelper;
import com.alsatro.sdk.uc.UcSDKHelper;
import com.alsatro.sdk.xiaomi.XiaomiSDKHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeedGameTest {

    /** A helper that the test adds by class name, as the scripts may, to see the calls it gets. */
    public static class RecordingHelper extends AbsSdkHelper {
        /**
         * The manager creates the helper from its class name, so the test never holds the
         * instance; the calls are recorded in a static list instead. It outlives a single test,
         * hence the clear before use.
         */
        static final List<String> calls = new ArrayList<String>();

        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }
    }

    @Test
    public void startCreatesEveryListedHelperAndHandsOnTheLifecycle() {
        // Only create() runs here, so start and resume reach the helper added below. onCreate is
        // not recorded, which is why the list begins with "start".
        ActivityController<SeedGame> controller = Robolectric.buildActivity(SeedGame.class).create();
        SeedGame game = controller.get();
        assertTrue(game.getApplication() instanceof SeedGameApplication);
        assertSame(game, SeedGame.getActivity());
        assertTrue(game.getSdkHelper("xiaomilogin") instanceof XiaomiSDKHelper);
        // Mixed-case names are expected to find the same helpers, so the lookup ignores case.
        assertTrue(game.getSdkHelper("Google_Analytics") instanceof GoogleAnalysisHelper);
        assertTrue(game.getSdkHelper("BUGLY") instanceof BuglyHelper);
        assertTrue(game.getSdkHelper("jpush") instanceof JPushHelper);
        assertTrue(game.getSdkHelper("uclogin") instanceof UcSDKHelper);

        RecordingHelper.calls.clear();
        // The helper can only be added under a name the manager accepts. "talkingdata" is
        // accepted, while "nosuchsdk" is refused in helpersByName.
        assertTrue(SdkHelperManager.getInstance().addSdkHelperByClass("talkingdata", RecordingHelper.class.getName()));
        controller.start().resume();
        shadowOf(game).callOnActivityResult(7, 1, new Intent());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("start", "resume", "result 7 1", "pause", "stop", "destroy"), RecordingHelper.calls);
    }

    @Test
    public void helpersByName() {
        SeedGame game = Robolectric.buildActivity(SeedGame.class).setup().get();
        // An unknown name and null both give null.
        assertNull(game.getSdkHelper("nosuchsdk"));
        assertNull(game.getSdkHelper(null));
        SdkHelperManager manager = SdkHelperManager.getInstance();
        // Each addition is refused in turn: a missing class, an unknown name, and a class that is
        // not a helper. The original bugly helper is still in place afterwards.
        assertFalse(manager.addSdkHelperByClass("bugly", "com.alsatro.NoSuchHelper"));
        assertFalse(manager.addSdkHelperByClass("nosuchsdk", BuglyHelper.class.getName()));
        assertFalse(manager.addSdkHelperByClass("bugly", String.class.getName()));
        assertTrue(game.getSdkHelper("bugly") instanceof BuglyHelper);
    }

    @Test
    public void nativeEditBoxOverTheGame() {
        SeedGame game = Robolectric.buildActivity(SeedGame.class).setup().get();
        // The edit box is the first child of the RelativeLayout that was last added to the content
        // view. Positions are truncated: x 10.9 gives a left margin of 10.
        SeedTextView box = SeedTextView.createTextView(10.9, 20, 200, 40);
        ViewGroup content = game.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        EditText edit = (EditText) layout.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edit.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(200, params.width);

        // The flag is a double: 1 turns single-line on, with the Done action and one line, while
        // 0.5 turns it off.
        assertTrue(box.setSingleLine(1));
        assertEquals(EditorInfo.IME_ACTION_DONE, edit.getImeOptions());
        assertEquals(1, edit.getMaxLines());
        assertTrue(box.setSingleLine(0.5));
        assertEquals(EditorInfo.IME_ACTION_NONE, edit.getImeOptions());
        assertTrue(box.setHint("name"));
        assertEquals("name", edit.getHint().toString());
        assertTrue(box.setFontSize(14.7));
        // 14.7 is taken as 14 sp, so the size in pixels is 14 times scaledDensity.
        assertEquals(14f * game.getResources().getDisplayMetrics().scaledDensity, edit.getTextSize(), 0.01);
        box.setPassWordMode(1);
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        box.setPassWordMode(0);
        assertNull(edit.getTransformationMethod());
        // Colour parts run from 0 to 1 and are scaled to 0 to 255 with truncation. For example,
        // 0.5 × 255 = 127.5 gives 0x7F, so alpha 0.5 with blue 1 gives 0x7F0000FF.
        assertTrue(box.setHintColor(1, 0, 0, 1));
        assertEquals(0xFFFF0000, edit.getCurrentHintTextColor());
        assertTrue(box.setBgColor(0, 0, 1, 0.5));
        assertEquals(0x7F0000FF, ((ColorDrawable) edit.getBackground()).getColor());
        assertTrue(box.setTextColor(0.5, 0.5, 0.5, 1));
        assertEquals(0xFF7F7F7F, edit.getCurrentTextColor());
        assertTrue(box.setText("hello"));
        assertEquals("hello", box.getText());
        // The Lua reference is 0 until one is set.
        assertEquals(0, box.getLuaRef());
        assertTrue(box.setLuaRef(42));
        assertEquals(42, box.getLuaRef());

        // Removing detaches the layout from the content view and takes the edit box out of it.
        assertTrue(box.remove());
        assertNull(layout.getParent());
        assertEquals(0, layout.getChildCount());
    }
}
