/*
 * Drives the app's start sequence under Robolectric against the LendingServer from AppHost: the
 * splash countdown and where it leads, the guide's last-page buttons, the main screen's tab bar
 * and its exit on a second back press, and the update dialog and home popup. setUp points the HTTP
 * helpers at the server and opens the shared preferences the screens write, so tests can check
 * both the views and the stored configuration. Server answers arrive off the main thread, so tests
 * wait on conditions with Screens.waitUntil. They take each following screen with Screens.next and
 * drive the splash's timers by advancing the main looper's clock with idleFor.
 */
package com.galbenex.business.activity;

import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.openMain;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.Screens;
import com.galbenex.business.fragment.FestivalFragment;
import com.galbenex.business.fragment.InvestmentFragment;
import com.galbenex.business.fragment.MainFragment;
import com.galbenex.business.fragment.PersonalFragment;
import com.galbenex.business.fragment.TreasureFragment;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.UpdateAppManager;
import com.galbenex.business.widget.dialog.HomePopupDialog;
import com.galbenex.host.AppHost;
import com.galbenex.login.activity.LoginOrSignUpActivity;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import lending.server.LendingServer;

/**
 * The start chain as a new user meets it: the launcher's splash, the guide on the first launch,
 * the main screen with its tabs, the update check and the home popup.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private Application app;
    private LendingServer server;
    /**
     * The preferences file the app writes its launch flag, configuration and version into; tests
     * read keys such as IS_FIRST_LAUNCH, SPLASH_IMAGE_URL and MAIN_TAB_ITEMS from it.
     */
    private SharedPreferences sp;

    /**
     * AppHost.server() also resets Api.BASE_URL and recreates every HTTP helper it calls. Each
     * test's requests therefore go to the same server, whatever an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppHost.server();
        sp = app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE);
        Screens.LostRoutes.install();
    }

    /**
     * Starts SplashActivity with the launcher intent the package manager returns, as a tap on the
     * home screen would. setup() drives it through create, start and resume before the activity is
     * returned.
     */
    private Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The start's version check, waited for (the Application leaves an empty version bean). */
    private void checkVersion(DataSetService dataSetService) throws InterruptedException {
        // Clearing the bean first lets the wait below see the fresh answer rather than one left by
        // the Application or by an earlier check.
        dataSetService.setDefaultAppVersion(null);
        UpdateAppManager.checkIndexVersion(app, null);
        waitUntil("the version", () -> dataSetService.getDefaultAppVersion() != null);
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every delayed message due in
     * that span. This is how the splash countdown moves without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashCountsDownToTheGuideOnTheFirstLaunchAndToMainLater() throws Exception {
        Activity splash = launch();
        TextView skip = splash.findViewById(R.id.time_skip_view);
        // the splash fetches the configuration (tabs, splash image) and the version while it counts
        waitUntil("the configuration and the version", () -> !sp.getString("SPLASH_IMAGE_URL", "").isEmpty()
                && !sp.getString("DEFAULT_APP_VERSION", "").isEmpty() && !sp.getString("MAIN_TAB_ITEMS", "").isEmpty());
        // The stored splash image address is the server's own base URL plus static/splash.png,
        // which checks that the configuration answer was saved as received.
        assertEquals(server.baseUrl() + "static/splash.png", sp.getString("SPLASH_IMAGE_URL", ""));
        // One simulated second after setup the label reads 2s, so the count runs 3 → 2 → 1 and the
        // third second finishes the splash.
        idleFor(1);
        assertEquals("2s 跳过", skip.getText().toString());
        assertFalse(splash.isFinishing());
        idleFor(1);
        assertEquals("1s 跳过", skip.getText().toString());
        idleFor(1);
        // The label's text is the failure message, so a splash still counting shows where it
        // stopped.
        assertTrue(skip.getText().toString(), splash.isFinishing());
        Activity guide = next();
        assertTrue(guide instanceof GuideActivity);
        // After the first launch's path the flag is false, which is what sends the second launch
        // below to MainActivity.
        assertFalse(sp.getBoolean("IS_FIRST_LAUNCH", true));

        // a later launch skips the guide; "skip" does not wait for the countdown
        Activity again = launch();
        // Clicking skip moves on at once, with no looper time passing for the countdown.
        again.findViewById(R.id.time_skip_view).performClick();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void guideLastPageStartsMainOrSignUp() throws Exception {
        // The guide is opened directly by its route path, so no splash or launch flag is involved.
        ARouter.getInstance().build("/app/GuideActivity").navigation();
        Activity guide = next();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Before the last page the button panel is hidden; on the last page it shows and the dot
        // indicator is hidden instead.
        assertEquals(View.GONE, guide.findViewById(R.id.ll_button_panel).getVisibility());
        // count - 1 reaches the last page whatever the number of pages.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_button_panel).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.dot_layout).getVisibility());
        guide.findViewById(R.id.start_btn).performClick();
        assertTrue(next() instanceof MainActivity);
        assertTrue(guide.isFinishing());

        // A second guide checks the sign-up button, which starts LoginOrSignUpActivity instead of
        // the main screen.
        ARouter.getInstance().build("/app/GuideActivity").navigation();
        guide = next();
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        Button signUp = guide.findViewById(R.id.new_user_btn);
        assertEquals("注册领福利", signUp.getText().toString());
        signUp.performClick();
        assertTrue(next() instanceof LoginOrSignUpActivity);
    }

    @Test
    public void mainShowsTheServerTabsSwitchesFragmentsAndExitsOnTheSecondBack() throws Exception {
        // Before this test fetches the configuration, the tab bar holds the four built-in titles
        // and the home fragment is current.
        MainActivity main = openMain();
        assertEquals("首页,投资,挖宝,我的资产", tabTitles(main));
        assertTrue(main.getCurrentFragment() instanceof MainFragment);

        // the configuration's tabs (with "发现") take the place of the built-in ones on the next start
        CommonRequestUtil.getConfigMsg(app);
        waitUntil("the configured tabs", () -> !sp.getString("MAIN_TAB_ITEMS", "").isEmpty());
        main = openMain();
        assertEquals("首页,投资,挖宝,发现,我的资产", tabTitles(main));
        Class<?>[] fragments = {MainFragment.class, InvestmentFragment.class, TreasureFragment.class,
                FestivalFragment.class, PersonalFragment.class};
        RadioGroup tabs = main.findViewById(R.id.navi_switcher);
        // Clicking from the last tab back to the first makes every click a switch away from the
        // tab shown, and the loop ends on the home tab.
        for (int i = fragments.length - 1; i >= 0; i--) {
            ((RadioButton) tabs.getChildAt(i)).performClick();
            assertEquals(fragments[i], main.getCurrentFragment().getClass());
            assertTrue(main.getCurrentFragment().isVisible());
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (true) and only shows the toast naming the second press.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出星帆", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        // System.exit on the second press would end the test JVM. The manager turns checkExit into
        // an exception carrying the status, and its empty checkPermission lets everything else,
        // including restoring the old manager, go through.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back within five seconds should end the process");
        } catch (SecurityException e) {
            // The message carries the exit status, so this asserts the process would end with
            // status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps later tests from running under the throwing manager,
            // whether or not the exit happened.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void newerServerVersionOffersTheUpdateOnceThenTheHomePopupShowsOnce() throws Exception {
        DataSetService dataSetService = OpenSourceServiceHandler.getDataSetService();
        // The configuration carries the popup settings the second start below needs.
        CommonRequestUtil.getConfigMsg(app);
        checkVersion(dataSetService);
        // Both the configuration and its popup part must be stored before openMain, or main would
        // start with no popup to show.
        waitUntil("the configuration", () -> dataSetService.getDefaultAppConfig() != null
                && dataSetService.getDefaultAppConfig().getPopupConfigure() != null);

        openMain();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The title carries the server's version, 2.22.0, which is newer than the app's own.
        assertEquals("发现新版本2.22.0", shadowOf(update).getTitle().toString());
        // The negative button puts the update off; idling lets the dismissal run before isShowing
        // is checked.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(update.isShowing());

        // put off: the next start shows the home popup from the configuration instead, and only once
        openMain();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof HomePopupDialog);
        assertTrue(popup.isShowing());
        popup.dismiss();
        openMain();
        // A third start adds no dialog: the latest is still the dismissed popup, so the popup
        // shows once.
        assertSame(popup, ShadowDialog.getLatestDialog());

        // an app already at the server's version is offered nothing
        ShadowDialog.reset();
        // With the app at the server's version, the check reports no update and main shows no
        // dialog.
        dataSetService.setVersionName("2.22.0");
        checkVersion(dataSetService);
        assertFalse(dataSetService.getDefaultAppVersion().isHasUpdate());
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionsCompareByTheirNumbersAndAnAppBelowTheLowestVersionMustUpdate() throws Exception {
        DataSetService dataSetService = OpenSourceServiceHandler.getDataSetService();
        // 2.3.0 is older than the server's 2.22.0: parts compare as numbers, not as text
        dataSetService.setVersionName("2.3.0");
        checkVersion(dataSetService);
        openMain();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        openMain();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes if the latest dialog is the same update or any dialog that isn't an AlertDialog,
        // such as the home popup; only a fresh AlertDialog counts as a second offer.
        assertFalse("an update put off is not offered again", latest != update && latest instanceof AlertDialog);

        // below the server's lowest version the same update comes back and can't be put off or cancelled
        dataSetService.setVersionName("0.9.0");
        checkVersion(dataSetService);
        // 0.9.0 is below the server's lowest version, so the version bean is flagged mandatory.
        assertTrue(dataSetService.getDefaultAppVersion().isMandatoryUpdate());
        openMain();
        AlertDialog mandatory = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog instance shows that the update comes back even though the earlier offer was
        // put off.
        assertNotSame(update, mandatory);
        assertTrue(mandatory.isShowing());
        Button putOff = mandatory.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The put-off button may be missing or hidden; either satisfies the mandatory case.
        assertTrue(putOff == null || putOff.getVisibility() != View.VISIBLE);
        // Back on the dialog leaves it showing, so it can't be cancelled that way.
        mandatory.onBackPressed();
        assertTrue(mandatory.isShowing());
    }

    /**
     * Joins each tab's text with commas in child order; for example, four tabs give
     * "首页,投资,挖宝,我的资产". Each child of the tab group is cast to RadioButton.
     */
    private static String tabTitles(MainActivity main) {
        RadioGroup tabs = main.findViewById(R.id.navi_switcher);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(i > 0 ? "," : "").append(((RadioButton) tabs.getChildAt(i)).getText());
        }
        return titles.toString();
    }
}
