/*
 * Base class for the screen tests. Before each test it resets the static ad state of AdManager and
 * UnityAds, copies the sample "tear" file into the app's shared_prefs and opens it. Helpers then
 * edit the "publ" JSON, register a store app for a link, read view text and AdManager fields, and
 * play out the countdown screen that another screen started.
 */
package com.talveren.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.function.Consumer;

/** Each test starts from the sample "tear" preferences and a process with no ad state. */
@RunWith(RobolectricTestRunner.class)
public abstract class sample {
    Context app;
    SharedPreferences prefs;

    @Before
    public void installSample() throws Exception {
        // Static state outlives a test within one process, so every static field is reset. Each
        // final field must hold a Collection and is cleared in place; int and boolean fields go to
        // 0 and false, and all others to null.
        for (Class<?> type : new Class<?>[] {AdManager.class, UnityAds.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (Modifier.isFinal(field.getModifiers())) {
                    ((Collection<?>) field.get(null)).clear();
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else {
                    field.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        // The file is copied before getSharedPreferences is called, so the "tear" preferences are
        // read from the sample.
        start.install(app, new File(start.SAMPLE));
        prefs = app.getSharedPreferences("tear", 0);
    }

    /** Changes the "publ" JSON. */
    void publ(Consumer<limousine> change) {
        // Expects "publ" to hold a JSON object. commit writes the changed config synchronously, so
        // a screen built right after this reads it.
        limousine config = new Gson().fromJson(prefs.getString("publ", ""), limousine.class);
        change.accept(config);
        prefs.edit().putString("publ", new Gson().toJson(config)).commit();
    }

    /** Makes the "escorts" store app the one that opens the given link. */
    void storeResolves(String link) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.example.store.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.example.store";
        // The ResolveInfo is tied to an ACTION_VIEW intent for exactly this link, so only that
        // link resolves to the store activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Object field(String name) throws Exception {
        Field field = AdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the field is static; private access is lifted first.
        return field.get(null);
    }

    /**
     * Runs the countdown screen that the given screen started, as the user waits it out, and
     * hands its result back to that screen.
     */
    static void countdown(ActivityController<? extends Activity> screen) {
        Activity caller = screen.get();
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(believers.class.getName(), started.intent.getComponent().getClassName());
        // The caller is paused first, as when a screen starts another one, and it is resumed only
        // after the result is delivered.
        screen.pause();
        believers countdown = Robolectric.buildActivity(believers.class, started.intent).setup().get();
        // Waiting for the time in the "laksh" extra is expected to be enough for the countdown to
        // finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started.intent.getLongExtra("laksh", 0)));
        assertTrue(countdown.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(countdown).getResultCode(),
                shadowOf(countdown).getResultIntent());
        screen.resume();
    }
}
