package com.galbenex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start command (README): Robolectric is the host the app runs in here. It starts the lending
 * server stand-in and points the program at it, creates the Application from the manifest, launches
 * the manifest's launcher activity and goes on as a new user would (splash, guide on a first launch,
 * main), printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Lending server stand-in: " + AppHost.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName() + " "
                + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With no launcher intent there is nothing to start, and the test ends without failing.
        if (launch == null) {
            System.out.println("The launcher activity is not built yet.");
            return;
        }
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs what the activity posted during setup, so the first printout shows the settled
        // screen.
        ShadowLooper.idleMainLooper();
        printScreen(activity);
        // the splash counts down three seconds, then starts the next screen (the guide on a first launch)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity = next(app);
        printScreen(activity);
        ViewPager pager = activity.findViewById(com.galbenex.business.R.id.viewpager);
        // The guide's pager is present only on a first launch; otherwise the screen after the
        // splash is printed as it is.
        if (pager != null) {
            // the guide's last page: "先去逛逛" goes on to the main screen
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            activity.findViewById(com.galbenex.business.R.id.start_btn).performClick();
            activity = next(app);
            // the tabs, the home page and the update check come from the server
            for (int i = 0; i < 200; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            printScreen(activity);
        }
        // A dialog opened by any of the screens, such as an update prompt, is printed after them.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /** The screen the last one asked for, started as the host starts it. */
    private static Activity next(Application app) throws Exception {
        // Consumes the recorded intent. If the last screen started nothing, this is null and the
        // next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with everything under it. Non-empty texts print depth
        // first, in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
