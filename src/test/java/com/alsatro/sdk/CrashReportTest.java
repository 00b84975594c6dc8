/*
 * Checks that the Bugly helper hands the scene tag and user id on to CrashReport and turns a
 * non-numeric tag into a NumberFormatException. It also checks that setLogcat adds exactly one
 * crash record to the t_cr table of Bugly's database.
 */
package com.alsatro.sdk;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.alsatro.sdk.tencent.bugly.BuglyHelper;
import com.alsatro.seedgame.SeedGame;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bugly keeps one instance per JVM, so this class runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashReports() throws Exception {
        SeedGame game = Robolectric.buildActivity(SeedGame.class).setup().get();
        BuglyHelper bugly = (BuglyHelper) game.getSdkHelper("bugly");
        bugly.setUserSceneTag("12");
        assertEquals(12, CrashReport.getUserSceneTagId(game));
        bugly.setUserId("u1");
        assertEquals("u1", CrashReport.getUserId());
        try {
            bugly.setUserSceneTag("a1");
            fail("a scene tag must be a number");
        } catch (NumberFormatException expected) {
        }

        // A posted exception is kept as a crash record in Bugly's database.
        String path = game.getDatabasePath("bugly_db_").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Counting first makes the check one added record, whatever rows already exist. The loop
        // polls up to about 5 s until the count changes.
        long before = DatabaseUtils.queryNumEntries(db, "t_cr");
        bugly.setLogcat("text");
        long records = before;
        for (int i = 0; i < 50 && records == before; i++) {
            Thread.sleep(100);
            records = DatabaseUtils.queryNumEntries(db, "t_cr");
        }
        db.close();
        assertEquals(before + 1, records);
    }
}
