package com.galbenex.business;

import static com.galbenex.business.Screens.asked;
import static com.galbenex.business.Screens.click;
import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.openMain;
import static com.galbenex.business.Screens.selectTab;
import static com.galbenex.business.Screens.toast;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.loan.wxapi.WXEntryActivity;
import com.galbenex.opensource.activity.SimpleWebActivity;
import com.galbenex.opensource.bean.SuccessPopupBean;
import com.galbenex.opensource.constants.OtherAppConstant;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.jiaxin.ChatUIActivity;
import com.galbenex.opensource.jsbridge.BridgeWebView;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.dialog.CallPhoneDialog;
import com.galbenex.host.AppHost;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.view.JXChatFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import lending.server.LendingServer;

/**
 * The web-driven jobs: pages and the JS bridge, the open-account, agreement and questionnaire
 * pages, share and the WeChat mini-program return, help centre and chat, and opening a push
 * notification. A WebView runs no page here: the test does the page's part (the bridge's yy://
 * messages, the URLs the page meets) and the program does the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * The in-process server from AppHost; tests sign users up on it, submit H5 forms to it and
     * query it to confirm what the app changed.
     */
    private LendingServer server;
    private Application app;
    /**
     * The app's data service, read by the tests for login state, the stored user's flags and the
     * downloaded app config.
     */
    private DataSetService dataSetService;

    @Before
    public void setUp() throws Exception {
        // Installed before any test navigates; the push test later clears its LOST collection so
        // only routes asked for after its own setup count.
        app = RuntimeEnvironment.getApplication();
        server = AppHost.server();
        Screens.LostRoutes.install();
        dataSetService = OpenSourceServiceHandler.getDataSetService();
    }

    /** A SimpleWebActivity and the page in it, as the bridge script sees it. */
    static class Page {
        /**
         * The screen hosting the page; tests read its title bar and views and check whether it is
         * finishing.
         */
        final SimpleWebActivity activity;
        final BridgeWebView webView;
        /**
         * Taken from the shadow so the test can call the page-load and URL callbacks the WebView
         * would normally make.
         */
        final WebViewClient client;
        /** The address the screen loaded. */
        final String loaded;
        /**
         * Per-page counter behind the callback ids cb_1, cb_2 and so on; ids are unique within one
         * Page, but a second Page starts again at cb_1.
         */
        private int callbacks;

        /**
         * Order matters: loaded is read before onPageFinished, because injecting the bridge script
         * counts as a load in the shadow and would replace the last loaded URL.
         */
        Page(SimpleWebActivity activity) throws Exception {
            this.activity = activity;
            webView = activity.findViewById(R.id.bwv_main);
            client = shadowOf(webView).getWebViewClient();
            loaded = url();
            // the page has loaded: the bridge script is injected
            client.onPageFinished(webView, loaded);
            // Injection ran a script, so the address is set back to the page's before any bridge
            // traffic.
            keepPageUrl();
        }

        /** A WebView's address stays the page's while scripts run in it (the shadow takes each script for one). */
        void keepPageUrl() throws Exception {
            // Writes the shadow's private originalUrl by reflection; if that field name changes,
            // getDeclaredField throws and every Page construction fails.
            Field originalUrl = ShadowWebView.class.getDeclaredField("originalUrl");
            originalUrl.setAccessible(true);
            originalUrl.set(shadowOf(webView), loaded);
        }

        String url() {
            // After a native reply this is the javascript: call, not the page address; lastMessage
            // relies on that, and the reload checks look for the http address coming back.
            return shadowOf(webView).getLastLoadedUrl();
        }

        /** The page calls a native handler; returns the callback id it waits on. */
        String call(String handler, String data) throws Exception {
            // Builds a one-message queue; data is quoted as a JSON string, so the handler receives
            // the text unparsed. The first call("getUserInfo", "{}") on a page sends
            // [{"handlerName":"getUserInfo","callbackId":"cb_1","data":"{}"}].
            String callbackId = "cb_" + (++callbacks);
            send("[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"" + callbackId + "\",\"data\":"
                    + JSONObject.quote(data) + "}]");
            return callbackId;
        }

        /** What the page's message queue hands the native side when the bridge fetches it. */
        void send(String queue) throws Exception {
            // The first URL is the page's signal that its queue holds messages; the second is what
            // the page hands back when the bridge fetches it, URL-encoded because it travels in
            // the address.
            client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/");
            client.shouldOverrideUrlLoading(webView, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
            // The fetch ran a script, which the shadow took for a load, so the page address is
            // restored.
            keepPageUrl();
            // Handlers may post work to the main thread; idling it lets them run and reply before
            // the test reads an answer.
            ShadowLooper.idleMainLooper();
        }

        /** The last message the native side sent to the page, or null when the last load was no message. */
        JSONObject lastMessage() throws Exception {
            // Null when the last load was a page address, e.g. right after keepPageUrl or a
            // reload, which means nothing was sent since.
            String url = url();
            String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
            if (url == null || !url.startsWith(prefix)) {
                return null;
            }
            // Cuts off the prefix and the closing "');" (three characters), leaving the escaped
            // JSON literal.
            String json = url.substring(prefix.length(), url.length() - "');".length());
            // Undoes the escaping of single quotes first, then of backslashes, so the text parses
            // as JSON again.
            return new JSONObject(json.replace("\\'", "'").replace("\\\\", "\\"));
        }

        /** The answer to the call with this callback id, as the page receives it. */
        String answer(String callbackId) throws Exception {
            // Only the latest message is read, so any message native sends after the answer, such
            // as a call into the page, makes this fail.
            JSONObject message = lastMessage();
            assertNotNull("no answer to " + callbackId, message);
            // The id must match, so an answer to an earlier call is not mistaken for this one.
            assertEquals(callbackId, message.getString("responseId"));
            // A reply with no responseData yields "", which is what the malformed-input case
            // expects.
            return message.optString("responseData");
        }

        JSONObject answerJson(String callbackId) throws Exception {
            // Throws JSONException when the answer is not a JSON object, such as the default
            // handler's plain text.
            return new JSONObject(answer(callbackId));
        }
    }

    private static Page open(String type) throws Exception {
        // TYPE selects which page SimpleWebActivity loads; the screen started by the route is then
        // taken from Screens.next.
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", type).navigation();
        return new Page((SimpleWebActivity) next());
    }


    @Test
    public void bridgeHandlersDoWhatThePageAsksAndAnswerIt() throws Exception {
        // The returned session is the ud=…&aToken=… query that the getUserInfo answer is compared
        // with below.
        String session = Screens.signedUpUser(server, "13900000461", 0);
        Page page = open("helpCentre");
        assertTrue(page.loaded, page.loaded.startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?"));

        // getUserInfo: the signed-in user's session
        JSONObject user = page.answerJson(page.call("getUserInfo", "{}"));
        assertEquals(0, user.getInt("code"));
        assertEquals(session, "ud=" + user.getJSONObject("data").getString("ud") + "&aToken="
                + user.getJSONObject("data").getString("token"));
        // Only the length of the sign field is checked, not its value.
        assertEquals(32, user.getJSONObject("data").getString("sign").length());

        // storage: set, get, remove
        JSONObject set = page.answerJson(page.call("setStorageData",
                "{\"isUserInfo\":true,\"key\":\"draft\",\"value\":{\"amount\":500}}"));
        // setStorageData answers with the stored entry, so the value is read back as an object.
        assertEquals(500, set.getJSONObject("data").getJSONObject("draft").getInt("amount"));
        String get = page.call("getStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}");
        assertEquals(500, page.answerJson(get).getJSONObject("data").getJSONObject("draft").getInt("amount"));
        assertEquals(0, page.answerJson(page.call("removeStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}")).getInt("code"));
        get = page.call("getStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}");
        // After removal the key still appears in the answer, as an empty string.
        assertEquals("", page.answerJson(get).getJSONObject("data").getString("draft"));
        // a plain text value is stored and handed back as text
        assertEquals(0, page.answerJson(page.call("setStorageData",
                "{\"isUserInfo\":true,\"key\":\"draft\",\"value\":\"草稿\"}")).getInt("code"));
        get = page.call("getStorageData", "{\"isUserInfo\":true,\"key\":[\"draft\"]}");
        assertEquals("草稿", page.answerJson(get).getJSONObject("data").getString("draft"));

        // showMenu: a text menu in the title bar; tapping it calls the page's function
        page.call("showMenu", "{\"type\":2,\"text\":\"规则\",\"onClickCallback\":\"showRule\"}");
        TextView menu = page.activity.findViewById(R.id.mp_commomtitle_login_tv);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("规则", menu.getText().toString());
        // Tapping sends a message to the page whose handlerName is the onClickCallback given to
        // showMenu.
        menu.performClick();
        assertEquals("showRule", page.lastMessage().getString("handlerName"));

        // titleView: the white back icon
        page.call("titleView", "{\"backPicType\":\"white\",\"fullScreenMode\":true}");
        ImageButton back = page.activity.findViewById(R.id.mp_commomtitle_back_tv);
        // The icon is compared by the drawable resource it was created from.
        assertEquals(R.drawable.head_icon_back_sizhoutou,
                shadowOf(back.getDrawable()).getCreatedFromResId());

        // addRefreshComponent: pull to refresh is switched on
        KLSmartRefreshLayout refresh = page.activity.findViewById(R.id.refreshable_scrollview);
        // Pull to refresh stays off until the page asks for it.
        assertFalse(refresh.isEnableRefresh());
        assertEquals("{}", page.answer(page.call("addRefreshComponent", "{}")));
        assertTrue(refresh.isEnableRefresh());

        // contactPhone: the call dialog, then the dialer
        assertEquals(0, page.answerJson(page.call("contactPhone",
                "{\"phone\":\"4000000000\",\"title\":\"客服热线\",\"content\":\"工作日 9:00-18:00\"}")).getInt("code"));
        // contactPhone answers at once and shows the dialog; the dialer starts only after its
        // confirm button is pressed.
        CallPhoneDialog dialog = (CallPhoneDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服热线", ((TextView) dialog.findViewById(R.id.tips_title_tv)).getText().toString());
        dialog.findViewById(R.id.tips_confirm_btn).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());

        // openApp: WeChat (text copied first), the browser
        assertEquals(0, page.answerJson(page.call("openApp",
                "{\"app\":\"weixin\",\"copyContent\":\"lender_app\",\"toastContent\":\"公众号已复制\"}")).getInt("code"));
        // The text is copied even though WeChat cannot be opened here, and the toast reports that
        // it is missing.
        assertEquals("lender_app", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("请先安装微信", toast());
        page.call("openApp", "{\"app\":\"browser\",\"url\":\"https://www.lender.example/\"}");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.lender.example/", browser.getData().toString());

        // share: the share board with the page's title, text and link; the page learns where it went
        String share = page.call("share", "{\"type\":0,\"title\":\"邀请好友\",\"content\":\"送你新手福利\","
                + "\"url\":\"https://app.lender.example/act_site/invite\",\"platforms\":[0,1]}");
        // The board is the one the share call last opened; the call itself is not answered yet.
        ShareAction board = ShareAction.getLastOpened();
        assertEquals("邀请好友", board.getTitle());
        assertEquals("送你新手福利", board.getText());
        assertEquals("https://app.lender.example/act_site/invite", board.getTargetUrl());
        // Firing the board's callback stands for the user choosing a platform; only then is the
        // pending share call answered, so answer(share) reads this late reply, with WEIXIN_CIRCLE
        // reported as wxtimeline.
        board.getCallback().onResult(SHARE_MEDIA.WEIXIN_CIRCLE);
        JSONObject shared = page.answerJson(share);
        assertEquals(0, shared.getInt("code"));
        assertEquals("wxtimeline", shared.getString("platformName"));
        assertEquals("13900000461", shared.getString("phone"));

        // refreshAsset: the pages showing the user's money reload
        page.call("refreshAsset", "{}");
        // The page was reloaded, so the last load is its http address again rather than a
        // javascript: reply.
        assertTrue(page.url(), page.url().startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?"));

        // eventHandler: "refreshMainPage" does nothing and is not answered
        page.call("eventHandler", "{\"event\":\"refreshMainPage\"}");
        // The last load is still the address reloaded by refreshAsset, so no message, and no
        // answer, was sent since.
        assertNull(page.lastMessage());

        // redirectAppPage: each page it names
        String[][] pages = {
                {"index", "/app/MainActivity"}, {"productList", "/app/MainActivity"}, {"debtList", "/app/MainActivity"},
                {"product", "/app/MainActivity"}, {"asset", "/app/MainActivity"}, {"wabao", "/app/MainActivity"},
                {"invest", "/app/BuySmartActivity"}, {"recharge", "/module_bank/RechargeActivity"},
                {"withdraw", "/module_bank/WithdrawBalanceActivity"}, {"lazyInvest", "/app/LazyInvestActivity"},
                {"expand", "/opensource/SimpleWebActivity"}, {"vip", "/opensource/SimpleWebActivity"},
                {"customerService", null}, {"login", "/module_login/activity/LoginOrSignUpActivity"}};
        // Every page gets the same productId and amount, and only invest and withdraw carry them
        // on. login must stay last because it signs the user out, and the earlier pages run signed
        // in.
        for (String[] p : pages) {
            String redirect = page.call("redirectAppPage", "{\"page\":\"" + p[0] + "\",\"productId\":\"N90\",\"amount\":1000}");
            assertEquals(p[0], 0, page.answerJson(redirect).getInt("code"));
            // customerService starts the chat screen by intent instead of through a route, so it
            // is checked on the started activity.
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
        // The second screen's loaded address is exactly the link the page passed.
        Page second = new Page((SimpleWebActivity) next());
        assertEquals("https://app.lender.example/msite/vip_center", second.loaded);

        // refreshPage from the second page: the first page, whose address it names, reloads
        assertTrue(page.url().startsWith("javascript:"));
        // The second page names the first page by its path; the first page reloads while the
        // second, which sent the call, stays open.
        second.call("refreshPage", "{\"urls\":[\"" + HttpUrl.HELP_CENTRE + "\"]}");
        assertTrue(page.url(), page.url().startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?"));

        // webview close: the page closes its screen
        second.call("webview", "{\"action\":\"close\"}");
        assertTrue(second.activity.isFinishing());
    }

    @Test
    public void bridgeAnswersWhatItCannotHandleAndRunsNothing() throws Exception {
        Page page = open("helpCentre");
        // a handler the app does not register: the default handler answers
        assertEquals("DefaultHandler response data", page.answer(page.call("scanQRCode", "{\"type\":1}")));
        // malformed JSON: no page opens, the page gets an empty answer
        assertEquals("", page.answer(page.call("openWebPage", "{\"url\":")));
        assertNull(shadowOf(app).getNextStartedActivity());
        // a queue that is no JSON list: nothing runs and nothing is answered
        page.send("[{\"handlerName\":\"openWebPage\"");
        assertNull(page.lastMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openAccountPageEndsOnTheResultItsCallbackNames() throws Exception {
        String session = Screens.signedUpUser(server, "13900000171", 0);
        MainActivity main = openMain();
        selectTab(main, "center");
        Button openAccount = main.getFragment("center").getView().findViewById(R.id.top_banner_button);
        // The button's text changes once the user center data arrives, so the test waits for it
        // before clicking.
        waitUntil("the open-account button", () -> "立即开户".equals(openAccount.getText().toString()));

        // the form filled in with a wrong ID number: the bank refuses and the failure screen opens
        click(openAccount);
        Page page = new Page((SimpleWebActivity) next());
        assertEquals("开户", title(page.activity));
        assertTrue(page.loaded, page.loaded.startsWith(HttpUrl.getNetWork() + HttpUrl.EXPAND_FOUR_INFORMATION + "?"));
        // Submits the page's H5 form to the server with a wrong ID number; the result is the
        // address the server redirects to, here the callback with code=1.
        String refused = Screens.submit(Screens.h5(server, page.loaded), "idCard=123");
        assertTrue(refused, refused.contains(HttpUrl.USER_ACTIVE_CALLBACK + "?code=1"));
        // The test reports the redirect as a page start, as the WebView would; the screen reads
        // the code, routes to the failure screen and finishes.
        page.client.onPageStarted(page.webView, refused, null);
        asked("/app/OpenAccountFailureActivity");
        assertTrue(page.activity.isFinishing());
        assertFalse(dataSetService.getUserInfoGlobal().isExpand());

        // filled in as the bank has it: the account is opened
        click(openAccount);
        page = new Page((SimpleWebActivity) next());
        // With no fields changed the form carries the data the server already holds, and the
        // callback comes back with code=0.
        String opened = Screens.submit(Screens.h5(server, page.loaded), "");
        assertTrue(opened, opened.contains(HttpUrl.USER_ACTIVE_CALLBACK + "?code=0"));
        page.client.onPageStarted(page.webView, opened, null);
        asked("/app/OpenAccountSuccessActivity");
        assertTrue(page.activity.isFinishing());
        assertTrue(dataSetService.getUserInfoGlobal().isExpand());
        // The server's own user/center record confirms the flag, not just the app's copy; the
        // first call only builds the failure message.
        assertTrue(Screens.call(server, "user/center?" + session, null).toString(),
                Screens.call(server, "user/center?" + session, null).get("isExpand").getAsBoolean());
    }

    @Test
    public void agreementAndQuestionnairePagesOpen() throws Exception {
        Screens.signedUpUser(server, "13900000191", 0);
        String[][] agreements = {
                {"serviceProtocol", HttpUrl.AGREEMENT_AI, "服务协议"},
                {"serviceProtocolSection", HttpUrl.AGREEMENT_AI_SECTION, "服务协议"},
                {"contractForLease", HttpUrl.CONTRACT_FOR_LEASE, "借款合同"},
                {"protocalDebt", HttpUrl.PROTOCAL_DEBT, "债权转让协议"},
                {"riskReveal", HttpUrl.RISK_REVEAL, "风险揭示书"},
                {"privacy_instructions", HttpUrl.MSITE_PRIVACY, ""}};
        // Kept after the loop so the last agreement screen can host the questionnaire dialog.
        Page page = null;
        for (String[] agreement : agreements) {
            page = open(agreement[0]);
            // Each TYPE loads the network base plus its path with a query; the privacy page shows
            // an empty title.
            assertTrue(page.loaded, page.loaded.startsWith(HttpUrl.getNetWork() + agreement[1] + "?"));
            assertEquals(agreement[2], title(page.activity));
        }

        // the questionnaire from the buy page's prompt, and from the settings row
        DialogUtils.showRiskQuestionnaire(page.activity, "BuyFixedActivity");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Page questionnaire = new Page((SimpleWebActivity) next());
        assertEquals("风险评估", title(questionnaire.activity));
        assertTrue(questionnaire.loaded, questionnaire.loaded.startsWith(HttpUrl.getNetWork() + HttpUrl.RISK_ASSESSMENT + "?ud="));
        assertFalse(questionnaire.loaded.contains("from_page"));
        ActivityUtil.jumpToSimpleWebview(app, "riskAssessment", "fromSettingPage");
        assertTrue(new Page((SimpleWebActivity) next()).loaded.endsWith("&from_page=personal"));
    }

    @Test
    public void shareFromHomeAndBuyPopupAndTheMiniProgramReturnOpensItsAction() throws Exception {
        Screens.signedUpUser(server, "13900000451", 0);
        MainActivity main = openMain();
        selectTab(main, "main");
        View home = main.getFragment("main").getView();
        // The share icon uses the config's share info, so the test waits for the config to
        // download first.
        waitUntil("the app config", () -> dataSetService.getDefaultAppConfig() != null
                && dataSetService.getDefaultAppConfig().getShareInfo() != null);

        // home: the share icon shares the app's invitation on the configured platforms
        View shareIcon = home.findViewById(R.id.mp_commomtitle_share_iv);
        assertEquals(View.VISIBLE, shareIcon.getVisibility());
        shareIcon.performClick();
        ShareAction board = ShareAction.getLastOpened();
        assertEquals("示例理财", board.getTitle());
        assertEquals("银行存管，安心出借", board.getText());
        assertTrue(board.getTargetUrl(), board.getTargetUrl().startsWith(HttpUrl.getNetWork() + "/act_site/invite?"));
        assertTrue(board.getTargetUrl(), board.getTargetUrl().endsWith("&chnl=wx_invite_income02"));
        // Four platforms, in this order, and each has the app id from OtherAppConstant registered
        // with PlatformConfig.
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE},
                board.getDisplayList());
        assertEquals(OtherAppConstant.WECHAT_APP_ID, PlatformConfig.getAppId(SHARE_MEDIA.WEIXIN_CIRCLE));
        assertEquals(OtherAppConstant.QQ_APP_ID, PlatformConfig.getAppId(SHARE_MEDIA.QZONE));

        // the buy-success popup's share action (type 17)
        SuccessPopupBean popup = JSON.parseObject("{\"enabled\":true,\"action\":{\"type\":17,\"shareBean\":{\"type\":0,"
                + "\"title\":\"我刚出借了一笔\",\"content\":\"一起来赚收益\",\"link\":\"https://app.lender.example/act_site/invite\","
                + "\"platforms\":[0]}}}", SuccessPopupBean.class);
        DialogUtils.showBuyShareDialog(main, popup);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        board = ShareAction.getLastOpened();
        assertEquals("我刚出借了一笔", board.getTitle());
        assertEquals("一起来赚收益", board.getText());
        assertEquals("https://app.lender.example/act_site/invite", board.getTargetUrl());
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN}, board.getDisplayList());

        // back from the WeChat mini program with an action: main opens and runs it
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // The action travels as JSON text; type 7 with productId, defaultAmount and orderChnl
        // reaches the buy screen as productId, amount and channel, e.g. 2000 becomes the double
        // 2000.0.
        resp.extMsg = "{\"type\":7,\"productId\":\"N90\",\"defaultAmount\":2000,\"orderChnl\":\"mini_program\"}";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The entry screen finishes and starts MainActivity with jumpType miniProgram; main runs
        // the action only once it is built with that intent.
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("miniProgram", toMain.getStringExtra("jumpType"));
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        Bundle buy = asked("/app/BuySmartActivity");
        assertEquals("N90", buy.getString("productId"));
        assertEquals(2000, buy.getDouble("amount"), 0);
        assertEquals("mini_program", buy.getString("channel"));
    }

    @Test
    public void helpCentreOpensAndItsPageStartsTheChat() throws Exception {
        Screens.signedUpUser(server, "13900000421", 0);
        // the level the login keeps for the user: a VIP gets the VIP agents
        app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE).edit().putInt("13900000421USER_LEVEL", 4).apply();
        MainActivity main = openMain();
        selectTab(main, "center");
        click(main.getFragment("center").getView().findViewById(R.id.iv_my_customer));
        Page help = new Page((SimpleWebActivity) next());
        assertEquals("我的客服", title(help.activity));
        assertTrue(help.loaded, help.loaded.startsWith(HttpUrl.getNetWork() + HttpUrl.HELP_CENTRE + "?ud="));

        // the page's online-service button
        assertEquals(0, help.answerJson(help.call("redirectAppPage", "{\"page\":\"customerService\"}")).getInt("code"));
        assertEquals("YOUR_VIP_APP_KEY", JXImManager.getInstance().getAppKey());
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatUIActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens for the user name service, and the chat screen hosts a JXChatFragment
        // under CHAT_TAG.
        assertEquals("service", chat.getStringExtra("jx_username"));
        ChatUIActivity chatScreen = Robolectric.buildActivity(ChatUIActivity.class, chat).setup().get();
        assertTrue(chatScreen.getSupportFragmentManager().findFragmentByTag(ChatUIActivity.CHAT_TAG) instanceof JXChatFragment);
    }

    @Test
    public void pushNotificationOpensMainAndRunsItsAction() throws Exception {
        Screens.signedUpUser(server, "13900000481", 0);
        ARouter.getInstance().build("/app/MainActivity").navigation();
        // Main is built from the intent the route started, so it runs as it would when opened
        // normally.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // Each check pops one started intent; the loop drains those main started itself, so the
        // next intent read is the notification's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens main itself asked for
        }
        // Routes asked for while main started are forgotten, so only the notification's effects
        // are checked.
        Screens.LostRoutes.LOST.clear();

        // the user opens a notification whose action is a product to buy
        JSONObject action = new JSONObject().put("type", 7).put("productId", "N90").put("defaultAmount", 1000)
                .put("orderChnl", "push");
        // go_custom with the action as custom text makes the notification's opening start main
        // with jumpType push.
        PushAgent.getInstance(app).openNotification(new UMessage(new JSONObject().put("body", new JSONObject()
                .put("title", "新品上线").put("text", "90天产品限时加息").put("after_open", "go_custom")
                .put("custom", action.toString()))));
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("push", toMain.getStringExtra("jumpType"));
        // SINGLE_TOP delivers the intent to the running main, which the test performs with
        // newIntent instead of building a second main.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        main.newIntent(toMain);
        Bundle buy = asked("/app/BuySmartActivity");
        assertEquals("N90", buy.getString("productId"));
        assertEquals(1000, buy.getDouble("amount"), 0);
        assertEquals("push", buy.getString("channel"));
    }




    private static String title(SimpleWebActivity activity) {
        // The web screen's title is read from the title bar's message text view.
        return ((TextView) activity.findViewById(R.id.mp_commomtitle_message_tv)).getText().toString();
    }
}
