package com.galbenex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lending.server.LendingServer;

/**
 * Test helpers shared by the job tests: start the screen a screen asked for as the host does, wait
 * for the server's answers, record the routes to screens outside the build, give the app a
 * registered user (signed up and funded on the server stand-in), and read what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the screen that the last navigation asked for. */
    public static Activity next() throws Exception {
        // This takes the oldest screen still in the started queue; any that are unwanted must have
        // been taken off earlier.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The extras of the screen the last navigation asked for at this route: the started screen's, or
     * the lost route's while its screen is not in the build.
     */
    public static Bundle asked(String path) {
        Postcard route = ARouter.getInstance().build(path);
        // The intent is taken off the queue before the route is resolved, so it is consumed
        // whichever branch runs.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // This throws for a path with no registered route, meaning a screen outside this
            // build.
            LogisticsCenter.completion(route);
        } catch (NoRouteFoundException e) {
            // A route that could not be resolved must not have started any screen; its postcard
            // went to the degrade service instead.
            assertEquals(null, intent);
            Postcard lost = LostRoutes.last();
            // Cleared so a later call cannot see this route as its own.
            LostRoutes.LOST.clear();
            assertEquals(path, lost.getPath());
            return lost.getExtras();
        }
        assertNotNull("no screen was started for " + path, intent);
        assertEquals(route.getDestination().getName(), intent.getComponent().getClassName());
        // The result is an empty Bundle rather than null when the screen was started without
        // extras.
        return intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    /** Runs the main looper until the condition holds (server answers come from another thread). */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The wait times out after ten seconds. The condition is still checked once after the
        // deadline before fail throws.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the results that other threads posted to the main looper.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // The sleep gives the server and network threads time between checks.
            Thread.sleep(10);
        }
    }

    /** Opens the main screen through its route, as the program asks for it. */
    public static MainActivity openMain() throws Exception {
        ARouter.getInstance().build("/app/MainActivity").navigation();
        return (MainActivity) next();
    }

    /** Taps the bottom tab with this tag. */
    public static void selectTab(MainActivity main, String name) {
        RadioGroup tabs = main.findViewById(R.id.navi_switcher);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab with a matching tag is clicked.
            if (name.equals(tabs.getChildAt(i).getTag())) {
                ((RadioButton) tabs.getChildAt(i)).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (the app's toasts are custom views), or null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use a custom view, so the text is read from its message view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Records navigation to a route whose screen is not in the build (ARouter's degrade service). */
    public static class LostRoutes implements DegradeService {
        public static final List<Postcard> LOST = new ArrayList<>();

        @Override
        public void onLost(Context context, Postcard postcard) {
            LOST.add(postcard);
        }

        @Override
        public void init(Context context) {
        }

        @SuppressWarnings("unchecked")
        public static void install() throws Exception {
            LOST.clear();
            // Registered as a provider, so ARouter can find it as the degrade service.
            RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/test/lostRoutes", "test", -1, Integer.MIN_VALUE);
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            // It is entered both by its own path and under DegradeService in the provider index,
            // so ARouter finds it when a route is lost. afterTest clears Warehouse, so this must
            // run again in each test after ARouter is initialised.
            for (String name : new String[]{"routes", "providersIndex"}) {
                Field field = warehouse.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<String, RouteMeta>) field.get(null)).put(
                        name.equals("routes") ? meta.getPath() : DegradeService.class.getName(), meta);
            }
        }

        /** The last lost route asked for. */
        public static Postcard last() {
            // This fails when no lost route was recorded.
            assertEquals("no route outside the build was asked for", false, LOST.isEmpty());
            return LOST.get(LOST.size() - 1);
        }
    }

    public static String des3(String plain) throws Exception {
        return Encrypt.encrypt_3des_cbc(plain, "klxv4qvsSuuRkbTaolkAp54Z", "kllcIv08");
    }

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    public static JsonObject call(LendingServer server, String path, String body) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create(server.baseUrl() + "api/v2/" + path));
        // A null body sends a GET; otherwise a JSON POST is sent.
        r = body == null ? r.GET() : r.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        JsonObject answer = JsonParser.parseString(HTTP.send(r.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        // A data value that is not an object is returned as an empty object, so callers reading
        // fields get null.
        return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
    }

    /** Submits the custody form of an answer as the bank's page would. */
    public static void submit(JsonObject withHtml) throws Exception {
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(withHtml.get("html").getAsString());
        // If the html has no action, group(1) throws IllegalStateException.
        m.find();
        // The default HttpClient does not follow redirects, so the reply is the bank's redirect
        // itself, which is ignored here.
        HTTP.send(HttpRequest.newBuilder(URI.create(m.group(1).replace("&amp;", "&")))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The custody authorisation a buying user gives in Settings (user/authorization), the bank's page submitted. */
    public static void authorize(LendingServer server, String signedQuery) throws Exception {
        submit(call(server, "user/authorization?" + signedQuery, "{\"returnUrl\":\"https://app.lender.example/msite/user_authorization_callback\"}"));
    }

    /** Loads a page of the H5 host, which the server stand-in serves under its own address. */
    static String h5(LendingServer server, String url) throws Exception {
        String path = url.substring(HttpUrl.getNetWork().length() + 1);
        return HTTP.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).GET().build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Submits a custody form with the fields the user changed; returns the address the bank sends the page to. */
    public static String submit(String html, String fields) throws Exception {
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertEquals(html, true, m.find());
        HttpResponse<String> answer = HTTP.send(HttpRequest.newBuilder(URI.create(m.group(1).replace("&amp;", "&")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(fields)).build(), HttpResponse.BodyHandlers.ofString());
        // The redirect is not followed, so Location is the callback address; the result is null
        // when the reply has none.
        return answer.headers().firstValue("Location").orElse(null);
    }

    /**
     * Signs a new user up on the server (SMS code flow), optionally binds a card and recharges,
     * and saves the session as the app keeps it; the program then restores it (getLocalData).
     * Returns the signed query "ud=..&aToken=..".
     */
    public static String signedUpUser(LendingServer server, String phone, long recharge) throws Exception {
        // The verify token is asked for with the server's time, so it matches the server's clock.
        long time = call(server, "util/servertime?netWorkState=1", null).get("time").getAsLong();
        String token = call(server, "token/verifyToken?verifyTokenData=" + des3("kllc_" + time), null).get("token").getAsString();
        call(server, "message/send?s=0&phone=" + phone + "&action=reg&verify_token=" + token, null);
        JsonObject login = call(server, "user/registerWithCode?s=0", "{\"phone\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone, "reg") + "\",\"pwd\":\"" + des3("secret123") + "\",\"longTtl\":true}");
        String uid = login.get("uid").getAsString();
        String aToken = login.get("token").getAsString();
        String q = "ud=" + uid + "&aToken=" + aToken;
        // With a recharge of zero or less, no card is bound and no money is added.
        if (recharge > 0) {
            String cb = "https://app.lender.example/msite/";
            // The card number is made from the phone, so each phone gets its own card: 6 + 11 + 2
            // = 19 digits.
            submit(call(server, "user/bindBankcard?" + q, "{\"bankcardNo\":\"622202" + phone + "01\",\"mobile\":\"" + phone
                    + "\",\"returnUrl\":\"" + cb + "tied_card_callback\"}"));
            submit(call(server, "user_account/recharge?" + q, "{\"amount\":" + recharge + ",\"channel\":\"\",\"returnUrl\":\""
                    + cb + "recharge_callback\"}"));
        }
        Context app = RuntimeEnvironment.getApplication();
        // These keys and the preference file are where the app keeps its session. apply writes in
        // the background, but the values are readable at once in this process.
        app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGIN", true)
                .putString("USER_UID", uid).putString("ATOKEN", aToken).putString("USER_PHONE", phone)
                .putString("USER_NAME", phone).apply();
        DataSetService dataSetService = OpenSourceServiceHandler.getDataSetService();
        // This loads the session just written into the data set, as the app does at start.
        dataSetService.getLocalData(app);
        return q;
    }

    /**
     * A user signed up (and funded) on the server who then logs in through the app's login screen
     * with the password "secret123"; the main screen the login asks for is taken off the queue.
     */
    public static void loggedIn(LendingServer server, String phone, long recharge) throws Exception {
        signedUpUser(server, phone, recharge);
        Context app = RuntimeEnvironment.getApplication();
        // This leaves the app logged out while the account stays on the server, so the login
        // screen performs a real login.
        OpenSourceServiceHandler.getDataSetService().clearData(app);
        ARouter.getInstance().build("/module_login/activity/LoginActivity").withString("userPhone", phone).navigation();
        Activity login = next();
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("secret123");
        login.findViewById(R.id.login_login).performClick();
        // peek leaves the intent queued; the next line takes it off and checks that it is the main
        // screen.
        waitUntil("the login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.galbenex.business.activity.MainActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
