/*
 * Drives a Robolectric app the way a device would, keeping its own stack of activity controllers
 * in started, with the top last. launch starts the launcher intent, then follow polls the queue of
 * started activities and hands each intent that targets this package to start. start pauses and
 * stops the previous top, or destroys it when it is finishing. back presses back and pops a
 * finished top before following again. Static helpers advance or wait on the main looper, clear
 * the database singleton by reflection, and dump a screen's visible texts for assertions.
 */
package com.sm.textwriter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import com.sm.textwriter.datalayers.database.base.EditorDatabase;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part that Android does on a device, and no more: creates the manifest's startup
 * provider and the primary external volume, starts the launcher activity with the launcher intent,
 * starts each activity that the app asks Android to start, and runs the main looper.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only start adds to this list and only start and back remove from it, so top and back throw
     * on an empty list.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public AppHost() {
        // A device's primary external volume, where the app's media folder lives.
        ShadowEnvironment.addExternalDir("external");
        // The update check asks this machine (a closed port) unless a test points it elsewhere.
        if (System.getProperty("textwriter.update.url") == null) {
            System.setProperty("textwriter.update.url", "http://127.0.0.1:9/details");
        }
        // Creates the androidx startup provider under its authority, so the initializers it runs
        // are in place before the first activity is started.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sm.textwriter.androidx-startup");
    }

    /** The launcher activity as the launcher starts it, then each screen the app opens. */
    public Activity launch() {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and start
        // then fails on getComponent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        return follow();
    }

    /** Starts the activity of the intent, stopping the one on top (destroying it when it finished). */
    public Activity start(Intent intent) {
        if (!started.isEmpty()) {
            ActivityController<? extends Activity> top = started.get(started.size() - 1);
            // A finishing top is destroyed and dropped from the stack; a top that is already
            // destroyed is left untouched.
            if (top.get().isFinishing()) {
                top.pause().stop().destroy();
                started.remove(top);
            } else if (!top.get().isDestroyed()) {
                top.pause().stop();
            }
        }
        try {
            // The class comes from the intent's explicit component; an intent without one fails
            // here with a NullPointerException.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, resume and visible, so the activity
            // returned is resumed.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Lets work posted during creation and resume run before the caller reads the screen.
        idle(Duration.ofMillis(100));
        return top();
    }

    /** Runs the looper (up to the loading screen's 15 s time-out) and starts what the app asked for. */
    public Activity follow() {
        // A start resets step to 0, so the loop ends after 161 passes with no new activity; at 100
        // ms per idle pass that is about 16.1 s, past the 15 s time-out.
        for (int step = 0; step < 200; step++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents for other packages are taken off the queue and ignored; such a pass still
            // counts but does not advance the looper.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                step = 0;
            } else if (next == null) {
                idle(Duration.ofMillis(100));
            }
            if (step > 160) break;
        }
        return top();
    }

    public Activity top() {
        // Throws IndexOutOfBoundsException when nothing has been started.
        return started.get(started.size() - 1).get();
    }

    /** Back on the top screen; returns to the screen below when the top one finished. */
    public Activity back() {
        ActivityController<? extends Activity> top = started.get(started.size() - 1);
        top.get().onBackPressed();
        idle(Duration.ofMillis(100));
        if (top.get().isFinishing() && started.size() > 1) {
            top.pause().stop().destroy();
            started.remove(top);
            // restart() and then resume() bring the stopped activity below back to the foreground,
            // as returning to it would.
            started.get(started.size() - 1).restart().resume();
        }
        // follow also picks up any activity that the back press started.
        return follow();
    }

    /** Drops the database singleton, which outlives a test's Application; returns the one it held. */
    public static EditorDatabase forgetDatabase() throws Exception {
        // A static field of exactly this name must exist, else NoSuchFieldException reaches the
        // test.
        Field instance = EditorDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        EditorDatabase held = (EditorDatabase) instance.get(null);
        // After this the next getInstance builds a new database object; the returned one is still
        // open, and the caller decides whether to close it.
        instance.set(null, null);
        return held;
    }

    public static void idle(Duration duration) {
        // idleFor advances the paused main looper's clock by the duration and runs every task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds (work on other threads: up to 30 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock time bounds the wait because background threads run in real time, not on the
        // looper's clock.
        long end = System.currentTimeMillis() + 30_000;
        boolean reached;
        // The condition is read before the first round, so one that already holds costs no
        // waiting. Each round then advances the looper 50 ms and sleeps 20 ms of real time, giving
        // background threads time to post to the main looper.
        while (!(reached = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!reached) throw new AssertionError("condition not reached");
        // Lets the work that follows the change settle before the caller asserts.
        idle(Duration.ofMillis(100));
    }

    /** The screen's class and the texts and buttons that it shows, then those of its open dialogs. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        describe(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in getShownDialogs, so only those still showing are
            // described.
            if (!dialog.isShowing()) continue;
            out.append("Dialog:\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, as on screen.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A text counts as a button when it or its direct parent is clickable, e.g. a label
            // inside a clickable row.
            out.append(view.isClickable() || view.getParent() instanceof View && ((View) view.getParent()).isClickable()
                    ? "  [button] " : "  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }
}
