/*
 * Shows a popup after a successful account opening that only its close icon or its image can
 * dismiss. bindPopup sets up a one-image gallery built from a local drawable with dot indicators
 * and links its two exits to the callback: close reports doCancel and the image reports doConfirm,
 * each with code 0. It also stops the gallery's auto scroll when the dialog is cancelled, and
 * returns the dialog for chaining.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.galbenex.business.R
import com.galbenex.business.callback.DoCallback
import com.galbenex.business.widget.MyAdGallery
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.bean.ActivityActionBean
import com.galbenex.opensource.utils.RedirectActivityUtils
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

class ExpandSuccessPopup(context: Context) : AbsBaseDialog(context) {


    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.activity_popup, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32 * 2F))
    }



    /**
     * Looks up the views when called, so the content view must already exist; a view not found is
     * skipped.
     */
    fun bindPopup(bean: ActivityActionBean?, callback: DoCallback?): ExpandSuccessPopup {
        // 关闭icon
        findViewById<ImageView>(R.id.popup_activity_close_iv)?.setOnClickListener {
            StatisticsUtils.statisticsEvent(context, "开户成功popup_点击_关闭")
            dismiss()
            // Reports cancel only after the close event is logged and the dialog dismissed.
            callback?.doCancel(0, "")

        }
        // 图片等
        val gallery = findViewById<MyAdGallery>(R.id.popup_activity_gallery)
        // 以本地图片初始化广告轮播
        gallery?.setupAdsWithoutExtraViews(
            context, 1, null,
            intArrayOf(R.drawable.img_expand_success_popup),
            3000,
            findViewById<LinearLayout>(R.id.popup_activity_ovalLayout),
            R.drawable.dot_focused,
            R.drawable.dot_normal
        )
        // 点击监听
        gallery?.setMyOnItemClickListener(object : MyAdGallery.MyOnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                StatisticsUtils.statisticsEvent(context, "开户成功popup_点击_立即购买")
                // Redirects with the bean as bound before the dialog closes and the confirm
                // callback runs.
                RedirectActivityUtils.redirectPage(context, bean)
                dismiss()
                // 回调
                callback?.doConfirm(0, "")
            }

            override fun onItemShow(view: View, position: Int) {}
        })

        // Runs only when the dialog is cancelled, not on the dismiss calls above.
        setOnCancelListener { findViewById<MyAdGallery>(R.id.popup_activity_gallery)?.stopAutoScroll() }
        return this
    }


}
