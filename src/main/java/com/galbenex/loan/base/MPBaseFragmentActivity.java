/*
 * FragmentActivity base class that builds the same shared title bar as the plain base activity,
 * with setters for visibility, text, colors, images and the title divider. A subclass sets its
 * content view, then calls initCommonTitleLayout or initBuyOrWithDrawTopLayout. Those methods look
 * up the title views, route their clicks to onClick and register a NetworkReceiver that is given
 * the net error layout. The setters rely on those fields and must follow an init call. onCreate
 * and onDestroy add and finish the page in ActivityMapManager, and onDestroy unregisters the
 * receiver. Back presses finish the page with a slide-out animation and no subclass hook.
 */
package com.galbenex.loan.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.receiver.NetworkReceiver;
import com.galbenex.loan.utils.ActivityMapManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
* @Description:	最基础FragmentActivity类
*/
public class MPBaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
	  	 /**
	   	   * 座左上角图片按钮
	   	   */
	   	  private ImageButton leftImageBtn;
	   	  /**
	   	   * 最右上角图片按钮
	   	   */
	   	  private ImageButton shareImageBtn;
	   	  /**
	   	   * WebView的分享按钮
	   	   */
	   	  private ImageButton webShareImageBtn;
	   	  /**
	   	   * 关闭WebView按钮
	   	   */
	   	  private TextView closeWebBtn;
	   	  /**
	   	   * 顶部中间部分页面名称TextView
	   	   */
	   	  private TextView pageNameTv;
	   	  /**
	   	   * 最顶部中间logo图标
	   	   */
	   	  private ImageView centerImageIv;
	   	  /**
	   	   * 最右角上的TextView
	   	   */
	   	  private TextView rightMessageTv;
	   	  /**
	   	   * 公共标题头导航布局
	   	   */
	   	  private View mpCommonTitleLayout;
	   	  /**
	   	   *网络状态改变时，显示和隐藏实现的LinearLayout
	   	   */
	   	  private LinearLayout netLayout;

	   	  /**
	   	   * 存放网络广播接收对象
	   	   */
	   	  private NetworkReceiver receiver;
	   	  /**
	   	   * 分割线
	   	   */
	   	  private View mpDivideView;

	   	  /**
	   	   * 购买与提现标题上方布局左边图片
	   	   */
	   	  private ImageView bOWTopLIv;
	   	  /**
	   	   * 购买与提现标题上方布局右边图片
	   	   */
	   	  private ImageView bOWTopRIv;
	   	  /**
	   	   * 购买与提现标题上方布局描述TextView
	   	   */
	   	  private TextView bOWDescripeTopTv;
	   	  /**
	   	   * 购买与提现标题上方布局加减符号描述TextView
	   	   */
	   	  private TextView bOWSymbolTopTv;
	   	  /**
	   	   * 购买与提现标题上方布局金额描述TextView
	   	   */
	   	  private TextView bOWMoneyTopTv;
	   	  /**
	   	   * 网络连接管理对象
	   	   */
	   	  private ConnectivityManager mConnectivityManager;
	   	  /**
	   	   * 网络状态信息载体对象
	   	   */
	   	  private NetworkInfo netInfo;

	   	  @Override
	   	  protected void onCreate(Bundle savedInstanceState) {
	   	    super.onCreate(savedInstanceState);
	   	    // Registering here, paired with finishActivity in onDestroy, covers the page's whole
	   	    // lifecycle; subclasses that override onCreate must call super first.
	   	    ActivityMapManager.addActivity(this);
	   	  }

	   	  /**
	   	   * 公共的标题头导航布局
	   	   */
	   	  public void initCommonTitleLayout() {
	   	    // Lookups run against the content view already set, so setContentView must come before
	   	    // this call; the layout needs every id below, or the cast fields stay null and the
	   	    // listener calls that follow throw NullPointerException.
	   	    leftImageBtn = (ImageButton) findViewById(R.id.mp_commomtitle_back_tv);
	   	    centerImageIv = (ImageView) findViewById(R.id.mp_commomtitle_message_iv);
	   	    closeWebBtn = (TextView) findViewById(R.id.mp_commomtitle_close_web_btn);
	   	    pageNameTv = (TextView) findViewById(R.id.mp_commomtitle_message_tv);
	   	    shareImageBtn = (ImageButton) findViewById(R.id.mp_commomtitle_share_iv);
	   	    webShareImageBtn = (ImageButton) findViewById(R.id.mp_webview_share_iv);
	   	    rightMessageTv = (TextView) findViewById(R.id.mp_commomtitle_login_tv);
	   	    mpCommonTitleLayout = findViewById(R.id.mp_commontitle_layout);
	   	    netLayout = (LinearLayout) findViewById(R.id.net_error_layout);
	   	    mpDivideView = findViewById(R.id.mp_title_divide_view);

	   	    // All five title views send clicks to this activity, so a subclass's onClick
	   	    // distinguishes them by the view argument.
	   	    closeWebBtn.setOnClickListener(this);
	   	    leftImageBtn.setOnClickListener(this);
	   	    shareImageBtn.setOnClickListener(this);
	   	    webShareImageBtn.setOnClickListener(this);
	   	    rightMessageTv.setOnClickListener(this);

	   	    //接收网络变化通知
	   	    receiver = new NetworkReceiver(this);
	        // The receiver gets the error layout it shows or hides on connectivity changes.
	        // Because it is only created here, receiver is null for pages that never call an init
	        // method.
	        receiver.setNetLayout(netLayout);
	        IntentFilter internetFilter = new IntentFilter();
	        internetFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		    // Registers for the connectivity-change action given as a literal string; onDestroy
		    // undoes this registration.
		    registerReceiver(receiver, internetFilter);
	   	  }

	   	  /**
	   	   * 购买与提现标题头导航布局
	   	   */
	   	  public void initBuyOrWithDrawTopLayout() {
	   	    // Common setup runs first, so the buy and withdraw layout also gets the shared title
	   	    // bar and the network receiver, and it must contain both sets of ids.
	   	    initCommonTitleLayout();
	   	    bOWTopLIv = (ImageView) findViewById(R.id.left_iv);
	   	    bOWTopRIv = (ImageView) findViewById(R.id.right_iv);
	   	    bOWDescripeTopTv = (TextView) findViewById(R.id.descripe_tv);
	   	    bOWSymbolTopTv = (TextView) findViewById(R.id.more_or_less_tv);
	   	    bOWMoneyTopTv = (TextView) findViewById(R.id.money_detail_tv);

	   	    bOWTopLIv.setOnClickListener(this);
	        bOWTopRIv.setOnClickListener(this);
	        bOWDescripeTopTv.setOnClickListener(this);
	        bOWSymbolTopTv.setOnClickListener(this);
	        bOWMoneyTopTv.setOnClickListener(this);

	   	  }

	   	  /**********************************************
	   	   * 显示启用事件
	   	   ************************************************/
	   	  /**
	   	   * 设置是否显示关闭WebView按钮
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowCloseWebBtn(int booInt) {
	   	    // Expects View.VISIBLE, View.INVISIBLE or View.GONE. Like every setter in this class
	   	    // it needs initCommonTitleLayout to have run, or the field is null and the call
	   	    // throws.
	   	    closeWebBtn.setVisibility(booInt);
	   	  }

	   	  /**
	   	   * 设置是否显示左边返回按钮
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowLeftImage(int booInt) {
	   	    leftImageBtn.setVisibility(booInt);
	   	  }

	   	  /**
	   	   * 设置是否显示标题TextView
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowPageNameTv(int booInt) {
	   	    pageNameTv.setVisibility(booInt);
	   	  }

	   	  /**
	   	   * 设置是否显示标题页面logo图标
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowCenterImageIv(int booInt) {
	   	    centerImageIv.setVisibility(booInt);
	   	  }

	   	  /**
	   	   * 是否显示标题右边文字信息显示
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowRightMessageTv(int booInt) {
	   	    rightMessageTv.setVisibility(booInt);
	   	  }

	   	  /**
	   	   * 设置WebView分享按钮是否显示
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowWebShareBtn(int booInt) {
	   	    webShareImageBtn.setVisibility(booInt);
	   	  }

	   	  /**
	   	   * 设置标题右边图片是否显示
	   	   * 
	   	   * @param booInt
	   	   *          可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	   	   */
	   	  public void isShowRightImage(int booInt) {
	   	    // Controls shareImageBtn, the rightmost button, which is the same view setRightImage
	   	    // gives a new image.
	   	    shareImageBtn.setVisibility(booInt);
	   	  }

	   	  /**********************************************
	   	   * 设置显示内容事件
	   	   ************************************************/
	   	  /**
	   	   * 设置标题页面名称
	   	   * 
	   	   * @param pageName
	   	   *          页面名称
	   	   */
	   	  public void setPageName(String pageName) {
	   	    pageNameTv.setText(pageName);
	   	  }

	   	  /**
	   	   * 设置标题页面名称
	   	   * 
	   	   * @param pageName
	   	   *          页面名称
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setPageName(String pageName, int resId) {
	   	    // resId is resolved as a color resource and applied to the text color; the string
	   	    // itself is passed in directly.
	   	    pageNameTv.setTextColor(getResources().getColor(resId));
	   	    pageNameTv.setText(pageName);
	   	  }

	   	  /**
	   	   * 设置右角文本信息内容
	   	   * 
	   	   * @param message
	   	   *          显示内容
	   	   */
	   	  public void setRightMessage(String message) {
	   	    rightMessageTv.setText(message);
	   	  }

	   	  /**
	   	   * 设置右角文本信息内容
	   	   * 
	   	   * @param message
	   	   *          显示内容
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setRightMessage(String message, int resId) {
	   	    // Colors the right-hand text from a color resource, then sets the message; the
	   	    // one-argument overload leaves the color unchanged.
	   	    rightMessageTv.setTextColor(getResources().getColor(resId));
	   	    rightMessageTv.setText(message);
	   	  }

	   	  /**********************************************
	   	   * 设置显示内容事件Image
	   	   ************************************************/
	   	  /**
	   	   * 设置左上角图片按钮资源
	   	   * 
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setLeftImage(int resId) {
	   	    leftImageBtn.setImageResource(resId);
	   	  }

	   	  /**
	   	   * 设置右上角图片按钮资源
	   	   * 
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setRightImage(int resId) {
	   	    shareImageBtn.setImageResource(resId);
	   	  }

	   	  /**
	   	   * 设置购买与提现左上角布局左边图片
	   	   * 
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setBOWTLeftImage(int resId) {
	   	    // Valid only after initBuyOrWithDrawTopLayout, the one method that assigns the bOW
	   	    // fields; after initCommonTitleLayout alone this call throws NullPointerException.
	   	    bOWTopLIv.setImageResource(resId);
	   	  }

	   	  /**
	   	   * 设置购买与提现左上角布局右边图片
	   	   * 
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setBOWTRightImage(int resId) {
	   	    bOWTopRIv.setImageResource(resId);
	   	  }

	   	  /**
	   	   * 设置购买与提现左上角布局描述文本内容
	   	   * 
	   	   * @param desMessage
	   	   *          描述文本信息
	   	   */
	   	  public void setBOWTDesMsg(String desMessage) {
	   	    bOWDescripeTopTv.setText(desMessage);
	   	  }

	   	  /**
	   	   * 设置购买与提现左上角布局加减符号文本内容
	   	   * 
	   	   * @param desMessage
	   	   *          描述文本信息
	   	   */
	   	  public void setBOWTSymbolTv(String desMessage) {
	   	    bOWSymbolTopTv.setText(desMessage);
	   	  }

	   	  /**
	   	   * 设置购买与提现左上角布局金额描述文本内容
	   	   * 
	   	   * @param moneyMsg
	   	   *          金额描述文本信息
	   	   */
	   	  public void setBOWTMoneyTv(String moneyMsg) {
	   	    bOWMoneyTopTv.setText(moneyMsg);
	   	  }

	   	  /**
	   	   * 设置Logo标题Logo中间图片资源
	   	   * 
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setCenterImage(int resId) {
	   	    centerImageIv.setImageResource(resId);
	   	  }

	   	  /**********************************************
	   	   * 设置标题头导航栏背景
	   	   ************************************************/
	   	  /**
	   	   * 设置标题头导航栏背景
	   	   * 
	   	   * @param resId
	   	   *          资源ID
	   	   */
	   	  public void setCommTitleLayoutBg(int resId) {
	   	    // Gives the whole title bar container a drawable or color resource as its background.
	   	    mpCommonTitleLayout.setBackgroundResource(resId);
	   	  }

	   	  /**
	         * 设置底部分割线颜色
	         * @param resId
	         *          资源ID
	         */
	        public void setDivideViewColor(int resId) {
	           // The divider is a plain view colored through its background, so resId may be a
	           // color or drawable resource; it is looked up in initCommonTitleLayout, which must
	           // run first.
	           mpDivideView.setBackgroundResource(resId);
	        }
	        
	   	  @Override
	   	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	   	    // Only key-down events are considered; other actions and any key besides back reach
	   	    // the default handling below.
	   	    if (event.getAction() == KeyEvent.ACTION_DOWN) {
	   	      switch (keyCode) {
	   	      case KeyEvent.KEYCODE_BACK: {
	   	        // Back closes the page directly, with no statistics hook before finish, then plays
	   	        // the slide-right exit animation; returning true keeps the default back handling
	   	        // from also running.
	   	        finish();
	   	        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
	   	        return true;
	   	      }
	   	      default:
	   	        break;
	   	      }
	   	    }
	   	    return super.onKeyDown(keyCode, event);
	   	  }

	   	  @Override
	   	  public void onClick(View v) {
	   	  // Reports the click to the trace engine through paired enter and exit calls and handles
	   	  // nothing else, so title clicks take effect only in a subclass override.
	   	  NBSEventTraceEngine.onClickEventEnter(v, this);
	   	    NBSEventTraceEngine.onClickEventExit();
	   	  }

	   	  @Override
	   	  protected void onDestroy() {
	   	    // When no init method ran, receiver is still null; Android throws
	   	    // IllegalArgumentException for a receiver that was never registered, so the null check
	   	    // keeps such pages from crashing on destroy.
	   	    if (receiver != null) {
	   	      unregisterReceiver(receiver);
	   	    }
	   	    // Passes the runtime subclass's simple name, the concrete page's own name, to the
	   	    // manager that received this instance in onCreate.
	   	    ActivityMapManager.finishActivity(this.getClass().getSimpleName());
	   	    super.onDestroy();
	   	  }

}
