/*
 * Shows a full-width home popup with one image. Tapping the image opens the configured action, and
 * the dialog records visit, close and image-click statistics. bindPopupData stores the config and
 * sets up both clickable views. Every lookup it makes goes through findViewById, so it only works
 * once the content view exists. initView reads the stored config to send the visit event. Each
 * click path dismisses the dialog first, then records an event whose name depends on whether the
 * user is logged in.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.galbenex.business.R
import com.galbenex.business.callback.DoCallback
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.bean.PopupConfigBean
import com.galbenex.opensource.utils.ImageHandleUtil
import com.galbenex.opensource.utils.RedirectActivityUtils
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.Utils

class HomePopupDialog(context: Context) : AbsBaseDialog(context) {

    /**
     * initView reads this field. It stays null until bindPopupData sets it, and while it is null
     * no visit event is sent.
     */
    private var popupConfig: PopupConfigBean? = null

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.view_home_popup, null)
    }

    override fun initView(view: View?) {
        // Back presses and outside taps are both blocked, so the close icon and the image are the
        // only ways to leave.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        popupConfig?.let {
            it.action?.let { action ->
                StatisticsUtils.statisticsEvent(context, "首页popup_访问量",
                    "linkUrl", action.linkUrlUmengValue)
            }
        }

        setWidth(ScreenUtils.getScreenWidth(context))
    }

    /**
     * Returns this so calls can be chained. A null config still sets up the close button, but the
     * image is neither loaded nor clickable.
     */
    fun bindPopupData(popupConfigBean: PopupConfigBean?, callback: DoCallback?): HomePopupDialog {
        this.popupConfig = popupConfigBean

        // 关闭按钮点击
        findViewById<ImageView>(R.id.popup_activity_close_iv)?.setOnClickListener {
            dismiss()
            popupConfigBean?.action?.let { action ->
                if (Utils.isLogin()) {
                    StatisticsUtils.statisticsEvent(context, "首页_已登录_点击_关闭首页popup",
                        "linkUrl", action.linkUrlUmengValue)
                } else {
                    StatisticsUtils.statisticsEvent(context, "首页_未登录_点击_关闭首页popup",
                        "linkUrl", action.linkUrlUmengValue)
                }
            }
            // Only the cancel side of the callback is used here. The image click never calls back.
            callback?.let { cb ->
                cb.doCancel(0, "")
            }
        }

        // 图片加载
        var imageUrls: Array<String>? = null
        // Wraps the single URL in an array. With no URL, the whole image block below is skipped.
        popupConfigBean?.imageUrl?.let { url ->
            imageUrls = arrayOf(url)
        }

        imageUrls?.let { urls ->
            ImageHandleUtil.loadImageViewCenter(context,
                findViewById<ImageView>(R.id.iv_main), urls[0])

            findViewById<ImageView>(R.id.iv_main)?.setOnClickListener {
                dismiss()
                popupConfigBean?.action?.let { action ->
                    RedirectActivityUtils.redirectPage(context, action)
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(context,
                            "首页_已登录_点击_首页popup", "首页_已登录_点击_首页popup", action.linkUrlUmengValue)
                    } else {
                        StatisticsUtils.statisticsEvent(context,
                            "首页_未登录_点击_首页popup", "首页_未登录_点击_首页popup", action.linkUrlUmengValue)
                    }
                }
            }
        }

        return this
    }
}
