/*
 * Base activity that builds a shared title bar from views in the subclass's layout, offers setters
 * for their visibility, text, colors and images, and hooks the page into ActivityMapManager and a
 * connectivity broadcast. A subclass sets its content view, then calls initCommonTitleLayout or
 * initBuyOrWithDrawTopLayout. Those methods look up the views, route their clicks to onClick and
 * register a NetworkReceiver that is given the net error layout. The setters work on the looked-up
 * fields, so they must run after an init method. onCreate adds the activity to ActivityMapManager;
 * onDestroy unregisters the receiver and finishes the entry by class name.
 */
package com.galbenex.loan.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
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
 * Implements OnClickListener so the activity itself can be set as the listener on each title view;
 * one onClick then receives clicks from all of them.
 */
public class MPBaseActivity extends Activity implements View.OnClickListener {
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
     * 网络状态改变时，显示和隐藏实现的LinearLayout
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance is added here right after creation, and onDestroy hands the class's
        // simple name back to the same manager, so a subclass that overrides onCreate must call
        // super to keep that pairing.
        ActivityMapManager.addActivity(this);
    }

    /**
     * 公共的标题头导航布局
     */
    public void initCommonTitleLayout() {
        // findViewById searches the current content view, so this method must run after
        // setContentView with a layout holding all these ids; an id the layout lacks leaves its
        // field null, and the setOnClickListener calls below then throw NullPointerException.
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

        // The five title views share this activity as listener, so an onClick override must tell
        // them apart by the view it is passed.
        closeWebBtn.setOnClickListener(this);
        leftImageBtn.setOnClickListener(this);
        shareImageBtn.setOnClickListener(this);
        webShareImageBtn.setOnClickListener(this);
        rightMessageTv.setOnClickListener(this);

        // 接收网络变化通知
        receiver = new NetworkReceiver(this);
        // The receiver is handed the error layout, which it can show or hide when the connection
        // changes. It is created here rather than in onCreate, so a page that never calls an init
        // method keeps receiver null.
        receiver.setNetLayout(netLayout);
        IntentFilter internetFilter = new IntentFilter();
        // The connectivity-change broadcast action is given as a literal string; the registration
        // lasts until onDestroy unregisters it.
        internetFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, internetFilter);
    }

    /**
     * 购买与提现标题头导航布局
     */
    public void initBuyOrWithDrawTopLayout() {
        // Runs the common setup first, so this layout must contain both the common title ids and
        // the five ids looked up below, and it also registers the network receiver.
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
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowCloseWebBtn(int booInt) {
        // Takes a View visibility constant rather than a boolean, for example View.GONE to remove
        // the button from the layout. Like every setter here it throws NullPointerException if
        // initCommonTitleLayout has not run.
        closeWebBtn.setVisibility(booInt);
    }

    /**
     * 设置是否显示左边返回按钮
     * 
     * @param booInt
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowLeftImage(int booInt) {
        leftImageBtn.setVisibility(booInt);
    }

    /**
     * 设置是否显示标题TextView
     * 
     * @param booInt
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowPageNameTv(int booInt) {
        pageNameTv.setVisibility(booInt);
    }

    /**
     * 设置是否显示标题页面logo图标
     * 
     * @param booInt
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowCenterImageIv(int booInt) {
        centerImageIv.setVisibility(booInt);
    }

    /**
     * 是否显示标题右边文字信息显示
     * 
     * @param booInt
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowRightMessageTv(int booInt) {
        rightMessageTv.setVisibility(booInt);
    }

    /**
     * 设置WebView分享按钮是否显示
     * 
     * @param booInt
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowWebShareBtn(int booInt) {
        webShareImageBtn.setVisibility(booInt);
    }
    
    /**
     * 设置标题右边图片是否显示
     * 
     * @param booInt
     *            可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public void isShowRightImage(int booInt) {
        // Toggles shareImageBtn, the rightmost image button, which is the same view setRightImage
        // changes.
        shareImageBtn.setVisibility(booInt);
    }

    /**********************************************
     * 设置显示内容事件
     ************************************************/
    /**
     * 设置标题页面名称
     * 
     * @param pageName
     *            页面名称
     */
    public void setPageName(String pageName) {
        pageNameTv.setText(pageName);
    }

    /**
     * 设置标题页面名称
     * 
     * @param pageName
     *            页面名称
     * @param resId
     *            资源ID
     */
    public void setPageName(String pageName, int resId) {
        // resId is a color resource, which is resolved to a color value before being applied, not
        // a string resource for the text.
        pageNameTv.setTextColor(getResources().getColor(resId));
        pageNameTv.setText(pageName);
    }

    /**
     * 设置右角文本信息内容
     * 
     * @param message
     *            显示内容
     */
    public void setRightMessage(String message) {
        rightMessageTv.setText(message);
    }

    /**
     * 设置右角文本信息内容
     * 
     * @param message
     *            显示内容
     * @param resId
     *            资源ID
     */
    public void setRightMessage(String message, int resId) {
        // Same pattern as setPageName: resId is resolved as a color and applied before the text is
        // set.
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
     *            资源ID
     */
    public void setLeftImage(int resId) {
        leftImageBtn.setImageResource(resId);
    }

    /**
     * 设置右上角图片按钮资源
     * 
     * @param resId
     *            资源ID
     */
    public void setRightImage(int resId) {
        shareImageBtn.setImageResource(resId);
    }

    /**
     * 设置购买与提现左上角布局左边图片
     * 
     * @param resId
     *            资源ID
     */
    public void setBOWTLeftImage(int resId) {
        // The bOW fields are set only by initBuyOrWithDrawTopLayout; after initCommonTitleLayout
        // alone they are still null.
        bOWTopLIv.setImageResource(resId);
    }

    /**
     * 设置购买与提现左上角布局右边图片
     * 
     * @param resId
     *            资源ID
     */
    public void setBOWTRightImage(int resId) {
        bOWTopRIv.setImageResource(resId);
    }

    /**
     * 设置购买与提现左上角布局描述文本内容
     * 
     * @param desMessage
     *            描述文本信息
     */
    public void setBOWTDesMsg(String desMessage) {
        bOWDescripeTopTv.setText(desMessage);
    }

    /**
     * 设置购买与提现左上角布局加减符号文本内容
     * 
     * @param desMessage
     *            描述文本信息
     */
    public void setBOWTSymbolTv(String desMessage) {
        bOWSymbolTopTv.setText(desMessage);
    }

    /**
     * 设置购买与提现左上角布局金额描述文本内容
     * 
     * @param moneyMsg
     *            金额描述文本信息
     */
    public void setBOWTMoneyTv(String moneyMsg) {
        bOWMoneyTopTv.setText(moneyMsg);
    }

    /**
     * 设置Logo标题Logo中间图片资源
     * 
     * @param resId
     *            资源ID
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
     *            资源ID
     */
    public void setCommTitleLayoutBg(int resId) {
        // Applies a drawable or color resource to the whole title bar container, not just to a
        // single button.
        mpCommonTitleLayout.setBackgroundResource(resId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down action is handled; key-up events and keys other than back fall through
        // to the default handling below.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The subclass hook runs first, then the page closes with a slide-right exit
                // animation. Returning true consumes the key, so the framework's own back handling
                // does not also run.
                backStatistic();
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

    /**
     * 返回键按下时调用，子类可重写
     */
    public void backStatistic() {

    }

    @Override
    public void onClick(View v) {
        // Only brackets the click with the trace engine's enter and exit calls and does nothing
        // else; a subclass override that skips super loses this trace.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // receiver stays null when no init method ran, and Android throws IllegalArgumentException
        // when unregistering a receiver that was never registered, so the check covers pages
        // without the title bar.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // getClass gives the runtime subclass, so the name passed is the concrete page's own name,
        // such as the subclass name rather than MPBaseActivity.
        ActivityMapManager.finishActivity(this.getClass().getSimpleName());
        
        super.onDestroy();
    }
}
