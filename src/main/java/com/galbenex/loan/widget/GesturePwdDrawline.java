/*
 * Draws a 3x3 grid of points, tracks which points the finger passes over in order, and on lift
 * either compares the resulting digit string with the stored password or hands the string to the
 * callback. After a lift, input stays blocked until clearDrawlineState runs.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.galbenex.loan.utils.GesturePwdConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九个点和连线：记录手指经过的点，抬起时校验或回传输入的手势
 */
public class GesturePwdDrawline extends View {

	/**
	 * Filled by onSizeChanged; until then it is null and both drawing and touch do nothing.
	 */
	private float[][] points;// 九个点的圆心
	private float radius;// 点的半径
	/**
	 * Indexed 0..8, row by row from the top left.
	 */
	private int[] states = new int[9];// 每个点的状态
	private List<Integer> passList = new ArrayList<Integer>();// 经过的点（0-8）
	/**
	 * Last finger position, used for the loose line from the last point to the finger.
	 */
	private float moveX, moveY;
	private boolean isVerify;
	private String passWord;
	private GestureCallBack callBack;
	private boolean isDrawEnable = true;// 抬起后到清除前不能再画
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GesturePwdDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
		super(context);
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The grid is one third of the shorter side. At 300x300 px each cell is 100 px, the radius
		// is 25 px and point 4 (the centre) sits at (150,150).
		float cell = Math.min(w, h) / 3f;
		radius = cell / 4f;
		points = new float[9][2];
		for (int i = 0; i < 9; i++) {
			points[i][0] = cell * (i % 3) + cell / 2f;
			points[i][1] = cell * (i / 3) + cell / 2f;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (points == null) {
			return;
		}
		boolean wrong = false;
		for (int state : states) {
			// One wrong point is enough to turn the whole drawing red.
			wrong |= state == GesturePwdConstants.POINT_STATE_WRONG;
		}
		int lineColor = wrong ? Color.parseColor("#ff506b") : Color.parseColor("#46d662");
		paint.setStrokeWidth(radius / 4f);
		paint.setColor(lineColor);
		for (int i = 1; i < passList.size(); i++) {
			float[] a = points[passList.get(i - 1)];
			float[] b = points[passList.get(i)];
			canvas.drawLine(a[0], a[1], b[0], b[1], paint);
		}
		// The loose line is shown only while the user is still drawing.
		if (isDrawEnable && !passList.isEmpty()) {
			float[] last = points[passList.get(passList.size() - 1)];
			canvas.drawLine(last[0], last[1], moveX, moveY, paint);
		}
		for (int i = 0; i < 9; i++) {
			if (states[i] == GesturePwdConstants.POINT_STATE_NORMAL) {
				paint.setColor(Color.parseColor("#cccccc"));
			} else {
				paint.setColor(lineColor);
			}
			canvas.drawCircle(points[i][0], points[i][1], radius, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isDrawEnable || points == null) {
			return true;
		}
		moveX = event.getX();
		moveY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < 9; i++) {
				float dx = moveX - points[i][0];
				float dy = moveY - points[i][1];
				// A point is taken only while it is still in its normal state, so each point
				// enters passList at most once. It must lie inside the circle: squared distance at
				// most radius squared.
				if (states[i] == GesturePwdConstants.POINT_STATE_NORMAL && dx * dx + dy * dy <= radius * radius) {
					states[i] = GesturePwdConstants.POINT_STATE_SELECTED;
					passList.add(i);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A lift with no points selected ends nothing and leaves drawing enabled.
			if (passList.isEmpty()) {
				break;
			}
			isDrawEnable = false;
			StringBuilder code = new StringBuilder();
			for (int i : passList) {
				// Indices become 1-based digits, so points 0, 4 and 8 give "159".
				code.append(i + 1);
			}
			if (isVerify) {
				// In verify mode the digit string must equal the stored password exactly.
				if (code.toString().equals(passWord)) {
					callBack.checkedSuccess();
				} else {
					for (int i : passList) {
						// Marking the passed points wrong makes the next onDraw paint them and the
						// lines red.
						states[i] = GesturePwdConstants.POINT_STATE_WRONG;
					}
					callBack.checkedFail();
				}
			} else {
				callBack.onGestureCodeInput(code.toString());
			}
			break;
		}
		// Runs for every handled event, so the loose line follows the finger on each move.
		invalidate();
		return true;
	}

	/**
	 * 延迟delayTime毫秒后清除连线，恢复可画状态
	 */
	public void clearDrawlineState(long delayTime) {
		if (delayTime > 0) {
			// The Handler is bound to the calling thread's Looper, so the clear runs on that
			// thread after delayTime ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					clearScreen();
				}
			}, delayTime);
		} else {
			clearScreen();
		}
	}

	private void clearScreen() {
		passList.clear();
		// A new zero-filled array, the same as the field's starting value.
		states = new int[9];
		isDrawEnable = true;
		invalidate();
	}

	public interface GestureCallBack {

		/**
		 * 用户设置/输入了手势密码
		 */
		void onGestureCodeInput(String inputCode);

		/**
		 * 代表用户绘制的密码与传入的密码相同
		 */
		void checkedSuccess();

		/**
		 * 代表用户绘制的密码与传入的密码不相同
		 */
		void checkedFail();
	}
}
