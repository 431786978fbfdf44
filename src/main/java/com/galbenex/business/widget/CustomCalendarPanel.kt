/*
 * Shows a horizontally paged calendar of 36 months starting from the current month, marks the days
 * that have received payments, and reports day selection and month changes to a CallBack.
 * buildPages inflates one CustomCalanderView per month and keeps its day models in monthDays,
 * where the list index, the view index in monthViews and the pager position are all the same month
 * offset. updatePayments turns each payment date into that offset and flags the matching cells,
 * including the overflow cells that adjacent month grids draw. Taps go through dateViewCallback
 * and swipes through onPageSelected; both report the day's payments and cell centre through
 * onDateSelected, and showBubble draws a summary bubble at that point only while bubbleEnabled is
 * true.
 */
package com.galbenex.business.widget

import android.content.Context
import android.graphics.Point
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.business.R
import com.galbenex.business.adapter.CustomCalendarAdapter
import com.galbenex.business.bean.ReceivedPaymentBean
import com.galbenex.opensource.utils.DateUtil
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.WidgetController

import java.util.Calendar
import java.util.Date

class CustomCalendarPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        const val VISIBLE_MONTHS = 3
    }

    /**
     * One title per pager page, in the same order as the pages.
     */
    private var monthTitles: MutableList<String>? = null
    /**
     * Day-cell models per page. The same list is also assigned to the page view's dayKeys, so
     * flags set here show after that view is invalidated.
     */
    private var monthDays: MutableList<List<CustomCalanderView.MyDayModel>>? = null
    private var adapter: CustomCalendarAdapter? = null
    private var monthViews: MutableList<CustomCalanderView>? = null
    /**
     * Mirrors the pager position. It is written only in onPageSelected and starts at 0.
     */
    private var currentPage: Int = 0

    var callBack: CallBack? = null

    /**
     * These getters call findViewById on every access, so they return null until setUp has
     * inflated the layout into this panel.
     */
    private val main_pager_view: ViewPager? get() = findViewById(R.id.main_pager_view)
    private val bubble_view: TextView? get() = findViewById(R.id.bubble_view)
    private val open_lazy_view: View? get() = findViewById(R.id.open_lazy_view)
    private val return_today_view: View? get() = findViewById(R.id.return_today_view)

    /** 每个具体天数的回款数据，按日期取用 */
    private var dayPayments: Map<String, List<ReceivedPaymentBean>>? = null
    private var monthPayments: Map<String, List<ReceivedPaymentBean>>? = null
    /**
     * Starts false and gates both showBubble and hideBubble.
     */
    private var bubbleEnabled = false

    /**
     * A type 1 cell reports its own payments. Type 2 moves one page back and type 3 one page
     * forward, but only when such a page exists. Either way, the day number is read from the
     * tapped cell index and is then selected on the new page.
     */
    private val dateViewCallback = object : CustomCalanderView.OnShowForDateViewCallback {
        override fun onDaySelected(index: Int, model: CustomCalanderView.MyDayModel, point: Point?) {
            if (main_pager_view == null || adapter == null) return
            when (model.type) {
                1 -> callBack?.onDateSelected(0, extractPayments(monthDays!![currentPage][index]), point)
                2 -> {
                    val currentItem = main_pager_view!!.currentItem
                    if (currentItem > 0) {
                        main_pager_view?.setCurrentItem(currentPage - 1, true)
                        // Reading page currentPage + 1 gets the page that was just left only if
                        // onPageSelected has already moved currentPage during setCurrentItem. The
                        // same holds for currentPage - 1 in the forward case.
                        selectDayInPage(currentPage, monthDays!![currentPage + 1][index].text.toInt())
                    }
                }
                3 -> {
                    val currentItem = main_pager_view!!.currentItem
                    if (currentItem < adapter!!.count - 1) {
                        main_pager_view?.setCurrentItem(currentPage + 1, true)
                        selectDayInPage(currentPage, monthDays!![currentPage - 1][index].text.toInt())
                    }
                }
            }
        }
    }

    /** 从日期获取回款信息 */
    private fun extractPayments(model: CustomCalanderView.MyDayModel?): List<ReceivedPaymentBean>? {
        // Returns null when the model or its payments are null. Otherwise the stored payments are
        // cast to the bean list type.
        return model?.payments?.let { it as List<ReceivedPaymentBean> }
    }

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {
        // Inflates with this panel as the parent. It must come before the listener setup, because
        // the view getters search inside this layout.
        LayoutInflater.from(context).inflate(R.layout.view_calendar_middle, this)
        bubble_view?.setOnClickListener(this)
        open_lazy_view?.setOnClickListener(this)
        return_today_view?.setOnClickListener(this)
        buildPages()
    }

    private fun buildPages() {
        val calendar = Calendar.getInstance()
        val pageViews = ArrayList<View>()
        monthTitles = ArrayList()
        monthViews = ArrayList()
        monthDays = ArrayList()

        // 36 pages. i is the month offset from today's month and is also passed to buildMonthDays,
        // so page 0 is this month and page 13 is thirteen months ahead.
        for (i in 0 until 12 * 3) {
            val view = View.inflate(context, R.layout.page_received_payment_date, null)
            val monthView = view.findViewById<View>(R.id.my_date_view) as CustomCalanderView
            monthView.setDrawLine(false)
            monthView.setOnlyDrawThisMonth(true)
            monthView.setDrawSelectCeilBgCircle(true)
            monthView.setOnShowForDateView(dateViewCallback)

            val days = monthView.buildMonthDays(i)
            // Only the first page starts with today selected.
            if (i == 0) monthView.selectToday()
            monthDays?.add(days)
            monthView.dayKeys = days
            monthViews?.add(monthView)

            pageViews.add(view)
            // The calendar moves forward one month after each title. If the current month is
            // November, page 2 gets January of the next year.
            monthTitles?.add(String.format("%d年%d月回款", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))
            calendar.add(Calendar.MONTH, 1)
        }

        adapter = CustomCalendarAdapter(pageViews, monthTitles)
        main_pager_view?.adapter = adapter
        main_pager_view?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

            // Every page's selection is cleared and the new page's title is sent before the new
            // page's stored index is read.
            override fun onPageSelected(position: Int) {
                currentPage = position
                monthViews?.forEach { it.clearSelection() }
                monthTitles?.let { callBack?.onTitleChanged(it[position], R.color.white) }

                monthViews?.let {
                    if (position < it.size) {
                        val index = it[currentPage].index
                        // -1 means no day is selected on the new page. The callback then gets
                        // visibility 8 (GONE) with no payments, instead of 0 (VISIBLE).
                        if (index == -1) {
                            callBack?.onDateSelected(8, null, null)
                        } else {
                            var point: Point? = null
                            // The cell centre is sent only when the view's cell list covers the
                            // index; otherwise the point stays null.
                            if (it[currentPage].ceillList != null && index < it[currentPage].ceillList!!.size) {
                                val dayModel = it[currentPage].ceillList!![index]
                                point = Point(dayModel.centerX.toInt(), dayModel.centerY.toInt())
                            }
                            callBack?.onDateSelected(0, extractPayments(monthDays!![currentPage][index]), point)
                        }
                    }
                }
                // Sent last, after the title and the date report for the new page.
                callBack?.onMonthChanged(position)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.return_today_view -> resetToToday()
            R.id.bubble_view -> hideBubble()
            R.id.open_lazy_view -> {
                StatisticsUtils.statisticsEvent(context, "回款日历_点击_计算未来回款")
                hideBubble()
                // Opens the calculator screen by its ARouter route path after logging the event
                // and hiding the bubble.
                ARouter.getInstance().build("/app/AssetCalculatorActivity").navigation()
            }
        }
    }

    /**
     * Returns without change when the bubble is disabled, or when the point, a view or the list is
     * null. The first text line shows principal plus interest summed over all entries, and the
     * second shows interest alone.
     */
    fun showBubble(list: List<ReceivedPaymentBean>?, point: Point?) {
        if (!bubbleEnabled || point == null) return
        if (bubble_view == null || main_pager_view == null) return
        if (list == null) return

        var interest = 0.0
        var principal = 0.0
        list.forEach { principal += it.dayPrincipal }
        list.forEach { interest += it.dayInterest }
        bubble_view?.text = String.format("预期总回款：%s元\n预期总收益：%s元",
                NumberUtil.formatWithCommaAndHoldDecimal(principal + interest),
                NumberUtil.formatWithCommaAndHoldDecimal(interest))

        // Measuring with 0 specs (UNSPECIFIED) fills measuredWidth and measuredHeight from the new
        // text before layout, and the offsets below need them.
        bubble_view?.measure(0, 0)
        // A point in the right half of the pager uses the right-pointing background. The x passed
        // is point.x minus measuredWidth plus 20dp, so at 3x density a 400px bubble at x 700 gets
        // 360. A left-half point gets x minus 20dp. The y is the point minus the bubble height.
        val isRight = point.x > main_pager_view!!.width / 2
        val xOffset = if (isRight) {
            bubble_view?.setBackgroundResource(R.drawable.icon_calander_bubble_right)
            bubble_view!!.measuredWidth - ScreenUtils.dip2px(context, 20f) * 2
        } else {
            bubble_view?.setBackgroundResource(R.drawable.icon_calander_bubble_left)
            0
        }
        WidgetController.setLayout(bubble_view!!, point.x - xOffset - ScreenUtils.dip2px(context, 20f), point.y - bubble_view!!.measuredHeight)

        val anim = if (isRight) {
            AnimationUtils.loadAnimation(context, R.anim.view_scale_rightdown_to_leftup)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.view_scale_leftdown_to_rightup)
        }
        bubble_view?.startAnimation(anim)
        bubble_view?.visibility = View.VISIBLE
    }

    /**
     * Does nothing while the bubble is disabled.
     */
    fun hideBubble() {
        if (!bubbleEnabled) return
        bubble_view?.visibility = View.GONE
    }

    fun updatePayments(
            payments: List<ReceivedPaymentBean>?,
            dayPayments: Map<String, List<ReceivedPaymentBean>>?,
            monthPayments: Map<String, List<ReceivedPaymentBean>>?
    ) {
        // Stored first, because the mark methods read dayPayments to attach each day's list to its
        // cell.
        this.dayPayments = dayPayments
        this.monthPayments = monthPayments

        /** Step 1 根据payments数据填充本地的日期表monthDays，获取某天是否有还款的数据 */
        var monthDur = 0
        var day = 0
        val curDate = Date()
        monthViews?.let {
            payments?.forEach { payment ->
                val date = DateUtil.strToDate(payment.time, DateUtil.DATE_FORMAT_DAY)
                // The month offset is used directly as the page index. Payments in months before
                // the current one give a negative value and are skipped.
                monthDur = DateUtil.countMonths(curDate.time, date!!.time)
                if (monthDur >= 0) {
                    day = DateUtil.getDayFromString(payment.time, DateUtil.DATE_FORMAT_DAY)
                    // A payment is marked on its own month's page and also where a neighbour page
                    // shows that day as an overflow cell. Each mark method returns when the offset
                    // reaches the page count, so payments past the 36th month are ignored.
                    markCurrentMonthDay(monthDur, day, payment)
                    markNextMonthDay(monthDur, day, payment)
                    markPreviousMonthDay(monthDur, day, payment)
                }
            }
        }

        /** Step 2 对每个月份的view进行刷新，让信息展示到日历上 */
        monthViews?.forEach { it.invalidate() }
    }

    private fun markPreviousMonthDay(monthDur: Int, day: Int, lender: ReceivedPaymentBean) {
        if (monthDays == null || monthViews == null) return
        if (monthDur >= monthViews!!.size) return
        monthViews?.let {
            // The first page has no previous page.
            if (monthDur <= 0) return
            val prevMonthDays = it[monthDur - 1].getMonthDayCount(monthDur - 1)
            val prevMonthStartColumn = it[monthDur].getMonthStartColumn(monthDur - 1)
            // The previous page's grid holds its own days and then this month's leading days.
            // Example: a previous month of 30 days starting at column 3 puts day 2 at 30 + 3 + 1 =
            // 34. With 5 week lines (35 cells) that is kept, while day 3 gives 35 and returns.
            val index = prevMonthDays + prevMonthStartColumn % 7 + day - 1
            if (index >= 7 * it[monthDur - 1].weekLinesNum) return
            monthDays!![monthDur - 1][index].hasPayment = true
            dayPayments?.let { daysPays ->
                monthDays!![monthDur - 1][index].payments = daysPays[lender.time]
            }
        }
    }

    private fun markNextMonthDay(monthDur: Int, day: Int, lender: ReceivedPaymentBean) {
        if (monthDays == null || monthViews == null) return
        if (monthDur >= monthViews!!.size) return
        var monthDayCount = 0
        monthViews?.let {
            monthDayCount = it[monthDur].getMonthDayCount(monthDur)
            // The last page has no next page to mark.
            if (monthDur >= it.size - 1) return
            val nextMonthStartColumn = it[monthDur].getMonthStartColumn(monthDur + 1)
            // The next page's leading cells show this month's last days. Example: a 31-day month
            // whose next month starts at column 3 puts day 30 at 3 - 2 = 1. Day 28 gives -1 and is
            // skipped.
            val index = nextMonthStartColumn % 7 - (monthDayCount - day + 1)
            if (index < 0) return
            if (monthDays!![monthDur + 1][index] != null) {
                monthDays!![monthDur + 1][index].hasPayment = true
                monthDays!![monthDur + 1][index].hasPayment = true
                dayPayments?.let { daysPays ->
                    monthDays!![monthDur + 1][index].payments = daysPays[lender.time]
                }
            }
        }
    }

    private fun markCurrentMonthDay(monthDur: Int, day: Int, lender: ReceivedPaymentBean) {
        if (monthDays == null || monthViews == null) return
        if (monthDur >= monthViews!!.size) return
        var startColumn = 0
        monthViews?.let { startColumn = it[monthDur].getMonthStartColumn(monthDur) % 7 }
        // Example: with a start column of 2, day 1 is cell 2 and day 10 is cell 11.
        val index = startColumn + day - 1
        monthDays!![monthDur][index].hasPayment = true

        dayPayments?.let { daysPays ->
            monthDays!![monthDur][index].payments = daysPays[lender.time]
        }
    }

    /**
     * Moving to page 0 may first fire onPageSelected. After that, today's day of the month is
     * selected and reported.
     */
    fun resetToToday() {
        main_pager_view!!.setCurrentItem(0, true)
        selectDayInPage(0, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }

    private fun selectDayInPage(page: Int, day: Int) {
        // Runs only when both lists are non-empty. page must be a valid index into both.
        if (monthDays?.size ?: 0 > 0 && monthViews?.size ?: 0 > 0) {
            monthViews?.forEach { it.clearSelection() }
            monthViews?.let {
                // Uses the same start-column formula as markCurrentMonthDay, so the selection
                // lands on the cell that the payment marks use.
                val dayIndex = it[page].getMonthStartColumn(page) % 7 + day - 1
                monthDays!![page][dayIndex].isSelected = true
                // The stored index is what onPageSelected reads back when this page is shown
                // again.
                it[page].index = dayIndex
                it[page].invalidate()
                val index = it[page].index
                var point: Point? = null
                if (it[page].ceillList != null && index < it[page].ceillList!!.size) {
                    val dayModel = it[page].ceillList!![index]
                    point = Point(dayModel.centerX.toInt(), dayModel.centerY.toInt())
                }
                callBack?.onDateSelected(0, extractPayments(monthDays!![page][index]), point)
            }
        }
    }

    fun releaseViews() {
        monthViews?.forEach { it.release() }
    }

    /**
     * Implemented by the host. onTitleChanged gets the page title with R.color.white, and
     * onMonthChanged gets the new page position.
     */
    interface CallBack {
        fun onMonthChanged(position: Int)
        /**
         * visibility is the View visibility for the bottom panel: 0 (VISIBLE) when a day is
         * selected and 8 (GONE) when the page has no selection. The point is null when the cell
         * position is not known.
         */
        fun onDateSelected(visibility: Int, payments: List<ReceivedPaymentBean>?, point: Point?)
        fun onTitleChanged(title: String, colorRes: Int)
        fun onPanelReset()
    }

}
