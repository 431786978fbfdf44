/*
 * Shows a list of entries that are built in code, and records an analytics event when an entry or
 * the "more" link is tapped. Tapping an entry also opens that entry's web page, and the "more"
 * link posts a tab-switch event on RxBus. `beans` is the one list instance that the adapter reads.
 * `setBanners` refills it in place, so the adapter must be created around it before any refill.
 * `checkFirstGuide` shows a highlight overlay through `showGuide`, at most once for each stored
 * preference flag.
 */
package com.galbenex.business.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.blog.www.guideview.Guide
import com.blog.www.guideview.GuideBuilder
import com.hwangjr.rxbus.RxBus
import com.galbenex.business.R
import com.galbenex.business.activity.MainActivity
import com.galbenex.business.adapter.KaolaSchoolAdapter
import com.galbenex.business.bean.KoalaSchoolBean
import com.galbenex.business.fragment.MainFragment
import com.galbenex.opensource.adapter.BaseQuickAdapter
import com.galbenex.opensource.http.HttpUrl
import com.galbenex.opensource.manager.ActivityManager
import com.galbenex.opensource.utils.ActivityUtil
import com.galbenex.opensource.utils.SPUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.URLConvertUtil
import com.galbenex.opensource.utils.Utils

/**
 * 技术学院
 */
class KaolaSchoolView : LinearLayout, BaseQuickAdapter.OnItemClickListener {

    /**
     * This is the same instance handed to the adapter. `setBanners` clears and refills it instead
     * of replacing it, so the adapter sees new items once it is notified.
     */
    private var beans: MutableList<KoalaSchoolBean>? = null
    private var adapter: KaolaSchoolAdapter? = null
    /**
     * The overlay built by `showGuide`. It stays null until the first show, and the overlay's own
     * click listener dismisses it through this field.
     */
    var guide: Guide? = null

    /**
     * Each constructor calls `initView`, so the layout and list are built the same way whichever
     * constructor the framework uses.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /*
     *首页技术学院banner
     */
    private fun createBannerList(): List<KoalaSchoolBean> {
        // Builds two fixed entries. `umengDesc` becomes the suffix of the analytics key in
        // `onItemClick`, and `redirectUrl` is the page opened on tap.
        val school1 = KoalaSchoolBean()
        school1.title = "平台数据每月更新，运营规范自律，数据透明合规"
        school1.drawablePic = R.drawable.img_main_info1
        school1.redirectUrl = HttpUrl.URL_INFO_PLATFORM
        school1.umengDesc = "info_banner"
        val school2 = KoalaSchoolBean()
        school2.title = "分享投资咨询，学习投资知识，提升金融素养，玩转互金"
        school2.drawablePic = R.drawable.img_main_info2
        school2.redirectUrl = HttpUrl.URL_INVEST_WIKI
        school2.umengDesc = "wiki_banner"

        val lists = ArrayList<KoalaSchoolBean>()

        lists.add(school1)
        lists.add(school2)

        return lists
    }

    private fun initView(context: Context) {
        // Inflating with this view as the root attaches the layout's children here.
        // `ButterKnife.bind` must follow, so that the `@OnClick` target exists when it binds.
        LayoutInflater.from(context).inflate(R.layout.kaolaschool_layout, this)
        ButterKnife.bind(this)
        // `beans` must exist before the adapter, because the adapter is constructed with it.
        beans = ArrayList()

        adapter = KaolaSchoolAdapter(context, beans)
        adapter?.setItemClickListener(this)

        val nsrv_school = findViewById<RecyclerView>(R.id.nsrv_school)
        nsrv_school?.layoutManager = FullyLinearLayoutManager(context);

        val itemDecoration = RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.resources.getColor(R.color.color_kl_split))
        itemDecoration.setSkipCount(1)
        nsrv_school?.addItemDecoration(itemDecoration)

        nsrv_school?.adapter = adapter

