/*
 * Robolectric tests that drive the opensource module against a local HTTP server. Each test starts
 * a LendingServer in setUp and stops it in tearDown. pointAt sets the static Api.BASE_URL and
 * calls HttpHelper.reCreate, so later requests go to the chosen server. Request answers reach an
 * HttpResponseObserver whose success and failure callbacks append to a shared list, while the
 * other outcomes are checked through the latest dialog or toast. The other tests cover the login
 * store reached through ARouter, SimpleWebActivity with its JS bridge, and RedirectActivityUtils'
 * action types.
 */
package com.galbenex.opensource;

import static com.galbenex.business.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.activity.success.RechargeSuccessActivity;
import com.galbenex.opensource.activity.SimpleWebActivity;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.bean.AppVersionBean;
import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpHelper;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.http.RetrofitHelper;
import com.galbenex.opensource.jsbridge.BridgeWebView;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.DataSetServiceImpl;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.widget.dialog.BlockDialog;
import com.galbenex.opensource.widget.dialog.NoUserAuthDialog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import lending.server.LendingServer;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * RobolectricTestRunner supplies the Application, the activity lifecycle and the shadows that
 * record loaded URLs, dialogs and started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSourceTest {

    /** The app-version call as the business module's RetrofitService declares it. */
    interface VersionService {
        @GET
        Observable<InvokeResult<AppVersionBean>> updateVersion(@Url String url);
    }

    private Application app;
    /**
     * The test gets a fresh server. responsesTakeTheirPathByCode stops it early, and tearDown then
     * stops it a second time.
     */
    private LendingServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = LendingServer.start();
        // pointAt has to come after start, because baseUrl is read from the running server.
        pointAt(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void responsesTakeTheirPathByCode() throws Exception {
        SimpleWebActivity activity = openSimpleWeb("helpCentre");
        BasePresenter<IBaseView, BaseModel> presenter = new BasePresenter<>(activity, null);
        // Collects what the observer's callbacks report. Each check removes its entry, so an empty
        // list at the end shows that no other callback fired.
        final List<Object> results = new ArrayList<>();

        // code 0: data is handed on
        new RetrofitHelper().setBaseUrl(Api.BASE_URL).setVersion(Api.VERSION).createRetrofit().create(VersionService.class)
                .updateVersion(Api.getUrl(Api.VERSION_CHECK, 0, "?version=1.0.0"))
                .subscribe(observer(presenter, results));
        // The result is read right after subscribe with no waiting, so the test relies on the
        // request finishing before subscribe returns.
        AppVersionBean version = (AppVersionBean) results.remove(0);
        assertEquals("2.22.0", version.getVersion());
        assertTrue(version.isHasUpdate());

        // codes 8 and 10, which the server stand-in never sends
        HttpServer handler = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda, which can only capture effectively final
        // locals, see each new body the test sets.
        final String[] body = new String[1];
        handler.createContext("/", exchange -> {
            // The body is encoded before sendResponseHeaders so the declared length is the UTF-8
            // byte count, which differs from the character count for the multi-byte messages used
            // here.
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        handler.start();
        try {
            pointAt("http://127.0.0.1:" + handler.getAddress().getPort() + "/");
            body[0] = "{\"code\":8,\"msg\":\"请先开通授权投标\"}";
            authorize(presenter, results);
            // Code 8 shows a NoUserAuthDialog with the server's msg as its tip and calls neither
            // callback.
            NoUserAuthDialog authDialog = (NoUserAuthDialog) ShadowDialog.getLatestDialog();
            assertTrue(authDialog.isShowing());
            assertEquals("请先开通授权投标", ((TextView) authDialog.findViewById(R.id.tv_tip)).getText().toString());

            body[0] = "{\"code\":10,\"msg\":\"\",\"popupInfo\":{\"enable\":true,\"content\":\"账户暂不可用\","
                    + "\"action\":{\"type\":12,\"buttonText\":\"知道了\",\"toastText\":\"已知晓\"}}}";
            // Code 10 ignores the empty msg and builds a BlockDialog from popupInfo: content
            // becomes the tip and the action's buttonText labels the button, which is not clicked.
            authorize(presenter, results);
            BlockDialog blockDialog = (BlockDialog) ShadowDialog.getLatestDialog();
            assertTrue(blockDialog.isShowing());
            assertEquals("账户暂不可用", ((TextView) blockDialog.findViewById(R.id.tips_view)).getText().toString());
            Button submit = blockDialog.findViewById(R.id.submit_button);
            assertEquals("知道了", submit.getText().toString());

            // any other code is a failure with the server's message; a body of the wrong shape counts as a timeout
            body[0] = "{\"code\":-1,\"msg\":\"可用余额不足\"}";
            authorize(presenter, results);
            assertEquals("failure: 可用余额不足", results.remove(0));
            body[0] = "{\"code\":0,\"msg\":\"\",\"data\":\"<html></html>\"}";
            authorize(presenter, results);
            assertEquals(app.getString(R.string.request_time_out), toast());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the port
            // bound. stop(0) does not wait for open exchanges.
            handler.stop(0);
        }

        // code 3 from the server: the session has expired
        pointAt(server.baseUrl());
        authorize(presenter, results);
        // Code 3 gives the relogin toast, not a failure callback.
        assertEquals(app.getString(R.string.login_timeout_to_relogin_tip), toast());

        // the server is down
        server.stop();
        // With the server stopped the connection fails, so no response arrives and the
        // network-error toast is shown.
        authorize(presenter, results);
        assertEquals(app.getString(R.string.net_error_refresh), toast());
        assertTrue("no failure or data callback for 8, 10, 3 or an error", results.isEmpty());
    }

    @Test
    public void dataSetServiceRestoresAndClearsTheLogin() {
        // ARouter resolves the path to a registered provider. The instanceof check shows that the
        // module's implementation is the one bound.
        DataSetService service = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        assertTrue(service instanceof DataSetServiceImpl);

        // The file name and keys have to match what getLocalData reads. apply updates the
        // in-memory map at once, so getLocalData sees the values without waiting for disk.
        SharedPreferences sp = app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE);
        sp.edit().putBoolean("IS_LOGIN", true).putString("USER_UID", "7").putString("ATOKEN", "token7")
                .putString("USER_PHONE", "13800000007").putBoolean("HAS_PAYPASSWORD", true).apply();
        service.getLocalData(app);
        assertTrue(service.isLogin());
        assertEquals("7", service.getUID());
        assertEquals("token7", service.getAToken());
        // Both user name and user phone come from USER_PHONE; no separate name key is written.
        assertEquals("13800000007", service.getUserInfoGlobal().getUserName());
        assertEquals("13800000007", service.getUserInfoGlobal().getUserPhone());
        assertTrue(service.getHasPayPassword());

        LogoutListener listener = new LogoutListener();
        // The listener is registered only around clearData, so only a post made by clearData is
        // counted. TRAMPOLINE runs onLogout on the posting thread, so count is settled once
        // clearData returns.
        RxBus.get().register(listener);
        try {
            service.clearData(app);
        } finally {
            RxBus.get().unregister(listener);
        }
        assertEquals(1, listener.count);
        assertFalse(service.isLogin());
        assertEquals("", service.getAToken());
        assertFalse(sp.getBoolean("IS_LOGIN", true));
        // Cleared values are stored as empty strings, not removed, which is why a null default
        // still reads back as "".
        assertEquals("", sp.getString("USER_UID", null));
        assertEquals("", sp.getString("ATOKEN", null));
        assertEquals("", service.getUserInfoGlobal().getUserPhone());
    }

    @Test
    public void simpleWebLoadsItsPageAndRunsCallbacksAndBridge() throws Exception {
        SimpleWebActivity activity = openSimpleWeb("helpCentre");
        BridgeWebView webView = activity.findViewById(R.id.bwv_main);
        String expected = HttpUrl.getUrl(HttpUrl.HELP_CENTRE, 4, "");
        // Each getUrl call adds its own ts and sign, so the two URLs are compared with that pair
        // stripped.
        assertEquals(withoutSignature(expected), withoutSignature(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("我的客服", ((TextView) activity.findViewById(R.id.mp_commomtitle_message_tv)).getText().toString());

        // the page: the bridge script is injected once it has loaded, then it sends two messages
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // Robolectric loads no real page, so onPageFinished is called by hand. The bridge then
        // injects its script through loadUrl, and the shadow records it.
        client.onPageFinished(webView, expected);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("window.WebViewJavascriptBridge"));
        sendToNative(client, webView, "{\"handlerName\":\"setStorageData\",\"callbackId\":\"cb_1\","
                + "\"data\":{\"isUserInfo\":false,\"key\":\"draft\",\"value\":{\"amount\":500}}}");
        sendToNative(client, webView, "{\"handlerName\":\"getStorageData\",\"callbackId\":\"cb_2\","
                + "\"data\":{\"isUserInfo\":false,\"key\":[\"draft\"]}}");
        // getStorageData answers through _handleMessageFromNative with a responseId equal to the
        // page's callbackId. Its responseData is itself a JSON string, hence the second parse.
        JSONObject reply = lastMessageToPage(webView);
        assertEquals("cb_2", reply.getString("responseId"));
        JSONObject data = new JSONObject(reply.getString("responseData"));
        assertEquals(0, data.getInt("code"));
        // Reading 500 back shows that setStorageData kept the nested value under the key draft.
        assertEquals(500, data.getJSONObject("data").getJSONObject("draft").getInt("amount"));

        // the custody page returns to the recharge callback: the recharge-success screen is asked for
        client.onPageStarted(webView, HttpUrl.getNetWork() + HttpUrl.RECHARGE_CALLBACK + "?code=0", null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RechargeSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The redirect is decided in onPageStarted, before any content of the callback page loads.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redirectPageOpensWebForType1AndToastsForType12() {
        ActivityActionBean web = new ActivityActionBean();
        web.setType(RedirectActivityUtils.HTML5_PAGE);
        web.setLinkUrl("/msite/vip_center");
        RedirectActivityUtils.redirectPage(app, web);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("toSecondWeb", intent.getStringExtra("TYPE"));
        // A type 1 relative link is prefixed with HttpUrl.getNetWork() and gets a query appended,
        // hence the ? right after the path.
        assertTrue(intent.getStringExtra("secondWebURL").startsWith(HttpUrl.getNetWork() + "/msite/vip_center?"));
        // the link's own parameters stay, an empty one and one whose value holds "=" too
        web.setLinkUrl("/msite/vip_center?from=&token=a1b2==");
        RedirectActivityUtils.redirectPage(app, web);
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("secondWebURL");
        // The pattern accepts from= at the end or followed by &, so the empty parameter must be
        // kept as it is rather than dropped or given a value.
        assertTrue(url, url.matches(".*[?&]from=(&.*)?") && url.contains("token=a1b2=="));

        ActivityActionBean toast = new ActivityActionBean();
        toast.setType(RedirectActivityUtils.TOAST_FUNCTION);
        toast.setToastText("活动已结束");
        RedirectActivityUtils.redirectPage(app, toast);
        assertEquals("活动已结束", toast());
        // Both web intents were already taken above, so null here shows that the toast action
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    public static class LogoutListener {
        /**
         * Counts LOGOUT_SUCCESS_RECEIVER events that reached onLogout while the listener was
         * registered.
         */
        int count;

        /**
         * The tag must equal the one clearData posts under, and the event has to be a String to
         * reach this method.
         */
        @Subscribe(thread = EventThread.TRAMPOLINE, tags = {@Tag("LOGOUT_SUCCESS_RECEIVER")})
        public void onLogout(String params) {
            count++;
        }
    }

    private static void pointAt(String baseUrl) {
        // This is static state: every request HttpHelper builds afterwards uses this base until
        // the next pointAt, which is why the response test points back at the LendingServer before
        // its last calls.
        Api.BASE_URL = baseUrl;
        HttpHelper.reCreate();
    }

    private SimpleWebActivity openSimpleWeb(String type) {
        // Routing through ARouter builds the intent, route and TYPE extra the way the app does.
        // The captured intent is then run through setup, which creates, starts and resumes the
        // activity.
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", type).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
    }

    private static void authorize(BasePresenter<IBaseView, BaseModel> presenter, List<Object> results) {
        Map<String, Object> params = new HashMap<>();
        // The returnUrl points at the app's web host. The code in the answer decides which path of
        // the observer runs.
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.USER_AUTH_CALLBACK);
        HttpHelper.getInstance().userAuthorization(Api.getUrl(Api.USER_AUTHORIZATION, 1, ""), params)
                .subscribe(observer(presenter, results));
    }

    /**
     * A fresh observer for each request, with T inferred at the call site. Failures are prefixed
     * so they cannot be mistaken for data in the shared list.
     */
    private static <T> HttpResponseObserver<T> observer(BasePresenter<IBaseView, BaseModel> presenter, final List<Object> results) {
        return new HttpResponseObserver<T>(presenter) {
            @Override
            protected void onResponseSuccess(T data) {
                results.add(data);
            }

            @Override
            protected void onResponseFailure(String message) {
                results.add("failure: " + message);
            }
        };
    }


    private static String withoutSignature(String url) {
        // Removes the "&ts=<digits>&sign=<hex>" pair. It only matches when ts comes right before
        // sign and neither one is first in the query.
        return url.replaceAll("&ts=\\d+&sign=[0-9a-f]+", "");
    }

    private static void sendToNative(android.webkit.WebViewClient client, BridgeWebView webView, String message) throws Exception {
        // Mimics the bridge page: the queue-message URL makes the bridge fetch the queue, and the
        // _fetchQueue return URL hands over a URL-encoded JSON array, here holding one message.
        client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(webView, "yy://return/_fetchQueue/" + URLEncoder.encode("[" + message + "]", "UTF-8"));
    }

    private static JSONObject lastMessageToPage(BridgeWebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(url, url.startsWith(prefix));
        // The reply is a single-quoted string inside a javascript: URL. The slice drops the prefix
        // and the trailing "');", and the replaces undo the escaping of quotes and backslashes.
        String json = url.substring(prefix.length(), url.length() - "');".length());
        return new JSONObject(json.replace("\\'", "'").replace("\\\\", "\\"));
    }

}
