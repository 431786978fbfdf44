/*
 * Picks at most one popup to show for a page from the app's popup configuration, and records each
 * show in shared preferences. The constructor injects dataSetService and copies its popup list.
 * showPagePopup walks that list and asks isNeedShowPopup (page match plus isFitRule) about each
 * entry; for the first match it shows the dialog and appends a timestamp. Show history is a
 * '|'-joined string of millisecond timestamps, keyed by uid plus popupId, which isFitRule reads
 * and addRecordShowCount rewrites.
 */
package com.galbenex.business.utils

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.service.OpenSourceServiceHandler
import com.galbenex.opensource.bean.PopupConfigBean
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.DateUtil
import com.galbenex.opensource.utils.SPUtils

import kotlin.jvm.JvmField

/**
 * 根据页面的弹窗配置决定是否弹出弹窗
 */
class PopupHelper(context: Context, page: String) {

    @JvmField
    @Autowired(name = "/opensource/DataSetService")
    var dataSetService: DataSetService? = null

    var mContext: Context? = null
    private var mPage = ""
    private var mPopupConfigBean: List<PopupConfigBean>? = null

    companion object {
        private const val maxRecordCount = 30
    }

    init {
        mContext = context
        mPage = page
        // Injection must run before the next line reads dataSetService. If the service or its
        // config is null, the list stays null and showPagePopup does nothing.
        ARouter.getInstance().inject(this)
        dataSetService?.getDefaultAppConfig()?.popupConfigure?.let {
            mPopupConfigBean = it
        }
    }

    /**
     * 处理弹窗
     */
    fun showPagePopup() {
        // List order sets priority: only the first fitting entry is shown and recorded.
        mPopupConfigBean?.forEach {
            if (isNeedShowPopup(it)) {
                showPopupDialog(it)
                addRecordShowCount(it, maxRecordCount)
                return
            }
        }
    }

    private fun addRecordShowCount(
        config: PopupConfigBean?,
        maxRecordCount: Int
    ) {
        config?.let {
            val countStr = getPopupSPStr(it)
            var countStrArray = countStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
            // Keeps at most maxRecordCount timestamps. With 35 stored and a max of 30, the last 29
            // are kept and now is appended, giving 30.
            if (countStrArray.size > maxRecordCount - 1)
                countStrArray =
                    countStrArray.takeLast(maxRecordCount - 1).toMutableList()
            countStrArray.add("${System.currentTimeMillis()}")
            setPopupSPStr(it, countStrArray.joinToString("|"))
        }
    }

    private fun showPopupDialog(config: PopupConfigBean?) {
        if (config == null) {
            return
        }
        when (config.type) {
            "remoteImagePopup" -> {
                // 显示远程图片弹出框
                DialogUtils.showHomePopup(mContext, config, null)
            }
            "normalPopup" -> {
                // 普通弹窗不做处理
            }
            else -> {
            }
        }
    }

    private fun isNeedShowPopup(
        config: PopupConfigBean?
    ): Boolean {
        return mPage == config?.page && isFitRule(config)
    }

    /**
     * Reads the stored timestamps (an empty store gives an empty list) and applies config.rule; a
     * null config or null rule means no show. With hourCycle 24, interval 2 and count 3, any show
     * in the last 2 hours blocks the popup; otherwise it is allowed when fewer than 3 shows fall
     * in the last 24 hours.
     */
    private fun isFitRule(config: PopupConfigBean?): Boolean {
        val ruleDateStr = config?.let {
            getPopupSPStr(it)
        }?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() } ?: return false

        val rule = config.rule
        val currentTime = DateUtil.currentSystemTimeDate().time
        rule?.let { popupRule ->
            if (popupRule.hourCycle > 0) {
                if (popupRule.interval > 0) {
                    var showed = 0
                    ruleDateStr.forEach {
                        if (it != "") {
                            if (currentTime - formatTime(it) < popupRule.interval * 60 * 60 * 1000) {
                                return false
                            } else if (currentTime - formatTime(it) < popupRule.hourCycle * 60 * 60 * 1000) {
                                showed += 1
                            }
                        }
                    }
                    return showed < popupRule.count
                } else {
                    var showed = 0
                    ruleDateStr.forEach {
                        if (it != "" && currentTime - formatTime(it) < popupRule.hourCycle * 60 * 60 * 1000) {
                            showed += 1
                        }
                    }
                    return showed < popupRule.count
                }
            } else {
                // Without a cycle the limit applies to all stored shows, which addRecordShowCount
                // caps at maxRecordCount.
                return ruleDateStr.size < popupRule.count
            }
        }
        return false
    }

    /**
     * Unparsable entries become 0, so they count as older than any window.
     */
    private fun formatTime(time: String): Long {
        return try {
            time.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    private fun setPopupSPStr(
        bean: PopupConfigBean,
        countStr: String
    ) {
        // The key omits the page, so history is shared by every page that uses the same popupId
        // for this uid.
        SPUtils.setString(
            mContext,
            "kaolalicai_sp",
            OpenSourceServiceHandler.getDataSetService().uid + bean.popupId + "_popup_count_str",
            countStr
        )
    }

    private fun getPopupSPStr(bean: PopupConfigBean): String {
        return SPUtils.getString(
            mContext,
            "kaolalicai_sp",
            OpenSourceServiceHandler.getDataSetService().uid + bean.popupId + "_popup_count_str",
            ""
        )
    }

}
