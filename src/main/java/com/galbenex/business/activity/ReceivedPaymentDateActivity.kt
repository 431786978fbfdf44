/*
 * Shows a month-by-month payment calendar page: it loads received-payment records through an
 * injected presenter, groups them by day and by month, and hands them to a calendar panel that
 * calls back when a month or day is chosen. A month change recomputes two monthly totals from the
 * month grouping. A day tap splits that day's records by type into two lists that back a two-page
 * pager with a tab strip. Scrolling drives a toolbar colour change between a transparent and a
 * white style. onCreate builds the views and lists before the first load is requested, because the
 * load result writes into them.
 */
package com.galbenex.business.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galbenex.business.R
import com.galbenex.business.bean.ReceivedPaymentBean
import com.galbenex.business.bean.ReceivedPaymentListBean
import com.galbenex.business.component.DaggerReceivedPaymentDateComponent
import com.galbenex.business.module.ActivityModule
import com.galbenex.business.module.HttpModule
import com.galbenex.business.module.ReceivedPaymentDatePresenterModule
import com.galbenex.business.presenter.ReceivedPaymentPresenter
import com.galbenex.business.utils.ToolbarHelper
import com.galbenex.business.view.IReceivedPaymentView
import com.galbenex.business.widget.CalendarDetailView
import com.galbenex.business.widget.CustomCalendarPanel
import com.galbenex.business.widget.WrapContentHeightViewPager
import com.galbenex.opensource.base.KLBaseActivity
import com.galbenex.opensource.utils.FocusUtil
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.widget.KLScrollView
import com.galbenex.opensource.widget.KLSmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.JvmField
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

@Route(path = "/app/ReceivedPaymentDateActivity")
class ReceivedPaymentDateActivity : KLBaseActivity(), IReceivedPaymentView, CustomCalendarPanel.CallBack, OnRefreshListener {

    @Inject
    @JvmField
    var presenter: ReceivedPaymentPresenter? = null

    /**
     * Replaced wholesale on each load; the two maps below are derived from it and rebuilt at the
     * same time.
     */
    private var beanList: MutableList<ReceivedPaymentBean>? = null
    /**
     * Records keyed by their time value; passed to the calendar panel only.
     */
    private var dateGroupMap: Map<String, List<ReceivedPaymentBean>>? = null
    /**
     * Records keyed by groupKey, which updateMonthlyTotals looks up with the "yyyy-MM" form built
     * by formatMonthKey.
     */
    private var groupKeyMap: Map<String, List<ReceivedPaymentBean>>? = null

    /**
     * Created once and shared with the detail views, so they are only cleared and refilled in
     * place.
     */
    private var repaymentList: MutableList<ReceivedPaymentBean>? = null
    private var canExitList: MutableList<ReceivedPaymentBean>? = null

    private var topBarLayout: LinearLayout? = null
    private var toolbarHelper: ToolbarHelper? = null

    /**
     * Scroll distance for the toolbar fade; it is 0 until the toolbar has been measured.
     */
    private var gradientDistance = 0
    private var noDataDayLayout: LinearLayout? = null
    private var lineView: View? = null

    private var viewPager: WrapContentHeightViewPager? = null
    private var titles: List<String>? = null

    private var repaymentDetailView: CalendarDetailView? = null
    private var canExitDetailView: CalendarDetailView? = null

    private var magicIndicator: MagicIndicator? = null

