/*
 * Robolectric tests that drive the bank screens (card list, card history, recharge and withdrawal)
 * against the LendingServer given by AppHost.server(). setUp registers a new phone through the
 * server's JSON API and logs in on the login screen, keeping the uid and token that api then
 * appends to every later call. Server-side setup, such as binding a card, goes through custody,
 * which submits the form found in a returned page and reads the redirect. finishCustodyPage does
 * the same for the page a web screen was started with and hands the redirect to that screen's
 * WebViewClient. Screens are followed through the application's queue of started intents by
 * waitForStart and built by openStarted.
 */
package com.galbenex.bank;

import static com.galbenex.business.Screens.des3;
import static com.galbenex.business.Screens.text;
import static com.galbenex.business.Screens.toast;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.internal.DebouncingOnClickListener;

import com.galbenex.bank.activity.RechargeActivity;
import com.galbenex.bank.activity.WithdrawBalanceActivity;
import com.galbenex.bank.activity.bank.BankListActivity;
import com.galbenex.bank.activity.bank.BankOtherActivity;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.host.AppHost;
import com.galbenex.login.activity.LoginActivity;
import com.galbenex.opensource.activity.SimpleWebActivity;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lending.server.LendingServer;

/**
 * The bank jobs as a logged-in user runs them, against the server stand-in. The user is
 * registered through the server's API and logs in on the app's own login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

    /**
     * Seeded once per JVM from the clock in steps of 1000 and incremented per login. A seed of
     * 4321 gives 4321000, so the first phone is 13904321001. The largest seed, 8999000, plus the
     * logins still fits the eight digits of the format, and a repeat across runs is unlikely.
     */
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger((int) (System.nanoTime() % 9000) * 1000);

    private Application app;
    private LendingServer server;
    private String uid;
    private String token;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife re-enables clicks from a message on the main looper; a test that ends before
        // it runs leaves clicks disabled for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // setBoolean with a null target sets the static field.
        enabled.setBoolean(null, true);
        server = AppHost.server();
        // logIn fills uid and token. JUnit builds a new instance for each test, so both are null
        // until then, and logIn's own API calls go out without session parameters.
        logIn();
    }

    @Test
    public void bankListShowsTheAddRowOrTheCardAndTheSupportedBanks() throws Exception {
        // With no card yet, the add row shows and the existing-card block stays hidden once the
        // loading dialog has closed.
        BankListActivity list = open("/module_bank/BankListActivity", BankListActivity.class);
        waitForRequests();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_add_new_card).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_exist_card).getVisibility());

        list.findViewById(R.id.mp_commomtitle_login_tv).performClick();
        assertEquals("supportBank", waitForStart(SimpleWebActivity.class).getStringExtra("TYPE"));

        // The card is bound on the server only, so the list is opened again, and openCardList
        // waits for the card block.
        bindCardOnServer();
        BankListActivity withCard = openCardList();
        assertEquals(View.GONE, withCard.findViewById(R.id.ll_add_new_card).getVisibility());
        assertEquals("工商银行", text(withCard, R.id.tv_bank_name));
        // The shown card number is whatever the server's accountNumberStr holds, not a value
        // computed here.
        assertEquals(card().getString("accountNumberStr"), text(withCard, R.id.tv_card_no_last));
        assertEquals("单笔限额50000元，单日限额200000元", text(withCard, R.id.iv_bank_other_last));
    }

    @Test
    public void bindThenReplaceTheCardThroughTheCustodyPage() throws Exception {
        BankListActivity list = open("/module_bank/BankListActivity", BankListActivity.class);
        waitForRequests();
        list.findViewById(R.id.ll_add_new_card).performClick();
        SimpleWebActivity web = openStarted(SimpleWebActivity.class);
        assertEquals("bindCardFourInformation", web.getIntent().getStringExtra("TYPE"));
        // The bind page is loaded into the WebView rather than passed as htmlData. Its URL is
        // therefore taken from the shadow and moved from the app's network base to the test
        // server's base before it is fetched.
        String page = shadowOf((WebView) web.findViewById(R.id.bwv_main)).getLastLoadedUrl();
        // No form fields override the page's own, so the card the page carries is bound.
        finishCustodyPage(web, get(page.replace(HttpUrl.getNetWork() + "/", server.baseUrl())), "");
        assertEquals("绑卡成功", text(openStarted(successClass("BindBankcardSuccessActivity")), R.id.mp_commomtitle_message_tv));

        BankListActivity bound = openCardList();
        assertEquals("工商银行", text(bound, R.id.tv_bank_name));

        // The static click time persists across screens; zeroing it keeps this tap from being
        // measured against an earlier one.
        BankListActivity.lastClickTime = 0;
        bound.findViewById(R.id.rl_replace_bank).performClick();
        web = openStarted(SimpleWebActivity.class);
        assertEquals("updateBankHtml", web.getIntent().getStringExtra("TYPE"));
        // The form field picks the new card's number, and its last four digits, 0018, are what the
        // reopened list must show.
        finishCustodyPage(web, web.getIntent().getStringExtra("htmlData"), "bankcardNo=6217000000000000018");
        openStarted(successClass("BindBankcardSuccessActivity"));

        BankListActivity replaced = open("/module_bank/BankListActivity", BankListActivity.class);
        // Polled because the bank name arrives from the server after the screen opens.
        waitUntil("the new card", () -> "建设银行".equals(text(replaced, R.id.tv_bank_name)));
        assertEquals("0018", text(replaced, R.id.tv_card_no_last));
        // After a replacement the earlier card is in the history, so the test expects the
        // other-cards row to show.
        assertEquals(View.VISIBLE, replaced.findViewById(R.id.rl_my_other_bank).getVisibility());
    }

    @Test
    public void changeTheReservedPhone() throws Exception {
        bindCardOnServer();
        BankListActivity list = openCardList();
        BankListActivity.lastClickTime = 0;
        list.findViewById(R.id.rl_change_phone).performClick();
        SimpleWebActivity web = openStarted(SimpleWebActivity.class);
        assertEquals("modifyMobileHtml", web.getIntent().getStringExtra("TYPE"));
        // The custody form takes a new mobile number, and the server returns it masked, as the
        // last assert shows.
        finishCustodyPage(web, web.getIntent().getStringExtra("htmlData"), "mobile=13712345678");

        assertEquals("修改手机号码成功", toast());
        // On success the card list itself finishes.
        assertTrue(list.isFinishing());
        assertEquals("137****5678", card().getString("mobile"));
    }

    @Test
    public void unbindIsRefusedWithTheServersTipsWhileMoneyIsInvested() throws Exception {
        bindCardOnServer();
        // Recharging 1000, authorising and investing 100 in N30 leaves money invested, which is
        // the state in which the unbind is expected to be refused.
        custody(api("POST", "user_account/recharge", new JSONObject().put("amount", 1000).put("channel", "test")
                .put("returnUrl", server.baseUrl() + "msite/recharge_callback")), "");
        custody(api("POST", "user/authorization", new JSONObject()
                .put("returnUrl", server.baseUrl() + "msite/user_authorization_callback")), "");
        api("POST", "asset/invest", new JSONObject().put("productId", "N30").put("amount", 100).put("channel", "test")
                .put("payment", "balance"));

        BankListActivity list = openCardList();
        BankListActivity.lastClickTime = 0;
        list.findViewById(R.id.rl_unbind_bank).performClick();
        waitForRequests();
        // The refusal comes as a dialog holding the server's tip text, and the card stays bound.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您有100.00元在投资金，全部回款后才能解绑银行卡", ((TextView) dialog.findViewById(R.id.tips_view)).getText().toString());
        assertEquals("工商银行", card().getString("bankStr"));
    }

    @Test
    public void otherCardsListsTheHistoryDeletesACardAndEnablesOne() throws Exception {
        bindCardOnServer();
        // Replacing the bound card and then unbinding leaves two cards in the history and none
        // bound, so both the add row and the other-cards row show.
        custody(api("POST", "user/bindBankcard?bindType=UPDATE_BANKCARD", new JSONObject()
                .put("bankcardNo", "6217000000000000026").put("returnUrl", server.baseUrl() + "msite/tied_card_callback")), "");
        custody(api("POST", "user/unbindBankcard", new JSONObject()
                .put("returnUrl", server.baseUrl() + "msite/unbind_bankcard_callback")), "");
        BankListActivity list = open("/module_bank/BankListActivity", BankListActivity.class);
        waitUntil("the other cards row", () -> list.findViewById(R.id.rl_my_other_bank).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_add_new_card).getVisibility());
        BankListActivity.lastClickTime = 0;
        list.findViewById(R.id.rl_my_other_bank).performClick();

        BankOtherActivity other = openStarted(BankOtherActivity.class);
        RecyclerView cards = other.findViewById(R.id.rv_other_bank);
        // The adapter fills from the server after the screen opens, so its count is polled. layOut
        // is then needed for the RecyclerView to create child views to click.
        waitUntil("the card history", () -> cards.getAdapter().getItemCount() == 2);
        layOut(cards);
        assertEquals("工商银行", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString());
        cards.getChildAt(0).performClick();
        // Deleting from the item's dialog removes that card from the history.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_bank).performClick();
        waitUntil("the list without the card", () -> cards.getAdapter().getItemCount() == 1);

        // 启用该卡 binds the remaining card again with what the history list showed of it
        layOut(cards);
        cards.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enable_bank).performClick();
        SimpleWebActivity web = openStarted(SimpleWebActivity.class);
        assertEquals("bindBankHtml", web.getIntent().getStringExtra("TYPE"));
        finishCustodyPage(web, web.getIntent().getStringExtra("htmlData"), "");
        openStarted(successClass("BindBankcardSuccessActivity"));
        BankListActivity bound = openCardList();
        assertEquals("建设银行", text(bound, R.id.tv_bank_name));
        assertEquals("0026", text(bound, R.id.tv_card_no_last));
        // Enabling binds the card again and takes it out of the history, which ends empty.
        assertEquals(0, api("GET", "user/bankcardHistoryList", null).getJSONArray("data").length());
    }

    @Test
    public void rechargeAnAmount() throws Exception {
        bindCardOnServer();
        Bundle bundle = new Bundle();
        bundle.putString("channel", "userCenter");
        ActivityUtil.jumpToRechargeActivity(app, bundle);
        RechargeActivity recharge = openStarted(RechargeActivity.class);
        // The amount grid shows once the recharge data has loaded, which is the point at which the
        // amount field is typed into.
        waitUntil("the recharge data", () -> recharge.findViewById(R.id.gv_recharge_nums).getVisibility() == View.VISIBLE);

        ((TextView) recharge.findViewById(R.id.recharge_money_edittext)).setText("1000");
        recharge.findViewById(R.id.recharge_button).performClick();
        SimpleWebActivity web = openStarted(SimpleWebActivity.class);
        assertEquals("rechargeHtml", web.getIntent().getStringExtra("TYPE"));
        finishCustodyPage(web, web.getIntent().getStringExtra("htmlData"), "");

        Activity success = openStarted(successClass("RechargeSuccessActivity"));
        assertEquals("充值成功", text(success, R.id.mp_commomtitle_message_tv));
        assertTrue(recharge.isFinishing());
        // The server balance rises by the full 1000.
        assertEquals(1000, balance(), 0.001);
    }

    @Test
    public void withdrawRefusesTooMuchBeforeAnyRequestThenWithdraws() throws Exception {
        // a user without a custody account is sent to open one
        Bundle bundle = new Bundle();
        bundle.putString("channel", "userCenter");
        ActivityUtil.jumpToWithdrawActivity(app, bundle);
        WithdrawBalanceActivity unopened = openStarted(WithdrawBalanceActivity.class);
        waitForRequests();
        ((TextView) unopened.findViewById(R.id.withdraw_money_edittext)).setText("500");
        unopened.findViewById(R.id.withdraw_sure_btn).performClick();
        assertEquals("expandFourInformation", waitForStart(SimpleWebActivity.class).getStringExtra("TYPE"));
        unopened.finish();

        bindCardOnServer();
        // Binding and recharging 1000 makes the available balance known for the checks below.
        custody(api("POST", "user_account/recharge", new JSONObject().put("amount", 1000).put("channel", "test")
                .put("returnUrl", server.baseUrl() + "msite/recharge_callback")), "");
        ActivityUtil.jumpToWithdrawActivity(app, bundle);
        WithdrawBalanceActivity withdraw = openStarted(WithdrawBalanceActivity.class);
        TextView amount = withdraw.findViewById(R.id.withdraw_money_edittext);
        // The hint starts with 最多提 once the available amount has loaded.
        waitUntil("the withdraw data", () -> amount.getHint() != null && amount.getHint().toString().startsWith("最多提"));

        amount.setText("2000");
        withdraw.findViewById(R.id.withdraw_sure_btn).performClick();
        assertEquals("提现金额不能大于可用余额哦", toast());
        // Idling the main looper runs any pending start, so the null check proves that the refused
        // amount started nothing.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        amount.setText("500");
        withdraw.findViewById(R.id.withdraw_sure_btn).performClick();
        SimpleWebActivity web = openStarted(SimpleWebActivity.class);
        assertEquals("withdrawHtml", web.getIntent().getStringExtra("TYPE"));
        finishCustodyPage(web, web.getIntent().getStringExtra("htmlData"), "");

        Activity success = openStarted(successClass("WithdrawSuccessActivity"));
        assertEquals("提现申请成功", text(success, R.id.mp_commomtitle_message_tv));
        assertTrue(withdraw.isFinishing());
        // The balance drops by the 500 withdrawn plus 2 more, leaving 498.
        assertEquals(1000 - 500 - 2, balance(), 0.001);
    }

    // ------------------------------------------------------------------ the user and the server

    /** Registers a phone on the server, then logs in with it on the app's login screen. */
    private void logIn() throws Exception {
        String phone = String.format("139%08d", NEXT_PHONE.incrementAndGet());
        // The server's time feeds the verify token that the SMS request needs. The code is then
        // read back from the server rather than from a phone.
        long time = api("GET", "util/servertime", null).getJSONObject("data").getLong("time");
        String verifyToken = api("GET", "token/verifyToken?verifyTokenData=" + des3("kllc_" + time), null)
                .getJSONObject("data").getString("token");
        api("GET", "message/send?phone=" + phone + "&action=reg&verify_token=" + verifyToken, null);
        api("POST", "user/registerWithCode", new JSONObject().put("phone", phone).put("code", server.lastSmsCode(phone, "reg"))
                .put("pwd", des3("secret123")).put("longTtl", true).put("channel", "test"));

        // Local login data from an earlier test is cleared first, so the login starts from a
        // logged-out state.
        DataSetService dataSet = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        dataSet.clearData(app);
        // screens earlier tests left open are no longer alive
        ActivityMapManager.activityMap.clear();
        // The phone is passed as an extra, so only the password is typed.
        ARouter.getInstance().build("/module_login/activity/LoginActivity").withString("userPhone", phone).navigation();
        LoginActivity login = openStarted(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_password_edittext)).setText("secret123");
        login.findViewById(R.id.login_login).performClick();
        // A successful login ends on MainActivity, after which the stored uid and token are read
        // for api.
        waitForStart(MainActivity.class);
        assertTrue(dataSet.isLogin());
        uid = dataSet.getUID();
        token = dataSet.getAToken();
    }


    private void bindCardOnServer() throws Exception {
        custody(api("POST", "user/bindBankcard", new JSONObject().put("returnUrl", server.baseUrl() + "msite/tied_card_callback")), "");
    }

    private JSONObject card() throws Exception {
        return api("GET", "user/getBankInfo", null).getJSONObject("data");
    }

    private double balance() throws Exception {
        return api("GET", "user/center", null).getJSONObject("data").getJSONObject("userAsset").getDouble("balance");
    }

    /** A call of the JSON API as the logged-in user; fails unless the envelope's code is 0. */
    private JSONObject api(String method, String path, JSONObject body) throws Exception {
        // With no uid there are no session parameters; otherwise they join the path with ? or &.
        // For example, user/center becomes user/center?ud=<uid>&aToken=<token>, while a path that
        // already has a query gets &ud=... instead.
        String session = uid == null ? "" : (path.contains("?") ? "&" : "?") + "ud=" + uid + "&aToken=" + token;
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/v2/" + path + session).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // The body is written before the response is read, because getInputStream is what
            // sends the request.
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject envelope = new JSONObject(read(c.getInputStream()));
        // The server's msg is used as the failure message, so a refused call names its reason.
        assertEquals(envelope.optString("msg"), 0, envelope.getInt("code"));
        return envelope;
    }

    private static String get(String url) throws Exception {
        return read(new URL(url).openConnection().getInputStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop; since the buffer is never
        // empty, 0 does not come back mid-stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** The custody page's part: submits its form (fields override) and returns where it sends the browser. */
    private static String custody(String html, String fields) throws Exception {
        // Only the first action attribute in the page is used, and &amp; in it is turned back into
        // & before the URL is opened.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        HttpURLConnection c = (HttpURLConnection) new URL(action.group(1).replace("&amp;", "&")).openConnection();
        // Redirects are not followed, so the 302 itself is seen and its Location is the URL the
        // page would send the browser to.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // An empty fields string posts an empty body, so the form's own values are used.
        c.getOutputStream().write(fields.getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    private static void custody(JSONObject envelope, String fields) throws Exception {
        String location = custody(envelope.getJSONObject("data").getString("html"), fields);
        assertTrue(location, location.contains("code=0"));
    }

    /** Submits the page the web screen shows and hands the URL it is sent on to to the screen's WebViewClient. */
    private static void finishCustodyPage(SimpleWebActivity web, String html, String fields) throws Exception {
        WebView webView = web.findViewById(R.id.bwv_main);
        String location = custody(html, fields);
        assertTrue(location, location.contains("code=0"));
        // Calling onPageStarted directly plays the part of the browser reaching the redirect URL.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, location, null);
    }

    // ------------------------------------------------------------------ screens

    private BankListActivity openCardList() throws InterruptedException {
        BankListActivity list = open("/module_bank/BankListActivity", BankListActivity.class);
        // Waits for the card block, which shows only after the bound card has come from the
        // server.
        waitUntil("the card", () -> list.findViewById(R.id.ll_exist_card).getVisibility() == View.VISIBLE);
        return list;
    }

    private <T extends Activity> T open(String path, Class<T> cls) throws InterruptedException {
        ARouter.getInstance().build(path).navigation();
        return openStarted(cls);
    }

    private <T extends Activity> T openStarted(Class<T> cls) throws InterruptedException {
        Intent intent = waitForStart(cls);
        // setup() takes the screen through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent waitForStart(Class<?> cls) throws InterruptedException {
        final Intent[] started = new Intent[1];
        waitUntil(cls.getSimpleName() + " to start", () -> {
            // Each started intent is taken off the queue as it is checked. Intents for other
            // classes are dropped, and the first match ends the wait.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> successClass(String name) throws Exception {
        // The success screens are loaded by name from the business package.
        return (Class<? extends Activity>) Class.forName("com.galbenex.business.activity.success." + name);
    }

    private static void waitForRequests() throws InterruptedException {
        waitUntil("the loading dialog to close", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A showing dialog that contains tipTextView is treated as the loading dialog, and
                // the wait ends when none is left showing.
                if (d.isShowing() && d.findViewById(R.id.tipTextView) != null) {
                    return false;
                }
            }
            return true;
        });
    }


    private static void layOut(View view) {
        // A RecyclerView creates item views only once it is measured and laid out; a fixed 1080 by
        // 1920 size gives room for the rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }


}
