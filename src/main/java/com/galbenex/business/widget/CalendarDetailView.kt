/*
 * Shows one day's received payments as a list under a header row, or an empty-state layout, inside
 * a LinearLayout built from view_calendar_detail. Constructor arguments are stored before
 * initViews reads them, and mode "canExit" swaps the amount title and the empty text. Tapping a
 * row opens an order detail web page with the item's fields as query parameters. notifyDataChanged
 * switches between the list and the empty state, then refreshes the adapter. View lookups go
 * through findCachedViewById, which memoizes findViewById results by id.
 */
package com.galbenex.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.galbenex.business.R
import com.galbenex.business.adapter.ReceivedPaymentAdapter
import com.galbenex.business.bean.ReceivedPaymentBean
import com.galbenex.opensource.utils.ActivityUtil

class CalendarDetailView @JvmOverloads constructor(
    context: Context,
    receivedPayments: List<ReceivedPaymentBean>? = null,
    mode: String?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AdapterView.OnItemClickListener {
    private var headerView: View? = null
    private var adapter: ReceivedPaymentAdapter? = null
    private var titleLayout: LinearLayout? = null
    private var amountTitle: TextView? = null
    private var receivedPayments: List<ReceivedPaymentBean>? = null
    private var mode: String? = null

    init {
        this.receivedPayments = receivedPayments
        this.mode = mode
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_detail, this)
        val inflater = LayoutInflater.from(context)
        headerView = inflater.inflate(R.layout.view_received_payment_date_title, null)
        amountTitle = headerView?.findViewById<View>(R.id.tv_amount_title) as TextView
        titleLayout = headerView?.findViewById<View>(R.id.title_layout) as LinearLayout
        adapter = ReceivedPaymentAdapter(receivedPayments)
        // The header is added before the adapter is set; it shifts list positions by
        // headerViewsCount, which onItemClick subtracts.
        findCachedViewById<NoScrollListview>(R.id.listview)?.addHeaderView(headerView)
        findCachedViewById<NoScrollListview>(R.id.listview)?.adapter = adapter
        findCachedViewById<NoScrollListview>(R.id.listview)?.onItemClickListener = this
        if (mode == "canExit") {
            amountTitle?.text = "本金(元)"
            val textView = findCachedViewById<TextView>(R.id.textView2)
            textView?.text = "当天无预期可申请退出记录哦"
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Positions include header rows. With one header, tapping position 3 gives p = 2, the
        // third payment; p below 0 means the header was tapped.
        val p =
            position - (findCachedViewById<NoScrollListview>(R.id.listview)?.headerViewsCount ?: 0)
        if (null == findCachedViewById<NoScrollListview>(R.id.listview)) {
            return
        }
        if (p < 0) {
            return
        }
        receivedPayments?.let {
            val param = StringBuilder()
            // If p is past the end, the parameters stay empty, yet the jump below still runs.
            if (it.size > p) {
                param.apply {
                    append("assetId=")
                    append(it[p].assetId)
                    append("&")
                    append("productName=")
                    append(it[p].productName)
                    append("&")
                    append("category=")
                    append(it[p].category)
                    append("&")
                    append("rebuyStatus=")
                    // rebuyStatus is enabled only when category equals rebuy; a null category
                    // gives disabled.
                    if (it[p].category != null && (it[p].category == "rebuy")) {
                        append("enabled")
                    } else {
                        append("disabled")
                    }
                }
            }
            ActivityUtil.jumpToSimpleWebview(context, "orderDetail", param.toString())
        }
    }

    fun notifyDataChanged() {
        // The empty state depends only on the list passed at construction, since nothing else
        // assigns receivedPayments.
        if (receivedPayments.isNullOrEmpty()) {
            findCachedViewById<LinearLayout>(R.id.no_data_day_layout)?.visibility = View.VISIBLE
            findCachedViewById<NoScrollListview>(R.id.listview)?.visibility = View.GONE
            titleLayout?.visibility = View.GONE
        } else {
            findCachedViewById<LinearLayout>(R.id.no_data_day_layout)?.visibility = View.GONE
            findCachedViewById<NoScrollListview>(R.id.listview)?.visibility = View.VISIBLE
            titleLayout?.visibility = View.VISIBLE
        }
        adapter?.notifyDataSetChanged()
    }

    // created on first use, since views are looked up during construction
    private var cachedViews: HashMap<Int, View?>? = null
    /**
     * The null initializer of cachedViews runs after the init block, so lookups made in initViews
     * are dropped and redone on first later use. A null result is stored but retried on the next
     * call, and a view of the wrong type comes back as null.
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        val views = cachedViews ?: HashMap<Int, View?>().also { cachedViews = it }
        var view = views[id]
        if (view == null) {
            view = findViewById(id)
            views[id] = view
        }
        return view as? T
    }

    fun clearCachedViews() {
        // Empties the map so later lookups call findViewById again.
        cachedViews?.clear()
    }
}