    /**
     * Created with no looper argument, so it posts to the thread that builds the activity;
     * onDateSelected uses it for its delayed work.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_received_payment)
        initCommonTitle()
        // Runs before initData so that the lists, detail views and panel callback exist before any
        // presenter result arrives.
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()

        StatisticsUtils.onPageStart("回款日历")
        StatisticsUtils.onResume(this)
        StatisticsUtils.statisticsEvent(this, "回款日历_访问量")
    }

    override fun onPause() {
        super.onPause()

        StatisticsUtils.onPause(this)
        StatisticsUtils.onPageEnd("回款日历")
    }

    private fun initCommonTitle() {
        initViews()
        setBackButtonVisibility(View.VISIBLE)
        setShareVisibility(View.GONE)
        setLoginVisibility(View.GONE)
        setTitleVisibility(View.VISIBLE)
        // The share slot ends up visible and acts as the back-to-today button that onClick routes
        // to resetToToday.
        setShareVisibility(View.VISIBLE)
        setShareImage(R.drawable.icon_back_today_white)
        setBackButtonImage(R.drawable.head_icon_back_sizhoutou)
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1.
        setTitleWithColor(String.format("%d年%d月回款", calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1), R.color.white)
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        topBarLayout = findViewById<View>(R.id.top_bar_layout) as LinearLayout
        toolbar = toolbar
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        ToolbarHelper.applyFitViewForSystemWindows(toolbar, true)
        ToolbarHelper.applyFitViewForSystemWindows(topBarLayout, true)

        noDataDayLayout = findViewById(R.id.no_data_day_layout)
        lineView = findViewById(R.id.line_view)

        val smartRefreshLayout = findViewById<KLSmartRefreshLayout>(R.id.refresh_root)
        // The activity is its own refresh listener, so a pull calls onRefresh.
        smartRefreshLayout?.setOnRefreshListener(this)

        val calendarPanel = findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel)
        // Makes the activity the panel's receiver for month, day, title and reset events.
        calendarPanel?.callBack = this

        repaymentList = mutableListOf()
        canExitList = mutableListOf()
        beanList = mutableListOf()

        viewPager = findViewById(R.id.vp_main)  // 日历页面 ViewPager
        magicIndicator = findViewById(R.id.mi_main_tab)  // 日历页面 Tab

        // 初始化 RefreshLayout 滑动时 ToolBar 渐变色、ViewPager 以及 MagicIndicator
        initToolbarGradient()
        initViewPager()
        initMagicIndicator()

        // 让日历面板获取焦点
        if (findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel) != null) {
            FocusUtil.focusView(findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel))
        }
    }

    private fun initViewPager() {
        titles = listOf("预期回款", "可申请退出")
        // Each detail view gets the same list instance that onDateSelected later clears and
        // refills, so these lists must be changed in place, never reassigned.
        repaymentDetailView = CalendarDetailView(this, repaymentList, "repayment")
        canExitDetailView = CalendarDetailView(this, canExitList, "canExit")
        // The two views are themselves the page keys, which is why isViewFromObject compares by
        // identity.
        val pages = listOf(repaymentDetailView!!, canExitDetailView!!)
        viewPager?.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                super.destroyItem(container, position, `object`)
                container.removeView(`object` as View)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (titles != null) titles?.get(position) else ""
            }
        }
        // A limit equal to the page count keeps both detail views attached while the user swipes.
        titles?.size?.let { viewPager?.setOffscreenPageLimit(it) }
    }

    /**
     * 日历分页面 Tab，包括 预期回款和可申请退出
     */
    private fun initMagicIndicator() {
        val navigator = CommonNavigator(this)
        navigator.setBackgroundColor(Color.WHITE)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ClipPagerTitleView(context)
                titleView.text = titles?.get(index)
                titleView.textColor = Color.parseColor("#999999")
                titleView.clipColor = Color.parseColor("#FF7400")
                // The dp value is converted to pixels before being set as the text size.
                titleView.textSize = UIUtil.dip2px(context, 14.0).toFloat()
                // Tapping a tab moves the pager; the reverse direction is wired by the bind call
                // at the end.
                titleView.setOnClickListener { viewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 0
                indicator.setColors(Color.parseColor("#FF7400"))
                return indicator
            }
        }
        // The title container is filled once the navigator is attached, so the width loop must
        // come after this line.
        magicIndicator?.navigator = navigator

