/*
 * Tests JPushHelper against the push service through what that service logs under the tag
 * JPushInterface and what the shadow NotificationManager holds. The main looper is advanced in
 * virtual time by idle, so delayed posts run without real waiting. Only the cycle notification
 * test waits in real time, because its notification is posted off the looper.
 */
package com.alsatro.sdk.JPush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.TagAliasCallback;

import com.alsatro.seedgame.SeedGame;
import com.pailedi.poolworld.mi.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class JPushHelperTest {
    private SeedGame game;
    private JPushHelper push;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        game = Robolectric.buildActivity(SeedGame.class).setup().get();
        push = (JPushHelper) game.getSdkHelper("jpush");
        notifications = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
        // Clearing the log drops the lines written while the activity starts. Without this they
        // would count in pushLogged and in the single-line check below.
        ShadowLog.clear();
    }

    private boolean pushLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs every main-looper task due within the next given seconds. idle(0) runs only tasks
     * posted with no delay.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aliasIsCheckedSetThroughTheHandlerAndRetriedOn6002() throws Exception {
        // Only the first alias is expected to reach the service. "bad name", which has a space,
        // and the empty alias are expected to be rejected before it, so exactly one line is
        // logged.
        push.setAlias("player_1");
        push.setAlias("bad name");
        push.setAlias("");
        idle(0);
        assertTrue(pushLogged("alias=player_1"));
        assertEquals(1, ShadowLog.getLogsForTag("JPushInterface").size());

        // mAliasCallback is private. It is reached by reflection to report code 6002 for
        // "player_2" as if the service had answered so.
        Field field = JPushHelper.class.getDeclaredField("mAliasCallback");
        field.setAccessible(true);
        ((TagAliasCallback) field.get(push)).gotResult(6002, "player_2", null);
        // The retry is expected 60 s later: not after 59 s, but after one more second.
        idle(59);
        assertFalse(pushLogged("alias=player_2"));
        idle(1);
        assertTrue(pushLogged("alias=player_2"));
    }

    @Test
    public void pushSettingsReachThePushService() {
        push.stopPush();
        push.resumePush();
        // "1,3,5" is expected as the day set [1, 3, 5]. The silence end "7", "0" shows as 07:00
        // through the %02d format the service uses.
        push.setPushTime("1,3,5", "8", "22");
        push.setSilenceTime("22", "30", "7", "0");
        push.setLatestNotificationNumber("3");
        assertTrue(pushLogged("stopPush"));
        assertTrue(pushLogged("resumePush"));
        assertTrue(pushLogged("days=[1, 3, 5] hours=8-22"));
        assertTrue(pushLogged("setSilenceTime 22:30-07:00"));
        assertTrue(pushLogged("setLatestNotificationNumber 3"));
        try {
            // " 3" has a space and does not parse as a whole number, so the exception is expected
            // to reach the caller.
            push.setPushTime("1, 3", "8", "22");
            fail("a day with a space is not a number");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void localNotificationsShowAtTheirTimeAndAreRemoved() {
        // The first notification is due 5 s ahead. After 4 s of looper time it is not shown, and
        // after one more second it is.
        long at = System.currentTimeMillis() + 5000;
        push.addLocalNotification("content", "title", "7", String.valueOf(at), "name", "test");
        push.addLocalNotification("later", "second", "8", String.valueOf(at + 60000), "name", "test");
        idle(4);
        assertNull(notifications.getNotification(7));
        idle(1);
        Notification shown = notifications.getNotification(7);
        assertEquals("title", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("content", shown.extras.getString(Notification.EXTRA_TEXT));
        push.removeLocalNotification("7");
        assertNull(notifications.getNotification(7));

        // Notification 8 is due 65 s after the start, and 4 + 1 + 60 = 65 s pass in all. Clearing
        // is therefore what keeps it from being shown.
        push.clearLocalNotifications();
        idle(60);
        assertEquals(0, notifications.size());
    }

    @Test
    public void dailyNotificationIsPostedAtItsTimeAndCleaned() throws Exception {
        // Near the end of a minute, the test waits 6 s so the hour and minute read below are still
        // the current ones while the service runs.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(6000);
        }
        Calendar now = Calendar.getInstance();
        push.addCycleNotification(String.valueOf(now.get(Calendar.HOUR_OF_DAY)),
                String.valueOf(now.get(Calendar.MINUTE)), "0", "ticker", "Pool", "Come back");
        // addCycleNotification is expected to start NotificationService with the title in the
        // "contentTitle" extra.
        Intent started = shadowOf(game.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals("Pool", started.getStringExtra("contentTitle"));

        // The service is built from that intent and started. The notification then comes from
        // outside the looper, so the loop waits in real time for up to about 5 s for id 1.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        Notification shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            Thread.sleep(100);
            shown = notifications.getNotification(1);
        }
        assertNotNull(shown);
        assertEquals("Pool", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, shown.getSmallIcon().getResId());

        // Cleaning is expected to cancel the shown notification and leave the static timer null.
        push.cleanCycleNotification();
        assertEquals(0, notifications.size());
        assertNull(NotificationService.timer);
    }

    @Test
    public void stickyRestartWithoutAnIntentDoesNotCrash() {
        // A sticky restart hands onStartCommand a null intent. The service must still answer
        // START_STICKY and start no timer.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 1));
        assertNull(NotificationService.timer);
    }
}
