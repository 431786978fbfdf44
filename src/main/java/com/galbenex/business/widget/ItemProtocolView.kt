/*
 * Inflates a single protocol row and puts the given name into its label. The name is required at
 * construction and can be replaced later through setProtocolName.
 */
package com.galbenex.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galbenex.business.R
import java.util.HashMap

class ItemProtocolView @JvmOverloads constructor(context:Context, protocolName:String, attrs:AttributeSet?=null, defStyleAttr:Int=0) : LinearLayout(context, attrs, defStyleAttr) {

	init {
		initView(context)
		setProtocolName(protocolName)
	}

	private fun initView(context:Context) {
		LayoutInflater.from(context).inflate(R.layout.item_protocol, this)
	}

	fun setProtocolName(name:String) {
		(findCachedView(R.id.tv_item_protocol_name) as? TextView) ?.text = name
	}

	private var viewCache: HashMap<Int, View?>? = null

	/**
	 * An id that findViewById cannot resolve is cached as null and looked up again on the next
	 * call.
	 */
	fun findCachedView(i: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var view = viewCache!!.get(i)
		if (view == null) {
			view = findViewById(i)
			viewCache!!.put(i, view)
		}
		return view
	}

	fun clearCache() {
		viewCache?.clear()
	}

}
