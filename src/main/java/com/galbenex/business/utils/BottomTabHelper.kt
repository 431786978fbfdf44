/*
 * Stores the bottom tab configuration and downloads its icons to local storage. solveMainTabItems
 * reads tabItems from dataSetService's defaultAppConfig. When there are none, it clears the stored
 * list and the icon directory. Otherwise, if isConfigValid passes, saveMainTabIcons stores newList
 * as JSON and starts two Glide bitmap loads per item into a temporary directory. Every load,
 * whether it succeeds or fails, ends in onDownloadOneBitmapFinish, which counts completions in
 * downloadFinishCount. At twice the list size it updates the icon directory and posts
 * DOWNLOAD_BOTTOM_TAB_PIC_FINISH on RxBus. initGlideTargetArray resets the counter and the pending
 * requests before each batch.
 */
package com.galbenex.business.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.hwangjr.rxbus.RxBus
import com.galbenex.business.constants.FilePathConstant
import com.galbenex.business.constants.TabItemName
import com.galbenex.opensource.bean.TabItemsBean
import com.galbenex.opensource.service.DataSetService
import com.galbenex.loan.utils.FileUtils
import com.galbenex.opensource.utils.JsonUtil
import com.galbenex.opensource.utils.SPUtils
import java.io.File

object BottomTabHelper {

    init {
        ARouter.getInstance().inject(this)
    }

    // 当前保存的图片个数
    var downloadFinishCount = 0

    /**
     * Holds the Glide targets of the current batch so initGlideTargetArray can cancel them before
     * the next batch starts.
     */
    var glideTargetArray: MutableList<Target<Bitmap>>? = null

    @Autowired(name = "/opensource/DataSetService")
    @JvmField
    var dataSetService: DataSetService? = null

    /**
     * 保存MainTab数组到本地，如果没有配置正确，进行删除操作
     */
    fun solveMainTabItems(context: Context, newList: List<TabItemsBean>?) {
        // Without the service there is no config to check, so nothing is stored or deleted.
        if (dataSetService == null) {
            return
        }

        if (dataSetService?.defaultAppConfig == null
                || dataSetService?.defaultAppConfig?.tabItems == null
                || (dataSetService?.defaultAppConfig != null && dataSetService?.defaultAppConfig?.tabItems != null
                        && dataSetService?.defaultAppConfig?.tabItems?.size == 0)) { // 删除配置信息
            // An empty string marks the stored tab list as cleared, and the icon directory is
            // removed along with it.
            SPUtils.setString(context, "kaolalicai_sp", "MAIN_TAB_ITEMS", "")
            FileUtils.deleteDirectory(File(FilePathConstant.MAIN_TAB_IMAGE_DIR))
        } else {
            // The validity check reads the service's tabItems, while the icons that get saved come
            // from newList.
            if (isConfigValid(dataSetService?.defaultAppConfig?.tabItems)) { // 进行MainTab的保存图片操作
                saveMainTabIcons(context, newList)
            }
        }
    }

    /**
     * 保存MainTab的图标
     */
    private fun saveMainTabIcons(context: Context, newList: List<TabItemsBean>?) {
        if (newList == null) return

        // The list is stored before any icon is downloaded, so the JSON exists even if every
        // download fails.
        SPUtils.setString(context, "kaolalicai_sp", "MAIN_TAB_ITEMS", JsonUtil.modelToJson(newList))

        initGlideTargetArray()

        // The temporary directory is emptied and recreated so that the final file count reflects
        // only this batch.
        val f = File(FilePathConstant.TEMP_IMAGE_DIR)
        if (f.exists()) {
            FileUtils.deleteDirectory(f)
        }
        f.mkdirs()

        // Each item issues two loads, so a list of 5 items expects 10 completions.
        for (i in 0 until newList.size) {
            // An exception thrown for one item is swallowed and the loop moves on to the next
            // item.
            try {
                val currItem = newList[i]

                val currTabName = currItem.name
                val currSelectedUrl = currItem.selectIcon
                // For a tab named main, the files are main_selected.png and main_unselected.png.
                val saveFileSelectedName = "${currTabName}_selected.png"
                val currUnselectedUrl = currItem.unselectIcon
                val saveFileUnSelectedName = "${currTabName}_unselected.png"

                val saveFileSelected = File(FilePathConstant.TEMP_IMAGE_DIR, saveFileSelectedName)
                // initGlideTargetArray has just set glideTargetArray, so this block runs; the
                // returned target is kept for later cancelling.
                glideTargetArray?.run {
                    val target = Glide.with(context).load(currSelectedUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                            FileUtils.saveBitmap(saveFileSelected, bitmap)
                            onDownloadOneBitmapFinish(context, saveFileSelected.name, newList)
                        }

                        // A failed load still counts as a completion so the batch can reach its
                        // total, but no file is written.
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            super.onLoadFailed(e, errorDrawable)
                            onDownloadOneBitmapFinish(context, saveFileSelected.name, newList)
                        }
                    })
                    this.add(target)
                }

