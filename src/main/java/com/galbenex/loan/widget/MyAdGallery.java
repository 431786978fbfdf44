/*
 * Auto-rotating banner built on Gallery that shows images from URLs or, failing those, from local
 * resources. start builds the adapter, the indicator dots, the click and selection listeners and
 * the timer; the selection listener keeps the dots and the show callback in step with the current
 * page.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbenex.loan.utils.ImageLoaderInit;

/**
 * 自动轮播的广告图：图片来自网络地址或本地资源，下方小圆点指示当前页
 */
public class MyAdGallery extends Gallery {

	public interface MyOnItemClickListener {
		/**
		 * 点击了第position张图
		 */
		void onItemClick(int position);

		/**
		 * 第position张图显示出来
		 */
		void onItemShow(int position);
	}

	private MyOnItemClickListener myOnItemClickListener;
	private Handler handler = new Handler();
	/**
	 * Interval in ms between automatic page changes, set by start.
	 */
	private int switchTime;
	/**
	 * Number of pages, set by start.
	 */
	private int count;

	private Runnable nextRunnable = new Runnable() {
		@Override
		public void run() {
			if (count > 1) {
				// Wraps to the first page: with 3 pages, position 2 moves on to 0.
				setSelection((getSelectedItemPosition() + 1) % count, true);
				// The runnable schedules itself again. With one page or none it stops and does not
				// reschedule.
				handler.postDelayed(this, switchTime);
			}
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		this.myOnItemClickListener = listener;
	}

	/**
	 * @param imageUrls  图片地址（为null时用imageIds）
	 * @param imageIds   本地图片资源
	 * @param switchTime 自动切换间隔(ms)
	 * @param ovalLayout 小圆点所在布局
	 * @param focusedId  当前页圆点图片
	 * @param normalId   其他页圆点图片
	 */
	public void start(final Context context, int type, final String[] imageUrls, final int[] imageIds, int switchTime,
			final LinearLayout ovalLayout, final int focusedId, final int normalId) {
		this.switchTime = switchTime;
		// URLs win when both arrays are given; with neither, the gallery is empty.
		count = imageUrls != null ? imageUrls.length : (imageIds != null ? imageIds.length : 0);
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				if (imageUrls != null) {
					ImageLoaderInit.getInstance(context).displayImage(imageUrls[position], imageView);
				} else {
					imageView.setImageResource(imageIds[position]);
				}
				return imageView;
			}
		});
		if (ovalLayout != null) {
			// Old dots are removed so that calling start again does not add a second row.
			ovalLayout.removeAllViews();
			for (int i = 0; i < count; i++) {
				ImageView dot = new ImageView(context);
				// The first dot starts focused, matching the first page shown.
				dot.setImageResource(i == 0 ? focusedId : normalId);
				ovalLayout.addView(dot);
			}
		}
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (myOnItemClickListener != null) {
					myOnItemClickListener.onItemClick(position);
				}
			}
		});
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Dot i is focused exactly when it equals the selected position, so only one dot
				// is ever focused.
				if (ovalLayout != null) {
					for (int i = 0; i < ovalLayout.getChildCount(); i++) {
						((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
					}
				}
				if (myOnItemClickListener != null) {
					myOnItemClickListener.onItemShow(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Any earlier timer is cancelled first, so repeated calls to start leave only one rotation
		// running.
		handler.removeCallbacks(nextRunnable);
		handler.postDelayed(nextRunnable, switchTime);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the rotation so that the runnable does not keep firing after the view leaves the
		// window.
		handler.removeCallbacks(nextRunnable);
		super.onDetachedFromWindow();
	}
}
