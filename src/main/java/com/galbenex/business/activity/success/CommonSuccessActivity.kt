/*
 * Abstract base screen shown after an operation succeeds. It reads a serialized result object from
 * the launching intent, adds a dated header entry built from the subclass's message, and fills up
 * to four content sections: the main progress header, the progress detail list, the rebuy view and
 * the banner list. onCreate runs these steps in a fixed order: bind views, read the extra, build
 * the header, set up the title bar, refresh the views, post a bus event. Subclasses supply the
 * title, message and statistics name, and may override the click handlers and the event prefix.
 * updateSuccessTip rebuilds the header and runs refreshViews again.
 */
package com.galbenex.business.activity.success

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.hwangjr.rxbus.RxBus
import com.galbenex.business.R
import com.galbenex.business.adapter.SuccessBannersAdapter
import com.galbenex.business.widget.MainProgressView
import com.galbenex.business.widget.NoScrollListview
import com.galbenex.business.widget.RebuyUserDesignView
import com.galbenex.business.widget.SmartProgressDetailView
import com.galbenex.opensource.base.KLBaseActivity
import com.galbenex.opensource.bean.CarouselBannerBean
import com.galbenex.opensource.bean.SmartProgressBean
import com.galbenex.opensource.bean.SuccessResultBean
import com.galbenex.opensource.utils.ActivityUtil
import com.galbenex.opensource.utils.CountDownTimerUtil
import com.galbenex.opensource.utils.DateUtil
import com.galbenex.opensource.utils.RedirectActivityUtils
import com.galbenex.opensource.utils.StatisticsUtils

import java.util.Date

abstract class CommonSuccessActivity : KLBaseActivity(), AdapterView.OnItemClickListener {

    /**
     * Stays null when the intent carries no "successResultBean" extra, and refreshViews then hides
     * every section and button.
     */
    private var successResult: SuccessResultBean? = null
    private var banners: MutableList<CarouselBannerBean>? = null
    private var bannersAdapter: SuccessBannersAdapter? = null

    private var countDownTimer: CountDownTimerUtil? = null

    @BindView(R.id.smart_progress_detail)
    lateinit var mViewSmartProgressDetailView: SmartProgressDetailView
    @BindView(R.id.rebuy_design_view)
    lateinit var mRudvMain: RebuyUserDesignView
    @BindView(R.id.bottom_buy_hint_tv)
    lateinit var mTvBuyHint: TextView
    @BindView(R.id.nsl_banner)
    lateinit var mNslBanner: NoScrollListview
    @BindView(R.id.btn_top)
    lateinit var mBtnTop: Button
    @BindView(R.id.btn_bottom)
    lateinit var mBtnBottom: Button
    @BindView(R.id.btn_middle_top)
    lateinit var mBtnMiddleTop: Button
    @BindView(R.id.btn_middle_bottom)
    lateinit var mBtnMiddleBottom: Button
    /**
     * Number of content sections shown by the latest refreshViews call; it decides which pair of
     * action buttons is used.
     */
    private var sectionCount = 0

    protected abstract fun getStatisticsName(): String?

    abstract override fun getTitleText(): String?

    protected abstract fun getSuccessMessage(): String?

    /**
     * Views found through [findCachedView], keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_success)
        ButterKnife.bind(this)
        // The extra is null-checked before the cast, so a missing extra leaves successResult null
        // instead of throwing.
        if (intent?.getSerializableExtra("successResultBean") != null) {
            successResult = intent?.getSerializableExtra("successResultBean") as SuccessResultBean
        }
        // initSuccessHeader must run before refreshViews, so that the generated header is already
        // in the result when the views are filled.
        initSuccessHeader()
        initTopBar()
        refreshViews()
        postRefreshEvent()
    }

    /**
     * The header goes to exactly one place. If a progress list exists, the header is inserted at
     * index 0 of that list and successHeader is left unchanged. Otherwise the header replaces
     * successHeader.
     */
    private fun initSuccessHeader() {
        if (null != successResult) {
            val headerList = successResult!!.progress
            if (null != headerList) {
                headerList.add(0, createHeaderBean())
            } else {
                successResult!!.successHeader = createHeaderBean()
            }
        }
    }

    private fun createHeaderBean(): SmartProgressBean {
        val bean = SmartProgressBean()
        // Falls back to a fixed default text when the subclass returns null. The sub-message is
        // empty when there is no tip, and the time is today's date in DATE_FORMAT_DAY.
        bean.message = getSuccessMessage() ?: "操作成功"
        bean.subMessage = successResult?.successTip ?: ""
        bean.time = DateUtil.dateToStr(Date(), DateUtil.DATE_FORMAT_DAY)
        return bean
    }

