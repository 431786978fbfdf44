/*
 * Shows a row of six masked input boxes and, when touched or attached, opens a custom number
 * keyboard in a PopupWindow at the bottom of the activity window in place of the system soft
 * keyboard. Keys from the KeyboardView come back through onKey, which fills the first empty box,
 * clears the last filled box or hides the popup. Filling the sixth box reports the joined text to
 * InputFinishListener. When the popup would cover the boxes, showKeyboard scrolls the activity
 * content up, and the popup's dismiss listener scrolls it back. The keyboard exists only when the
 * keyboard_xml attribute is set, and its digit keys can be reshuffled on every show.
 */
package com.galbenex.business.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.opensource.bean.KeyModel;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 自定义键盘
 * <p>PopupWindow实现</p>
 */

public class MyKeyboard extends LinearLayout implements KeyboardView.OnKeyboardActionListener {
    // 屏幕的宽度和高度
    public static int screenWidth = -1;
    /**
     * Every constructor overwrites these statics through initScreenMetrics, so all instances share
     * the metrics of the last one built; -1 means the value has not been set yet.
     */
    public static int screenHeight = -1;
    // 全面屏高度
    public static int fullScreenHeight = -1;
    // 屏幕可用高
    public static int availableHeight = -1;
    // 屏幕密度
    public static float density = 1.0f;
    public static int densityDpi = 160;

    // 键盘view
    private KeyboardView keyboardView;
    // 键盘
    private Keyboard keyboard;

    /**
     * Created only in initAttributes when keyboard_xml is set; while it is null, showKeyboard,
     * hideKeyboard and the Back handling do nothing.
     */
    private PopupWindow popupWindow;
    /**
     * Decides whether touches and attaching open the popup; initAttributes sets it from whether
     * keyboard_xml is present.
     */
    private boolean keyboardEnabled = true;
    private Window window;
    // PopupWindow 依附的view  ，通常获取为DecorView
    private View decorView;
    /**
     * The activity's android.R.id.content view, scrolled up by showKeyboard and back by the
     * dismiss listener.
     */
    private View contentView;
    private boolean randomKeys = false;
    /**
     * Pixels the content was scrolled up by the last show. Only a positive value is undone on
     * dismiss, and it is zeroed before scrolling back so the undo happens once.
     */
    private int scrollOffset = 0;
    private InputFinishListener inputFinishListener;
    private OnMyKeyboardListener showListener;

