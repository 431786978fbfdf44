/*
 * A horizontal bar whose icon shows or hides a summary text by scaling it sideways from its right
 * edge. An icon click expands or collapses the text and reports the new state to the listener. A
 * text click collapses the text, and the listener hears of it only after that animation ends. The
 * isStartIntent flag links a text click to the shared end-of-animation listener, which also runs
 * after icon collapses.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ScaleBarView extends LinearLayout implements View.OnClickListener {

	public interface OnScaleBarListener {
		void onIconClick(boolean open);
		void onTextClick();
	}
	
	private Context context;
	private LayoutInflater layoutInflater;
	
	private TextView summaryView;
	private ImageView iconView;
	
	private OnScaleBarListener onScaleBarListener;
	
	/**
	 * Set only by a summary-text click and cleared in outListener once that collapse ends, so icon
	 * collapses, which use the same listener, never fire onTextClick.
	 */
	private boolean isStartIntent=false;
	
	public ScaleBarView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and finds the child views.
	 */
	public ScaleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Inflates the layout into this view and makes this view the click handler for both children,
	 * which onClick tells apart by id.
	 */
	private void initView(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.scale_bar_popup_view, this);
		summaryView = (TextView) findViewById(R.id.scale_var_summary_view);
		summaryView.setOnClickListener(this);
		iconView = (ImageView) findViewById(R.id.scale_var_icon_view);
		iconView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.scale_var_icon_view:
			// The current visibility picks the direction: GONE expands and VISIBLE collapses,
			// while an INVISIBLE text is left alone.
			if (summaryView.getVisibility() == View.GONE) {
				summaryView.setVisibility(View.VISIBLE);
				// X grows from 0 to 1 while Y stays at 1, pivoted on the right edge, so the text
				// unfolds leftward over 200 ms.
				ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 1.0f,
						1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 1.0f); // 执行动画
				scale.setDuration(200);
				summaryView.startAnimation(scale);
				if (onScaleBarListener != null) {
					onScaleBarListener.onIconClick(true);
				}
			} else if (summaryView.getVisibility() == View.VISIBLE) {
				// The text stays visible while it shrinks and is hidden in outListener at the end,
				// but the listener is told right away.
				ScaleAnimation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f,
						1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 1.0f); // 执行动画
				scale.setDuration(200);
				scale.setAnimationListener(outListener);
				summaryView.startAnimation(scale);
				if (onScaleBarListener != null) {
					onScaleBarListener.onIconClick(false);
				}
			}
			break;
			
		case R.id.scale_var_summary_view:
			isStartIntent=true;
			// The same right-edge collapse as the icon path, but it takes 100 ms.
			ScaleAnimation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f,
			1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
			Animation.RELATIVE_TO_SELF, 1.0f); // 执行动画
			scale.setDuration(100);
			scale.setAnimationListener(outListener);
			summaryView.startAnimation(scale);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	Animation.AnimationListener outListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Runs after every collapse, whether the icon or the text started it.
			summaryView.setVisibility(View.GONE);
			if (isStartIntent) {
				isStartIntent=false;
				if (onScaleBarListener != null) {
					onScaleBarListener.onTextClick();
				}
			}
		}
	};
	
	public void setSummaryText(String text){
		if (summaryView != null) {
			summaryView.setText(text);
		}
	}
	
	/**
	 * Sets visibility at once, with no animation and no listener call.
	 */
	public void showBarView(boolean isShow) {
		if (isShow) {
			summaryView.setVisibility(View.VISIBLE);
		}else {
			summaryView.setVisibility(View.GONE);
		}
	}

	public void setOnScaleBarListener(OnScaleBarListener listener) {
		this.onScaleBarListener = listener;
	}
}
