/*
 * Shows four fixed entries in a cover-flow pager sized from the screen width, and opens on the
 * second page. Each entry is a `MainCreditModel` holding a drawable, a URL and a tag, and
 * `MainCreditAdapter` renders the list.
 */
package com.galbenex.business.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.galbenex.business.R
import com.galbenex.business.adapter.MainCreditAdapter
import com.galbenex.business.widget.gallery.CoverFlowViewPager
import com.galbenex.opensource.http.HttpUrl
import com.galbenex.opensource.utils.ScreenUtils

import kotlinx.android.synthetic.main.view_main_credit.*

/**
 * 平台信用
 */
class MainCreditView : LinearLayout {

    private var adapter: MainCreditAdapter? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_credit, this)

        // These are the four entries in display order; each takes an image resource, a target URL
        // and a tag string.
        val bean1 = MainCreditModel(R.drawable.img_main_credit1, HttpUrl.ENHANCE_XINWANG, "bank_banner")
        val bean2 = MainCreditModel(R.drawable.img_main_credit2, HttpUrl.URL_KAOLA_TEAM, "team_banner")
        val bean3 = MainCreditModel(R.drawable.img_main_credit3, HttpUrl.VIEW_SECURITY, "aboutus_banner")
        val bean4 = MainCreditModel(R.drawable.img_main_credit4, HttpUrl.URL_USER_STORY, "user_story_banner")

        val lists = ArrayList<MainCreditModel>()

        lists.add(bean1)
        lists.add(bean2)
        lists.add(bean3)
        lists.add(bean4)

        // The width is the screen width minus 70dp, and the height keeps a 590:160 ratio. For
        // example, on a 1080 px screen where 70dp converts to 210 px, the width is 870 and the
        // height is 870*160/590 = 235 after integer division.
        val width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 70f)
        val height = width * 160 / 590
        val rlp = FrameLayout.LayoutParams(width, height)
        rlp.gravity = Gravity.CENTER
        cvp_container?.layoutParams = rlp

        adapter = MainCreditAdapter(context, lists)
        cvp_container?.adapter = adapter
        // With clipChildren off, neighbouring pages can draw outside the pager's bounds. A limit
        // of 3 on each side keeps all four pages created.
        cvp_container?.clipChildren = false
        cvp_container?.offscreenPageLimit = 3
        cvp_container?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageScrollStateChanged(i: Int) {
            }

            override fun onPageSelected(i: Int) {

            }
        })

        // Starting at index 1 leaves a page on each side of the current one. The size check avoids
        // selecting a missing page.
        if (lists.size > 1) {
            cvp_container?.setCurrentItem(1)
        }

    }

    // An inner class, so each instance also holds a reference to the enclosing view; its fields
    // stay mutable after construction.
    inner class MainCreditModel(
            var imageRes: Int,
            var url: String,
            var desc: String) {

    }
}
