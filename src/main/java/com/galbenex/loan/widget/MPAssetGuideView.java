/*
 * Draws a dimmed overlay with a clear hole over one target view and a guide image beside it, and
 * turns a tap on part of that image into the next guide step or the dialog's dismissal. onDraw
 * derives the hole from guideTopView (types 0 and 2) or guideBottomView, paints the image, and
 * stores a tap rectangle in the downImage fields; onTouchEvent then tests taps against those
 * fields. The type field is shared state: a hit on type 0 switches it to 1 and redraws the bottom
 * step, while a hit on type 1 or 2 saves a shown flag and dismisses the dialog.
 */
package com.galbenex.loan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.Utils;

public class MPAssetGuideView extends View {

	/**
	 * Hole bounds in this view's pixels, rewritten on every draw; positionYB also carries the
	 * previous hole's bottom into the type 1 layout.
	 */
	private int positionXL;
	private int positionYT;
	private int positionXR;
	private int positionYB;
	/**
	 * Tap rectangle (left, top, right, bottom) covering only a slice of the guide image; it stays
	 * all zero until the first draw.
	 */
	private float downImageX = 0;
	private float downImageY = 0;
	private float downImageX2 = 0;
	private float downImageY2 = 0;
	private Dialog attachDialog;
	private int type = 0;
	private View guideTopView;
	private View guideBottomView;
	
	public MPAssetGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MPAssetGuideView(Context context, View guideTopView, View guideBottomView, Dialog dialog, int type) {
		this(context, null);
		this.guideTopView = guideTopView;
		this.guideBottomView = guideBottomView;
		this.attachDialog = dialog;
		this.type = type;
	}

	public MPAssetGuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			int [] location = new int[2];
			// A type 0 or 2 view whose guideTopView is null falls to the bottom branch instead.
			if ((type == 0 || type == 2) && guideTopView != null) {
				guideTopView.getLocationOnScreen(location);
				positionXL = 0;
				// The status bar height is subtracted so the screen-space y lines up with this
				// view when the view starts below the status bar.
				positionYT = location[1] - ScreenUtils.getStatusHeight(getContext());
				positionXR = positionXL + guideTopView.getWidth();
				positionYB = positionYT + guideTopView.getHeight();
			}
			else if (guideBottomView != null){
				guideBottomView.getLocationOnScreen(location);
				positionXL = 0;
				if (type == 1) {
					// Type 1 stacks the new hole directly under the last drawn one; after a type 0
					// draw, positionYB is the bottom of guideTopView.
					positionYT = positionYB;
				}
				else {
					positionYT = location[1] - ScreenUtils.getStatusHeight(getContext());
				}
				positionXR = positionXL + guideBottomView.getWidth();
				positionYB = positionYT + guideBottomView.getHeight();
			}
			
			canvas.drawColor(this.getResources().getColor(R.color.color_black_eight2));
			Paint paint = new Paint();
			// CLEAR ignores the paint colour and wipes the rectangle to transparent, punching the
			// hole through the dimming.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setColor(this.getResources().getColor(R.color.translucent));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new Rect(positionXL,positionYT,positionXR,positionYB), paint);
			paint.setColor(this.getResources().getColor(R.color.color_black));
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
			if (type == 0) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mp_asset_guide_top);
				canvas.drawBitmap(bitmap, positionXR - bitmap.getWidth() - Utils.dp2px(getContext(), 50), positionYT - bitmap.getHeight() - ScreenUtils.dip2px(getContext(), 3), paint);
				// The bitmap's left edge is positionXR - 50dp - width, so the tap area starts 0.64
				// of the width into it and spans 0.21 of the width and 0.9 of the height; for a
				// 300 px wide image it runs from 108 to 45 px left of positionXR - 50dp.
				downImageX = (float) (positionXR - Utils.dp2px(getContext(), 50) - bitmap.getWidth() * 0.36);
				downImageY = positionYT - bitmap.getHeight() - ScreenUtils.dip2px(getContext(), 3);
				downImageX2 = (float) (downImageX + bitmap.getWidth() * 0.21);
				downImageY2 = (float) (downImageY + bitmap.getHeight() * 0.9);
			}
			else if (type == 2) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mp_buy_guide_top);
				canvas.drawBitmap(bitmap, positionXR - bitmap.getWidth() - Utils.dp2px(getContext(), 50), positionYT - bitmap.getHeight() - ScreenUtils.dip2px(getContext(), 3), paint);
				downImageX = (float) (positionXR - Utils.dp2px(getContext(), 50) - bitmap.getWidth() * 0.36);
				downImageY = positionYT - bitmap.getHeight() - ScreenUtils.dip2px(getContext(), 3);
				downImageX2 = (float) (downImageX + bitmap.getWidth() * 0.21);
				downImageY2 = (float) (downImageY + bitmap.getHeight() * 0.9);
			}
			else {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mp_asset_guide_bottom);
				canvas.drawBitmap(bitmap, positionXR - bitmap.getWidth() - Utils.dp2px(getContext(), 28), positionYB + ScreenUtils.dip2px(getContext(), 5), paint);
				// Bottom layout: the tap area starts 0.6 of the image width in, is 0.18 of the
				// width wide, and reaches from 0.48 of the height below positionYB to 5dp past the
				// image's bottom.
				downImageX = (float) (positionXR - Utils.dp2px(getContext(), 28) - bitmap.getWidth() * 0.4);
				downImageY = (float) (positionYB + bitmap.getHeight() * 0.48);
				downImageX2 = (float) (downImageX + bitmap.getWidth() * 0.18);
				downImageY2 = (float) (downImageY + bitmap.getHeight() + ScreenUtils.dip2px(getContext(), 5));
			}
		} catch (Exception e) {
			// Any drawing failure is reported and the rest of the frame is skipped.
			Utils.postException(e, getContext());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			float eventX = event.getX();
			float eventY = event.getY();
			if (eventX >= downImageX && eventX <= downImageX2 && eventY >= downImageY && eventY <= downImageY2) {
				if (attachDialog != null && attachDialog.isShowing()) {
					// Type 2 is the final step: record the buy guide as shown and close.
					if (type == 2) {
						SPUtils.setBoolean(getContext(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_BUY_GUIDE", true);
						attachDialog.dismiss();
					}
					else {
						if (type == 1) {
							SPUtils.setBoolean(getContext(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_ASSET_NEW_USER_GUIDE", true);
							attachDialog.dismiss();
						}
						// From type 0 this advances to the bottom step and redraws.
						type = 1;
						invalidate();
					}
					
				}
			}
			
			break;
		default:
			break;
		}
		// Only ACTION_DOWN is handled; the return value comes from the base View.
		return super.onTouchEvent(event);
	}
}
