package com.galbenex.business;

import static com.galbenex.business.Screens.asked;
import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.opensource.activity.SimpleWebActivity;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.jiaxin.ChatUIActivity;
import com.galbenex.opensource.jsbridge.BridgeWebView;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.dialog.CallPhoneDialog;
import com.galbenex.host.AppHost;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import java.net.URLEncoder;

import lending.server.LendingServer;

/**
 * The web-driven jobs: pages and the JS bridge (J46), the open-account, agreement and questionnaire pages
 * (J17, J19, J16), share and the WeChat mini-program return (J45), help centre and chat (J42), and opening a
 * push notification (J48). A WebView runs no page here: the test does the page's part (the bridge's yy://
 * messages, the URLs the page meets) and the program does the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private LendingServer server;
    private Application app;
    private DataSetService dataSetService;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppHost.server();
        Screens.LostRoutes.install();
        dataSetService = OpenSourceServiceHandler.getDataSetService();
    }

    /** A SimpleWebActivity and the page in it, as the bridge script sees it. */
    static class Page {
        final SimpleWebActivity activity;
        final BridgeWebView webView;
        final WebViewClient client;
        /** The address the screen loaded. */
        final String loaded;
        private int callbacks;

        Page(SimpleWebActivity activity) throws Exception {
            this.activity = activity;
            webView = activity.findViewById(com.galbenex.opensource.R.id.bwv_main);
            client = shadowOf(webView).getWebViewClient();
            loaded = url();
            // the page has loaded: the bridge script is injected
            client.onPageFinished(webView, loaded);
            keepPageUrl();
        }

        /** A WebView's address stays the page's while scripts run in it (the shadow takes each script for one). */
        void keepPageUrl() throws Exception {
            Field originalUrl = ShadowWebView.class.getDeclaredField("originalUrl");
            originalUrl.setAccessible(true);
            originalUrl.set(shadowOf(webView), loaded);
        }

        String url() {
            return shadowOf(webView).getLastLoadedUrl();
        }

        /** The page calls a native handler; returns the callback id it waits on. */
        String call(String handler, String data) throws Exception {
            String callbackId = "cb_" + (++callbacks);
            send("[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"" + callbackId + "\",\"data\":"
                    + JSONObject.quote(data) + "}]");
            return callbackId;
        }

        /** What the page's message queue hands the native side when the bridge fetches it. */
        void send(String queue) throws Exception {
            client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/");
            client.shouldOverrideUrlLoading(webView, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
            keepPageUrl();
            ShadowLooper.idleMainLooper();
        }

        /** The last message the native side sent to the page, or null when the last load was no message. */
        JSONObject lastMessage() throws Exception {
            String url = url();
            String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
            if (url == null || !url.startsWith(prefix)) {
                return null;
            }
            String json = url.substring(prefix.length(), url.length() - "');".length());
            return new JSONObject(json.replace("\\'", "'").replace("\\\\", "\\"));
        }

        /** The answer to the call with this callback id, as the page receives it. */
        String answer(String callbackId) throws Exception {
            JSONObject message = lastMessage();
            assertNotNull("no answer to " + callbackId, message);
            assertEquals(callbackId, message.getString("responseId"));
            return message.optString("responseData");
        }

        JSONObject answerJson(String callbackId) throws Exception {
            return new JSONObject(answer(callbackId));
        }
    }

    private static Page open(String type) throws Exception {
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", type).navigation();
        return new Page((SimpleWebActivity) next());
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bridgeHandlersDoWhatThePageAsksAndAnswerIt() throws Exception {
        String session = Screens.signedUpUser(server, "13900000461", 0);
        Page page = open("helpCentre");
        assertTrue(page.loaded, page.loaded.startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?"));

        // getUserInfo: the signed-in user's session
        JSONObject user = page.answerJson(page.call("getUserInfo", "{}"));
        assertEquals(0, user.getInt("code"));
        assertEquals(session, "ud=" + user.getJSONObject("data").getString("ud") + "&aToken="
                + user.getJSONObject("data").getString("token"));
        assertEquals(32, user.getJSONObject("data").getString("sign").length());

        // storage: set, get, remove
        JSONObject set = page.answerJson(page.call("setStorageData",
                "{\"isUserInfo\":true,\"key\":\"draft\",\"value\":{\"amount\":500}}"));
        assertEquals(500, set.getJSONObject("data").getJSONObject("draft").getInt("amount"));
        String get = page.call("getStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}");
        assertEquals(500, page.answerJson(get).getJSONObject("data").getJSONObject("draft").getInt("amount"));
        assertEquals(0, page.answerJson(page.call("removeStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}")).getInt("code"));
        get = page.call("getStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}");
        assertEquals("", page.answerJson(get).getJSONObject("data").getString("draft"));

        // showMenu: a text menu in the title bar; tapping it calls the page's function
        page.call("showMenu", "{\"type\":2,\"text\":\"规则\",\"onClickCallback\":\"showRule\"}");
        TextView menu = page.activity.findViewById(com.galbenex.opensource.R.id.mp_commomtitle_login_tv);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("规则", menu.getText().toString());
        menu.performClick();
        assertEquals("showRule", page.lastMessage().getString("handlerName"));

        // titleView: the white back icon
        page.call("titleView", "{\"backPicType\":\"white\",\"fullScreenMode\":true}");
        ImageButton back = page.activity.findViewById(com.galbenex.opensource.R.id.mp_commomtitle_back_tv);
        assertEquals(com.galbenex.opensource.R.drawable.head_icon_back_sizhoutou,
                shadowOf(back.getDrawable()).getCreatedFromResId());

        // addRefreshComponent: pull to refresh is switched on
        KLSmartRefreshLayout refresh = page.activity.findViewById(com.galbenex.opensource.R.id.refreshable_scrollview);
        assertFalse(refresh.isEnableRefresh());
        assertEquals("{}", page.answer(page.call("addRefreshComponent", "{}")));
        assertTrue(refresh.isEnableRefresh());

        // contactPhone: the call dialog, then the dialer
        assertEquals(0, page.answerJson(page.call("contactPhone",
                "{\"phone\":\"4000000000\",\"title\":\"客服热线\",\"content\":\"工作日 9:00-18:00\"}")).getInt("code"));
        CallPhoneDialog dialog = (CallPhoneDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服热线", ((TextView) dialog.findViewById(com.galbenex.opensource.R.id.tips_title_tv)).getText().toString());
        dialog.findViewById(com.galbenex.opensource.R.id.tips_confirm_btn).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());

        // openApp: WeChat (text copied first), the browser
        assertEquals(0, page.answerJson(page.call("openApp",
                "{\"app\":\"weixin\",\"copyContent\":\"lender_app\",\"toastContent\":\"公众号已复制\"}")).getInt("code"));
        assertEquals("lender_app", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("请先安装微信", latestToast());
        page.call("openApp", "{\"app\":\"browser\",\"url\":\"https://www.lender.example/\"}");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.lender.example/", browser.getData().toString());

        // share: the share board with the page's title, text and link; the page learns where it went
        String share = page.call("share", "{\"type\":0,\"title\":\"邀请好友\",\"content\":\"送你新手福利\","
                + "\"url\":\"https://app.lender.example/act_site/invite\",\"platforms\":[0,1]}");
        ShareAction board = ShareAction.getLastOpened();
        assertEquals("邀请好友", board.getTitle());
        assertEquals("送你新手福利", board.getText());
        assertEquals("https://app.lender.example/act_site/invite", board.getTargetUrl());
        board.getCallback().onResult(SHARE_MEDIA.WEIXIN_CIRCLE);
        JSONObject shared = page.answerJson(share);
        assertEquals(0, shared.getInt("code"));
        assertEquals("wxtimeline", shared.getString("platformName"));
        assertEquals("13900000461", shared.getString("phone"));

        // refreshAsset: the pages showing the user's money reload
        page.call("refreshAsset", "{}");
        assertTrue(page.url(), page.url().startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?"));

        // eventHandler: "refreshMainPage" does nothing and is not answered
        page.call("eventHandler", "{\"event\":\"refreshMainPage\"}");
        assertNull(page.lastMessage());

        // redirectAppPage: each page it names
        String[][] pages = {
                {"index", "/app/MainActivity"}, {"productList", "/app/MainActivity"}, {"debtList", "/app/MainActivity"},
                {"product", "/app/MainActivity"}, {"asset", "/app/MainActivity"}, {"wabao", "/app/MainActivity"},
                {"invest", "/app/BuySmartActivity"}, {"recharge", "/module_bank/RechargeActivity"},
                {"withdraw", "/module_bank/WithdrawBalanceActivity"}, {"lazyInvest", "/app/LazyInvestActivity"},
                {"expand", "/opensource/SimpleWebActivity"}, {"vip", "/opensource/SimpleWebActivity"},
                {"customerService", null}, {"login", "/module_login/activity/LoginOrSignUpActivity"}};
        for (String[] p : pages) {
            String redirect = page.call("redirectAppPage", "{\"page\":\"" + p[0] + "\",\"productId\":\"N90\",\"amount\":1000}");
            assertEquals(p[0], 0, page.answerJson(redirect).getInt("code"));
            if (p[1] == null) {
                assertEquals(ChatUIActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
                continue;
            }
            Bundle extras = asked(p[1]);
            if (p[0].equals("invest")) {
                assertEquals("N90", extras.getString("productId"));
                assertEquals(1000, extras.getDouble("amount"), 0);
            } else if (p[0].equals("withdraw")) {
                assertEquals(1000, extras.getDouble("amount"), 0);
            } else if (p[0].equals("expand")) {
                assertEquals("expandFourInformation", extras.getString("TYPE"));
            } else if (p[0].equals("vip")) {
                assertEquals("vip_center", extras.getString("TYPE"));
            } else if (p[0].equals("login")) {
                assertTrue(extras.getBoolean("isClearStack"));
                assertFalse(dataSetService.isLogin());
            }
        }

        // openWebPage: the link in a new web page
        page.call("openWebPage", "{\"url\":\"https://app.lender.example/msite/vip_center\"}");
        Page second = new Page((SimpleWebActivity) next());
        assertEquals("https://app.lender.example/msite/vip_center", second.loaded);

        // refreshPage from the second page: the first page, whose address it names, reloads
        assertTrue(page.url().startsWith("javascript:"));
        second.call("refreshPage", "{\"urls\":[\"" + HttpUrl.HELP_CENTRE + "\"]}");
        assertTrue(page.url(), page.url().startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?"));

        // webview close: the page closes its screen
        second.call("webview", "{\"action\":\"close\"}");
        assertTrue(second.activity.isFinishing());
    }
}
