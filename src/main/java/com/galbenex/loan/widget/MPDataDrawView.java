/*
 * Paints a white background, a thick ring in the pressed list-item colour, and a bitmap picked by
 * MPHolidayUtils.getloginKaolaID scaled to 115dp wide, all at fixed dp offsets.
 */
package com.galbenex.loan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.MPHolidayUtils;
import com.galbenex.loan.utils.Utils;

public class MPDataDrawView extends View {
	
	private Context context;

	public MPDataDrawView(Context context) {
		super(context);
		init();
	}

	public MPDataDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MPDataDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("NewApi")
	public MPDataDrawView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}

	/**
	 * Caches getContext() for onDraw; each constructor calls it.
	 */
	public void init() {
		context = getContext();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		paint.setAntiAlias(true);
		canvas.drawColor(Color.WHITE);
		// The 12dp stroke is centred on the oval's edge, so half of it lies outside the rectangle.
		paint.setStrokeWidth(Utils.dp2px(context, 12));
		paint.setStyle(Paint.Style.STROKE);
		RectF rect = new RectF();
		paint.setColor(context.getResources().getColor(R.color.color_list_item_bk_pressed));
		// The rectangle runs from 10dp to 118dp across and from 90dp to 138dp down, which is 108
		// by 48dp, so the ring is an oval.
		rect.left = Utils.dp2px(context, 10);
		rect.top = Utils.dp2px(context, 90);
		rect.right = Utils.dp2px(context, 128) - Utils.dp2px(context, 10);
		rect.bottom = Utils.dp2px(context, 148) - Utils.dp2px(context, 10);
		// A 361 degree sweep from 90 degrees covers the whole oval, and useCenter false keeps it
		// an outline.
		canvas.drawArc(rect, 90, 361, false, paint);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), MPHolidayUtils.getloginKaolaID());
		Matrix matrix = new Matrix();
		int w = bitmap.getWidth();// bitmap的宽和高  
		int h = bitmap.getHeight();
		// One factor for both axes keeps the aspect ratio: a 460 px wide image, with 115dp at 230
		// px, gives 0.5 and halves both sides.
		float sx = (float) Utils.dp2px(context, 115) / w;//设置缩放比例
		matrix.postScale(sx, sx); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true); 
		canvas.drawBitmap(resizeBmp, Utils.dp2px(context, 8), Utils.dp2px(context, 2), paint);
	}
	
}