        // Runs last, once the adapter is attached, so its `notifyDataSetChanged` refreshes a live
        // list.
        setBanners(createBannerList())
    }

    fun setBanners(list: List<KoalaSchoolBean>?) {

        // A null or empty list hides the whole view and leaves the previously shown items as they
        // were.
        if (list == null || list.isEmpty()) {
            this.visibility = GONE
            return
        }

        this.visibility = VISIBLE

        beans?.let {

            it.clear()
            it.addAll(list)
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Picks the event name by login state, records it, then posts "CHANGE_TAB_TO_DISCOVERY" with
     * an empty payload; whatever subscribes to that tag does the switching.
     */
    @OnClick(R.id.tv_profit_hit)
    fun onViewClicked() {
        //更多资讯使用发现tab
        val laclickMore: String
        if (Utils.isLogin()) {
            laclickMore = "首页_已登录_点击_更多资讯"
        } else {
            laclickMore = "首页_未登录_点击_更多资讯"
        }
        StatisticsUtils.statisticsEvent(context, laclickMore)
        RxBus.get().post("CHANGE_TAB_TO_DISCOVERY", "")
    }

    /**
     * 技术学院列表点击
     */
    override fun onItemClick(view: View, position: Int) {
        beans?.let {
            // An index past the end returns with no event and no navigation; for example, with 2
            // items, position 2 is ignored.
            if (it.size <= position) {
                return
            }
            //友盟统计
            var reportUMKeyData: String
            if (Utils.isLogin()) {
                // The key is a prefix plus the entry's tag; for example, a logged-in tap on the
                // first entry records "home_login_click_info_banner".
                reportUMKeyData = "home_login_click_" + it[position].umengDesc
            } else {
                reportUMKeyData = "home_unlogin_click_" + it[position].umengDesc
            }
            StatisticsUtils.statisticsEvent(context, reportUMKeyData)
            // The stored URL goes through `URLConvertUtil.composeURL` before the web page opens.
            ActivityUtil.jumpToSimpleWebviewUrl(context, URLConvertUtil.composeURL(it[position].redirectUrl))
        }
    }

    /**
     * 引导
     */
    fun checkFirstGuide() {
        // Continues only when the top activity's simple class name is "MainActivity" and that
        // activity's current fragment is a `MainFragment`.
        if (ActivityManager.getInstance().topActivity.javaClass.simpleName != "MainActivity") {
            return
        }
        val mainActivity = ActivityManager.getInstance().topActivity as MainActivity
        val fragment = mainActivity.currentFragment
        if (fragment !is MainFragment) {
            return
        }

        // The flag defaults to true and is written false before the delayed show. The guide is
        // therefore attempted only once, even if the delayed task later finds no usable activity.
        if (SPUtils.getBoolean(context, "kaolalicai_sp", "GUIDE_HOME_DISCOVER_FIRST_COMING", true)) {
            //不立即显示
            SPUtils.setBoolean(context, "kaolalicai_sp", "GUIDE_HOME_DISCOVER_FIRST_COMING", false)
            // After 50 ms, the top activity is read again, and the guide is skipped if it is null
            // or finishing.
            Handler().postDelayed(Runnable {
                val activity: Activity? = ActivityManager.getInstance().topActivity
                if (activity != null && !activity.isFinishing) {
                    showGuide(activity)
                }
            }, 50)
        }

    }

    /**
     * 引导
     */
    private fun showGuide(activity: Activity) {
        val builder = GuideBuilder()
        builder.setTargetView(findViewById(R.id.tv_title))
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
        // The listener dismisses through `guide`, which is assigned just below. A click before
        // `createGuide` returns would find it null and do nothing.
        builder.addComponent(HomeGuideComponent().setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                guide?.dismiss()
            }
        }))
        guide = builder.createGuide()
        guide?.setShouldCheckLocInWindow(false)
        guide?.show(activity)
    }
}
