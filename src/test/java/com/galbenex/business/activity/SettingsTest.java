/*
 * Drives the settings screen and the locks it controls through Robolectric, reading results from
 * screens, toasts and the app's preferences. setUp marks the app as launched before and clears
 * ActivityMapManager's map, so each test starts from fresh screens. launch replays a cold start
 * through SplashActivity's skip button, which is how a gesture or fingerprint lock set in one step
 * is met at the next launch. toggle, draw and setGesture simulate the touches; most tests log a
 * user in with Screens.loggedIn first and then check keys prefixed by that user's phone.
 */
package com.galbenex.business.activity;

import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.text;
import static com.galbenex.business.Screens.toast;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.Screens;
import com.galbenex.business.widget.SlipButton;
import com.galbenex.host.AppHost;
import com.galbenex.login.activity.LoginOrSignUpActivity;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.manager.ActivityMapManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import lending.server.LendingServer;

/**
 * The settings page and the locks it sets, as a user logged in through the app meets them: the
 * gesture, the fingerprint, the questionnaire and the custody authorisation, about, the page
 * itself, log out and the debug server switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;
    private LendingServer server;
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppHost.server();
        // The same preference file the assertions read, holding per-phone keys such as
        // NEW_GESTURE_PWD, GESTURE_STAUTS and FINGERPRINT_UNLOCK_SWITCH, plus IS_LOGIN and ATOKEN.
        sp = app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE);
        // the app has been started before (guide seen, preferences of this version)
        sp.edit().putBoolean("IS_FIRST_LAUNCH", false).putString("BUSSINESS_VERSION", "custodian").apply();
        // Lets assertion helpers see routes whose screens are not started.
        Screens.LostRoutes.install();
        // screens earlier tests left open are no longer alive
        ActivityMapManager.activityMap.clear();
    }

    private static SettingActivity openSettings() throws Exception {
        ARouter.getInstance().build("/app/SettingActivity").navigation();
        // next() returns the activity the route started; the cast fails if the route led to some
        // other screen.
        return (SettingActivity) next();
    }

    private Activity launch() throws Exception {
        // Built with the package's launcher intent and taken through its lifecycle by setup(), as
        // a cold start from the home screen would be.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Skipping the splash timer makes the splash open its next screen at once: the gesture
        // check, the fingerprint gate or main.
        splash.findViewById(R.id.time_skip_view).performClick();
        return next();
    }



    private static void idle(long millis) {
        // Advances the main looper's clock by the given milliseconds, running everything due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a switch (a tap turns it over). */
    private static void toggle(SlipButton slip) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and position, which the switch reads as a tap that flips it.
        slip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        slip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 2, 2, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Draws a gesture through the points 1-9 of the pad (left to right, top to bottom). */
    private static void draw(Activity screen, int... points) {
        ShadowLooper.idleMainLooper();
        ViewGroup container = screen.findViewById(R.id.gesture_container);
        // The pad is taken to be the container's last child, and a square; a third of its width is
        // the size of one of the 3×3 cells.
        float cell = container.getChildAt(container.getChildCount() - 1).getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point p sits in column (p − 1) % 3 and row (p − 1) / 3, at the cell's centre. Point
            // 6 gives column 2, row 1, i.e. x = 2.5 cells and y = 1.5 cells.
            float x = cell * ((points[i] - 1) % 3) + cell / 2;
            float y = cell * ((points[i] - 1) / 3) + cell / 2;
            // The first point presses down and the rest move, so the whole list is one stroke; it
            // lifts at the last point.
            container.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // The 100 ms idle lets the pad's delayed reset and the tip update run before the next
        // drawing or assert.
        idle(100);
    }

    /** Settings' gesture switch on, and a gesture drawn twice on the screen it opens. */
    private static void setGesture(SettingActivity settings, int... points) throws Exception {
        // Turning the switch on opens the gesture setting screen, which needs the same gesture
        // twice before it reports success and closes.
        toggle(settings.findViewById(R.id.splitbutton));
        Activity setting = next();
        assertTrue(setting instanceof GestureSettingActivity);
        draw(setting, points);
        draw(setting, points);
        assertEquals("手势密码设置成功", toast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aGestureSetInSettingsIsAskedForAtTheNextLaunch() throws Exception {
        String phone = "13800000101";
        Screens.loggedIn(server, phone, 0);
        SettingActivity settings = openSettings();
        toggle(settings.findViewById(R.id.splitbutton));
        GestureSettingActivity setting = (GestureSettingActivity) next();

        // too few points, then a second drawing that differs from the first
        draw(setting, 1, 2, 3);
        assertEquals("请绘制手势密码,至少连接4个点", text(setting, R.id.text_tip));
        draw(setting, 1, 2, 3, 6);
        assertEquals("请再次绘制手势密码", text(setting, R.id.text_tip));
        draw(setting, 1, 2, 3, 5);
        assertEquals("手势密码不一致,请再次绘制", text(setting, R.id.text_tip));
        draw(setting, 1, 2, 3, 6);
        assertEquals("手势密码设置成功", toast());
        assertTrue(setting.isFinishing());
        // The stored value is the points joined as digits, keyed by the user's phone.
        assertEquals("1236", sp.getString(phone + "NEW_GESTURE_PWD", ""));

        // the next launch asks for it: a wrong one is counted, the right one opens main
        Activity verify = launch();
        assertEquals(GestureVerifyActivity.class, verify.getClass());
        // The verify screen greets the user with the masked phone number.
        assertEquals("138***0101", text(verify, R.id.text_tip));
        draw(verify, 1, 2, 3, 5);
        assertEquals("手势密码有误,请重新输入", text(verify, R.id.text_tip));
        draw(verify, 1, 2, 3, 6);
        assertTrue(verify.isFinishing());
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void theGestureIsChangedAfterTheOldOneAndTurnedOffWithIt() throws Exception {
        String phone = "13800000102";
        Screens.loggedIn(server, phone, 0);
        SettingActivity settings = openSettings();
        setGesture(settings, 1, 4, 7, 8);
        settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_gesture).getVisibility());

        // change: the old gesture first (a wrong one is refused), then the new one twice
        settings.findViewById(R.id.setting_gesture).performClick();
        Activity modify = next();
        assertEquals("请绘制原手势密码", text(modify, R.id.text_tip));
        draw(modify, 1, 2, 3, 6);
        assertEquals("密码错误,请重新绘制", text(modify, R.id.text_tip));
        draw(modify, 1, 4, 7, 8);
        assertEquals("请您绘制新手势密码", text(modify, R.id.text_tip));
        draw(modify, 3, 5, 7, 8, 9);
        draw(modify, 3, 5, 7, 8, 9);
        assertEquals("手势密码修改成功", toast());
        // The new gesture replaces the old one under the same key.
        assertEquals("35789", sp.getString(phone + "NEW_GESTURE_PWD", ""));

        // off: the switch asks for the gesture, then forgets it; the next launch goes straight to main
        settings = openSettings();
        toggle(settings.findViewById(R.id.splitbutton));
        modify = next();
        assertEquals("请绘制手势密码", text(modify, R.id.text_tip));
        draw(modify, 3, 5, 7, 8, 9);
        assertTrue(modify.isFinishing());
        // The default "x" tells an emptied value apart from a missing key; empty means the gesture
        // was forgotten.
        assertEquals("", sp.getString(phone + "NEW_GESTURE_PWD", "x"));
        assertFalse(sp.getBoolean(phone + "GESTURE_STAUTS", true));
        settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.setting_gesture).getVisibility());
        // With the gesture off, the next launch goes straight to main.
        assertEquals(MainActivity.class, launch().getClass());
    }

    @Test
    public void fiveWrongGesturesAtLaunchSignTheUserOut() throws Exception {
        String phone = "13800000103";
        Screens.loggedIn(server, phone, 0);
        setGesture(openSettings(), 7, 5, 3, 6, 9);
        Activity verify = launch();
        // Four wrong drawings; the tip counts them and warns that one try is left.
        for (int i = 1; i <= 4; i++) {
            draw(verify, 7, 5, 3, 6);
        }
        assertEquals("手势密码输错4次,您还有1次机会", text(verify, R.id.text_tip));
        // The fifth wrong one signs the user out: the login screen opens, IS_LOGIN becomes false,
        // the gesture is cleared and the next launch goes to main.
        draw(verify, 7, 5, 3, 6);
        assertEquals("手势密码输错5次,请您重新登录", toast());
        assertEquals(LoginOrSignUpActivity.class, next().getClass());
        assertTrue(verify.isFinishing());
        assertFalse(sp.getBoolean("IS_LOGIN", true));
        assertEquals("", sp.getString(phone + "NEW_GESTURE_PWD", "x"));
        assertEquals(MainActivity.class, launch().getClass());
    }

    @Test
    public void fingerprintUnlockTurnedOnInSettingsIsAskedAtLaunchAndTurnedOff() throws Exception {
        String phone = "13800000104";
        Screens.loggedIn(server, phone, 0);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // A sensor that is present, with one enrolled finger, and the permission granted; the
        // fingerprint row's visibility is checked right after.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // a normal permission, granted on install
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fingerprint_unlock_layout).getVisibility());
        toggle(settings.findViewById(R.id.fingerprint_unlock_splitbutton));
        Activity enable = next();
        assertEquals("设置指纹解锁", text(enable, R.id.mp_commomtitle_message_tv));
        // a finger that is not enrolled leaves the prompt open
        sensor.authenticationFails();
        assertFalse(enable.isFinishing());
        // Only a successful read turns the lock on, saves the switch under the phone key and moves
        // on to main.
        sensor.authenticationSucceeds();
        assertEquals("已开启指纹解锁", toast());
        assertTrue(sp.getBoolean(phone + "FINGERPRINT_UNLOCK_SWITCH", false));
        assertEquals(MainActivity.class, next().getClass());

        // the next launch asks for the finger before main
        Activity gate = launch();
        assertEquals(FingerprintSettingActivity.class, gate.getClass());
        // At launch the gate hides its title bar and masks the phone with four stars, where the
        // gesture screen masks it with three.
        assertEquals(View.GONE, gate.findViewById(R.id.fingerprint_title_bar_view).getVisibility());
        assertEquals("138****0104", text(gate, R.id.fingerprint_phone_view));
        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class, next().getClass());

        // Settings shows it on; turning it off asks for the finger too
        settings = openSettings();
        SlipButton fingerprint = settings.findViewById(R.id.fingerprint_unlock_splitbutton);
        assertTrue(fingerprint.isChecked());
        toggle(fingerprint);
        // Turning the lock off also takes a successful read before the switch is cleared.
        sensor.authenticationSucceeds();
        assertEquals("已关闭指纹解锁", toast());
        assertFalse(sp.getBoolean(phone + "FINGERPRINT_UNLOCK_SWITCH", true));
        assertEquals(MainActivity.class, launch().getClass());
    }

    /** The user's assets tab, loaded from the server, and the settings its gear opens. */
    private static SettingActivity settingsFromMyAssets(String balance) throws Exception {
        ARouter.getInstance().build("/app/MainActivity").navigation();
        MainActivity main = (MainActivity) next();
        RadioGroup tabs = main.findViewById(R.id.navi_switcher);
        // Clicks every switcher child tagged "center"; the tabs are found by tag, not by position.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("center".equals(tabs.getChildAt(i).getTag())) {
                ((RadioButton) tabs.getChildAt(i)).performClick();
            }
        }
        View assets = main.getFragment("center").getView();
        // Waits until the balance shows the server's amount in its formatted form, e.g. 800 as
        // "800.00", so the settings open with loaded data.
        waitUntil("the user's assets", () -> balance.equals(((TextView) assets.findViewById(R.id.tv_balance)).getText().toString()));
        assets.findViewById(R.id.iv_setting).performClick();
        return (SettingActivity) next();
    }

    /**
     * Depth-first search of the view tree for the first WebView, or null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String pageUrl(Activity web) {
        // Fails with a null pointer if the screen holds no WebView.
        return shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void settingsShowTheUsersStateAndAuthoriseTenderThroughTheServer() throws Exception {
        String phone = "13800000105";
        Screens.loggedIn(server, phone, 800);
        SettingActivity settings = settingsFromMyAssets("800.00");
        // the card, the locks, the questionnaire's result and the authorisation
        assertEquals("工商银行 ***0501", text(settings, R.id.bankcard_info_view));
        assertFalse(((SlipButton) settings.findViewById(R.id.splitbutton)).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_gesture).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fingerprint_unlock_layout).getVisibility());
        assertEquals("稳健型", text(settings, R.id.tv_risk_assessment));
        assertEquals("去开启", text(settings, R.id.tv_user_auth));

        // the questionnaire row opens its page
        settings.findViewById(R.id.risk_assessment_view).performClick();
        Activity risk = next();
        assertTrue(pageUrl(risk), pageUrl(risk).contains("/msite/risk_questionnaire"));
        assertTrue(pageUrl(risk), pageUrl(risk).contains("from_page=personal"));

        // authorise: the server's custody page, submitted as the bank's page would, comes back
        settings.findViewById(R.id.ll_auth_tender).performClick();
        // peek does not consume the intent, so next() can still take the custody screen once it is
        // started.
        waitUntil("the custody page", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity custody = next();
        // The custody screen's form is posted to the server as the bank's page would post it; the
        // reply is the callback URL the WebView would be sent to.
        String back = Screens.submit(custody.getIntent().getStringExtra("htmlData"), "");
        assertTrue(back, back.contains("/msite/user_authorization_callback?code=0"));
        WebView web = webView(custody.getWindow().getDecorView());
        // The callback is handed straight to the page's WebViewClient, as a redirect in the
        // WebView would be, so the screen can handle code=0.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        assertEquals("您已成功开通授权投标功能，快去申购产品吧", toast());
        // Reopened so the authorisation row is read from freshly loaded state.
        settings = openSettings();
        assertEquals("关闭", text(settings, R.id.tv_user_auth));

        // cancel, after the dialog's confirmation
        settings.findViewById(R.id.ll_auth_tender).performClick();
        // Cancelling goes through the dialog's confirm button; the row goes back to its off text
        // only after the server call returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TextView auth = settings.findViewById(R.id.tv_user_auth);
        waitUntil("the cancellation", () -> "去开启".equals(auth.getText().toString()));
        assertEquals("已关闭授权投标功能", toast());

        // log out
        settings.findViewById(R.id.lagout_layout).performClick();
        assertEquals("注销成功,青松等着您回来哦", toast());
        assertTrue(settings.isFinishing());
        assertFalse(sp.getBoolean("IS_LOGIN", true));
        // Logging out clears the login flag and empties the stored ATOKEN.
        assertEquals("", sp.getString("ATOKEN", "x"));
    }

    @Test
    public void aboutOpensTheSitesAndPages() throws Exception {
        openSettings().findViewById(R.id.about_koala_view).performClick();
        Activity about = next();
        assertEquals("关于示例", text(about, R.id.mp_commomtitle_message_tv));
        about.findViewById(R.id.web_layout).performClick();
        Intent site = shadowOf(app).getNextStartedActivity();
        // The site and social rows open the system browser through ACTION_VIEW intents, while the
        // other rows open in-app pages.
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.lender.example", site.getDataString());
        about.findViewById(R.id.sina_layout).performClick();
        assertEquals("http://weibo.com/lenderapp", shadowOf(app).getNextStartedActivity().getDataString());
        about.findViewById(R.id.public_num_layout).performClick();
        assertTrue(pageUrl(next()).contains("/msite/follow_wechat"));
        about.findViewById(R.id.enterprise_qualification_layout).performClick();
        assertTrue(pageUrl(next()).contains("/koala_app/qualification"));
        about.findViewById(R.id.media_layout).performClick();
        assertEquals("media", next().getIntent().getStringExtra("TYPE"));
    }

    @Test
    public void theServerSwitchStoresAServerAndMovesTheProgramToIt() throws Exception {
        // A second server is started, and stopped in finally even if an assert fails.
        LendingServer other = LendingServer.start();
        try {
            ARouter.getInstance().build("/app/URLOptionsActivity").navigation();
            Activity options = next();
            ListView servers = options.findViewById(R.id.url_listview);
            int presets = servers.getAdapter().getCount();
            // Drops the last character of baseUrl, i.e. its trailing slash. After selection,
            // Api.BASE_URL is expected to equal the full baseUrl again.
            String host = other.baseUrl().substring(0, other.baseUrl().length() - 1);
            ((EditText) options.findViewById(R.id.name_edittext)).setText("other");
            ((EditText) options.findViewById(R.id.url_edittext)).setText(host);
            options.findViewById(R.id.add_address_btn).performClick();
            assertEquals(presets + 1, servers.getAdapter().getCount());
            // The added address is appended after the presets, so its position equals the preset
            // count.
            servers.performItemClick(null, presets, presets);
            assertEquals("选中 " + host, toast());
            assertEquals(other.baseUrl(), Api.BASE_URL);

            // the program now talks to that server: a user known to it only logs in, and the choice is kept
            Screens.loggedIn(other, "13800000106", 321);
            assertEquals("工商银行 ***0601", text(settingsFromMyAssets("321.00"), R.id.bankcard_info_view));
            ARouter.getInstance().build("/app/URLOptionsActivity").navigation();
            // The choice is kept: reopening the options shows the added entry's name as the
            // current address.
            assertTrue(text(next(), R.id.current_address_view).startsWith("当前地址：    other"));
        } finally {
            other.stop();
            // AppHost.server() is called again after the second server stops, as each setUp does.
            AppHost.server();
        }
    }
}