                val saveFileUnSelected = File(FilePathConstant.TEMP_IMAGE_DIR, saveFileUnSelectedName)
                glideTargetArray?.run {
                    val target = Glide.with(context).load(currUnselectedUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                            FileUtils.saveBitmap(saveFileUnSelected, bitmap)
                            onDownloadOneBitmapFinish(context, saveFileUnSelected.name, newList)
                        }

                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            super.onLoadFailed(e, errorDrawable)
                            onDownloadOneBitmapFinish(context, saveFileSelected.name, newList)
                        }
                    })
                    this.add(target)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * init glide target array
     */
    private fun initGlideTargetArray() {
        // Resetting the counter here ties it to the batch that is about to start.
        downloadFinishCount = 0
        if (glideTargetArray == null) {
            glideTargetArray = ArrayList<Target<Bitmap>>()
        } else {
            glideTargetArray?.run {
                for (target in this) {
                    // Clearing each old target cancels its request so that a stale callback cannot
                    // add to the new count.
                    com.bumptech.glide.Glide.clear(target)
                }
            }
            glideTargetArray = ArrayList<Target<Bitmap>>()
        }
    }

    /**
     * callback when one item has saved
     */
    @Synchronized
    internal fun onDownloadOneBitmapFinish(context: Context, currFileName: String, newList: List<TabItemsBean>) {
        // @Synchronized serializes calls on the object, so concurrent completions do not lose an
        // increment.
        downloadFinishCount++

        val f = File(FilePathConstant.TEMP_IMAGE_DIR)
        // If the temporary directory is gone, the count has still gone up, but nothing else
        // happens on this call.
        if (!f.exists()) {
            return
        }

        // Acts only on the last completion; with 4 items, that is the 8th call.
        if (downloadFinishCount == newList.size * 2) {
            // When every file is present, the old icon directory is replaced by the temporary one.
            // Otherwise, for example with 7 of 8 files, the old icons are deleted and none are
            // moved in. Both paths post the list JSON.
            if (f.listFiles().size == newList.size * 2) {
                FileUtils.deleteDirectory(File(FilePathConstant.MAIN_TAB_IMAGE_DIR))
                FileUtils.moveDirectory(FilePathConstant.TEMP_IMAGE_DIR, FilePathConstant.MAIN_TAB_IMAGE_DIR)
                RxBus.get().post("DOWNLOAD_BOTTOM_TAB_PIC_FINISH", JsonUtil.modelToJson(newList))
            } else {
                FileUtils.deleteDirectory(File(FilePathConstant.MAIN_TAB_IMAGE_DIR))
                RxBus.get().post("DOWNLOAD_BOTTOM_TAB_PIC_FINISH", JsonUtil.modelToJson(newList))
            }
        }
    }

    /**
     * 判断tab items 配置是否正确
     */
    fun isConfigValid(tabItem: List<TabItemsBean>?): Boolean {
        // The check reads defaultAppConfig.tabItems from dataSetService, and a missing config or
        // list fails it.
        if (dataSetService?.defaultAppConfig == null || dataSetService?.defaultAppConfig?.tabItems == null) {
            return false
        }

        // Only 4 or 5 tabs pass; a list of 3 or 6 returns false.
        if (dataSetService?.defaultAppConfig?.tabItems!!.size !in 4..5) {
            return false
        }

        // Native tabs may only use these three names, so a native discovery or treasure tab fails
        // the check.
        val hasTabs = HashSet<String>()
        hasTabs.add(TabItemName.mainTabName)
        hasTabs.add(TabItemName.investmentTabName)
        hasTabs.add(TabItemName.centerTabName)

        for (tabItemsBean in dataSetService?.defaultAppConfig?.tabItems ?: listOf()) {
            // Any null entry fails the whole list.
            if (tabItemsBean == null) {
                return false
            }

            // h5 tabs need a non-empty url, and any type other than h5 or native fails.
            if (tabItemsBean.type == "h5") {
                if (TextUtils.isEmpty(tabItemsBean.url)) {
                    return false
                }
            } else if (tabItemsBean.type == "native") {
                if (hasTabs.contains(tabItemsBean.name)) {
                    continue
                }
                return false
            } else {
                return false
            }
        }
        // Reached only if every item passed; for example, native main, native investment, an h5
        // tab with a url and native center returns true.
        return true
    }
}
