/*
 * Serves drop-down rows for one of two spinners. With adaperType 0 it shows entries from a string
 * array and highlights the type spinner's selection; otherwise it shows entries from a string list
 * and highlights the time spinner's selection. The collapsed view still comes from ArrayAdapter,
 * using the resource and objects given to the constructor. setKSpinnerAdapter must be called
 * before the drop-down opens, since it supplies the spinners whose selection is read; update later
 * swaps the data without changing the spinners.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbenex.loan.R;

import java.util.ArrayList;
import java.util.List;

public class KSpinnerAdapter<T> extends ArrayAdapter {

	private String[] typeList;
	private List<String> dateList;
	private Spinner spinnerTime, spinnerType;
	/**
	 * 0 selects the array and type-spinner mode; any other value selects the list and time-spinner
	 * mode.
	 */
	private int adaperType = 0;
	private int resource;
	private int mFieldId = 0;
	private Context context;
	private LayoutInflater inflater;

	public KSpinnerAdapter(Context context, int resource,
			List objects) {
		super(context, resource, objects);
		this.resource = resource;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public KSpinnerAdapter(Context context, int resource, Object[] objects) {
		super(context, resource, objects);
		this.resource = resource;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setKSpinnerAdapter(Context context, int adaperType,
			String[] typeList, List<String> dateList, Spinner spinnerType,
			Spinner spinnerTime) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.adaperType = adaperType;
		this.spinnerTime = spinnerTime;
		this.spinnerType = spinnerType;
		if (adaperType == 0) {
			// A null array here keeps the previous one, unlike update, which stores null as given.
			if (typeList != null) {
				this.typeList = typeList;
			}
		} else {
			// A null list becomes an empty one, so the size check in getDropDownView has a list to
			// test.
			if (dateList == null) {
				this.dateList = new ArrayList<String>();
			} else {
				this.dateList = dateList;
			}
		}
		notifyDataSetChanged();
	}

	public void update(int adaperType, String[] typeList, List<String> dateList) {
		this.adaperType = adaperType;

		if (adaperType == 0) {
			this.typeList = typeList;
		} else {
			if (dateList == null) {
				this.dateList = new ArrayList<String>();
			} else {
				this.dateList = dateList;
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		// Inflates a fresh row on each call and ignores the recycled view, so no row carries state
		// from an earlier position.
		view = inflater.inflate(R.layout.spinner_item_layout, null);
		TextView dataTv = (TextView) view
				.findViewById(R.id.spinner_item_label);
		if (adaperType == 0) {
			// An out-of-range position leaves the label with the layout's own text.
			if (position > -1 && position < typeList.length) {
				dataTv.setText(typeList[position]);
			}
			// The row at the spinner's current selection gets the highlight background and fake
			// bold; every other row is set to the gray background and normal weight.
			if (spinnerType.getSelectedItemPosition() == position) {
				dataTv.setBackgroundResource(R.color.color_view_bkg);
				TextPaint paint = dataTv.getPaint();
				paint.setFakeBoldText(true);
			} else {
				dataTv.setBackgroundResource(R.color.color_bg_gray);
				TextPaint paint = dataTv.getPaint();
				paint.setFakeBoldText(false);
			}
		} else {
			if (position > -1 && position < dateList.size()) {
				dataTv.setText(dateList.get(position));
			}
			if (spinnerTime.getSelectedItemPosition() == position) {
				dataTv.setBackgroundResource(R.color.color_view_bkg);
				TextPaint paint = dataTv.getPaint();
				paint.setFakeBoldText(true);
			} else {
				dataTv.setBackgroundResource(R.color.color_bg_gray);
				TextPaint paint = dataTv.getPaint();
				paint.setFakeBoldText(false);
			}
				
		}

		return view;
	}

	class Holder {
		TextView dataTv;
	}
}