    fun initTopBar() {
        initViewsWithoutListeners()
        // The back, title and share controls are shown, and the web-close and login controls are
        // hidden. The share control shows a customer icon and, through onShareClicked, opens the
        // help centre page.
        setBackButtonVisibility(View.VISIBLE)
        setCloseWebButtonVisibility(View.GONE)
        setTitleVisibility(View.VISIBLE)
        setShareVisibility(View.VISIBLE)
        setShareImage(R.drawable.icon_my_customer_grey)
        setLoginVisibility(View.GONE)
        setBackButtonImage(R.drawable.top_menu_back)
        setTitleLayoutBackground(R.color.color_top_bar_background)
        setTitle(getTitleText())
    }

    protected open fun refreshViews() {
        // With no result, all sections, all four buttons and the buy hint are hidden, and the
        // method returns early.
        if (successResult == null) {
            mTvBuyHint.visibility = View.GONE
            mBtnBottom.visibility = View.GONE
            mBtnTop.visibility = View.GONE
            mBtnMiddleBottom.visibility = View.GONE
            mBtnMiddleTop.visibility = View.GONE
            mViewSmartProgressDetailView.visibility = View.GONE
            mRudvMain.visibility = View.GONE
            mNslBanner.visibility = View.GONE
            return
        }

        // Reset on every call, so repeated refreshes from updateSuccessTip do not add to the
        // previous count.
        sectionCount = 0
        // The main progress view is looked up through findCachedView instead of a ButterKnife
        // binding. A missing view is skipped through the safe calls.
        if (null != successResult!!.successHeader) {
            (findCachedView(R.id.view_main_progress_view) as MainProgressView?)?.visibility = View.VISIBLE
            (findCachedView(R.id.view_main_progress_view) as MainProgressView?)?.bindProgress(successResult!!.successHeader)
            ++sectionCount
        } else {
            (findCachedView(R.id.view_main_progress_view) as MainProgressView?)?.visibility = View.GONE
        }

        if (null != successResult!!.progress) {
            mViewSmartProgressDetailView.visibility = View.VISIBLE
            mViewSmartProgressDetailView.setData(successResult!!.progress)
            ++sectionCount
        } else {
            mViewSmartProgressDetailView.visibility = View.GONE
        }

        // The rebuy section needs three things: a non-empty order id, extend.display equal to
        // "enabled", and non-null rebuyRule.terms. If any of them is missing, the section is
        // hidden.
        if (!TextUtils.isEmpty(successResult!!.order?.orderId)) {
            if (successResult!!.order?.extend?.display == "enabled" && successResult!!.order?.extend?.rebuyRule?.terms != null) {
                mRudvMain.visibility = View.VISIBLE
                mRudvMain.orderBean = successResult!!.order
                mRudvMain.statisticsName = getStatisticsName()
                mRudvMain.refreshView()
                ++sectionCount
            } else {
                mRudvMain.visibility = View.GONE
            }
        } else {
            mRudvMain.visibility = View.GONE
        }

        // The adapter gets its own copy of the banner list, in the same order, so list positions
        // still match the indexes used in onItemClick.
        if (null != successResult && null != successResult!!.successBanners) {
            val bannerSize = successResult!!.successBanners!!.size
            banners = ArrayList(successResult!!.successBanners!!)
            bannersAdapter = SuccessBannersAdapter(this, banners!!)
            mNslBanner.adapter = bannersAdapter
            mNslBanner.onItemClickListener = this
            ++sectionCount
        }

        // Example: if only the header is shown, sectionCount is 1 and the middle pair of buttons
        // is used. If the header and the progress list are both shown, the count is 2 and the top
        // and bottom pair is used. In either pair, a button is hidden when its action is null.
        if (sectionCount <= 1) {
            mBtnMiddleTop.text = successResult!!.topAction?.buttonText ?: ""
            mBtnMiddleTop.visibility = if (successResult!!.topAction == null) View.GONE else View.VISIBLE
            mBtnMiddleBottom.text = successResult!!.bottomAction?.buttonText ?: ""
            mBtnMiddleBottom.visibility = if (successResult!!.bottomAction == null) View.GONE else View.VISIBLE
        } else {
            mBtnTop.text = successResult!!.topAction?.buttonText ?: ""
            mBtnTop.visibility = if (successResult!!.topAction == null) View.GONE else View.VISIBLE
            mBtnBottom.text = successResult!!.bottomAction?.buttonText ?: ""
            mBtnBottom.visibility = if (successResult!!.bottomAction == null) View.GONE else View.VISIBLE
        }
        // The buy hint is hidden at the end of each refresh. A subclass can show it afterwards
        // through setBuyHintVisible.
        mTvBuyHint.visibility = View.GONE
    }

    private fun postRefreshEvent() {
        // Posts an empty payload under the "REFRESH_MAIN_ACTIVITY" tag, so subscribers registered
        // for that tag receive it once per creation.
        RxBus.get().post("REFRESH_MAIN_ACTIVITY", "")
    }

    protected fun setBuyHintVisible(visible: Boolean) {
        mTvBuyHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            //取消定时器
            countDownTimer!!.cancelTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page timing starts here and ends in onPause under the same statistics name. A
        // visit-count event is also sent on every resume.
        StatisticsUtils.onPageStart(getStatisticsName())
        StatisticsUtils.onResume(this)
        StatisticsUtils.statisticsEvent(this, "${getStatisticsName()}_访问量")
    }

