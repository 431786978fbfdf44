/*
 * Robolectric tests of the buying screens, run against the LendingServer from AppHost.server(),
 * each with its own user signed up through Screens. buyingUser also gives that user the custody
 * authorisation and returns the query string q that asset and Screens.call use for that user's
 * calls. A buy goes through buy, which types the amount, ticks the agreement and taps buy, and
 * then confirmPayment on the pay dialog. startedScreen drains the started intents until a class
 * name matches, and successPage builds that screen, lays it out and searches its views for the
 * expected tip.
 */
package com.galbenex.business.activity;

import static com.galbenex.business.Screens.click;
import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.text;
import static com.galbenex.business.Screens.toast;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.Screens;
import com.galbenex.business.activity.success.InvestSuccessActivity;
import com.galbenex.business.widget.SlipButton;
import com.galbenex.host.AppHost;
import com.galbenex.opensource.activity.SimpleWebActivity;
import com.galbenex.opensource.bean.SuccessResultBean;
import com.galbenex.opensource.widget.dialog.NoUserAuthDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import lending.server.LendingServer;

/**
 * Buying against the server stand-in as a signed-up user with a card and the custody
 * authorisation: a product from the balance or through recharge-and-buy, a debt transfer, the
 * auto-invest settings, a rebuy rule on the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    private LendingServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
    }

    private String buyingUser(String phone, long balance) throws Exception {
        // The returned q carries the user's session for later calls. The authorisation is what
        // lets buys go through, as the debt test shows by buying without it first.
        String q = Screens.signedUpUser(server, phone, balance);
        Screens.authorize(server, q);
        return q;
    }

    private static BuySmartActivity openProduct(String productId) throws Exception {
        ARouter.getInstance().build("/app/BuySmartActivity").withString("productId", productId)
                .withString("channel", "invest").navigation();
        BuySmartActivity buy = (BuySmartActivity) next();
        // Waits for the title to change from the fixed text it is compared with, which is taken as
        // the sign that the product config has loaded.
        waitUntil("the buy config", () -> !"AI考拉".equals(text(buy, R.id.mp_commomtitle_message_tv)));
        return buy;
    }




    /** Types an amount, agrees to the protocol and taps buy. */
    private static void buy(BuySmartActivity buy, String amount) {
        ((TextView) buy.findViewById(R.id.investment_assets_edittext)).setText(amount);
        ((CheckBox) buy.findViewById(R.id.protocal_checkbox)).setChecked(true);
        click(buy.findViewById(R.id.buy_sure_btn));
    }

    /** Confirms the pay dialog the buy button opened. */
    private static void confirmPayment(String expectedHint) {
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        TextView hint = pay.findViewById(R.id.tv_pay_hint);
        // A hidden hint counts as empty, so passing "" asserts that no shortfall is shown.
        assertEquals(expectedHint, hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : "");
        click(pay.findViewById(R.id.btn_pay_confirm));
    }

    private Intent startedScreen(String className) throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(className, () -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // Intents without a component are skipped, and matching is by class name suffix.
                // Every intent checked is taken off the queue, including those that do not match.
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(className)) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** Opens the success page the buy started; it shows the server's success tip. */
    private Activity successPage(String tip) throws Exception {
        Activity success = Robolectric.buildActivity(InvestSuccessActivity.class, startedScreen("InvestSuccessActivity")).setup().get();
        View content = success.findViewById(android.R.id.content);
        // The content is measured and laid out at a fixed size so that lists on the page build
        // their rows before the search.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        assertTrue(tip, shows(content, tip));
        return success;
    }

    /**
     * Depth-first search that returns true as soon as one TextView's whole text equals the tip. A
     * TextView is not a ViewGroup, so the search stops at it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject asset(String q) throws Exception {
        return Screens.call(server, "user/center?" + q, null).getAsJsonObject("userAsset");
    }

    @Test
    public void buyAProductFromTheBalanceAfterAmountsBelowTheMinimumOrOffTheStepAreRefused() throws Exception {
        String q = buyingUser("13600000031", 5000);
        BuySmartActivity buy = openProduct("N30");
        assertEquals("新手专享30天", text(buy, R.id.mp_commomtitle_message_tv));

        buy(buy, "50");
        // 50 is under the minimum of 100 and is refused on the screen, before any pay dialog
        // opens.
        assertTrue(toast(), toast().startsWith("该产品起投金额为100"));
        // the server's refusal (not a multiple of the step) is shown and the user stays on the screen
        buy(buy, "1050");
        confirmPayment("");
        // Polled because the toast follows the server's reply.
        waitUntil("the refusal", () -> toast().equals("出借金额须为100.00元的整数倍"));

        buy(buy, "1000");
        confirmPayment("");
        successPage("成功出借1000.00元");
        // 5000 minus the 1000 bought leaves 4000, and the 1000 is now held.
        assertEquals(4000, asset(q).get("balance").getAsDouble(), 0.001);
        assertEquals(1000, asset(q).get("holdingAsset").getAsDouble(), 0.001);
    }

    @Test
    public void theAgreementBoxOpensAsTheUserLastLeftIt() throws Exception {
        buyingUser("13600000036", 100);
        BuySmartActivity buy = openProduct("N30");
        CheckBox agree = buy.findViewById(R.id.protocal_checkbox);
        agree.setChecked(true);
        agree.setChecked(false);
        buy.finish();
        // The reopened screen is a new instance, so the unchecked box comes from the choice kept
        // from the last visit.
        assertFalse(((CheckBox) openProduct("N30").findViewById(R.id.protocal_checkbox)).isChecked());
    }

    @Test
    public void theCouponListOffersExchangesAtTheirCoinPrice() throws Exception {
        buyingUser("13600000037", 100);
        BuySmartActivity buy = openProduct("N90");
        View exchange = buy.findViewById(R.id.view_invest_panel_exchange);
        waitUntil("the exchange offer", () -> exchange.getVisibility() == View.VISIBLE);
        click(exchange);
        // The exchange list is in the latest dialog. It is laid out so that the holder at position
        // 1 exists.
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.my_exchange_view);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        assertEquals("消耗50个考拉币", ((TextView) goods.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_coin_text)).getText().toString());
    }

    @Test
    public void buyAProductWithTooLittleBalanceRechargesTheShortfallThroughTheCustodyPage() throws Exception {
        String q = buyingUser("13600000032", 100);
        BuySmartActivity buy = openProduct("N30");

        buy(buy, "1000");
        // With 100 in the balance, buying 1000 is short by 1000 - 100 = 900, which the pay dialog
        // shows.
        confirmPayment("余额不足，需充值900.00元");
        Intent page = startedScreen("SimpleWebActivity");
        assertEquals("rechargeAndBuyHtml", page.getStringExtra("TYPE"));
        // The page's form is submitted first, and its redirect ends in invest_wait with code=0.
        String location = Screens.submit(page.getStringExtra("htmlData"), "");
        assertTrue(location, location.endsWith("/msite/invest_wait?code=0"));
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.bwv_main);
        // The redirect is handed to the web screen's client as if the browser had reached it, and
        // the success page is expected to follow.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, location, null);
        successPage("成功充值900.00元，出借1000.00元");
        // The 100 balance and the 900 recharged both go into the 1000 bought.
        assertEquals(0, asset(q).get("balance").getAsDouble(), 0.001);
        assertEquals(1000, asset(q).get("holdingAsset").getAsDouble(), 0.001);
    }

    @Test
    public void buyADebtTransferWhole() throws Exception {
        String q = Screens.signedUpUser(server, "13600000033", 5000);
        JsonObject debt = Screens.call(server, "product/listDebtNew?page=0&limit=1", null).getAsJsonArray("list").get(0).getAsJsonObject();
        ARouter.getInstance().build("/app/BuyDebtActivity").withString("productId", "DEBT")
                .withString("assignmentId", debt.get("assignmentId").getAsString()).navigation();
        BuyDebtActivity buy = (BuyDebtActivity) next();
        // Formatted with grouping to match the screen, so 12345.6 reads 12,345.60. The success tip
        // further on uses %.2f without grouping, which gives 12345.60.
        String amount = String.format("%,.2f", debt.get("amount").getAsDouble());
        waitUntil("the debt", () -> amount.equals(text(buy, R.id.tv_actual_amount)));

        ((CheckBox) buy.findViewById(R.id.protocal_checkbox)).setChecked(true);
        // without bid authorisation the server refuses; its offer is counted as this screen's visit
        click(buy.findViewById(R.id.buy_sure_btn));
        confirmPayment("");
        // Polled until the NoUserAuthDialog shows after the server's refusal.
        waitUntil("the authorisation offer", () -> ShadowDialog.getLatestDialog() instanceof NoUserAuthDialog);
        assertEquals("购买页授权投标popup_访问量", MobclickAgent.getLastEvent().id);
        ShadowDialog.getLatestDialog().dismiss();

        // With the authorisation in place, the same buy goes through.
        Screens.authorize(server, q);
        click(buy.findViewById(R.id.buy_sure_btn));
        confirmPayment("");
        Activity success = successPage("成功出借" + String.format("%.2f", debt.get("amount").getAsDouble()) + "元");
        // the days left of a debt are no product's term: the order offers a term on sale
        assertEquals("90天", ((TextView) success.findViewById(R.id.rebuy_design_view).findViewById(R.id.tv_select)).getText().toString());
        // The balance falls by the debt's amount.
        assertEquals(5000 - debt.get("amount").getAsDouble(), asset(q).get("balance").getAsDouble(), 0.001);
        JsonObject first = Screens.call(server, "product/listDebtNew?page=0&limit=1", null).getAsJsonArray("list").get(0).getAsJsonObject();
        // The bought transfer is no longer the first one listed.
        assertTrue(!first.get("assignmentId").equals(debt.get("assignmentId")));
    }

    @Test
    public void autoInvestSettingsAreAskedToBeSavedOnLeavingAndComeBack() throws Exception {
        Screens.signedUpUser(server, "13600000034", 0);
        ARouter.getInstance().build("/app/LazyInvestActivity").navigation();
        LazyInvestActivity lazy = (LazyInvestActivity) next();
        // The settings have loaded once the kept amount reads 0.
        waitUntil("the settings", () -> "0".equals(text(lazy, R.id.reserve_amount_view)));
        // Kept as text. At the end its digits are taken and raised by one, so 已有12人开通 is expected
        // to read 已有13人开通.
        String enabledBefore = text(lazy, R.id.total_enable_num_view);

        // every term, a kept amount, then back: the unsaved changes are offered to be saved
        click(lazy.findViewById(R.id.product_name_layout));
        Dialog terms = ShadowDialog.getLatestDialog();
        click(terms.findViewById(R.id.all_select_term_view));
        click(terms.findViewById(R.id.confirm_view));
        click(lazy.findViewById(R.id.reserve_amount_view));
        ((TextView) lazy.findViewById(R.id.reserve_amount_view)).setText("500");
        lazy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key goes to the screen directly, and idling the looper lets the save dialog
        // appear before its confirm button is tapped.
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tips_confirm_btn));
        waitUntil("the save", lazy::isFinishing);
        assertEquals("已开启余额自动投资，明日开始为您自动投资", toast());

        ARouter.getInstance().build("/app/LazyInvestActivity").navigation();
        LazyInvestActivity again = (LazyInvestActivity) next();
        waitUntil("the saved settings", () -> "500".equals(text(again, R.id.reserve_amount_view)));
        assertTrue(((SlipButton) again.findViewById(R.id.lazy_enabled_button)).isChecked());
        // The product chosen before leaving is the one shown on return.
        assertEquals(text(lazy, R.id.now_product_name_view), text(again, R.id.now_product_name_view));
        assertTrue(text(again, R.id.now_product_name_view).contains("90天"));
        // one more user has it on
        assertEquals(String.format("已有%d人开通", Integer.parseInt(enabledBefore.replaceAll("\\D", "")) + 1),
                text(again, R.id.total_enable_num_view));
    }

    @Test
    public void onTheSuccessPageARebuyRuleIsChosenAndSavedOnTheOrder() throws Exception {
        String q = buyingUser("13600000035", 5000);
        // The investment is made through the API, and its successDisplay is what the success
        // screen is opened with.
        JsonObject display = Screens.call(server, "asset/invest?" + q,
                "{\"productId\":\"N30\",\"channel\":\"invest\",\"amount\":1000,\"payment\":\"balance\"}").getAsJsonObject("successDisplay");
        String orderId = display.getAsJsonObject("order").get("orderId").getAsString();
        // The server's JSON is converted to the bean with Gson and passed as a serializable extra.
        ARouter.getInstance().build("/app/InvestSuccessActivity").withString("ProductBuyType", "normal")
                .withSerializable("successResultBean", new Gson().fromJson(display, SuccessResultBean.class)).navigation();
        Activity success = successPage("成功出借1000.00元");
        View rebuy = success.findViewById(R.id.rebuy_design_view);
        assertEquals(View.VISIBLE, rebuy.getVisibility());

        // rebuy switched on, then the 180-day term chosen
        View toggle = rebuy.findViewById(R.id.btn_enabled_order_rebuy);
        // The switch is driven by a down and an up touch at (1, 1) instead of a click.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        click(rebuy.findViewById(R.id.tv_select));
        ListView terms = ShadowDialog.getLatestDialog().findViewById(R.id.nsl_term_list);
        // Item 1 of the term list is the 180-day term that the next wait looks for.
        terms.performItemClick(terms.getChildAt(1), 1, 1);
        waitUntil("the chosen term", () -> "180天".equals(((TextView) rebuy.findViewById(R.id.tv_select)).getText().toString()));

        // The saved rule is read back from the server until it shows. saveRebuyConfig called with
        // only the orderId returns the order's extend fields.
        waitUntil("the rule saved on the order", () -> {
            try {
                JsonObject extend = Screens.call(server, "asset/saveRebuyConfig?" + q, "{\"orderId\":\"" + orderId + "\"}")
                        .getAsJsonObject("extend");
                return "enabled".equals(extend.get("rebuyStatus").getAsString())
                        && extend.get("rebuyDesc").getAsString().contains("180天");
            } catch (Exception e) {
                // The check is a lambda that cannot throw checked exceptions, so failures are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }
}
