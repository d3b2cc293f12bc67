/*
 * Follows the app's real start path instead of naming activities. It reads the launcher intent
 * from the package manager, builds that activity and advances the main looper past the splash
 * delay. It then builds whatever the splash started next and prints each row of that screen's
 * list.
 */
package com.obvelin.hindiaarti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvelin.adapter.aartiinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, not one of the tests: Robolectric plays the phone, the launcher starts the
 * manifest's MAIN/LAUNCHER activity, and after the splash's 3 s the screen's rows are printed.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity; if there is none it
        // gives null, and launch throws NullPointerException.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // If the splash started nothing, this is null and launch fails the same way.
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println(screen.getClass().getSimpleName() + " shows:");
        ListView list = screen.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing no view to reuse makes the adapter build each row afresh.
            View row = adapter.getView(i, null, list);
            ImageView image = row.findViewById(R.id.ivGods);
            // ", missing" marks a row whose image view got no drawable.
            System.out.println("  [" + ((aartiinfo) adapter.getItem(i)).imggod
                    + (image.getDrawable() != null ? "" : ", missing") + "] "
                    + ((TextView) row.findViewById(R.id.text_view)).getText());
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