    override fun onPause() {
        super.onPause()
        StatisticsUtils.onPause(this)
        StatisticsUtils.onPageEnd(getStatisticsName())
    }

    @OnClick(R.id.mp_commomtitle_back_tv, R.id.mp_commomtitle_share_iv, R.id.btn_top, R.id.btn_bottom, R.id.btn_middle_bottom, R.id.btn_middle_top)
    fun onViewClicked(view: View) {
        // The middle buttons share their handlers with the top and bottom buttons, because
        // refreshViews sets up only one pair.
        when (view.id) {
            R.id.mp_commomtitle_back_tv -> onBackClicked()
            R.id.mp_commomtitle_share_iv -> onShareClicked()
            R.id.btn_top, R.id.btn_middle_top -> onTopButtonClicked()
            R.id.btn_bottom, R.id.btn_middle_bottom -> onBottomButtonClicked()
            else -> {}
        }
    }


    protected open fun onBackClicked() {
        finishPage()
    }

    protected open fun onShareClicked() {
        ActivityUtil.jumpToSimpleWebview(this, "helpCentre")
    }

    protected open fun onTopButtonClicked() {
        val name1 = getStatisticsName()
        // The click is recorded under the statistics name, and again under the prefix when
        // getEventPrefix returns one. The page then redirects using topAction, which may be null.
        StatisticsUtils.statisticsEvent(this, "${name1}_点击_第1个按钮", "buttonName", successResult?.topAction?.buttonText)
        val prefixName1 = getEventPrefix()
        if (null != prefixName1) {
            StatisticsUtils.statisticsEvent(this, "${prefixName1}_click_first_button", "buttonName", successResult?.topAction?.buttonText)
        }
        RedirectActivityUtils.redirectPage(this, successResult?.topAction)
    }

    protected open fun onBottomButtonClicked() {
        val name = getStatisticsName()
        // Same flow as the top button, but it uses bottomAction and the second-button event names.
        StatisticsUtils.statisticsEvent(this, "${name}_点击_第2个按钮", "buttonName", successResult?.bottomAction?.buttonText)
        val prefixName = getEventPrefix()
        if (null != prefixName) {
            StatisticsUtils.statisticsEvent(this, "${prefixName}_click_second_button", "buttonName", successResult?.bottomAction?.buttonText)
        }
        RedirectActivityUtils.redirectPage(this, successResult?.bottomAction)
    }

    /**
     * Returning null here means only the statistics-name events are sent, with no prefixed
     * duplicates.
     */
    open fun getEventPrefix(): String? = null

    /**
     * banner点击事件
     *
     * @param parent 父View
     * @param view 点击的View
     * @param position position
     * @param id long
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null banner list counts as size 0, so any click is ignored until banners exist. The
        // event label is the action's linkUrl, or the action type's string when the link is empty.
        if (successResult?.successBanners?.size ?: 0 > position && position >= 0) {
            if (TextUtils.isEmpty(successResult?.successBanners?.get(position)?.action?.linkUrl)) {
                val name = getStatisticsName()
                StatisticsUtils.statisticsEvent(this, "${name}_点击_banner", "bannerName", successResult?.successBanners?.get(position)?.action?.type.toString())
            } else {
                val name = getStatisticsName()
                StatisticsUtils.statisticsEvent(this, "${name}_点击_banner", "bannerName", successResult?.successBanners?.get(position)?.action?.linkUrl)
            }
            RedirectActivityUtils.redirectPage(this, successResult?.successBanners?.get(position)?.action)
        }
    }

    /**
     * 更新成功提示文字
     *
     * @param tip 文字
     */
    fun updateSuccessTip(tip: String?) {
        // Does nothing once the activity is finishing.
        if (!isFinishing) {
            successResult?.successTip = tip
            val progressList = successResult?.progress
            // Example: for an empty but non-null progress list, initSuccessHeader inserts the
            // header at index 0. For a null list, it replaces successHeader.
            if (null != progressList && progressList.isNotEmpty()) {
                // The header was already put at index 0 in onCreate, so it is replaced here.
                progressList[0] = createHeaderBean()
            } else {
                initSuccessHeader()
            }
            refreshViews()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down event of the back key is consumed and routed to finishPage. All other keys and
        // actions fall through to the default handling.
        return if (event.action == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                finishPage()
                return true
            }
            super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Gives subclasses read access to the result parsed in onCreate.
     */
    fun getSuccessResult(): SuccessResultBean? {
        return successResult
    }

    /**
     * Finds a view by id and caches it for later lookups.
     */
    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            // The cache is created on first use.
            viewCache = HashMap()
        }
        var v = viewCache!![viewId]

        // A null lookup result is also stored, but the next call reads null again and repeats the
        // lookup.
        if (v == null) {
            v = findViewById<View>(viewId)
            viewCache!![viewId] = v
        }
        return v
    }

    /**
     * Forces the next findCachedView call for each id to look the view up again.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
