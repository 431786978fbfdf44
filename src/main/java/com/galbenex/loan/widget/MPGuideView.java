/*
 * Draws a dimmed overlay with a clear hole at bounds passed to the constructor, places one or two
 * guide images around it, and dismisses the attached dialog when one of those images is tapped.
 * onDraw stores the tappable image's bounds in the downImage fields, and onTouchEvent tests taps
 * against them. Before a type 0, 1 or 2 dismissal it saves a per-user shown flag in shared
 * preferences.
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

import java.util.List;

public class MPGuideView extends View {

	private int positionXL;
	private int positionYT;
	private int positionXR;
	private int positionYB;
	private List<Integer> drawableId;
	private float downImageX = 0;
	private float downImageY = 0;
	private float downImageX2 = 0;
	private float downImageY2 = 0;
	private Dialog attachDialog;
	int type = 0;
	
	public MPGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * L, T, R and B are the hole's edges in this view's pixels and are used as given, with no
	 * status bar offset.
	 */
	public MPGuideView(Context context, int L, int T, int R, int B, List<Integer> drawableId, Dialog dialog, int type) {
		this(context, null);
		this.positionXL = L;
		this.positionYT = T;
		this.positionXR = R;
		this.positionYB = B;
		this.drawableId = drawableId;
		this.attachDialog = dialog;
		this.type = type;
	}

	public MPGuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(this.getResources().getColor(R.color.color_black_eight2));
		Paint paint = new Paint();
		// CLEAR wipes the hole to transparent whatever the paint colour; SCREEN then blends the
		// guide images onto the dim layer.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		paint.setColor(this.getResources().getColor(R.color.translucent));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new Rect(positionXL,positionYT,positionXR,positionYB), paint);
		paint.setColor(this.getResources().getColor(R.color.color_black));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		// Only lists of one or two ids draw anything; any other size leaves the tap rectangle as
		// it was, all zero on the first draw.
		if (drawableId != null) {
			if (drawableId.size() == 1) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId.get(0));
				// The image sits 3dp below the hole, with its left edge moved left by a third of
				// the hole width: a hole from 100 to 400 px puts it at 0.
				canvas.drawBitmap(bitmap, (float) (positionXL - (positionXR - positionXL) / 3.0), positionYB + ScreenUtils.dip2px(getContext(), 3), paint);
				downImageX = (float) (positionXL - (positionXR - positionXL) / 3.0);
				downImageY = positionYB + ScreenUtils.dip2px(getContext(), 3);
				downImageX2 = downImageX + bitmap.getWidth();
				downImageY2 = downImageY + bitmap.getHeight();
			}
			if (drawableId.size() == 2) {
				Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), drawableId.get(0));
				Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), drawableId.get(1));
				// With two ids the first image goes above the hole and the second below, both
				// right-aligned 25dp from the screen edge; only the second one is tappable.
				canvas.drawBitmap(bitmap1, ScreenUtils.getScreenWidth(getContext()) - bitmap1.getWidth() - Utils.dp2px(getContext(), 25), positionYT - bitmap1.getHeight() - ScreenUtils.dip2px(getContext(), 3), paint);
				canvas.drawBitmap(bitmap2, ScreenUtils.getScreenWidth(getContext()) - bitmap2.getWidth() - Utils.dp2px(getContext(), 25), positionYB + ScreenUtils.dip2px(getContext(), 5), paint);
				downImageX = ScreenUtils.getScreenWidth(getContext()) - bitmap2.getWidth() - Utils.dp2px(getContext(), 25);
				downImageY = positionYB + ScreenUtils.dip2px(getContext(), 5);
				downImageX2 = downImageX + bitmap2.getWidth();
				downImageY2 = downImageY + bitmap2.getHeight();
			}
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
					// Each known type records its own guide key, prefixed with
					// Constant.USER_PHONE; any other type just dismisses.
					if (type == 0) {
						SPUtils.setBoolean(getContext(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_ASSET_GUIDE", true);
					}
					else if (type == 1)
					{
						SPUtils.setBoolean(getContext(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_BUY_GUIDE", true);	
					}
					else if (type == 2)
					{
						SPUtils.setBoolean(getContext(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_FIXDETAIL_GUIDE", true);	
					}
					attachDialog.dismiss();
				}
			}
			
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