    /**
     * Order: screen metrics and focus listener first, then the six boxes, then the keyboard popup
     * built from attributes.
     */
    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusListener(context);
        initViews(context);
        initAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    public MyKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocusListener(context);
        initViews(context);
        initAttributes(context, attrs);
    }

    /**
     * Instance field initializers run right after super(...), so this array exists before the
     * constructors call initViews, even though it is declared below them. Its length sets the
     * number of boxes and the point at which input counts as finished.
     */
    TextView[] inputViews = new TextView[6];

    public InputFinishListener getInputOver() {
        return inputFinishListener;
    }

    public void setInputOver(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }

    /**
     * Builds the Keyboard from the keyboard_xml resource, a KeyboardView inflated from
     * mykeyboardview, and a full-width PopupWindow holding that view. This widget is the view's
     * action listener, so key presses reach onKey. Without keyboard_xml nothing is built and
     * keyboardEnabled is false.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.keyboard);
        // get the keyboard id
        if (mTypedArray.hasValue(R.styleable.keyboard_xml)) {
            keyboardEnabled = true;
            int keyboardXmlId = mTypedArray.getResourceId(
                R.styleable.keyboard_xml, 0);
            keyboard = new Keyboard(context, keyboardXmlId);
            // view key 盘的布局view
            keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(
                R.layout.mykeyboardview, null);

            if (mTypedArray.hasValue(R.styleable.keyboard_randomkeys)) {
                randomKeys = mTypedArray.getBoolean(
                    R.styleable.keyboard_randomkeys, false);
                // Shuffled here so the first show already has a random order; showKeyboard
                // shuffles again on each later show.
                if (randomKeys)
                    shuffleNumberKeys(keyboard);
            }

            keyboardView.setKeyboard(keyboard);
            keyboardView.setEnabled(true);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(this);

            /**
             * 设置展示键盘的PopupWindow .
             */

            popupWindow = new PopupWindow(keyboardView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.AnimationFade);
            // Runs on every dismissal, whether from hideKeyboard or from Back, and reverses a
            // positive scroll made by showKeyboard.
            popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        if (scrollOffset > 0) {
                            int scrollBackOffset = scrollOffset;
                            scrollOffset = 0;
                            if (contentView != null)
                                contentView.scrollBy(0, -scrollBackOffset);
                        }
                    }
                });
        } else {
            keyboardEnabled = false;
        }

        // Recycled only after all attribute reads are done.
        mTypedArray.recycle();
    }
    /**
     * 添加输入框
     * @param context
     */
    private void initViews(Context context) {
        // Adds six equal-weight boxes with a separator between neighbours, so the row gets 11
        // children: box, separator, box, and so on, ending with a box.
        for (int i = 0 ; i < inputViews.length ; i++) {
            inputViews[i] = new TextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT);
            params.weight = 1;
            inputViews[i].setLayoutParams(params);
            addView(inputViews[i]);
            inputViews[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
            inputViews[i].setGravity(Gravity.CENTER);
            inputViews[i].setTextSize(30);
            inputViews[i].setTextColor(getResources().getColor(R.color.color_black));

            // No separator follows the last box.
            if (i < inputViews.length - 1) {
                View viewCutline = new View(context);
                LinearLayout.LayoutParams cutlineParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.width_input_tv_cutline) , LinearLayout.LayoutParams.MATCH_PARENT);
                viewCutline.setLayoutParams(cutlineParams);
                viewCutline.setBackgroundColor(getResources().getColor(R.color.color_et_bg));

                addView(viewCutline);
            }
        }
    }

    /**
     * 添加输入内容
     * @param input
     */
    private void appendInput(String input) {
        // Writes to the first empty box and stops, and when all six are full nothing changes.
        // Example: with "1" and "2" in the first two boxes, input "3" lands in the third. Filling
        // the sixth box triggers the finish callback with getInputText.
        for (int i = 0 ; i < inputViews.length ; i++) {
            TextView inputView = inputViews[i];
            if (inputView.getText().toString().equals("")) {
                inputView.setText(input);

                /* 如果到达最末一个文本框，并且监听不为null，则回调输入完成方法 */
                if (i == inputViews.length - 1 && inputFinishListener != null) {
                    inputFinishListener.onInputFinish(getInputText());
                }

                return;
            }
        }
    }
    /**
     * 删除最后一个内容
     */
    private void deleteLastInput() {
        // Scans from the end so the most recently filled box is cleared; when all boxes are empty
        // it does nothing.
        for (int i = inputViews.length - 1 ; i >= 0 ; i--) {
            TextView inputView = inputViews[i];
            if (!inputView.getText().toString().equals("")) {
                inputView.setText("");

                break;
            }
        }
    }

    /**
     * 获取内容
     */
    public String getInputText() {
        // Joins the boxes in order. Empty boxes add nothing, so the result is shorter than six
        // characters until every box is filled.
        StringBuffer sb = new StringBuffer();

        for(TextView tv : inputViews) {
            sb.append(tv.getText().toString());
        }

        return sb.toString();
    }

    /**
     * 展示数字键盘
     *
     ******************************************************************************** */
    private void showKeyboard() {
        // 展示号码盘
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Reached only when a popup exists and is not showing, so repeated touches neither
            // stack popups nor scroll again. Listeners hear onShow before the popup appears.
            if (showListener != null) // 展示的回调监听
                showListener.onShow();

            // Reshuffled before setKeyboard so the view draws the new order.
            if (randomKeys)
                shuffleNumberKeys(keyboard);

            keyboardView.setKeyboard(keyboard); // 设置盘
            if (Build.VERSION.SDK_INT >= 24)
                popupWindow.setClippingEnabled(true);
            // 显示
            popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);

            // 处理输入框被盘block时，将输入框显示到盘的上面
            if (decorView != null && contentView != null) {
                int[] location = new int[2];
                // 获取到本控件 在屏幕的 X Y坐标
                getLocationOnScreen(location);
                float offset = dpToPx(getContext(), 240);

                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                // The scroll needed so the view's bottom sits above the popup: the view's bottom
                // in screen pixels, minus the visible frame's top, minus the assumed popup top
                // (availableHeight less 240dp). Example: view at y 1500 with height 100, frame top
                // 60, availableHeight 1800 and an offset of 720 at density 3 give
                // 1500+100-60-(1800-720) = 460, so the content scrolls up 460 px. Zero or less
                // leaves the content in place.
                int keyboardTop = (int) (location[1] + getMeasuredHeight() - r.top - (availableHeight - offset));
                scrollOffset = keyboardTop;
                if (scrollOffset > 0) {
                    contentView.scrollBy(0, scrollOffset);
                }

            }

        }
    }
    /**
     * 隐藏数字键盘
     *
     ******************************************************************************** */
    private void hideKeyboard() {
        // onHide fires before dismiss. The dismissal then runs the dismiss listener, which scrolls
        // the content back.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (showListener != null) // 监听方法
                showListener.onHide();

            popupWindow.dismiss();
        }
    }
    /**
     * 隐藏安卓默认 键盘
     */
    private void hideSoftInput() {
        // Runs only while attached; without a window token there is nothing to hide.
        if (getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and takes focus, so the focus listener can hide the popup when
        // focus is lost later. When a keyboard exists, the system soft input is hidden before the
        // custom one is shown.
        super.onTouchEvent(event);

        requestFocus();
        requestFocusFromTouch();

        if (keyboardEnabled) {
            hideSoftInput();
            showKeyboard();
        }


        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the popup directly, so onHide is not called on this path, though the
        // dismiss listener still scrolls the content back. With no popup showing, the key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按返回键的监听，关闭弹框
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The context must be an Activity, because its window supplies decorView, the popup's
        // anchor, and contentView, the view that gets scrolled.
        window = ((Activity) getContext()).getWindow();
        // PopupWindow 依附的view  ，通常获取为DecorView
        decorView = window.getDecorView();
        contentView = window.findViewById(android.R.id.content);
        hideSoftInput();
        // The keyboard opens automatically once the view is attached and laid out, so the scroll
        // offset in showKeyboard reads the view's real position and height.
        if (keyboardEnabled) {
            post(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Hides while the popup reference is still set; the nulling that follows drops the
        // references to the popup, the keyboard and the activity window views.
        hideKeyboard();

        if (popupWindow != null)
            popupWindow = null;
        if (keyboardView != null)
            keyboardView = null;
        if (keyboard != null)
            keyboard = null;
        if (decorView != null)
            decorView = null;
        if (contentView != null)
            contentView = null;
        if (window != null)
            window = null;
    }


	/* ***********************************************************************************

		OnKeyboardActionListener implementation

    ********************************************************************************* */


    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Delete clears the last filled box, -6 hides the popup, 527 and -2 are ignored, and any
        // other code is cast to a char and appended, so each key's primary code is the character
        // it types.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            deleteLastInput();
        } else if (primaryCode == -6) { // 收起
            hideKeyboard();
        } else if(primaryCode == 527 || primaryCode == -2) {
            // 这些键不产生输入
        } else {
            appendInput(Character.toString((char) primaryCode));
        }

    }

    /**
     * The remaining listener callbacks are required by the interface and do nothing here.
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
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Returns the first key whose primary code equals code, or null when none matches or no
     * keyboard was built.
     */
    private Key findKeyByCode(int code) {
        if (keyboard != null) {
            List<Key> keys = keyboard.getKeys();
            int size = keys.size();
            for (int i = 0; i < size; i++) {
                Key key = keys.get(i);
                if (key.codes != null && key.codes.length > 0 && key.codes[0] == code) {
                    return key;
                }
            }
        }
        return null;
    }

	/* ***********************************************************************************

		Private methods

	********************************************************************************* */

    /**
     * 监听本控件是否获取了焦点
     *
     * @param context
     */
    private void initFocusListener(Context context) {
        // Also records the screen metrics that showKeyboard needs for availableHeight. Losing
        // focus hides the popup.
        initScreenMetrics(context);
        setLongClickable(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard();
                }

            }
        });
    }
    /**
     * 键盘随机
     * @param keyboard
     */
    private void shuffleNumberKeys(Keyboard keyboard) {
        // Reassigns labels and primary codes among the keys whose label Utils.isNumber accepts,
        // leaving key positions and all other keys unchanged. It builds one model per numeric key
        // with code 48 + i and label i, then draws them without replacement, using SecureRandom,
        // from a shrinking list. Example with three keys: nextInt(3)=1 takes 1 from [0,1,2],
        // nextInt(2)=1 takes 2 from [0,2], and nextInt(1)=0 takes 0, giving 1,2,0 in key order.
        if (keyboard == null)
            return;
        List<Key> keys = keyboard.getKeys();

        List<Key> numberKeys = new ArrayList<Key>();
        for (int i = 0, size = keys.size(); i < size; i++) {
            Key key = keys.get(i);
            CharSequence lable = key.label;
            if (lable != null && Utils.isNumber(lable.toString()))
                numberKeys.add(key);
        }

        int numberCount = numberKeys.size();

        List<KeyModel> keyModels = new ArrayList<KeyModel>();

        LinkedList<KeyModel> keyModelList = new LinkedList<KeyModel>();
        for (int i = 0; i < numberCount; i++)
            keyModelList.add(new KeyModel(48 + i, i + ""));

        Random r = new SecureRandom();

        for (int i = 0; i < numberCount; i++) {
            int random = r.nextInt(numberCount - i);
            KeyModel model = keyModelList.get(random);
            keyModels.add(new KeyModel(model.getCode(), model.getLable()));
            keyModelList.remove(random);
        }

        for (int i = 0, size = numberKeys.size(); i < size; i++) {
            Key key = numberKeys.get(i);
            KeyModel keyModel = keyModels.get(i);
            key.label = keyModel.getLable();
            // Only codes[0] changes, and that is the entry both onKey and MyKeyboardView act on.
            key.codes[0] = keyModel.getCode();
        }
    }
    /**
     * dp转像素
     * @param context
     * @param dp
     * @return 对应的像素值
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds a positive value to the nearest pixel: 240dp at
        // density 2.75 gives 660.5, stored as 660.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }
    /**
     * 初始化屏幕参数
     * <br>宽，高，全面屏高度，屏幕可用高
     * @param context
     */
    private void initScreenMetrics(Context context) {
        // Fills the shared static metrics from the default display, then replaces fullScreenHeight
        // with ScreenUtils.getScreenHeight and sets availableHeight to that height minus the
        // status bar. If that call throws, fullScreenHeight keeps heightPixels and availableHeight
        // keeps its previous value, which is -1 before any success.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        fullScreenHeight = screenHeight;
        int sdk_int = android.os.Build.VERSION.SDK_INT;

        try {
            fullScreenHeight = ScreenUtils.getScreenHeight(context);

            availableHeight = fullScreenHeight
                - getStatusBarHeight(context);

        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }

    }

    /**
     * 获取手机顶部系统状态栏的高度
     * <br>通过反射获取该高度
     * @param context
     * @return statusBarHeight
     */
    public static int getStatusBarHeight(Context context) {
        // 获取status_bar_height资源的ID
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels. Any failure is logged and 0 is returned, so availableHeight
            // then equals the full height.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            int x = Integer.parseInt(c.getField("status_bar_height").get(obj)
                .toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }
        return statusBarHeight;
    }

    // Listener interface
    public interface OnMyKeyboardListener {
        /**
         * Called from showKeyboard just before the popup appears.
         */
        public void onShow();

        /**
         * Called from hideKeyboard just before dismissal, but not on the Back key path.
         */
        public void onHide();
    }

    public interface InputFinishListener {
        /**
         * Called once the sixth box is filled, with all six characters joined.
         */
        void onInputFinish(String inputText);
    }

    public void setShowListener(OnMyKeyboardListener showListener) {
        this.showListener = showListener;
    }




}
