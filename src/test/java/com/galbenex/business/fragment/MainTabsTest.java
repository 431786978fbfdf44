/*
 * Drives the main activity's tabs under Robolectric against a LendingServer from AppHost, checking
 * that each tab shows what the server returns and that taps request the right next screen. Each
 * test opens MainActivity with Screens.openMain, picks a tab with selectTab, then polls the
 * fragment's views with waitUntil, because the data loads asynchronously. Users are created on the
 * server with Screens.signedUpUser, plus authorize or call where a balance or holding is needed.
 * These calls come before openMain so the new activity starts in the signed-in state. The list
 * helpers lay a RecyclerView out at a very tall fixed size so every row is bound and can be read.
 */
package com.galbenex.business.fragment;

import static com.galbenex.business.Screens.openMain;
import static com.galbenex.business.Screens.selectTab;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.Screens;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.business.activity.ReceivedPaymentDateActivity;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.widget.VerticalTextview;
import com.galbenex.host.AppHost;
import com.galbenex.login.activity.LoginOrSignUpActivity;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lending.server.LendingServer;

/**
 * The main screen's tabs against the server stand-in: home, the investment lists,
 * my assets and the web tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Set before each test from AppHost.server(); the debt test reads the current debt total from
     * it, since other tests of the run may have changed the server's data.
     */
    private LendingServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        Screens.LostRoutes.install();
    }



    /**
     * Reads the text of the view with this id under root; throws ClassCastException if that view
     * is not a TextView and NullPointerException if the id is not found.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows a list shows (headers left out), laid out at full height as a long screen would. */
    private static List<View> rows(RecyclerView list, int headers) {
        // Measures at 1080 by 100000, both EXACTLY, and then lays out, so a holder is bound for
        // every position and not only those that fit a phone-sized window; without the layout
        // call, findViewHolderForAdapterPosition returns null for unbound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        // Starts at index headers to skip the header positions; with headers 1 and 31 items,
        // positions 1 to 30 are checked, giving at most 30 rows.
        for (int i = headers; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Holders that are null or have no product name view, such as footers, are dropped, so
            // the count covers product rows only.
            if (holder != null && holder.itemView.findViewById(R.id.product_name_view) != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    @Test
    public void homeShowsTheServersHomeForAGuestAndForASignedUpUser() throws Exception {
        // Opened before any user signs up, so the home shows the guest panel.
        MainActivity main = openMain();
        View home = main.getFragment("main").getView();
        // Polled because the panel turns visible only after the home data has loaded.
        waitUntil("the guest home", () -> home.findViewById(R.id.main_new_user_panel).getVisibility() == View.VISIBLE);
        View panel = home.findViewById(R.id.main_new_user_panel);
        assertEquals("注册", text(panel.findViewById(R.id.view_first), R.id.tv_name));
        assertEquals("立即注册", text(panel, R.id.btn_confirm));
        assertEquals("新手专享30天", text(home.findViewById(R.id.ll_rpv_recommend), R.id.product_name_view));
        assertTrue(text(home, R.id.tv_operate_day).startsWith("已稳健运营"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mp_commomtitle_login_tv).getVisibility());

        // the recommended product asks for the buy screen
        home.findViewById(R.id.btn_buy).performClick();
        // The recommended product's id must be N30, the product whose name is checked above.
        assertEquals("N30", Screens.asked("/app/BuySmartActivity").getString("productId"));

        // signed up: the steps go on to opening the account, and the login button goes
        Screens.signedUpUser(server, "13700000001", 0);
        MainActivity signedIn = openMain();
        selectTab(signedIn, "main");
        View userHome = signedIn.getFragment("main").getView();
        // The confirm button's label changes from the sign-up text to the open-account text once
        // the home reloads for the user.
        waitUntil("the user's home", () -> "立即开户".equals(text(userHome, R.id.btn_confirm)));
        assertEquals(View.GONE, userHome.findViewById(R.id.mp_commomtitle_login_tv).getVisibility());
    }

    @Test
    public void investmentListsShowTheServersProductsAndAskForTheBuyScreens() throws Exception {
        MainActivity main = openMain();
        selectTab(main, "investment");
        Fragment investment = main.getFragment("investment");
        // The child fragments appear asynchronously; waiting for exactly three avoids reading a
        // partial set.
        waitUntil("the three product tabs", () -> investment.getChildFragmentManager().getFragments().size() == 3);
        InvestProductFragemnt normal = null;
        InvestDebtFragemnt debt = null;
        InvestSmartFragment smart = null;
        // Each child is matched by its type and otherwise keeps the earlier match, so the order of
        // getFragments does not matter; a missing type leaves its variable null, and the later
        // getView then throws.
        for (Fragment f : investment.getChildFragmentManager().getFragments()) {
            normal = f instanceof InvestProductFragemnt ? (InvestProductFragemnt) f : normal;
            debt = f instanceof InvestDebtFragemnt ? (InvestDebtFragemnt) f : debt;
            smart = f instanceof InvestSmartFragment ? (InvestSmartFragment) f : smart;
        }

        // normal products, grouped as the server groups them; a tap asks for the buy screen
        RecyclerView normalList = normal.getView().findViewById(R.id.invest_listview);
        // One header row is skipped; the test waits for at least two rows because only the first
        // two products are checked.
        waitUntil("the normal products", () -> rows(normalList, 1).size() >= 2);
        List<View> products = rows(normalList, 1);
        assertEquals("新手专享30天", text(products.get(0), R.id.product_name_view));
        assertEquals("稳盈90天", text(products.get(1), R.id.product_name_view));
        products.get(1).findViewById(R.id.product_list_item_view).performClick();
        assertEquals("N90", Screens.asked("/app/BuySmartActivity").getString("productId"));

        // debts: the server's first page, then sorted by amount, filtered by term and paged
        RecyclerView debtList = debt.getView().findViewById(R.id.invest_listview);
        // 30 rows is the size of the server's first page of debts.
        waitUntil("the first page of debts", () -> rows(debtList, 1).size() == 30);
        View header = debt.getView().findViewById(R.id.ll_sort_panel);
        header.findViewById(R.id.ll_sort_amount).performClick();
        // Holds once the shown minimum quotas equal their own ascending sort, so only an ascending
        // order by amount satisfies it.
        waitUntil("debts by amount", () -> amounts(rows(debtList, 1)).equals(sorted(amounts(rows(debtList, 1)))));
        ViewGroup terms = debt.getView().findViewById(R.id.fl_term_panel);
        terms.getChildAt(2).performClick(); // 1-3个月
        // Every row's term must lie between 31 and 90 inclusive; an empty list returns false, so
        // the wait cannot pass before the filtered rows arrive.
        waitUntil("debts of one to three months", () -> {
            List<View> rows = rows(debtList, 1);
            for (View row : rows) {
                int term = Integer.parseInt(text(row, R.id.product_term_view));
                if (term <= 30 || term > 90) {
                    return false;
                }
            }
            return !rows.isEmpty();
        });
        // Back on the first term chip, the list returns to the 30-row first page.
        terms.getChildAt(0).performClick(); // 全部
        waitUntil("all debts again", () -> rows(debtList, 1).size() == 30);
        ((RefreshLayout) debt.getView().findViewById(R.id.refreshable_scrollview)).autoLoadMore();
        // every debt still on offer (other tests of the run may have bought some)
        int offered = Screens.call(server, "product/listDebtNew?page=0&limit=100", null).get("total").getAsInt();
        waitUntil("the second page", () -> rows(debtList, 1).size() == offered);
        rows(debtList, 1).get(0).findViewById(R.id.product_click_view).performClick();
        // Only the id's prefix is checked, so any debt whose assignmentId starts with A10 passes.
        assertTrue(Screens.asked("/app/BuyDebtActivity").getString("assignmentId").startsWith("A10"));

        // smart products
        RecyclerView smartList = smart.getView().findViewById(R.id.invest_listview);
        // Exactly two smart products; the first must be the 180-day one at 9.00%, with id S180.
        waitUntil("the smart products", () -> rows(smartList, 1).size() == 2);
        assertEquals("9.00%", text(rows(smartList, 1).get(0), R.id.product_rate_view));
        assertEquals("180天", text(rows(smartList, 1).get(0), R.id.product_term_view));
        rows(smartList, 1).get(0).findViewById(R.id.product_click_view).performClick();
        assertEquals("S180", Screens.asked("/app/BuySmartActivity").getString("productId"));
    }

    /**
     * Strips every character except digits and dots before parsing, so "1,000.00" becomes 1000.0;
     * a text with no digits leaves an empty string and throws NumberFormatException.
     */
    private static List<Double> amounts(List<View> rows) {
        List<Double> amounts = new ArrayList<>();
        for (View row : rows) {
            amounts.add(Double.parseDouble(text(row, R.id.product_min_quota_view).replaceAll("[^0-9.]", "")));
        }
        return amounts;
    }

    /**
     * Copies before sorting so the caller's list is left unchanged; sort(null) uses Double's
     * natural order, which is ascending.
     */
    private static List<Double> sorted(List<Double> amounts) {
        List<Double> sorted = new ArrayList<>(amounts);
        sorted.sort(null);
        return sorted;
    }

    @Test
    public void myAssetsShowTheUsersMoneyMaskedByTheEyeAndLoginRowsNeedALogin() throws Exception {
        // a guest's login-only row asks for the login
        MainActivity guestMain = openMain();
        selectTab(guestMain, "center");
        View guest = guestMain.getFragment("center").getView();
        guest.findViewById(R.id.receive_payment_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after sign-in sees
        // only intents started later.
        assertEquals(LoginOrSignUpActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The user starts with 2500; investing 1200 in N90 from the balance leaves 1300, so the
        // tab must show a balance of 1,300.00, a total of 2,500.00 and an invested amount of
        // 1,200.00.
        String user = Screens.signedUpUser(server, "13700000002", 2500);
        Screens.authorize(server, user);
        Screens.call(server, "asset/invest?" + user, "{\"productId\":\"N90\",\"amount\":1200,\"channel\":\"test\",\"payment\":\"balance\"}");
        MainActivity main = openMain();
        selectTab(main, "center");
        View assets = main.getFragment("center").getView();
        // Waits on the balance as the sign that the assets have loaded; amounts are shown with
        // comma separators and two decimals.
        waitUntil("the user's assets", () -> text(assets, R.id.tv_balance).equals("1,300.00"));
        assertEquals("2,500.00", text(assets, R.id.tv_total_amount));
        assertEquals("1,200.00", text(assets, R.id.tv_my_invest));
        assertEquals(View.VISIBLE, assets.findViewById(R.id.view_personal_amount).getVisibility());
        // the VIP ticker rolls the server's messages, white on the header
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView tip = (TextView) ((VerticalTextview) assets.findViewById(R.id.tv_vip_tip_person)).getCurrentView();
        assertTrue(tip.getText().toString().startsWith("当前等级"));
        assertEquals(Color.WHITE, tip.getCurrentTextColor());

        // The first click masks the balance and the earnings with six asterisks, and the second
        // click below restores the numbers.
        assets.findViewById(R.id.eye_view).performClick();
        assertEquals("******", text(assets, R.id.tv_balance));
        assertEquals("******", text(assets, R.id.total_earning_view));
        // Runs the queued main-thread work before the second toggle.
        ShadowLooper.idleMainLooper();
        assets.findViewById(R.id.eye_view).performClick();
        assertEquals("1,300.00", text(assets, R.id.tv_balance));

        // signed in, the same row goes on to its page
        ShadowLooper.idleMainLooper();
        assets.findViewById(R.id.receive_payment_layout).performClick();
        assertEquals(ReceivedPaymentDateActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionOnMyAssetsSignsTheUserOutAndAsksForTheLogin() throws Exception {
        // A user with no balance is created, and the stored token is then overwritten so the
        // server no longer accepts the app's session.
        Screens.signedUpUser(server, "13700000003", 0);
        // the session the app keeps is no longer the server's
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE);
        sp.edit().putString("ATOKEN", "expired").apply();
        OpenSourceServiceHandler.getDataSetService().getLocalData(app);
        MainActivity main = openMain();
        selectTab(main, "center");
        // peek leaves the intent in place, so the next line can take it and check it.
        waitUntil("the login asked for", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginOrSignUpActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_timeout_to_relogin_tip), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        // Defaults to true, so the check fails if the key is missing; the sign-out must have
        // written false.
        assertFalse(sp.getBoolean("IS_LOGIN", true));
    }

    @Test
    public void treasureAndDiscoveryTabsLoadTheirPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Requests the app config, then waits until MAIN_TAB_ITEMS is non-empty, so openMain runs
        // only once the stored tab list is in place.
        CommonRequestUtil.getConfigMsg(app);
        waitUntil("the configured tabs", () -> !app.getSharedPreferences("kaolalicai_sp", Context.MODE_PRIVATE)
                .getString("MAIN_TAB_ITEMS", "").isEmpty());
        MainActivity main = openMain();
        // Each pair holds a tab tag and the path its web view must load; the URL must be that path
        // on the app's host, followed by a query string.
        for (String[] tab : new String[][]{{"treasure", "/msite/wabao"}, {"discovery", "/msite/discovery"}}) {
            selectTab(main, tab[0]);
            WebView page = main.getFragment(tab[0]).getView().findViewById(R.id.bwv_main);
            String url = shadowOf(page).getLastLoadedUrl();
            // The URL is passed as the assertion message, so a failure shows what was loaded.
            assertTrue(url, url.startsWith("https://app.lender.example" + tab[1] + "?"));
        }
    }
}
