package com.galbenex.business.activity;

import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.Screens;
import com.galbenex.business.widget.SlipButton;
import com.galbenex.host.AppHost;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lending.server.LendingServer;

/**
 * The settings page and the locks it sets, as a signed-up user meets them: the gesture (J12-J14),
 * the fingerprint (J15), the questionnaire and the custody authorisation (J16, J18), about (J43),
 * the page itself (J44), log out (J10) and the debug server switch (J47).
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
        sp = app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE);
        // the app has been started before (guide seen, preferences of this version)
        sp.edit().putBoolean("IS_FIRST_LAUNCH", false).putString("BUSSINESS_VERSION", "custodian").apply();
        Screens.LostRoutes.install();
    }

    private static SettingActivity openSettings() throws Exception {
        ARouter.getInstance().build("/app/SettingActivity").navigation();
        return (SettingActivity) next();
    }

    private Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        splash.findViewById(R.id.time_skip_view).performClick();
        return next();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a switch on its "off" half when it is on and on its "on" half when it is off. */
    private static void toggle(SlipButton slip, boolean on) {
        float x = on ? slip.getWidth() - 2 : 2;
        long t = SystemClock.uptimeMillis();
        slip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 2, 0));
        slip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 2, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Draws a gesture through the points 1-9 of the pad (left to right, top to bottom). */
    private static void draw(Activity screen, int... points) {
        ShadowLooper.idleMainLooper();
        ViewGroup container = screen.findViewById(R.id.gesture_container);
        float cell = container.getChildAt(container.getChildCount() - 1).getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = cell * ((points[i] - 1) % 3) + cell / 2;
            float y = cell * ((points[i] - 1) / 3) + cell / 2;
            container.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle(100);
    }

    /** Settings' gesture switch on, and a gesture drawn twice on the screen it opens. */
    private static void setGesture(SettingActivity settings, int... points) throws Exception {
        toggle(settings.findViewById(R.id.splitbutton), false);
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
        Screens.signedUpUser(server, phone, 0);
        SettingActivity settings = openSettings();
        toggle(settings.findViewById(R.id.splitbutton), false);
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
        assertEquals("1236", sp.getString(phone + "NEW_GESTURE_PWD", ""));

        // the next launch asks for it: a wrong one is counted, the right one opens main
        Activity verify = launch();
        assertEquals(GestureVerifyActivity.class, verify.getClass());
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
        Screens.signedUpUser(server, phone, 0);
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
        assertEquals("35789", sp.getString(phone + "NEW_GESTURE_PWD", ""));

        // off: the switch asks for the gesture, then forgets it; the next launch goes straight to main
        settings = openSettings();
        toggle(settings.findViewById(R.id.splitbutton), true);
        modify = next();
        assertEquals("请绘制手势密码", text(modify, R.id.text_tip));
        draw(modify, 3, 5, 7, 8, 9);
        assertTrue(modify.isFinishing());
        assertEquals("", sp.getString(phone + "NEW_GESTURE_PWD", "x"));
        assertFalse(sp.getBoolean(phone + "GESTURE_STAUTS", true));
        settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.setting_gesture).getVisibility());
        assertEquals(MainActivity.class, launch().getClass());
    }

    @Test
    public void fiveWrongGesturesAtLaunchSignTheUserOut() throws Exception {
        String phone = "13800000103";
        Screens.signedUpUser(server, phone, 0);
        setGesture(openSettings(), 7, 5, 3, 6, 9);
        Activity verify = launch();
        for (int i = 1; i <= 4; i++) {
            draw(verify, 7, 5, 3, 6);
        }
        assertEquals("手势密码输错4次,您还有1次机会", text(verify, R.id.text_tip));
        draw(verify, 7, 5, 3, 6);
        assertEquals("手势密码输错5次,请您重新登录", toast());
        assertEquals("/module_login/activity/LoginOrSignUpActivity", Screens.LostRoutes.last().getPath());
        assertTrue(verify.isFinishing());
        assertFalse(sp.getBoolean("IS_LOGIN", true));
        assertEquals("", sp.getString(phone + "NEW_GESTURE_PWD", "x"));
        assertEquals(MainActivity.class, launch().getClass());
    }
}
