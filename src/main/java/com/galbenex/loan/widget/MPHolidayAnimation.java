/*
 * Plays a falling-image animation on a SurfaceView and then closes its Activity. setImageId must
 * be called before startDraw, which loads that image into an MPHolidayView, creates the first item
 * and starts a background thread running run. The thread adds another item every 1300 ms up to six
 * in total, draws each frame on a locked surface canvas and advances the positions. The loop stops
 * once getLastY reports a position at least 5dp below the screen height, and the Activity is then
 * finished. The surface callbacks do nothing, and the loop draws only when lockCanvas returns a
 * canvas.
 */
package com.galbenex.loan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.Utils;

public class MPHolidayAnimation extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * 图层
	 */
	private SurfaceHolder surfaceHolder;

	/**
	 * 绘制的容器
	 */
	private Canvas canvas;

	/**
	 * 绘制线程
	 */
	private Thread thread;

	/**
	 * The counters and timestamps are written by startDraw on the caller's thread and read by the
	 * drawing thread.
	 */
	private int createImgIndex = 0;
	private long startDrawTime = 0;
	private long createImageTime = 0;
	private int createImageNum = 0;

	private Activity context;

	private MPHolidayView holidayObject;
	private int imageId;
	
	public MPHolidayAnimation(Context context) {
		super(context);
		init(context);
	}

	public MPHolidayAnimation(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public MPHolidayAnimation(Context context, AttributeSet attr, int paramInt) {
		super(context, attr, paramInt);
		init(context);
	}

	@SuppressLint("NewApi")
	public MPHolidayAnimation(Context context, AttributeSet attr, int paramInt, int paramInt2) {
		super(context, attr, paramInt, paramInt2);
		init(context);
	}

	public void init(Context context) {
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);// 注册Surface回调
		holidayObject = new MPHolidayView(getContext());
		// The context must be an Activity; run calls finish on it when the animation ends.
		this.context = (Activity) context;
		setSaveEnabled(true);
	}

	@Override
	public void run() {
		try {
			while (true) {

				// Exit test, checked before each frame: the count check or the last item having
				// fallen 5dp past the screen height.
				if (createImageNum > 8 || holidayObject.getLastY() >= ScreenUtils.getScreenHeight(getContext()) + Utils.dp2px(getContext(), 5)) {
					break;
				}
				// Adds a new item once 1300 ms have passed since the previous one; startDraw
				// counts the first, so at most six are created.
				if (System.currentTimeMillis() - this.createImageTime >= 1300 && this.createImageNum < 6) {
					createImageNum++;
					holidayObject.createImg();
					createImageTime = System.currentTimeMillis();
				}
				// lockCanvas returns null while no surface exists; that frame is skipped but
				// positions still advance.
				canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					holidayObject.drawSelf(canvas);
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
				holidayObject.getNextPos();

			}

			// Reached only when the loop breaks normally; an exception inside the loop is
			// swallowed, and then the Activity is not finished.
			context.finish();
		} catch (Exception e) {
			
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * Each call starts a new drawing thread; calling it again while one is running leaves two
	 * threads sharing holidayObject.
	 */
	public void startDraw() {
		this.createImageNum++;
		// Loads whatever imageId holds, so setImageId must come first.
		holidayObject.loadImg(imageId);
		holidayObject.createImg();
		this.startDrawTime = System.currentTimeMillis();
		this.createImageTime = System.currentTimeMillis();
		thread = new Thread(this);
		thread.start();
	}

	public void clearDraw() {
		Canvas canvas = null;
		try {
			// A null lock argument locks the whole surface; if there is no surface, the resulting
			// exception is caught and nothing is painted.
			canvas = surfaceHolder.lockCanvas(null);
			canvas.drawColor(Color.BLACK);
		} catch (Exception e) {

		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

}
