package com.solvonix.theconnectplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Starts the app as Android does, under Robolectric, against the stand-in servers of stubs/ (started
 * here, tcp.server.url pointing at them): TCPApplication, then the launcher activity of the
 * manifest and each activity that one starts in turn; then prints the activities started and the
 * text the last one shows, on a phone-sized screen. Its name keeps it out of the test suite; run
 * it with
 *   mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    private static ActivityController<? extends Activity> shown;
    private static final List<String> started = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(StubServer.SERVER_PROPERTY, server.url());
        try {
            String[] last = {""};
            long[] since = {0};
            // Until the screen has not changed for 3 s.
            Activity activity = run(launch(), shownActivity -> {
                String now = screen(shownActivity);
                if (!now.equals(last[0])) {
                    last[0] = now;
                    since[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - since[0] > 3000;
            }, 60_000);
            System.out.println("\n" + String.join(" -> ", started) + "\n\n" + screen(activity) + "\n");
        } finally {
            System.clearProperty(StubServer.SERVER_PROPERTY);
            server.stop();
        }
    }

    /** The activity of the manifest's MAIN/LAUNCHER intent, started (Robolectric has created TCPApplication). */
    static Activity launch() throws Exception {
        shown = null;
        started.clear();
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity the intent names, after pausing and stopping the one shown. */
    static Activity start(Intent intent) throws Exception {
        if (shown != null) {
            shown.pause().stop();
            if (shown.get().isFinishing()) shown.destroy();
        }
        shown = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        started.add(shown.get().getClass().getSimpleName());
        return shown.get();
    }

    /**
     * Lets the app run (the main looper and its clock, 100 ms a step, and its background threads),
     * starting each activity the shown one starts, until {@code done} holds for the shown activity.
     */
    static Activity run(Activity activity, Predicate<Activity> done, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.test(activity)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out on " + screen(activity));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) activity = start(next);
        }
        return activity;
    }

    /** The activity's name and the texts of its views on screen, row by row as they stand. */
    static String screen(Activity activity) {
        TreeMap<Integer, TreeMap<Integer, String>> rows = new TreeMap<>();
        addTexts(activity.getWindow().getDecorView(), rows);
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        for (TreeMap<Integer, String> row : rows.values()) text.append("\n    ").append(String.join("  ", row.values()));
        return text.toString();
    }

    private static void addTexts(View view, TreeMap<Integer, TreeMap<Integer, String>> rows) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            rows.computeIfAbsent(at[1], y -> new TreeMap<>()).merge(at[0], ((TextView) view).getText().toString(), (a, b) -> a + " " + b);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) addTexts(((ViewGroup) view).getChildAt(i), rows);
        }
    }
}
