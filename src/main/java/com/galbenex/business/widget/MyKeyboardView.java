/*
 * Draws every key of the attached Keyboard itself instead of using the default KeyboardView
 * drawing. For each key it clips to the key's rectangle, paints a background chosen by primary
 * code, picks a text size and colour by code, and then places the label, the icon or both. onDraw
 * expects a Keyboard to be set before the view is drawn.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.galbenex.business.R;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.Utils;

import java.util.List;

/**
 * 键盘样式的View
 */
public class MyKeyboardView extends KeyboardView {

	private Drawable keyDrawable; // 正常键背景
	private Drawable opKeyDrawable; // 操作键（返回键，删除键）背景
	private Resources resources;
	
	public MyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}
	
	public MyKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources(context);
	}
	/**
	 * 为键和操作键赋予drawable
	 * @param context
	 */
	private void initResources(Context context) {
		// Both drawables are loaded once and shared by all keys; their state and bounds are reset
		// for each key before it is drawn.
		resources = context.getResources();

		keyDrawable = resources.getDrawable(R.drawable.btn_keyboard_key);
		opKeyDrawable = resources.getDrawable(R.drawable.btn_keyboard_opkey);
	}
	@Override
	public void onDraw(Canvas canvas) {
		Keyboard keyboard = getKeyboard();
		List<Key> keys = keyboard.getKeys();

		for (Key key : keys) {
			// save and restore bracket each key so its clip does not shrink the drawing area of
			// the next key.
			canvas.save();

			int top = key.y;
			// 顶行按键上边下移1像素
			if (top == 0) {
				top += 1;
			}

			// 用rect对象代替真实按钮
			Rect rect = new Rect(key.x, top , key.x + key.width , key.y + key.height);
			canvas.clipRect(rect);

			// Keys without codes get -1, which falls into the no-background case below together
			// with any key whose code is -1.
			int primaryCode = (key.codes != null && key.codes.length != 0) ? key.codes[0] : -1;

			Drawable boardDrawable = null;
			
			// 按键为功能键或者删除键
			if (primaryCode == 527 || primaryCode == Keyboard.KEYCODE_DELETE) {
				boardDrawable = opKeyDrawable;
				
			} else if (-1 == primaryCode) { // 其他功能键没有背景
				boardDrawable = null;
				
			} else { // 正常键
				boardDrawable = keyDrawable;
				
			}
			if (boardDrawable != null) {
				// setState makes the selector show this key's pressed or normal look.
				boardDrawable.setState(key.getCurrentDrawableState());
				boardDrawable.setBounds(rect);
				boardDrawable.draw(canvas);
			}
			
			// 按键文字画笔
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			if (primaryCode == -6) { // 关闭键盘
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(Utils.dp2px(getContext(), 14));
				paint.setColor(resources.getColor(R.color.color_kl_link));
			} else if(primaryCode == 528) {
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(Utils.dp2px(getContext(), 12));
				paint.setColor(resources.getColor(R.color.color_kl_text_black_tip));
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(Utils.dp2px(getContext(), 22));
				paint.setColor(resources.getColor(R.color.color_black));
			}

			if (key.label != null && key.icon != null) {
				int width = key.icon.getIntrinsicWidth();
				int height = key.icon.getIntrinsicHeight();
				int x = key.x + ScreenUtils.dip2px(getContext(),15);
				int y = (key.height - height) / 2 + top;
				key.icon.setBounds(x, y, x + width, y + height);
				key.icon.draw(canvas);

				// With CENTER alignment, x is the middle of the text, so half the measured width
				// is added to start the label 5dp right of the icon, which itself begins 15dp in
				// from the key's left edge. The baseline top + (height + textSize - descent) / 2
				// centres the glyphs: height 150, size 60 and descent 10 give top + 100.
				canvas.drawText(key.label.toString(), x + width + paint.measureText(key.label.toString())/2 + ScreenUtils.dip2px(getContext(), 5), top + (key.height + paint.getTextSize() - paint.descent()) / 2, paint);
				
			} else if (key.label != null) {
				if (primaryCode == -6) { // 收起
					// The -6 label is placed 30dp from the screen's right edge, whatever key.x is.
					canvas.drawText(key.label.toString(), ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(),30), top + (key.height + paint.getTextSize() - paint.descent()) / 2, paint);
					
				} else {
					canvas.drawText(key.label.toString(), key.x + key.width/2, top + (key.height + paint.getTextSize() - paint.descent()) / 2, paint);
				}
			} else if (key.icon != null) { // 操作键
				int width = key.icon.getIntrinsicWidth();
				int height = key.icon.getIntrinsicHeight();
				// Icon-only keys are centred: a key width of 120 and an icon width of 40 put the
				// icon at key.x + 40.
				int x = key.x + (key.width - width) / 2;
				int y = top + (key.height - height) / 2;
				key.icon.setBounds(x, y, x + width, y + height);
				key.icon.draw(canvas);
			}

			canvas.restore();
		}
	}
}
