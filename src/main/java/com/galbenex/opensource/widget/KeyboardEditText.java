/*
 * Replaces the system input method with a popup KeyboardView, built from a keyboard XML resource
 * named in the layout attributes, and can shuffle its digit keys each time the popup opens.
 * Touching the field, gaining focus and binding to an Activity window all hide the system keyboard
 * and call showKeyboard. Losing focus, the back key, the hide key and detachment close the popup.
 * Key presses arrive in onKey, which edits the text one character at a time and reports each edit
 * to KeyDelOrInputListener. While the popup is open, the Activity content view is scrolled up to
 * keep the field above it, and the dismiss listener scrolls it back by scrollOffset.
 */
package com.galbenex.opensource.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.TintContextWrapper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.galbenex.opensource.R;
import com.galbenex.opensource.bean.KeyModel;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.Utils;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 自定义输入框，带安全密码键盘
 */
public class KeyboardEditText extends AppCompatEditText implements KeyboardView.OnKeyboardActionListener {

    /**
     * Created in buildKeyboard only when the keyboard XML attribute is set; null means no
     * keyboard, and every show and hide path checks for it.
     */
    private PopupWindow keyboardPopup = null;
    private KeyboardView keyboardView = null;
    private Keyboard keyboard = null;
    private Window activityWindow;
    private keyboardShowListener showListener;
    private KeyDelOrInputListener keyDelOrInputListener;
    /**
     * Set by bindWindow from the hosting Activity and cleared on detach; showKeyboard places the
     * popup and scrolls only while both views are non-null.
     */
    private View decorView;
    private View contentView;
    /**
     * Pixels the content view is currently scrolled up for the keyboard; 0 when there is nothing
     * to undo.
     */
    private int scrollOffset = 0;
    private int screenWidth = -1;
    private int screenHeight = -1;
    private int realScreenHeight = -1;
    /**
     * Stays -1 if measureScreen fails, and that -1 then goes into the scroll offset formula in
     * showKeyboard.
     */
    private int visibleScreenHeight = -1;  // 可视高度
    /**
     * Starts true, but applyAttributes sets it false when the layout gives no keyboard XML.
     */
    private boolean keyboardEnabled = true;
    private boolean randomKeys = false;
    private int keyboardXmlId = 0;

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusListener(context);
        applyAttributes(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusListener(context);
        applyAttributes(context, attrs);
    }

