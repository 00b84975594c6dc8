/*
 * Checks that the Google Analytics helper of a started SeedGame turns each kind of call into a hit
 * with the expected parameters, and that dry run keeps a hit out. storedHits reads the hits2 table
 * of the google_analytics_v4.db database, where the hits are kept before sending, and anyHit
 * matches the parameters of one hit. The dry-run check runs last and reads the same table again.
 */
package com.alsatro.sdk;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alsatro.sdk.google.ga.GoogleAnalysisHelper;
import com.alsatro.seedgame.SeedGame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google Analytics keeps one instance per JVM, so this class runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** The hits that Google Analytics has stored on the device, waiting until there are at least min. */
    private static List<String> storedHits(SeedGame game, int min) throws InterruptedException {
        List<String> hits = new ArrayList<String>();
        File file = game.getDatabasePath("google_analytics_v4.db");
        // Polls up to 50 times, 100 ms apart (about 5 s), and stops once min hits are read. The
        // list is cleared on every pass, so it holds a single read of the table. If the file never
        // appears, an empty list comes back and the caller's assertion fails.
        for (int i = 0; i < 50 && hits.size() < min; i++) {
            Thread.sleep(100);
            hits.clear();
            if (file.exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.rawQuery("SELECT hit_string FROM hits2", null);
                while (cursor.moveToNext()) {
                    hits.add(cursor.getString(0));
                }
                cursor.close();
                db.close();
            }
        }
        return hits;
    }

    /** Whether one hit carries all the given parameters. */
    private static boolean anyHit(List<String> hits, String... params) {
        for (String hit : hits) {
            // A hit_string is an encoded query string, so splitting on & gives name=value pairs.
            // Each parameter must match an encoded pair exactly, e.g. "dl=ShangHai%2CChina" for
            // the comma. Order and extra parameters don't matter.
            if (Arrays.asList(hit.split("&")).containsAll(Arrays.asList(params))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void analyticsHitsOnTheAppsTrackerAndDryRun() throws Exception {
        SeedGame game = Robolectric.buildActivity(SeedGame.class).setup().get();
        GoogleAnalysisHelper ga = (GoogleAnalysisHelper) game.getSdkHelper("google_analytics");
        ga.setDryRun(0);
        ga.setLanguage("en-us");
        ga.setLocation("ShangHai,China");
        ga.logEvent("level", "start", "L1", 2.9);
        ga.logTimedEvent("load", "unused", "assets", "L1", 1500);
        ga.sendScreenInfo("Lobby");
        ga.setUserID("u42", "ignored", "login");
        ga.sendTrancaction("CNY", "T1", "store", 6.5, 0, 0.5);
        ga.sendItem("coins", "Bag", "T1", "CNY", "SKU1", 6.5, 3.7);
        ga.sendSocial("weibo", "share", "score");
        // The seven calls from logEvent through sendSocial each give one hit. setDryRun,
        // setLanguage and setLocation add none.
        List<String> hits = storedHits(game, 7);
        assertEquals(7, hits.size());
        // Whole numbers are expected: the value 2.9 is sent as ev=2, just as quantity 3.7 becomes
        // iq=3 in the item hit and shipping 0 becomes ts=0.0.
        assertTrue(anyHit(hits, "t=event", "ec=level", "ea=start", "el=L1", "ev=2", "ul=en-us", "dl=ShangHai%2CChina"));
        assertTrue(anyHit(hits, "t=timing", "utc=load", "utv=assets", "utl=L1", "utt=1500"));
        assertTrue(anyHit(hits, "t=screenview", "cd=Lobby"));
        assertTrue(anyHit(hits, "t=event", "ec=User", "ea=login", "uid=u42"));
        // uid=u42 here shows that the user id set earlier stays on the hits that follow.
        assertTrue(anyHit(hits, "t=transaction", "cu=CNY", "ti=T1", "ta=store", "tr=6.5", "ts=0.0", "tt=0.5", "uid=u42"));
        assertTrue(anyHit(hits, "t=item", "iv=coins", "in=Bag", "ti=T1", "ic=SKU1", "ip=6.5", "iq=3"));
        assertTrue(anyHit(hits, "t=social", "sn=weibo", "sa=share", "st=score", "tid=UA-XXXXXXXX-X"));

        // The one-second sleep gives a dry-run hit time to reach the table if it were stored.
        // storedHits(game, 7) then returns after one read, since the seven earlier hits are
        // already there.
        ga.setDryRun(1);
        ga.logEvent("dry", "run", "L2", 1);
        Thread.sleep(1000);
        ga.setDryRun(0);
        assertFalse(anyHit(storedHits(game, 7), "ec=dry"));
    }
}
