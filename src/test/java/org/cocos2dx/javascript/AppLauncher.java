/*
 * Runs the whole app from the splash under Robolectric, with a local holiday server and automatic
 * time on, then replays a calls file against the game's Java layer. Field lines are applied first,
 * so values such as ad placement ids are in place before the splash reads them. The splash is
 * advanced one simulated second at a time until it starts another activity. That activity is built
 * from the same intent, and each method line then runs in file order, with its result printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import holiday.HolidayServer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garlebex.topon.media.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app on Robolectric's Android and calls its Java layer as the game's script
 * does through the Cocos bridge. {@code mvn -B test -Dtest=AppLauncher -Dcalls=<file>}; the calls
 * file holds {@code <class>.<FIELD>=<value>} lines, applied before the app starts, and
 * {@code <class>.<method> <args...>} lines, called in order once the game's activity runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Robolectric's log goes to standard out, so the app's trace interleaves with the printed
        // call results.
        ShadowLog.stream = System.out;
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer holidays = HolidayServer.start(0, "stubs/holidays.txt");
        System.setProperty("holiday.url", "http://127.0.0.1:" + holidays.getAddress().getPort() + "/calendar/month");
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "auto_time", 1);
        try {
            String file = System.getProperty("calls");
            List<String> calls = new ArrayList<>();
            for (String line : file == null ? List.<String>of() : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                line = line.trim();
                // A line is a field assignment when '=' comes before any space. For example,
                // 'Constants.X=a b' sets X to 'a b', while 'Foo.bar a=b' is a call whose argument
                // is 'a=b'.
                int eq = line.indexOf('='), space = line.indexOf(' ');
                // Blank lines and lines starting with # are skipped; eq > 0 also sends a line that
                // begins with '=' to the calls.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                } else if (eq > 0 && (space < 0 || eq < space)) {
                    String target = line.substring(0, eq);
                    int dot = target.lastIndexOf('.');
                    // Only public static String fields can be set this way, since the owner is
                    // null and the value stays a string.
                    Class.forName(target.substring(0, dot)).getField(target.substring(dot + 1)).set(null, line.substring(eq + 1));
                } else {
                    calls.add(line);
                }
            }
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // The splash gets up to 60 simulated seconds to move on; if it starts nothing, the run
            // prints 'nothing' and ends.
            for (int i = 0; i < 60 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
            if (next == null) {
                return;
            }
            // Building from the intent gives the game activity the splash's extras.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            for (String call : calls) {
                run(call);
            }
            // A short real wait and a final idle let answers posted after the last call arrive
            // before the holiday server stops.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The server is stopped even when a call throws.
            holidays.stop(0);
        }
    }

    /**
     * Calls {@code <class>.<method> <args...>}, on the class's getInstance() where the method is
     * not static, and prints what it returned.
     */
    private static void run(String call) throws Exception {
        // Words are split on single spaces, so an argument cannot hold a space, and a double space
        // gives an empty argument.
        String[] words = call.split(" ");
        int dot = words[0].lastIndexOf('.');
        Class<?> type = Class.forName(words[0].substring(0, dot));
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (Method method : type.getMethods()) {
            // The first public method with this name and argument count is used; among overloads
            // with equal counts, the choice follows getMethods' order, which is unspecified.
            if (method.getName().equals(words[0].substring(dot + 1)) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], method.getParameterTypes()[i]);
                }
                // Instance methods need the class to have a public static getInstance.
                Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getMethod("getInstance").invoke(null);
                Object result = method.invoke(target, values);
                // Answers come back on other threads (the redeem service) or after a delay.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                System.out.println("call " + call + " -> " + result);
                return;
            }
        }
        throw new NoSuchMethodException(call);
    }

    private static Object convert(String arg, Class<?> type) {
        // Only int, long, float and boolean are converted; any other parameter type receives the
        // string itself.
        if (type == int.class) {
            return Integer.valueOf(arg);
        } else if (type == long.class) {
            return Long.valueOf(arg);
        } else if (type == float.class) {
            return Float.valueOf(arg);
        } else if (type == boolean.class) {
            return Boolean.valueOf(arg);
        }
        return arg;
    }
}
