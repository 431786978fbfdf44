/*
 * Shows a full-width sheet anchored to the bottom that lists order terms. Picking a term marks it
 * as the only enabled one and reports its index. bindTermList builds the adapter from the caller's
 * list and attaches it along with the click handlers. getGravity pins the sheet to the bottom, and
 * initView sets a bottom window animation.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.business.adapter.OrderTermSelectAdapter
import com.galbenex.business.widget.NoScrollListview
import com.galbenex.business.widget.RebuyUserDesignView
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.bean.OrderTermsBean
import com.galbenex.opensource.utils.ScreenUtils

class OrderRebuyTermSelectDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_order_rebuy_term_select, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setWidth(ScreenUtils.getScreenWidth(context))
        // Throws if the dialog has no window at this point.
        window!!.setWindowAnimations(R.style.BottomDialogWindowAnim)
    }

    fun bindTermList(orderTermsBeans: List<OrderTermsBean>, callback: RebuyUserDesignView.RebuyUserDesignCallback?): OrderRebuyTermSelectDialog {
        val adapter = OrderTermSelectAdapter(context, orderTermsBeans)
        findViewById<NoScrollListview>(R.id.nsl_term_list)?.setAdapter(adapter)
        findViewById<NoScrollListview>(R.id.nsl_term_list)?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                dismiss()
                // Changes the caller's beans in place. For example, after a tap on position 2 of
                // three terms, the statuses read disabled, disabled, enabled.
                for (i in orderTermsBeans.indices) {
                    orderTermsBeans[i].status = "disabled"
                }
                orderTermsBeans[position].status = "enabled"
                // Runs after dismiss and passes only the index. A null callback still leaves the
                // statuses updated.
                callback?.onTermSelected(position)
            }
        // Cancel leaves every status unchanged.
        findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }
        return this
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
