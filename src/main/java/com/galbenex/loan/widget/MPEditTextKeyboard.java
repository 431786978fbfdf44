/*
 * An EditText that, when its XML sets a keyboard layout, replaces the system input method with a
 * KeyboardView in a PopupWindow docked at the bottom of the Activity window. Touching or focusing
 * the field hides the system IME and shows the popup. Keys append or delete characters and report
 * them to an optional listener. When the popup opens, the Activity's content view is scrolled up
 * so the field sits above it, and the popup's dismiss listener scrolls it back. Digit keys can be
 * shuffled on every show. Screen metrics kept in static fields are overwritten by each new
 * instance and read when computing the scroll.
 */
package com.galbenex.loan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galbenex.loan.R;
import com.galbenex.opensource.bean.KeyModel;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MPEditTextKeyboard extends EditText implements KeyboardView.OnKeyboardActionListener {
	
	private Window mWindow;
	private View mDecorView;
	private View mContentView;
    private PopupWindow mKeyboardWindow;
    private KeyboardView mKeyboardView;
    private Keyboard mKeyboard;
    
    private keyboardShowListener showListener;
    private KeyDelOrInputListener delOrInputListener;
    /**
     * Static and shared by every instance; each constructor call rewrites them through
     * initScreenParams.
     */
    public  static int screenw=-1;
    public  static int screenh=-1;
    public  static int screenh_nonavbar=-1;
    public  static int real_scontenth=-1;

    public static float density = 1.0f;
	public static int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
    /**
     * 显示键盘的监听事件
     */
    public static interface keyboardShowListener {
    	void onShow();
    	void onDismiss();
	}
    /**
     * 输入输出监听事件
     */
    public static interface KeyDelOrInputListener {
    	void onInput(String character);
    	void onDel();
	}
    
    /**
     * Stays true unless the styled attributes lack a keyboard layout, in which case no popup is
     * built and the field is left to the system input method.
     */
    private boolean needcustomkeyboard=true;
    
    public MPEditTextKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context);
		initTextViews(context);
		initKeyboard(context, attrs);
	}
    
    @SuppressLint("NewApi")
	public MPEditTextKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context);
		initTextViews(context);
		initKeyboard(context, attrs);
    }
    @SuppressLint("NewApi")
	private void initAttributes(Context context) {
    	initScreenParams(context);
    	setLongClickable(false);
    	
    	// Loss of focus hides the popup; a caller that sets its own OnFocusChangeListener replaces
    	// this one, and the popup would then stay up on blur.
    	this.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					hideKeyboard();
				}
			}
		});
	}
    
	private boolean randomkeys=false;
    private void initKeyboard(Context context, AttributeSet attrs) {
    	 // Index 0 of the keyboard styleable is the layout XML and index 1 is the shuffle flag; a
    	 // missing index 0 leaves mKeyboard, mKeyboardView and mKeyboardWindow null, so show and
    	 // hide do nothing.
    	 TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.keyboard);
    	// 0: 键盘布局xml, 1: 是否随机排列数字键
    	if(a.hasValue(0))
    	{
    		needcustomkeyboard=true;
    		int keyboardXmlId = a.getResourceId(0, 0);
    		mKeyboard = new Keyboard(context, keyboardXmlId);
    		mKeyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.mykeyboardview, null);
    		if(a.hasValue(1))
    		{
    			randomkeys = a.getBoolean(1, false);
    			if (randomkeys) {
    				randomdigkey(mKeyboard);
    			}
    		}
            
            mKeyboardView.setKeyboard(mKeyboard);
            mKeyboardView.setEnabled(true);
            mKeyboardView.setPreviewEnabled(false);
            mKeyboardView.setOnKeyboardActionListener(this);
            
            mKeyboardWindow = new PopupWindow(mKeyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mKeyboardWindow.setAnimationStyle(R.style.AnimationFade);
            // Runs on every dismissal, including the Back-key path in onKeyDown.
            mKeyboardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// 键盘关闭后把内容滚回原位
					if(scrolldis>0)
	        		{
						// scrolldis is cleared before scrolling so a second dismissal cannot
						// scroll the content back twice.
						int scroll_dis=scrolldis;
						scrolldis=0;
	        			if(mContentView!=null)
	        				mContentView.scrollBy(0, -scroll_dis);
	        		    
	        		}
				}
			});
    	}
    	else
    	{
    		needcustomkeyboard=false;
    	}
        a.recycle();
    }
    
    private void initTextViews(Context context) {
    	
	}
    
    /**
     * Always appends to the end of the text, whatever the cursor position or selection.
     */
    private void inputTextView(String value) {
    	setText(getText().toString()+value);
    	if (delOrInputListener != null) {
			delOrInputListener.onInput(value);
		}
	}
	/**
	 * The listener's onDel fires even when the text was already empty and nothing was removed.
	 */
	private void deleteTextView() {
		String value=getText().toString();
		if(value.length()>0)
		setText(value.substring(0, value.length()-1));
		if (delOrInputListener != null) {
			delOrInputListener.onDel();
		}
	}

	private void initScreenParams(Context context) {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		// "window" is the value of Context.WINDOW_SERVICE.
		WindowManager localWindowsManager = (WindowManager) context.getSystemService("window");
		localWindowsManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
		
		screenw = localDisplayMetrics.widthPixels;
		screenh = localDisplayMetrics.heightPixels;
		density = localDisplayMetrics.density;
		densityDpi = localDisplayMetrics.densityDpi;
		// Falls back to the metrics height if ScreenUtils throws; real_scontenth then keeps its
		// earlier value, which is -1 before any successful run.
		screenh_nonavbar=screenh;
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		try
		{
			screenh_nonavbar=ScreenUtils.getScreenHeight(context);
			real_scontenth=screenh_nonavbar-MPEditTextKeyboard.getStatusBarHeight(context);
		}
		catch(Exception e)
		{
			Utils.postException(e, getContext());
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Keyboard.KEYCODE_DELETE is -5 in the platform Keyboard class.
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			deleteTextView();
		}
		else if (primaryCode == -6) {
			// 收起键盘
			hideKeyboard();
		}
		else if (primaryCode != 527 && primaryCode != -2) {
			// Any other code becomes one character, so code 48 inputs "0"; codes 527 and -2
			// (Keyboard.KEYCODE_MODE_CHANGE) insert nothing.
			inputTextView(Character.toString((char) primaryCode));
		}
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
	
	 // 随机软键盘数字布局
    private void randomdigkey(Keyboard mkeyboard) {
		// Only keys whose label Utils.isNumber accepts are moved. With n such keys, codes 48 to
		// 48+n-1 and labels "0" to "n-1" are dealt out in random order, each used once, whatever
		// the keys showed before; ten digit keys receive codes 48 to 57 in a shuffled order.
		if (mkeyboard != null) {
			List<Key> keylist = mkeyboard.getKeys();
			List<Key> destkeylist = new ArrayList<Key>();
			int size = keylist.size();
			for (int i = 0; i < size; i++) {
				Key key = keylist.get(i);
				CharSequence str = key.label;
				if (str != null && Utils.isNumber(str.toString())) {
					destkeylist.add(key);
				}
			}
			int desksize = destkeylist.size();
			List<KeyModel> newcodelist = new ArrayList<KeyModel>();
			LinkedList<KeyModel> codelist = new LinkedList<KeyModel>();
			for (int i = 0; i < desksize; i++) {
				codelist.add(new KeyModel(48+i, i+""));
			}
			Random rand = new SecureRandom();
			for (int i = 0; i < desksize; i++) {
				// Picks uniformly from the codes still left and removes it, so no code is used
				// twice.
				int index = rand.nextInt(desksize - i);
				KeyModel model = codelist.get(index);
				KeyModel nmodel = new KeyModel(model.getCode(), model.getLable());
				newcodelist.add(nmodel);
				codelist.remove(index);
			}
			int destsize = destkeylist.size();
			// Only the label and the first code change; onKey reads primaryCode, which the
			// platform takes from codes[0].
			for (int i = 0; i < destsize; i++) {
				Key key = destkeylist.get(i);
				KeyModel model = newcodelist.get(i);
				key.label = model.getLable();
				int[] codes = key.codes;
				codes[0] = model.getCode();
			}
		}
	}

    /** 
     * 获取系统状态栏高度
     * @return 
     */  
	public static int getStatusBarHeight(Context context){  
	    Class<?> c = null;  
	    Object obj = null;  
	    java.lang.reflect.Field field = null;  
	    int x = 0;  
	    int statusBarHeight = 0;  
	    try {  
	        // Reads the platform's internal status_bar_height resource id by reflection and
	        // converts it to pixels; any failure is reported and 0 is returned.
	        c = Class.forName("com.android.internal.R$dimen");  
	        obj = c.newInstance();  
	        field = c.getField("status_bar_height");  
	        x = Integer.parseInt(field.get(obj).toString());  
	        statusBarHeight = context.getResources().getDimensionPixelSize(x);  
	    } catch(Exception e1) {  
	    	Utils.postException(e1, context);  
	    }  
	    return statusBarHeight;  
	}  
    
	private int scrolldis=0;
    public void showKeyboard() {
    	// Requires a built popup, focus and a popup not already open, so callers must request
    	// focus first, as onTouchEvent does.
    	if (mKeyboardWindow!=null&&isFocused()&&!mKeyboardWindow.isShowing()) {
    		if (showListener !=null) {
    			showListener.onShow();
    		}
    		if (randomkeys) {
				randomdigkey(mKeyboard);
			}
            // Reassigning the keyboard makes the view redraw with the labels just shuffled.
            mKeyboardView.setKeyboard(mKeyboard);

    		if (mDecorView!=null&&mContentView!=null){
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    mKeyboardWindow.setClippingEnabled(true);
                }
    			mKeyboardWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);

    			int[] windowPos = new int[2];
    	    	this.getLocationOnScreen(windowPos);
    	    	float datum_pos=ScreenUtils.dip2px(getContext(), 240);
    	    	Rect rect = new Rect();
    	    	mDecorView.getWindowVisibleDisplayFrame(rect);
                
                int top_bar_h=rect.top;
                
                // Bottom edge of the field, measured from the top of the visible frame, which
                // excludes the status bar.
                int editPos=windowPos[1]-top_bar_h+this.getMeasuredHeight();
                
    	    	// 240dp is the space kept for the popup: at density 3 with real_scontenth 2200 and
    	    	// the field bottom at 1800, 1800-(2200-720) = 320px of scroll; a result of zero or
    	    	// less scrolls nothing.
    	    	int distopwin=(int)(editPos-(real_scontenth-datum_pos));
    	    	scrolldis=distopwin;
	    		if(scrolldis>0)
	    		    mContentView.scrollBy(0, scrolldis);//滑动使输入框位于键盘上方
                
    		}
        }
    }

    /**
     * Dismissing triggers the dismiss listener built in initKeyboard, which restores the content
     * scroll.
     */
    public void hideKeyboard() {
    	if (mKeyboardWindow!=null&&mKeyboardWindow.isShowing()) {
    		if (showListener !=null) {
    			showListener.onDismiss();
    		}
    		mKeyboardWindow.dismiss();
    	}
    }
  
    public void hideSysInput()
    {
		// HIDE_NOT_ALWAYS hides the system IME; without a window token (not attached) the call is
		// skipped.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(this.getWindowToken()!=null)
		    imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Returns the first key whose first code equals keyCode, or null when there is no keyboard or
     * no match.
     */
    private Key getKeyByKeyCode(int keyCode){
    	if (mKeyboard != null) {
    		List<Key> keylist = mKeyboard.getKeys();
    		int size = keylist.size();
				for (int i = 0; i < size; i++) {
				Key key = keylist.get(i);
				int[] codelist = key.codes;
				if(codelist[0] == keyCode)
					return key;
			}
    	}
    	return null;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Focus is requested before showKeyboard because it returns early unless the field is
    	// focused; returning true consumes every touch.
    	super.onTouchEvent(event);
    	this.requestFocus();
    	this.requestFocusFromTouch();
    	if(needcustomkeyboard)
    	{
    		hideSysInput(); 
    	    showKeyboard();
    	}
    	return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean flag;
    	// Back closes the popup and consumes the key; this path calls dismiss directly, so
    	// showListener.onDismiss is not called, though the scroll is still restored.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) 
    			&& (mKeyboardWindow != null)
    			&& (mKeyboardWindow.isShowing())) {
    		mKeyboardWindow.dismiss();
    		flag = true;
    	} else {
    		flag = super.onKeyDown(keyCode, event);
    	}
    	return flag;
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context must be an Activity, or this cast throws; the decor and content views set
        // here are needed by showKeyboard to position the popup and scroll.
        mWindow = ((Activity) getContext()).getWindow();
        mDecorView = mWindow.getDecorView();
        mContentView = mWindow.findViewById(android.R.id.content);
        hideSysInput();
        if(needcustomkeyboard)
        	showKeyboard();
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideKeyboard();
        // The popup, view and keyboard are built only in the constructors, so after a detach
        // showKeyboard does nothing for this instance.
        mKeyboardWindow = null;
        mKeyboardView = null;
        mKeyboard = null;
        mDecorView = null;
        mContentView = null;
        mWindow = null;
    }
    /**
     * 设置显示监听事件
     * @param listener
     */
    public void setShowListener(keyboardShowListener listener){
    	showListener = listener;
    }

    /**
     * 输入的内容
     */
    public String getInputText() {
    	return getText().toString();
    }
    /**
     * 设置输入输出监听事件
     * @param listener
     */
    public void setKeyDelOrInputListener(KeyDelOrInputListener listener){
    	delOrInputListener = listener;
    }
    
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    	super.onFocusChanged(focused, direction, previouslyFocusedRect);
    	// Gaining focus shows the popup; losing it is handled by the listener set in
    	// initAttributes.
    	if( focused) {
    		hideSysInput(); 
    	    showKeyboard();
        }
	}
}
