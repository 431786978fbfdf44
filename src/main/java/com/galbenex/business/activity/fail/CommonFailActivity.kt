/*
 * Lays out a shared failure screen whose text and behaviour subclasses tailor through hook
 * methods. onCreate sets the layout, binds the two top-bar buttons with ButterKnife, then builds
 * the top bar and body. getPageName names both the page statistics in onResume and onPause and the
 * click events. Back, help and both middle buttons all route through one onClick to open methods,
 * which by default finish the page, open the help centre or return to MainActivity.
 */
package com.galbenex.business.activity.fail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.hwangjr.rxbus.RxBus
import com.galbenex.business.R
import com.galbenex.business.activity.MainActivity
import com.galbenex.opensource.base.KLBaseActivity
import com.galbenex.opensource.utils.ActivityUtil
import com.galbenex.opensource.utils.StatisticsUtils

/**
 * 操作失败的公共页面
 * 参数：
 * 无
 */
abstract class CommonFailActivity : KLBaseActivity(), View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.mp_commomtitle_back_tv)
    lateinit var mMpCommomtitleBackTv: ImageButton

    @BindView(R.id.mp_commomtitle_share_iv)
    lateinit var mMpCommomtitleShareIv: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_fail)
        // Binding must follow setContentView, because the bound views live in that layout. It must
        // also precede initViews, which sets listeners on the bound fields.
        ButterKnife.bind(this)
        initTopBar()
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        StatisticsUtils.onPageStart(getPageName())
        StatisticsUtils.onResume(this)
        // The visit event name is the page name plus a fixed suffix, and it is recorded on every
        // resume, not once per creation.
        StatisticsUtils.statisticsEvent(this, getPageName() + "_访问量");
    }

    override fun onPause() {
        super.onPause()
        StatisticsUtils.onPause(this)
        StatisticsUtils.onPageEnd(getPageName())
    }

    private fun initTopBar() {
        initViewsWithoutListeners()
        setBackButtonVisibility(View.VISIBLE)
        setCloseWebButtonVisibility(View.GONE)
        setTitleVisibility(View.VISIBLE)
        setShareVisibility(View.VISIBLE)
        setShareImage(R.drawable.icon_my_customer_grey)
        setLoginVisibility(View.GONE)
        setBackButtonImage(R.drawable.top_menu_back)
        setTitleLayoutBackground(R.color.color_top_bar_background)
        setTitle(getTopBarTitle())
    }

    override fun initViews() {
        mMpCommomtitleBackTv.setOnClickListener(this)
        mMpCommomtitleShareIv.setOnClickListener(this)

        findViewById<Button>(R.id.btn_middle_top)?.setOnClickListener(this)
        findViewById<Button>(R.id.btn_middle_bottom)?.setOnClickListener(this)

        val failType = findViewById<TextView>(R.id.tv_fail_type)
        // A null failure text falls back to a generic default.
        failType?.text = getFailType() ?: "操作失败"

        // The tip line is hidden when getFailTip returns null, which is the default; a non-null
        // tip makes it visible with that text.
        if (null == getFailTip()) {
            findViewById<TextView>(R.id.tv_fail_tip)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_fail_tip)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_fail_tip)?.text = getFailTip()
        }
    }

    protected abstract fun getPageName(): String?

    protected abstract fun getTopBarTitle(): String?

    protected abstract fun getFailType(): String?

    protected open fun getFailTip(): String? = null

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.mp_commomtitle_back_tv -> {
                onBackClicked()
            }

            R.id.mp_commomtitle_share_iv -> {
                onHelpClicked()
            }

            R.id.btn_middle_top -> {
                // Event names join the page name, a click marker and the button's ordinal. The
                // button's current label is attached under "buttonName".
                StatisticsUtils.statisticsEvent(this, getPageName() + "_点击_" + "第1个按钮", "buttonName", findViewById<Button>(R.id.btn_middle_top)?.text.toString());

                onFirstButtonClicked()
            }

            R.id.btn_middle_bottom -> {
                StatisticsUtils.statisticsEvent(this, getPageName() + "_点击_" + "第2个按钮", "buttonName", findViewById<Button>(R.id.btn_middle_bottom)?.text.toString());

                onSecondButtonClicked()
            }

            else -> {
            }
        }
    }

    /**
     * 返回
     */
    protected open fun onBackClicked() {
        finishPage()
    }

    /**
     * 帮助按钮
     */
    protected open fun onHelpClicked() {
        ActivityUtil.jumpToSimpleWebview(this, "helpCentre")
    }

    /**
     * 第一个按钮点击事件
     */
    protected open fun onFirstButtonClicked() {
        finishPage()
    }

    /**
     * 第二个按钮点击事件
     */
    protected open fun onSecondButtonClicked() {
        RxBus.get().post("CHANGE_TAB_TO_MAIN", "")
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity already exists in the task, CLEAR_TOP removes the activities above it,
        // this page included. The RxBus post before this publishes CHANGE_TAB_TO_MAIN to any
        // subscriber.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun initData() {

    }
}
