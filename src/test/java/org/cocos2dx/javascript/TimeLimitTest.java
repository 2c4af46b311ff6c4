/*
 * Checks, under Robolectric, when the app covers the game with its time-limit window, which is
 * detected by that window's root view. It also checks that TimeLimitUtils reads the date and time
 * from a server. Expected outcomes come from the current weekday and hour in UTC+8, so the tests
 * pass on any day they run. NOW and RELAX_DAY are fixed once when the class loads, and the first
 * two tests set up the clock setting or holiday file before start launches the activity.
 */
package org.cocos2dx.javascript;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.EnumSet;

import org.garlebex.util.TimeLimitUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The play-time limit, decided for the machine's own date and hour in GMT+8. */
public class TimeLimitTest extends AppCase {
    private static final ZonedDateTime NOW = ZonedDateTime.now(ZoneOffset.ofHours(8));
    /**
     * Friday, Saturday and Sunday count as relax days; on a Wednesday this is false.
     */
    private static final boolean RELAX_DAY = EnumSet.of(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY).contains(NOW.getDayOfWeek());

    private static boolean limitShown(Activity app) {
        return app.findViewById(R.id.cyyj_window_pop_layout_root) != null;
    }

    @Test
    public void wrongClockLimitsPlayAndExitEndsTheGame() {
        // Turning automatic time off (auto_time 0) must be done before start, because the app is
        // expected to treat this as a wrong clock when it launches.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time", 0);
        AppActivity app = start();
        assertEquals("手机时间错误，请设置正确时间", ShadowToast.getTextOfLatestToast());
        assertTrue(limitShown(app));
        app.findViewById(R.id.confirm_exit_btn).performClick();
        assertTrue(app.isFinishing());
    }

    @Test
    public void playIsAllowedOnlyAtEightOnRelaxDaysAndListedHolidays() throws Exception {
        // Example: on a Tuesday at 20:00 the window shows before today is listed as a holiday and
        // is gone after; at 19:00 it shows both times.
        boolean eight = NOW.getHour() == 20;
        assertEquals(!(RELAX_DAY && eight), limitShown(start()));
        // Month and day are written without zero padding, so single-digit values appear as one
        // digit.
        Files.write(HOLIDAYS, (NOW.getYear() + "-" + NOW.getMonthValue() + "-" + NOW.getDayOfMonth() + " 测试假日\n").getBytes(UTF_8));
        assertEquals(!eight, limitShown(start()));
        // The holiday log line is expected only when today is not already a relax day.
        assertEquals(!RELAX_DAY, logs("TimeLimitUtils").contains("今天是节假日"));
    }

    @Test
    public void networkTimeIsTheServersDateOrNullOnFailure() throws Exception {
        String time = TimeLimitUtils.VisitURL(System.getProperty("holiday.url"));
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        // The server's text must parse as yyyy-MM-dd HH:mm:ss in the default time zone and lie
        // within 5 seconds of the local clock.
        assertTrue(time, Math.abs(Instant.now().toEpochMilli() - at) < 5000);
        // A string that is not a URL gives null rather than an exception.
        assertNull(TimeLimitUtils.VisitURL("not a url"));
    }
}
