/*
 * Runs the login module's screens under Robolectric against the LendingServer: choosing login or
 * sign-up by phone, password and code login, sign-up, filling the code from an incoming SMS, the
 * dialog on leaving sign-up, password reset, logout on leaving login, and an expired session. Each
 * test opens a screen by its ARouter path, types and clicks, then waits for the started intent, a
 * toast or what the server recorded. setUp clears the stored session and configuration, so logins
 * don't leak between tests. Accounts are created straight over HTTP through registeredPhone, and
 * Events collects the RxBus tags each flow posts.
 */
package com.galbenex.login;

import static com.galbenex.business.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.business.activity.success.SignUpSuccessActivity;
import com.galbenex.host.AppHost;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.login.activity.LoginActivity;
import com.galbenex.login.activity.LoginOrSignUpActivity;
import com.galbenex.login.activity.LoginWithCodeActivity;
import com.galbenex.login.activity.ResetLoginPwdActivity;
import com.galbenex.login.activity.SignUpActivity;
import com.galbenex.login.constants.Constant;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.service.DataSetService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import lending.server.LendingServer;

/**
 * The login module's jobs as a user runs them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Shared by all tests so that every newPhone call gives a number never used before in this
     * run. For example, with an offset of 5 from the time, the first two numbers are 13700000006
     * and 13700000007.
     */
    private static final AtomicLong PHONES = new AtomicLong(13700000000L + System.nanoTime() % 90000000L);

    /** What the login screens post on RxBus. */
    public static class Events {
        /**
         * Tags in arrival order; tests compare the whole list, so a missing, extra or repeated
         * post fails.
         */
        final List<String> tags = new ArrayList<>();

        /**
         * TRAMPOLINE runs the handler on the posting thread, so the tag is in the list when the
         * post returns.
         */
        @Subscribe(thread = EventThread.TRAMPOLINE, tags = {@Tag("LOGIN_SUCCESS_RECEIVER")})
        public void onLogin(String data) {
            tags.add("LOGIN_SUCCESS_RECEIVER");
        }

        @Subscribe(thread = EventThread.TRAMPOLINE, tags = {@Tag("SIGNUP_SUCCESS_RECEIVER")})
        public void onSignUp(String data) {
            tags.add("SIGNUP_SUCCESS_RECEIVER");
        }
    }

    private Application app;
    private LendingServer server;
    private DataSetService dataSet;
    private SharedPreferences sp;
    /**
     * One subscriber per test instance, registered in setUp and unregistered in tearDown, so no
     * earlier test's subscriber still collects tags.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppHost.server();
        // The service is looked up by its route path. clearData and a null configuration then drop
        // any session or reward settings an earlier test stored.
        dataSet = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        dataSet.clearData(app);
        dataSet.setDefaultAppConfig(null);
        // screens earlier tests left open are no longer alive
        ActivityMapManager.activityMap.clear();
        sp = app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE);
        // Registering before any screen opens means no login or sign-up post is missed.
        RxBus.get().register(events);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(events);
    }

    @Test
    public void thePhoneLeadsToLoginOrToSignUp() {
        String known = registeredPhone("secret123");
        LoginOrSignUpActivity screen = open("/module_login/activity/LoginOrSignUpActivity", null, LoginOrSignUpActivity.class);
        EditText phone = screen.findViewById(R.id.user_phone_edittext);

        // not a mobile number: refused before any request
        phone.setText("1234567");
        screen.findViewById(R.id.btn_next).performClick();
        // The format check answers with a toast before any request is made.
        assertEquals("手机号码格式不正确,请重新输入", toast());
        ShadowLooper.idleMainLooper();
        // No intent is queued, so the bad number stopped before any navigation.
        assertNull(shadowOf(app).getNextStartedActivity());

        phone.setText(known);
        screen.findViewById(R.id.btn_next).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The typed phone is passed on as the userPhone extra.
        assertEquals(known, login.getStringExtra("userPhone"));

        String fresh = newPhone();
        phone.setText(fresh);
        screen.findViewById(R.id.btn_next).performClick();
        Intent signUp = nextStarted();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(fresh, signUp.getStringExtra("userPhone"));
        // For an unregistered number the gate also sends the sign-up code, and the server records
        // it under the reg action.
        assertNotNull("the sign-up code was sent", server.lastSmsCode(fresh, "reg"));
    }

    @Test
    public void passwordLoginSavesTheSessionAndAsksForTheMainScreen() {
        String phone = registeredPhone("secret123");
        LoginActivity screen = open("/module_login/activity/LoginActivity", phone, LoginActivity.class);
        assertEquals("登录", ((TextView) screen.findViewById(R.id.mp_commomtitle_message_tv)).getText().toString());
        EditText password = screen.findViewById(R.id.login_password_edittext);

        // With a wrong password the server's message comes back as a toast and no session is kept.
        password.setText("wrong123");
        screen.findViewById(R.id.login_login).performClick();
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertFalse(dataSet.isLogin());

        password.setText("secret123");
        screen.findViewById(R.id.login_login).performClick();
        // nextStarted waits for the login answer, which starts MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dataSet.isLogin());
        assertEquals(phone, dataSet.getUserInfoGlobal().getUserPhone());
        assertFalse(dataSet.getAToken().isEmpty());
        // The session is copied into preferences: the login flag, uid, token and the last phone
        // used.
        assertTrue(sp.getBoolean("IS_LOGIN", false));
        assertEquals(dataSet.getUID(), sp.getString("USER_UID", null));
        assertEquals(dataSet.getAToken(), sp.getString("ATOKEN", null));
        assertEquals(phone, sp.getString("LASTEST_LOGIN_USERT", null));
        // Exactly one login post and no sign-up post.
        assertEquals(List.of("LOGIN_SUCCESS_RECEIVER"), events.tags);
        assertTrue(screen.isFinishing());
        // The saved uid and token are sent to user/center; code 0 shows the server accepts them.
        assertEquals(0, serverCall("user/center?ud=" + dataSet.getUID() + "&aToken=" + dataSet.getAToken(), null).get("code").getAsInt());
    }

    @Test
    public void codeLoginSendsACodeRunsTheCountdownAndLogsIn() {
        String phone = registeredPhone("secret123");
        LoginWithCodeActivity screen = open("/module_login/activity/LoginWithCodeActivity", phone, LoginWithCodeActivity.class);
        TextView resend = screen.findViewById(R.id.login_sms_again_view);

        // Clicking resend asks the server for a login code; the toast confirms it was sent.
        resend.performClick();
        waitUntil(() -> "验证码已发送,请查收".equals(toast()));
        String code = server.lastSmsCode(phone, "login");
        assertNotNull(code);
        // The countdown starts at 90 and the button can't be clicked while it runs.
        assertEquals("重新发送(90)", resend.getText().toString());
        assertFalse(resend.isClickable());
        // One second of looper time takes the label from 90 to 89.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("重新发送(89)", resend.getText().toString());

        ((EditText) screen.findViewById(R.id.login_code)).setText(code);
        screen.findViewById(R.id.login_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dataSet.isLogin());
        // Code login stores the phone under USER_PHONE.
        assertEquals(phone, sp.getString("USER_PHONE", null));
        assertEquals(List.of("LOGIN_SUCCESS_RECEIVER"), events.tags);
    }

    @Test
    public void signUpWithTheRecordedCodeLogsInAsANewUser() {
        String phone = newPhone();
        LoginOrSignUpActivity gate = open("/module_login/activity/LoginOrSignUpActivity", null, LoginOrSignUpActivity.class);
        ((EditText) gate.findViewById(R.id.user_phone_edittext)).setText(phone);
        gate.findViewById(R.id.btn_next).performClick();
        // The sign-up screen is built from the intent the gate started.
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, nextStarted()).setup().get();
        // The screen arrives already counting down, because the gate sent the code.
        assertEquals("重新发送(90)", ((TextView) screen.findViewById(R.id.signup_sms_again_view)).getText().toString());

        ((EditText) screen.findViewById(R.id.signup_code_edittext)).setText(server.lastSmsCode(phone, "reg"));
        ((EditText) screen.findViewById(R.id.signup_password_edittext)).setText("secret123");
        screen.findViewById(R.id.signup_button).performClick();
        Intent success = nextStarted();
        assertEquals(SignUpSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("注册成功", ((TextView) Robolectric.buildActivity(SignUpSuccessActivity.class, success).setup().get()
                .findViewById(R.id.mp_commomtitle_message_tv)).getText().toString());
        // A sign-up posts only its own tag, not the login tag.
        assertEquals(List.of("SIGNUP_SUCCESS_RECEIVER"), events.tags);
        assertTrue(dataSet.isLogin());
        assertTrue(dataSet.getUserInfoGlobal().isNewUser());
        assertEquals(phone, sp.getString("USER_PHONE", null));
        assertTrue(screen.isFinishing());
        // The gate screen also finishes once sign-up succeeds.
        assertTrue("the gateway is closed", gate.isFinishing());
        // A fresh login with the chosen password shows the account exists on the server.
        assertEquals(0, login(phone, "secret123"));
    }

    @Test
    public void aTextWithTheSentCodeFillsTheCodeField() {
        String phone = newPhone();
        LoginOrSignUpActivity gate = open("/module_login/activity/LoginOrSignUpActivity", null, LoginOrSignUpActivity.class);
        ((EditText) gate.findViewById(R.id.user_phone_edittext)).setText(phone);
        gate.findViewById(R.id.btn_next).performClick();
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, nextStarted()).setup().get();
        EditText codeField = screen.findViewById(R.id.signup_code_edittext);

        receiveSms("验证码12345");
        // A five-digit number in a text is not taken as the code, so the field stays empty.
        assertEquals("a five-digit number is no code", "", codeField.getText().toString());
        String code = server.lastSmsCode(phone, "reg");
        receiveSms("您的注册验证码为" + code + "，90秒内有效");
        // The sent code inside a longer message is picked out and typed into the field.
        assertEquals(code, codeField.getText().toString());

        ((EditText) screen.findViewById(R.id.signup_password_edittext)).setText("secret123");
        screen.findViewById(R.id.signup_button).performClick();
        assertEquals(SignUpSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A text message as the phone broadcasts it: one GSM SMS-DELIVER pdu with a UCS-2 body. */
    private void receiveSms(String text) {
        // UTF-16BE gives the UCS-2 body the header below declares.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no service centre; SMS-DELIVER; sender 10690 (5 digits, unknown type, semi-octets swapped)
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x05, (byte) 0x81, 0x01, (byte) 0x96, (byte) 0xF0, 0x00, 0x08});
        // time stamp 26-12-14 10:00:00 +00, then the length of the body
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x41, 0x01, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.writeBytes(body);
        // The pdus array and the 3gpp format are the extras an SMS_RECEIVED broadcast carries for
        // reading each message.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        // Idling delivers the broadcast to the screen's receiver before the caller checks the
        // field.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signUpKeepsTheSentCodeAndRetainsTheUserOnBack() {
        // A configuration with a sign-up reward makes the dialog show that amount, 888.
        AppConfigBean config = new AppConfigBean();
        config.setSignUpExMoney("888");
        dataSet.setDefaultAppConfig(config);
        String phone = newPhone();
        LoginOrSignUpActivity gate = open("/module_login/activity/LoginOrSignUpActivity", null, LoginOrSignUpActivity.class);
        ((EditText) gate.findViewById(R.id.user_phone_edittext)).setText(phone);
        gate.findViewById(R.id.btn_next).performClick();
        SignUpActivity first = Robolectric.buildActivity(SignUpActivity.class, nextStarted()).setup().get();
        String code = server.lastSmsCode(phone, "reg");

        // back: the reward dialog; staying keeps the screen, leaving closes it
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog retain = ShadowDialog.getLatestDialog();
        assertTrue(retain.isShowing());
        assertEquals("888", ((TextView) retain.findViewById(R.id.tv_money_pic)).getText().toString());
        // Cancel closes the dialog and keeps the screen open.
        retain.findViewById(R.id.btn_cancel).performClick();
        assertFalse(retain.isShowing());
        assertFalse(first.isFinishing());
        // The title bar's back button shows the same dialog; its confirm button closes the screen.
        first.findViewById(R.id.mp_commomtitle_back_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());

        // asking again within 90 seconds: straight to sign-up, no second code
        gate.findViewById(R.id.btn_next).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server still holds the first code, so none was sent again.
        assertEquals(code, server.lastSmsCode(phone, "reg"));
    }

    @Test
    public void resetPasswordWithACode() {
        String phone = registeredPhone("secret123");
        ResetLoginPwdActivity screen = open("/module_login/activity/ResetLoginPwdActivity", phone, ResetLoginPwdActivity.class);
        screen.findViewById(R.id.login_sms_again).performClick();
        // The reset code goes out under the up action; wait until the server has recorded it.
        waitUntil(() -> server.lastSmsCode(phone, "up") != null);
        String code = server.lastSmsCode(phone, "up");
        EditText codeField = screen.findViewById(R.id.sms_code_edittext);
        ((EditText) screen.findViewById(R.id.new_login_password_edittext)).setText("newpass456");

        // a wrong code: the server's message, the screen stays
        codeField.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        screen.findViewById(R.id.modify_login_pwd_buton).performClick();
        waitUntil(() -> "验证码错误，请核对后重新输入".equals(toast()));
        // After a rejected code the screen stays open for another try.
        assertFalse(screen.isFinishing());

        codeField.setText(code);
        screen.findViewById(R.id.modify_login_pwd_buton).performClick();
        // The screen closes on success; the success toast comes from the same answer.
        waitUntil(screen::isFinishing);
        assertEquals("登录密码修改成功", toast());
        // The new password logs in and the old one no longer does.
        assertEquals(0, login(phone, "newpass456"));
        assertNotEquals(0, login(phone, "secret123"));
    }

    @Test
    public void leavingTheLoginScreenLogsOut() {
        String phone = registeredPhone("secret123");
        // A real session from the server, so the logout has a valid token to drop.
        JsonObject session = serverCall("user/login?s=0", "{\"phone\":\"" + phone + "\",\"password\":\"" + des3("secret123")
                + "\",\"longTtl\":true}").getAsJsonObject("data");
        restoreSession(phone, session.get("uid").getAsString(), session.get("token").getAsString());
        assertTrue(dataSet.isLogin());

        LoginActivity screen = open("/module_login/activity/LoginActivity", phone, LoginActivity.class);
        // Leaving by the back button ends the session: token, uid and login flag become empty
        // strings and false.
        screen.findViewById(R.id.mp_commomtitle_back_tv).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(dataSet.isLogin());
        assertEquals("", dataSet.getAToken());
        assertFalse(sp.getBoolean("IS_LOGIN", true));
        assertEquals("", sp.getString("ATOKEN", null));
        assertEquals("", sp.getString("USER_UID", null));
    }

    @Test
    public void anExpiredSessionLeadsBackToLoginOrSignUp() {
        String phone = registeredPhone("secret123");
        // A uid and token the server won't accept, restored as if kept from an earlier run.
        restoreSession(phone, "1", "expired-token");
        LoginActivity screen = open("/module_login/activity/LoginActivity", phone, LoginActivity.class);
        ((EditText) screen.findViewById(R.id.login_password_edittext)).setText("secret123");
        screen.findViewById(R.id.login_login).performClick();

        Intent next = nextStarted();
        assertEquals(LoginOrSignUpActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP asks for the screens above the gate to be dropped.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(app.getString(com.galbenex.opensource.R.string.login_timeout_to_relogin_tip), toast());
        assertFalse(dataSet.isLogin());
        assertEquals("", sp.getString("ATOKEN", null));
        assertTrue(screen.isFinishing());
        // The failed session posts no login event.
        assertTrue(events.tags.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /**
     * Navigates by route with the phone as userPhone (null when not needed), checks that the route
     * resolved to the expected class, and builds that activity from the same intent.
     */
    private <T extends Activity> T open(String path, String phone, Class<T> screen) {
        ARouter.getInstance().build(path).withString("userPhone", phone).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity the app starts, waiting for the server's answer that leads to it. */
    private Intent nextStarted() {
        // peek leaves the intent queued, so the get below returns that same intent.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Polls for up to ten seconds and idles the main looper before each check, so callbacks posted
     * from network threads run. The 20 ms sleep gives those threads time to answer. On timeout the
     * failure names the last toast.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out; last toast: " + toast());
    }


    /** A session the app kept from an earlier run, as it restores one at start. */
    private void restoreSession(String phone, String uid, String token) {
        // apply() updates the in-memory preferences at once, so getLocalData below already reads
        // these values.
        sp.edit().putBoolean("IS_LOGIN", true).putString("USER_UID", uid).putString("ATOKEN", token)
                .putString("USER_PHONE", phone).apply();
        // getLocalData loads the stored flag, uid, token and phone back into the service.
        dataSet.getLocalData(app);
    }

    /** A phone registered on the server through its SMS flow. */
    private String registeredPhone(String password) {
        String phone = newPhone();
        // The server's time feeds the verify token: the text kllc_ plus that time, encrypted with
        // the module's 3DES key.
        long time = serverCall("util/servertime", null).getAsJsonObject("data").get("time").getAsLong();
        String token = serverCall("token/verifyToken?verifyTokenData=" + des3("kllc_" + time), null)
                .getAsJsonObject("data").get("token").getAsString();
        // The reg code is sent with that token; code 0 means the request was accepted.
        assertEquals(0, serverCall("message/send?s=0&phone=" + phone + "&action=reg&verify_token=" + token, null).get("code").getAsInt());
        // Registration uses the code the server recorded and the encrypted password, so the phone
        // is known before the test opens any screen.
        assertEquals(0, serverCall("user/registerWithCode?s=0", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSmsCode(phone, "reg")
                + "\",\"pwd\":\"" + des3(password) + "\",\"longTtl\":true}").get("code").getAsInt());
        return phone;
    }

    /**
     * Returns the server's result code for a password login; callers compare it to 0.
     */
    private int login(String phone, String password) {
        return serverCall("user/login?s=0", "{\"phone\":\"" + phone + "\",\"password\":\"" + des3(password)
                + "\",\"longTtl\":true}").get("code").getAsInt();
    }

    private JsonObject serverCall(String path, String body) {
        try {
            // Every path is put under api/v2/ below the server's base URL.
            HttpRequest.Builder r = HttpRequest.newBuilder(URI.create(server.baseUrl() + "api/v2/" + path));
            // A null body makes a GET; otherwise a JSON POST is sent.
            r = body == null ? r.GET() : r.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
            String answer = HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString()).body();
            return JsonParser.parseString(answer).getAsJsonObject();
        } catch (Exception e) {
            // Any failure, including an answer that isn't a JSON object, is rethrown unchecked, so
            // the test fails at once.
            throw new IllegalStateException(e);
        }
    }

    private static String des3(String plain) {
        try {
            // Uses the login module's own 3DES key and IV, the form in which the server takes
            // passwords and verify tokens.
            return Encrypt.encrypt_3des_cbc(plain, Constant.des3Key, Constant.des3Iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
