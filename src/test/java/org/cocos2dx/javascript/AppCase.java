package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import holiday.HolidayServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.garlebex.topon.media.Constants;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as the device does: automatic time on, every ad placement set, the holiday server
 * on this machine, and the game's activity started as the splash starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static final Path HOLIDAYS;

    static {
        try {
            HOLIDAYS = Files.createTempFile("holidays", ".txt");
            HttpServer server = HolidayServer.start(0, HOLIDAYS.toString());
            System.setProperty("holiday.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void device() throws Exception {
        Files.write(HOLIDAYS, new byte[0]);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time", 1);
        Constants.SPLASH_POS_ID = "0";
        Constants.BANNER_POS_ID = "banner";
        Constants.INTER_POS_ID = "inter";
        Constants.NATIVE_POS_ID = "native";
    }

    /** Starts the game's activity and waits for its play-time check to end. */
    static ActivityController<AppActivity> launch() {
        int checks = logs("TimeLimitUtils").size();
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        await(() -> logs("TimeLimitUtils").stream().skip(checks).anyMatch(m -> m.startsWith("TimeLimitUtils isTimeLimit")));
        return app;
    }

    static AppActivity start() {
        return launch().get();
    }

    /** A private field's value, where a result is kept in one. */
    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts evaluated in the game. */
    static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** Runs the main looper, a second on. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds, for answers from other threads. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        sleep();
        idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
