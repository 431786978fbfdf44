/*
 * Drives the received-payments calendar, the repayment calculator and the rows of the my-assets
 * tab through Robolectric against the server from AppHost. Expected amounts come from the server's
 * own repayment plan rather than fixed numbers. userWithOrders has to run before dueBetween, since
 * it sets the session that every later request carries. monthPage and cell find a day's cell by
 * building the month again with a fresh CustomCalanderView and matching it against the pager's
 * attached pages. tap and pick simulate the user's input and then run the main looper so that
 * posted work finishes before the asserts.
 */
package com.galbenex.business.activity;

import static com.galbenex.business.Screens.next;
import static com.galbenex.business.Screens.text;
import static com.galbenex.business.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.Screens;
import com.galbenex.business.widget.CustomCalanderView;
import com.galbenex.host.AppHost;
import com.galbenex.opensource.activity.SimpleWebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lending.server.LendingServer;

/**
 * The received-payments calendar and the future-repayment calculator of a user whose
 * orders were bought on the server stand-in, and the rows of my assets that open the records, my
 * investments, VIP centre and balance+ pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private LendingServer server;
    /**
     * Query string of the signed-up user, appended to each server call; null until userWithOrders
     * sets it, and the my-assets test never sets it.
     */
    private String session;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // Installed before each test so that assertAskedFor can fall back to LostRoutes.last()
        // when a route starts no activity.
        Screens.LostRoutes.install();
    }

    /** A funded user who bought part of a debt (due in 13 days) and a 90-day product paying interest monthly. */
    private void userWithOrders(String phone) throws Exception {
        // The user starts with a balance of 20000, which covers both purchases below (100 + 5000).
        session = Screens.signedUpUser(server, phone, 20000);
        // The authorization step is completed before investing; the page the call returns is
        // handed to Screens.submit, as a browser would post it.
        Screens.submit(Screens.call(server, "user/authorization?" + session,
                "{\"returnUrl\":\"https://app.lender.example/msite/authorization_callback\"}"));
        // The 100 bought here is the month principal the calendar test expects ("100.00"), and
        // together with the 5000 below it makes the calculator's "5,100.00" pending principal.
        Screens.call(server, "asset/invest?" + session, "{\"assignmentId\":\"A1001\",\"channel\":\"\",\"amount\":100,\"payment\":\"balance\"}");
        Screens.call(server, "asset/invest?" + session, "{\"productId\":\"N90\",\"channel\":\"\",\"amount\":5000,\"payment\":\"balance\"}");
    }

    /** The server's repayments (principal + interest + bonus) due from {@code from} to {@code to}. */
    private double dueBetween(LocalDate from, LocalDate to) throws Exception {
        double sum = 0;
        // The request carries no body; each entry of the returned "list" array is one plan item
        // with a time, a type and its amounts.
        for (JsonElement e : Screens.call(server, "asset/repaymentPlanList?" + session, null).getAsJsonArray("list")) {
            JsonObject plan = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(plan.get("time").getAsString());
            // Both ends of the range are inclusive, so dueBetween(d, d) sums only the repayments
            // on day d; entries of other types are ignored.
            if ("repayment".equals(plan.get("type").getAsString()) && !day.isBefore(from) && !day.isAfter(to)) {
                sum += plan.get("principal").getAsDouble() + plan.get("interest").getAsDouble() + plan.get("bonusInterest").getAsDouble();
            }
        }
        return sum;
    }


    private static String money(double amount) {
        // Grouped with two decimals in the default locale, e.g. 5100 gives "5,100.00". This is why
        // the French-locale test restores the locale in its finally block.
        return String.format("%,.2f", amount);
    }

    private static String title(LocalDate month) {
        // The month is not zero-padded, so March of year Y gives "Y年3月回款"; day and time play no
        // part.
        return month.getYear() + "年" + month.getMonthValue() + "月回款";
    }

    /** The month page of the calendar that is {@code offset} months from now. */
    private static CustomCalanderView monthPage(ViewPager pager, int offset) {
        // The pager keeps only some pages attached as children, so the wanted month is found by
        // content rather than by child index. A page matches only when every day's text and type
        // equal those built for the offset.
        List<CustomCalanderView.MyDayModel> expected = new CustomCalanderView(pager.getContext()).buildMonthDays(offset);
        for (int i = 0; i < pager.getChildCount(); i++) {
            CustomCalanderView page = pager.getChildAt(i).findViewById(R.id.my_date_view);
            // The size check comes first, so the loop never reads past the end of a shorter page.
            boolean same = page.getDayKeys().size() == expected.size();
            for (int d = 0; same && d < expected.size(); d++) {
                same = expected.get(d).getText().equals(page.getDayKeys().get(d).getText())
                        && expected.get(d).getType() == page.getDayKeys().get(d).getType();
            }
            if (same) {
                return page;
            }
        }
        // Also thrown when the month exists but its page is not among the attached children.
        throw new AssertionError("month page " + offset + " is not shown");
    }

    private static int cell(ViewPager pager, int offset, LocalDate day) {
        // Index of the day in the month's cell lists: the column of the 1st plus the day minus
        // one. For example, a start column of 3 and day 13 give 3 + 12 = 15.
        return new CustomCalanderView(pager.getContext()).getMonthStartColumn(offset) % 7 + day.getDayOfMonth() - 1;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up land at the same point, 50 ms apart, so the view sees a tap and not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper for 200 ms so that click handling posted with a delay has run
        // before the caller asserts.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aMondayFirstLocaleKeepsEachDateUnderItsWeekday() {
        // The default locale is saved here and restored in finally, so later tests still format
        // money and dates as before.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            // the header reads 日一二三四五六, so Sunday is column 0 wherever the week starts
            int column = LocalDate.now().withDayOfMonth(1).getDayOfWeek().getValue() % 7;
            List<CustomCalanderView.MyDayModel> days = new CustomCalanderView(RuntimeEnvironment.getApplication()).buildMonthDays(0);
            assertEquals("1", days.get(column).getText());
            assertEquals(1, days.get(column).getType());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void calendarMarksRepaymentDaysShowsADayPagesMonthsAndReturnsToToday() throws Exception {
        userWithOrders("13700000101");
        LocalDate today = LocalDate.now();
        LocalDate debtDue = today.plusDays(13);
        // Whole months from today to the due day, across a year change. Today in December with the
        // due day in January gives 1 × 12 + 1 − 12 = 1; a due day in the same month gives 0.
        int offset = (debtDue.getYear() - today.getYear()) * 12 + debtDue.getMonthValue() - today.getMonthValue();

        ARouter.getInstance().build("/app/ReceivedPaymentDateActivity").navigation();
        Activity calendar = next();
        assertEquals(title(today), text(calendar, R.id.mp_commomtitle_message_tv));
        // An empty month principal means the plan has not loaded yet, so the test waits for it
        // before paging.
        waitUntil("the repayments", () -> !text(calendar, R.id.month_principal_view).isEmpty());

        // the debt's month: its day is marked, the day before is not, the month's principal is summed
        ViewPager pager = calendar.findViewById(R.id.main_pager_view);
        // The offset doubles as the pager index, because item 0 is the current month (asserted
        // after the return to today).
        pager.setCurrentItem(offset);
        // Idled so that the page-change listener has updated the title before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(title(debtDue), text(calendar, R.id.mp_commomtitle_message_tv));
        CustomCalanderView month = monthPage(pager, offset);
        int due = cell(pager, offset, debtDue);
        assertTrue(month.getDayKeys().get(due).getHasPayment());
        // Checks that only the due day is marked and the mark does not spill onto the cell before
        // it.
        assertFalse(month.getDayKeys().get(due - 1).getHasPayment());
        assertEquals("100.00", text(calendar, R.id.month_principal_view));

        // the user taps the day: its repayment shows below, and opens the order's page
        CustomCalanderView.CeilModel ceil = month.getCeillList().get(due);
        tap(month, ceil.getCenterX(), ceil.getCenterY());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.ll_bottom_panel).getVisibility());
        ListView rows = ((ViewGroup) calendar.findViewById(R.id.vp_main)).getChildAt(0).findViewById(R.id.listview);
        assertEquals(2, rows.getAdapter().getCount()); // the header and the debt's repayment
        View row = rows.getAdapter().getView(1, null, rows);
        // The row shows principal + interest + bonus for that single day, formatted the same way
        // as money().
        assertEquals(money(dueBetween(debtDue, debtDue)), ((TextView) row.findViewById(R.id.receive_payment_principal_view)).getText().toString());
        rows.performItemClick(row, 1, 1);
        // getNextStartedActivity consumes the intent, so the calculator check further down sees
        // only the activity started after it.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("orderDetail", order.getStringExtra("TYPE"));
        assertTrue(order.getStringExtra("extraMessage").startsWith("assetId=O"));

        // the next month, then back to today
        pager.setCurrentItem(offset + 1);
        ShadowLooper.idleMainLooper();
        assertEquals(title(debtDue.plusMonths(1).withDayOfMonth(1)), text(calendar, R.id.mp_commomtitle_message_tv));
        // The title bar's share icon acts as the back-to-today control; the 200 ms idle lets the
        // pager scroll settle.
        calendar.findViewById(R.id.mp_commomtitle_share_iv).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(title(today), text(calendar, R.id.mp_commomtitle_message_tv));
        // After returning, today's cell on month 0 is the selected one.
        assertTrue(monthPage(pager, 0).getDayKeys().get(cell(pager, 0, today)).isSelected());

        // "计算未来回款" opens the calculator
        calendar.findViewById(R.id.open_lazy_view).performClick();
        assertEquals(AssetCalculatorActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree; returns the first DatePicker found, or null when there
     * is none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user picks a day in the date picker the screen opened. */
    private static void pick(LocalDate day) {
        // The cast fails if the latest dialog is not an AlertDialog, i.e. the click opened no date
        // picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() − 1.
        datePicker(dialog.getWindow().getDecorView()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the dialog's callback has written the date to the screen before the caller
        // reads it.
        ShadowLooper.idleMainLooper();
    }

    /** The screen asked for the route: started, or recorded as lost while its screen is not in the build. */
    private static void assertAskedFor(String path, String screen) {
        // The started intent is consumed, so each call checks only the latest navigation. A route
        // is either started or recorded in LostRoutes, never both.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            assertEquals(screen, started.getComponent().getClassName());
        } else {
            assertEquals(path, Screens.LostRoutes.last().getPath());
        }
    }

    @Test
    public void calculatorShowsTheRepaymentsBetweenTwoDatesKeepsTheEndAfterTheStartAndLinksOn() throws Exception {
        userWithOrders("13700000102");
        LocalDate today = LocalDate.now();
        ARouter.getInstance().build("/app/AssetCalculatorActivity").navigation();
        Activity calculator = next();

        // today to a month on, and the breakdown of all that is still due
        assertEquals(today.toString(), text(calculator, R.id.tv_start_date));
        // The end date opens 30 days after the start.
        assertEquals(today.plusDays(30).toString(), text(calculator, R.id.tv_end_date));
        String month = "¥" + money(dueBetween(today, today.plusDays(30)));
        waitUntil("the month's repayments", () -> month.equals(text(calculator, R.id.tv_total_repayment)));
        // The total is compared with a whole year of plan entries, which covers the 90-day
        // product's later payments.
        assertEquals("¥" + money(dueBetween(today, today.plusYears(1))), text(calculator, R.id.tv_total_amount));
        ListView rows = calculator.findViewById(R.id.listview);
        assertEquals(3, rows.getAdapter().getCount());
        View principal = rows.getAdapter().getView(0, null, rows);
        assertEquals("待收本金", ((TextView) principal.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("5,100.00", ((TextView) principal.findViewById(R.id.tv_amount)).getText().toString());

        // a start after the end: the end moves up to the start, and that day has nothing due
        calculator.findViewById(R.id.tv_start_date).performClick();
        // Day 40 lies after the current end (day 30), which is what makes the end move up to it.
        pick(today.plusDays(40));
        assertEquals(today.plusDays(40).toString(), text(calculator, R.id.tv_start_date));
        assertEquals(today.plusDays(40).toString(), text(calculator, R.id.tv_end_date));
        waitUntil("the day's repayments", () -> "¥0.00".equals(text(calculator, R.id.tv_total_repayment)));

        // an end two months on takes in the product's first interest
        calculator.findViewById(R.id.tv_end_date).performClick();
        pick(today.plusDays(70));
        // The range is now day 40 to day 70 inclusive, summed the same way the screen should.
        String later = "¥" + money(dueBetween(today.plusDays(40), today.plusDays(70)));
        waitUntil("the later repayments", () -> later.equals(text(calculator, R.id.tv_total_repayment)));

        // links to auto-invest and to the calendar
        calculator.findViewById(R.id.tv_go_lazy).performClick();
        assertAskedFor("/app/LazyInvestActivity", "com.galbenex.business.activity.LazyInvestActivity");
        calculator.findViewById(R.id.ll_go_payment_date).performClick();
        assertAskedFor("/app/ReceivedPaymentDateActivity", ReceivedPaymentDateActivity.class.getName());
    }

    /** Taps a row of my assets and returns the web page it opened. */
    private static String pageOf(View assets, int row) throws Exception {
        // Idled first so the previous web page's return has finished before the next row is
        // clicked.
        ShadowLooper.idleMainLooper();
        assets.findViewById(row).performClick();
        Activity page = next();
        assertEquals(SimpleWebActivity.class, page.getClass());
        // The URL last loaded into that page's bwv_main WebView is what the caller checks by
        // prefix.
        return shadowOf((WebView) page.findViewById(R.id.bwv_main)).getLastLoadedUrl();
    }

    @Test
    public void recordInvestmentAndVipRowsOpenTheirPagesAndLoginRowsSendAGuestToLogin() throws Exception {
        String login = "/module_login/activity/LoginOrSignUpActivity";
        String loginScreen = "com.galbenex.login.activity.LoginOrSignUpActivity";
        ARouter.getInstance().build("/app/MainActivity").navigation();
        MainActivity guestMain = (MainActivity) next();
        // The assets tab is the switcher child tagged "center".
        guestMain.findViewById(R.id.navi_switcher).findViewWithTag("center").performClick();
        ShadowLooper.idleMainLooper();
        View guest = guestMain.getFragment("center").getView();
        guest.findViewById(R.id.cash_flow_record_layout).performClick();
        // Without a logged-in user, both login-gated rows route to the login screen, whether it is
        // started or only recorded as lost.
        assertAskedFor(login, loginScreen);
        ShadowLooper.idleMainLooper();
        guest.findViewById(R.id.open_balance_plus_layout).performClick();
        assertAskedFor(login, loginScreen);

        // From here a fresh user with balance 1000 is signed up; its balance shows as "1,000.00"
        // once the tab has loaded.
        Screens.signedUpUser(server, "13700000103", 1000);
        ARouter.getInstance().build("/app/MainActivity").navigation();
        MainActivity main = (MainActivity) next();
        main.findViewById(R.id.navi_switcher).findViewWithTag("center").performClick();
        View assets = main.getFragment("center").getView();
        waitUntil("the user's assets", () -> "1,000.00".equals(((TextView) assets.findViewById(R.id.tv_balance)).getText().toString()));
        String host = "https://app.lender.example/msite/";
        assertTrue(pageOf(assets, R.id.cash_flow_record_layout).startsWith(host + "cash_flow_record?"));
        assertTrue(pageOf(assets, R.id.origin_cash_flow_record_layout).startsWith(host + "cash_flow?"));
        assertTrue(pageOf(assets, R.id.rl_my_invest_list).startsWith(host + "user_products?"));
        assertTrue(pageOf(assets, R.id.ll_vip_entrance).startsWith(host + "vip_center?"));
        // The balance+ row is visible for the signed-up user, and only then is it clicked.
        assertEquals(View.VISIBLE, assets.findViewById(R.id.open_balance_plus_layout).getVisibility());
        assertTrue(pageOf(assets, R.id.open_balance_plus_layout).startsWith(host + "balance_plus?"));
    }
}
