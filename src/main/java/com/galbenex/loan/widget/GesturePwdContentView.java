/*
 * Holds the gesture drawing view in a square whose side is the width it is given. It passes the
 * verify flag, stored password and callback through to that view, and forwards clear requests to
 * it.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码容器：一块以父布局宽度为边长的正方形，里面是九宫格连线
 */
public class GesturePwdContentView extends ViewGroup {

	private GesturePwdDrawline drawline;

	/**
	 * @param isVerify 是否校验密码（否则只回传输入的手势）
	 * @param passWord 用户已设置的手势密码
	 */
	public GesturePwdContentView(Context context, boolean isVerify, String passWord,
			GesturePwdDrawline.GestureCallBack callBack) {
		super(context);
		drawline = new GesturePwdDrawline(context, isVerify, passWord, callBack);
		addView(drawline);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the width is read, so the height spec from the parent is ignored.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		// The child gets the same exact size in both directions. A width of 1080 px gives a
		// 1080x1080 drawing area.
		drawline.measure(spec, spec);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The child fills the whole container, offset relative to this view.
		drawline.layout(0, 0, r - l, b - t);
	}

	/**
	 * 把手势密码放进父布局
	 */
	public void setParentView(FrameLayout parent) {
		// WRAP_CONTENT height is given, but onMeasure makes the height equal to the width.
		parent.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 延迟清除连线
	 */
	public void clearDrawlineState(long delayTime) {
		drawline.clearDrawlineState(delayTime);
	}
}