    private void initFocusListener(Context context) {
        measureScreen(context);
        // Long press is turned off, so holding the field does not start the system's long-press
        // text handling.
        setLongClickable(false);
        // Only focus loss is handled here; focus gain goes through onFocusChanged. A later
        // setOnFocusChangeListener call from outside replaces this listener, and the popup would
        // then no longer close on blur.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    hideKeyboard();
                }
            }
        });
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.keyboard);
        if (ta.hasValue(R.styleable.keyboard_xml)) {
            keyboardEnabled = true;
            keyboardXmlId = ta.getResourceId(R.styleable.keyboard_xml, 0);
            if (ta.hasValue(R.styleable.keyboard_randomkeys)) {
                randomKeys = ta.getBoolean(R.styleable.keyboard_randomkeys, false);
            }
            // Runs inside the constructor; the handler field is already set, because Java runs
            // field initializers right after the superclass constructor and before the constructor
            // body.
            buildKeyboard(context);
        } else {
            keyboardEnabled = false;  // 检查xml配置，未设置则无需键盘弹窗
        }
        ta.recycle();
    }

    private void buildKeyboard(Context context) {
        keyboard = new Keyboard(context, keyboardXmlId);   // 指定xml文件，得到键盘对象
        // Inflated with no parent, so the PopupWindow created below becomes the view's only
        // container.
        keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.mykeyboardview, null);  // 得到键盘界面
        if (randomKeys) shuffleKeys(keyboard);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        // Key preview bubbles are off, so a pressed key is not shown enlarged above the keyboard.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);   //设置监听
        keyboardPopup = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  // 显示键盘界面
        keyboardPopup.setAnimationStyle(R.style.AnimationFade);
        keyboardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (scrollOffset > 0) {
                    // 记下偏移量并清零，延迟后把内容滚回原位
                    final int offset = scrollOffset;
                    scrollOffset = 0;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // contentView may have been cleared by detach during the 100 ms delay.
                            if (contentView != null) contentView.scrollBy(0, -offset);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * 键盘输入
     */
    private void appendText(String str) {
        // The whole text is rebuilt and replaced, so a character always goes at the end, wherever
        // the cursor is.
        setText(getText().toString() + str);
        if (keyDelOrInputListener != null) {
            keyDelOrInputListener.onInput(str);
        }
    }

    /**
     * 删除key
     */
    private void deleteLastChar() {
        String text = getText().toString();
        if (text.length() > 0) {
            setText(text.substring(0, text.length() - 1));
        }
        // onDelete fires even when the text was already empty.
        if (keyDelOrInputListener != null) {
            keyDelOrInputListener.onDelete();
        }
    }

    /**
     * 准备测量屏幕，得到维度信息
     */
    private void measureScreen(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Keeps the metrics height if ScreenUtils throws, and in that case visibleScreenHeight
        // stays -1.
        realScreenHeight = screenHeight;
        try {
            realScreenHeight = ScreenUtils.getScreenHeight(context);
            // Used in showKeyboard as the screen position where the visible area ends; the
            // keyboard top is this value minus the keyboard height.
            visibleScreenHeight = realScreenHeight - getStatusBarHeight(context);
        } catch (Exception ex) {
            LogUtil.e("Log.Error", "Exception");
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == -5) {  // delete key
            deleteLastChar();
        } else if (primaryCode == -6) {  // hide keyboard key
            hideKeyboard();
        } else if (primaryCode == -2 || primaryCode == 527 || primaryCode == 528) {
            // ignored keys
        } else {
            // Any other code is treated as a character code, so 48 types "0" and 57 types "9".
            appendText(Character.toString((char) primaryCode));   // 输入数字
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs, so cursor placement and click handling happen, but the event is always
        // consumed, even when keyboardEnabled is false.
        super.onTouchEvent(event);
        requestFocus();
        requestFocusFromTouch();
        if (keyboardEnabled) {
            hideSoftInput();
            showKeyboard();
        }
        return true;
    }

    /**
     * 随机打乱数字键的顺序
     */
    private void shuffleKeys(Keyboard keyboard) {
        if (keyboard == null) {
            return;
        }
        List<Key> keys = keyboard.getKeys();
        List<Key> numberKeys = new ArrayList<>();
        for (int i = 0, count = keys.size(); i < count; i++) {
            Key key = keys.get(i);
            // Only keys whose label Utils.isNumber accepts take part; keys with other labels or no
            // label keep their codes.
            if (key.label != null && Utils.isNumber(key.label.toString())) {
                numberKeys.add(key);
            }
        }
        int number = numberKeys.size();
        List<KeyModel> numberKeysNew = new ArrayList<>();
        LinkedList<KeyModel> keyList = new LinkedList<>();
        for (int i = 0; i < number; i++) {
            // Pool of codes from 48 upward with decimal labels; with ten digit keys this is codes
            // 48 to 57 labelled 0 to 9, so each shuffled key still types the digit it shows.
            keyList.add(new KeyModel(48 + i, i + ""));
        }
        Random random = new SecureRandom();
        // Draws without replacement: pass i picks among the number - i entries left (10, then 9,
        // down to 1) and removes the pick, so each ordering is equally likely.
        for (int i = 0; i < number; i++) {
            //从keyList随机取值
            int rm = random.nextInt(number - i);
            KeyModel km = keyList.get(rm);
            numberKeysNew.add(new KeyModel(km.getCode(), km.getLable()));
            keyList.remove(rm);
        }
        // 设置数字键盘上key的值
        int position = 0;
        // position advances with i, so the k-th digit key in layout order gets the k-th drawn
        // value; only the label and primary code change, and the key's size and place stay the
        // same.
        for (int i = 0, count = numberKeys.size(); i < count; i++, position++) {
            Key key = numberKeys.get(i);
            KeyModel keyNew = numberKeysNew.get(position);
            key.label = keyNew.getLable();
            key.codes[0] = keyNew.getCode();
        }
    }

    /**
     * Reads the status bar height by reflection on the framework's internal dimen class; any
     * failure is logged and 0 is returned, so visibleScreenHeight becomes the full screen height.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }
        return result;
    }

    /**
     * Does nothing unless the popup exists, this field has focus and the popup is not already
     * showing, so repeated calls from touch, focus and attach open it only once.
     */
    public synchronized void showKeyboard() {
        if (keyboardPopup != null && isFocused() && !keyboardPopup.isShowing()) {
            if (showListener != null) showListener.onShow();
            // Reshuffled on every opening, then set again so the view redraws with the new labels.
            if (randomKeys) shuffleKeys(keyboard);
            keyboardView.setKeyboard(keyboard);
            // Before bindWindow has run there is no anchor, so the popup stays hidden, yet onShow
            // has already fired and the delayed scroll below is still posted.
            if (decorView != null && contentView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    keyboardPopup.setClippingEnabled(true);
                }
                keyboardPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                keyboardPopup.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (decorView != null && contentView != null) {
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        // 240 dp is an assumed keyboard height; it is not measured from
                        // keyboardView.
                        float keyboardHeight = ScreenUtils.dip2px(getContext(), 240);
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int keyboardTopHeight = visibleScreenHeight;
                        // How far the field's bottom, measured from the top of the visible frame,
                        // reaches below the keyboard top, plus a 70 dp gap. For example, at
                        // density 3 with location[1] 1500, height 100, r.top 60 and
                        // visibleScreenHeight 1860: 1500 + 100 - 60 - (1860 - 720) + 210 = 610 px
                        // to scroll up.
                        int offset = (int) (location[1] + getMeasuredHeight() - r.top - (keyboardTopHeight - keyboardHeight)) + ScreenUtils.dip2px(getContext(), 70);
                        if (offset > 0) {
                            // Stored so the dismiss listener scrolls back by exactly this amount.
                            scrollOffset = offset;
                            contentView.scrollBy(0, scrollOffset);
                        }
                    }
                }
            }, 200);
        }
    }

    public void hideKeyboard() {
        if (keyboardPopup != null && keyboardPopup.isShowing()) {
            if (showListener != null) showListener.onHide();
            keyboardPopup.dismiss();
        }
    }

    public void hideSoftInput() {
        // Before attachment there is no window token, so nothing is hidden.
        IBinder windowToken = getWindowToken();
        if (windowToken != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the first key whose primary code equals code, or null when no keyboard is built or
     * no key matches.
     */
    private Key findKeyByCode(int code) {
        Key targetK = null;
        if (keyboard != null) {
            List<Key> keys = keyboard.getKeys();
            for (int i = 0, count = keys.size(); i < count; i++) {
                Key k = keys.get(i);
                if (k.codes != null && k.codes.length > 0 && k.codes[0] == code) {
                    targetK = k;
                    break;
                }
            }
        }
        return targetK;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the popup and the event is consumed; this calls dismiss directly, so
        // showListener.onHide is not called on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardPopup != null && keyboardPopup.isShowing()) {
            keyboardPopup.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds after a detach, which sets the popup, keyboard and view to null.
        if (keyboardEnabled && keyboardPopup == null) buildKeyboard(getContext());
        if (getContext() instanceof Activity) {
            bindWindow(getContext());
        } else if (getContext() instanceof TintContextWrapper) {
            Context context = ((TintContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                bindWindow(context);
            }
        }
    }

    private void bindWindow(Context context) {
        activityWindow = ((Activity) context).getWindow();
        decorView = activityWindow.getDecorView();
        contentView = activityWindow.findViewById(android.R.id.content);
        hideSoftInput();  // 取消系统键盘弹出
        // The popup opens only if this field already has focus, because showKeyboard checks for
        // it.
        if (keyboardEnabled) showKeyboard();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides while the popup reference still exists, then drops all window and keyboard
        // references; onAttachedToWindow rebuilds them.
        hideKeyboard();
        keyboardPopup = null;
        keyboardView = null;
        keyboard = null;
        decorView = null;
        contentView = null;
        activityWindow = null;
    }

    public void setShowListener(keyboardShowListener showListener) {
        this.showListener = showListener;
    }

    public void setKeyDelOrInputListener(KeyDelOrInputListener keyDelOrInputListener) {
        this.keyDelOrInputListener = keyDelOrInputListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Unlike onTouchEvent, this does not check keyboardEnabled; showKeyboard's null check on
        // the popup covers the disabled case.
        if (focused) {
            hideSoftInput();
            showKeyboard();
        }
    }

    /**
     * The press, release, text and swipe callbacks are left empty; all input handling is in onKey.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Hiding first clears the isShowing check, so showKeyboard reopens the popup and reshuffles;
     * the cursor then goes to the length of the trimmed text.
     */
    public static void focusAndShowKeyboard(KeyboardEditText etInput) {
        etInput.hideKeyboard();
        etInput.setFocusable(true);
        etInput.requestFocus();
        etInput.hideSoftInput();
        etInput.showKeyboard();
        etInput.setSelection(etInput.getText().toString().trim().length());
    }

    /**
     * Called after each popup key edit: onInput receives the one-character string that was
     * appended, and onDelete follows each delete key press.
     */
    public interface KeyDelOrInputListener {
        /**
         * 键盘删除按键
         */
        void onDelete();

        /**
         * 键盘输入
         */
        void onInput(String key);
    }

    /**
     * Created with no Looper argument, so it posts to the thread that constructs the view.
     */
    private Handler handler = new Handler();

    /**
     * onShow fires from showKeyboard before the popup opens; onHide fires only from hideKeyboard.
     */
    public interface keyboardShowListener {
        void onShow();

        void onHide();
    }
}
