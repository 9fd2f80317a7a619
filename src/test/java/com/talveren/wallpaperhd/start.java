package com.talveren.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: does the host's part under Robolectric. It hands the app a "tear" preferences file
 * (-Dtear=path, by default the sample beside the tests), starts the launcher activity named in the
 * manifest and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class start {
    static final String SAMPLE = "src/test/resources/tear.xml";

    /** Puts a shared_prefs XML file in place as the app's "tear" preferences. */
    static void install(Context context, File file) throws IOException {
        File target = new File(context.getDataDir(), "shared_prefs/tear.xml");
        target.getParentFile().mkdirs();
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context, new File(System.getProperty("tear", SAMPLE)));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof RatingBar) {
            System.out.println("  RatingBar");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