        // 每个标题平分屏幕宽度
        navigator.titleContainer.let {
            for (i in 0 until it.childCount) {
                val view = it.getChildAt(i)
                var params = view.layoutParams
                // Integer division drops the remainder: a 1081 px screen with two titles gives
                // each 540 px.
                params.width = ScreenUtils.getScreenWidth(this) / it.childCount
                view.layoutParams = params
            }
        }
        // Links pager scroll and page-change events to the indicator so the underline and clip
        // colour follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    private fun initToolbarGradient() {
        // Posted so the toolbar has a measured height; the callback runs after toolbarHelper is
        // assigned below, which the !! relies on.
        toolbar?.post {
            // Only the dp part is halved: a 168 px toolbar and dip2px(130f) = 390 give 168 + 195 =
            // 363.
            gradientDistance = toolbar!!.height + ScreenUtils.dip2px(this@ReceivedPaymentDateActivity, 130f) / 2
            toolbarHelper!!.setGoalHeight(gradientDistance)
        }
        toolbarHelper = ToolbarHelper()
        // Receives gradientDistance while it is still 0; the posted block above passes the real
        // value through setGoalHeight.
        toolbarHelper?.setToolbarTitleGradient(toolbar, gradientDistance, findViewById<KLSmartRefreshLayout>(R.id.refresh_root), findViewById<KLScrollView>(R.id.kls_main), object : ToolbarHelper.ToolbarHelperCallback {
            // Transparent style with white icons and title, used while the content is scrolled to
            // the top.
            override fun onTopCallback() {
                setBackButtonImage(R.drawable.head_icon_back_sizhoutou)
                setShareImage(R.drawable.icon_back_today_white)
                toolbar?.setBackgroundColor(Color.argb(0, 255, 255, 255))
                setTitleColorRes(R.color.white)
                lineView?.setVisibility(View.GONE)
            }

            // Opaque white style with gray icons and title, plus a divider line.
            override fun onBottomCallback() {
                toolbar?.setBackgroundColor(Color.argb(255, 255, 255, 255))
                setBackButtonImage(R.drawable.top_menu_back)
                setShareImage(R.drawable.icon_back_today_gray)
                setTitleColorRes(R.color.color_txt_gray)
                lineView?.setVisibility(View.VISIBLE)
            }
        })
    }

    private fun initData() {
        DaggerReceivedPaymentDateComponent.builder()
                .receivedPaymentDatePresenterModule(ReceivedPaymentDatePresenterModule(this))
                .activityModule(ActivityModule(this))
                .httpModule(HttpModule())
                .build()
                .inject(this)
        // true marks the initial load; onRefresh passes false instead.
        presenter?.loadReceivedPayments(true)
    }

    /**
     * Writes the month's canExit principal and repayment receiveNum totals into two text views, or
     * 0.0 in both when there is no data or no group for that month.
     */
    private fun updateMonthlyTotals(displayMonthOffset: Int) {
        if (groupKeyMap == null || groupKeyMap!![formatMonthKey(displayMonthOffset)] == null) {
            findViewById<TextView>(R.id.quit_principal_view)?.text = NumberUtil.formatWithCommaAndHoldDecimal(0.0)
            findViewById<TextView>(R.id.month_principal_view)?.text = NumberUtil.formatWithCommaAndHoldDecimal(0.0)
            return
        }
        // 退出
        val canExitReceivedPaymentList = groupKeyMap!![formatMonthKey(displayMonthOffset)]!!
                .filter { it!!.type == "canExit" }
        var canExitPrincipal = 0.0
        for (bean in canExitReceivedPaymentList) {
            // Exit totals add principal, while the repayment loop below adds receiveNum, not
            // principal.
            canExitPrincipal += bean!!.principal
        }
        findViewById<TextView>(R.id.quit_principal_view)?.text = NumberUtil.formatWithCommaAndHoldDecimal(canExitPrincipal)
        // 回款
        val repaymentReceivedPaymentList = groupKeyMap!![formatMonthKey(displayMonthOffset)]!!
                .filter { it!!.type == "repayment" }
        var repaymentPrincipal = 0.0
        for (bean in repaymentReceivedPaymentList) {
            repaymentPrincipal += bean!!.receiveNum
        }
        findViewById<TextView>(R.id.month_principal_view)?.text = NumberUtil.formatWithCommaAndHoldDecimal(repaymentPrincipal)
    }

    /**
     * Offsets the current month and formats it as year-month: in January an offset of -1 rolls
     * back to month 12 of the previous year, and month 3 becomes "03".
     */
    private fun formatMonthKey(displayMonthOffset: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, displayMonthOffset)
        return String.format("%04d-%02d", calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
    }

    override fun onReceivedPaymentsLoaded(receivedPaymentListBean: ReceivedPaymentListBean) {
        // Empties the previous list in place before the field is pointed at the new one.
        beanList?.clear()
        beanList = receivedPaymentListBean.list
        // groupBy keeps the records' order inside each group.
        dateGroupMap = beanList?.groupBy { it!!.time }
        groupKeyMap = beanList?.groupBy { it!!.groupKey }
        val calendarPanel = findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel)
        calendarPanel?.updatePayments(beanList, dateGroupMap, groupKeyMap)
        // 默认显示当前月
        updateMonthlyTotals(0)

        repaymentDetailView?.notifyDataChanged()
        canExitDetailView?.notifyDataChanged()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.mp_commomtitle_back_tv) {
            finish()
        } else if (id == R.id.mp_commomtitle_share_iv) {
            val calendarPanel = findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel)
            // Moves the calendar back to the current month, which in turn reports its month and
            // title through the callbacks.
            calendarPanel?.resetToToday()
        }

    }

    /**
     * Runs 100 ms later on the handler; each tap posts its own job, so quick taps run in order,
     * and the last one decides what is shown.
     */
    override fun onDateSelected(visibility: Int, beans: List<ReceivedPaymentBean>?, locationPoint: Point?) {
        handler.postDelayed({
            var llBottomPanel:LinearLayout? = findViewById(R.id.ll_bottom_panel)
            llBottomPanel?.setVisibility(visibility)

            // The lists are refilled before the detail views are notified, so the views read the
            // new day's records.
            repaymentList?.clear()
            canExitList?.clear()
            // Records whose type is neither string are dropped; a null beans leaves both lists
            // empty.
            val repaymentReceivedPaymentList = beans?.filter{it?.type == "repayment"}
            if (repaymentReceivedPaymentList != null) {
                repaymentList?.addAll(repaymentReceivedPaymentList)
            }
            val canExitReceivedPaymentList = beans?.filter{it?.type == "canExit"}
            if (canExitReceivedPaymentList != null) {
                canExitList?.addAll(canExitReceivedPaymentList)
            }

            repaymentDetailView?.notifyDataChanged()
            canExitDetailView?.notifyDataChanged()

            // 优先选择 预期回款 页面，否则选择 可申请退出 页面
            selectInitialPage(repaymentReceivedPaymentList, canExitReceivedPaymentList)

            showCalendarPanel(beans, locationPoint)
        }, 100)

    }

    /**
     * Shows the day bubble only when both the records and the tap point are present; otherwise it
     * hides it.
     */
    private fun showCalendarPanel(beans: List<ReceivedPaymentBean>?, locationPoint: Point?) {
        val calendarPanel = findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel)
        if (beans != null && locationPoint != null) {
            calendarPanel?.showBubble(beans, locationPoint)
        } else {
            calendarPanel?.hideBubble()
        }
    }

    /**
     * Page 0 wins when the day has repayment records; page 1 is chosen only when there are none
     * but exit records exist; with neither, the current page stays. The count checks make sure the
     * page exists.
     */
    private fun selectInitialPage(repaymentReceivedPaymentList: List<ReceivedPaymentBean?>?, canExitReceivedPaymentList: List<ReceivedPaymentBean?>?) {
        if ((repaymentReceivedPaymentList?.isNotEmpty() == true) && (viewPager?.adapter?.count ?: 0) > 0) {
            viewPager?.setCurrentItem(0)
        } else if ((canExitReceivedPaymentList?.isNotEmpty() == true) && (viewPager?.adapter?.count ?: 0) > 1) {
            viewPager?.setCurrentItem(1)
        }
    }

    override fun onTitleChanged(pageName: String, colorRes: Int) {
        // The colour resource from the panel is not used; only the text is applied.
        setTitle(pageName)
    }

    /**
     * Called by the calendar panel with an offset from the current month, which formatMonthKey
     * turns into the lookup key.
     */
    override fun onMonthChanged(displayMonthOffset: Int) {
        updateMonthlyTotals(displayMonthOffset)
    }

    override fun onPanelReset() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh passes false; the first load and refreshData pass true.
        presenter?.loadReceivedPayments(false)
    }

    override fun onRefreshFinished() {
        // Called by the presenter when a load ends, to stop the pull-to-refresh spinner.
        findViewById<KLSmartRefreshLayout>(R.id.refresh_root)?.finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()

        var calendarPanel = findViewById<CustomCalendarPanel>(R.id.custom_calendar_panel)
        // Lets the calendar panel free its own views when the activity is destroyed.
        calendarPanel?.releaseViews()
    }

    override fun refreshData() {
        super.refreshData()
        // Reloads with the same flag as the first load.
        presenter?.loadReceivedPayments(true)
    }
}
