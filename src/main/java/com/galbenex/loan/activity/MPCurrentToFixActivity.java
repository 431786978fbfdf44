/*
 * Lets a logged-in user move money from a current balance into a fixed-term product. A request
 * with id 0 loads the quota and the fixed products, and the server's recommended product, or one
 * the user picks from a bottom dialog, drives an earnings estimate that updates as the amount is
 * typed. Confirming checks the amount against the quota, may show a server tips popup (doId 0),
 * and then opens a password screen. That screen's result 5001 sends the transfer request with id
 * 1, whose success may show a second popup (doId 1). recommendProduct, asset, configBean and
 * successMsg carry state between these steps, and onSuccess, onFail, doConfirm and doCancel branch
 * on the ids.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.bean.MPAssetBean;
import com.galbenex.loan.bean.MPTipsBean;
import com.galbenex.bean.MPUserAllAssetMsgBean;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MPTimeChoiceAdapter;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.DialogUtils;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.GridPasswordView;
import com.galbenex.loan.widget.MPEditTextKeyboard;
import com.galbenex.loan.widget.RefreshableView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 活转定期页面
 */
public class MPCurrentToFixActivity extends MPBaseActivity implements DoCallback, MPRequestCallBack, RefreshableView.RefreshListener {
	/**
	 * Largest amount that may be transferred, taken from the quota; it feeds both the input hint
	 * and the check in the confirm handler.
	 */
	private long asset = 0;
	private Button curToFixTranBtn;
	private ImageView rightArrowIv;
	MPEditTextKeyboard inputMoneyEt; // 输入框
	private TextView fixRateTv;
	private TextView fixNameTv;
	private LinearLayout fixDetailLayout;
	private Button sureBtn;
	/**
	 * Fixed-term products from the last load; recommendProduct's rate and term drive the estimate,
	 * and its product id is the transfer target.
	 */
	List<MPAssetBean> productsFixList;
	MPAssetBean recommendProduct;
	private Dialog bugDialog;
	GridPasswordView loan_bug_pwd = null; // pwdView
	private TextView loan_bug_bank; // bankTv
	EditText pwdEt = null;
	TextView lastView = null;
	private boolean isNewLayout = false;
	HashMap<String, String> map = new HashMap<String, String>();
	/**
	 * Raw response of the last id-0 load, kept so that choosing another product can re-render
	 * without a new request.
	 */
	String successMsg = "";
	/**
	 * Once true, reloads stop replacing recommendProduct with the server's recommended item.
	 */
	boolean isSelfChoice = false;
	private MPUserAllAssetMsgBean configBean;
	/**
	 * Static, so it is shared by every instance; it holds the time of the last password-screen
	 * launch for the 500 ms guard in createBuyDialog.
	 */
	public static long timeInterval = 0;
	public static final int STOP_REFRESH = 2;
	RefreshableView mRefreshableView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_current_to_fix_layout);
		// Views and data are set up only for a logged-in user; otherwise the login screen opens
		// and this one finishes.
		if(!Utils.isLogin()){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			Toast.makeText(this, "请先登录~", Toast.LENGTH_SHORT).show();
			this.finish();
		}else {
			initTitleView();
			initView();
			initData(true);
		}
		
	}
	
	@Override protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活转定页面");
		MobclickAgent.onResume(this);
	}

	@Override protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活转定页面");
		MobclickAgent.onPause(this);
	}
	
	private void initTitleView(){
		initBuyOrWithDrawTopLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("活期转定期");
		setBOWTRightImage(R.drawable.icon_fix);
		setBOWTLeftImage(R.drawable.icon_current);
		setBOWTDesMsg("预计可赚(元)");
		setBOWTSymbolTv("+");
	}
	private void initView(){
		
		mRefreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		mRefreshableView.setRefreshListener(this);
		curToFixTranBtn = (Button) findViewById(R.id.mp_curTFix_tans_btn);
		inputMoneyEt = (MPEditTextKeyboard) findViewById(R.id.total_et);		
		fixRateTv = (TextView) findViewById(R.id.rate_fix_tv);
		fixNameTv = (TextView) findViewById(R.id.fix_name_tv);
		fixDetailLayout = (LinearLayout) findViewById(R.id.choice_other_layout);
		rightArrowIv = (ImageView) findViewById(R.id.right_arrow_iv);
		sureBtn = (Button) findViewById(R.id.buy_sure_btn);
		fixDetailLayout.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		curToFixTranBtn.setOnClickListener(this);
		inputMoneyEt.addTextChangedListener(new TextWatcher() {
			
			// Keeps focus on the field and moves the cursor to the end after every change.
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				inputMoneyEt.setFocusable(true);
				inputMoneyEt.requestFocus();
				inputMoneyEt.setSelection(inputMoneyEt.getText().toString().length());
			}
			
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override public void afterTextChanged(Editable s) {
				// A lone "0" is cleared so the amount cannot start with zero; clearing fires this
				// watcher again with empty text, which shows 0.00.
				if (s.toString().length() == 1) {
					if (s.toString().equals("0")) {
						s.clear();
						return;
					}
				}
				String redMsg;
				try {
					if (!TextUtils.isEmpty(s.toString()) && recommendProduct != null) {
						double rate = recommendProduct.getRate();
						int term = recommendProduct.getTerm();
						// Estimate is amount × annual rate / 365 × term, so the term counts days.
						// For example, 10000 at rate 0.05 for 90 days gives about 123.29 at two
						// decimals.
						double earn = (Double.parseDouble(s.toString())) * rate / 365  * term;
						redMsg = Utils.getMoney(earn, 2);
					}else {
						redMsg = "0.00";
					}
				} catch (Exception e) {
					Utils.postException(e, MPCurrentToFixActivity.this);
					redMsg = "0.00";
				}
				setBOWTMoneyTv(redMsg + "");
			}
		});
	}
	/**
	 * 初始化数据
	 */
	private void initData(boolean isShow){
		// Request id 0; its result arrives in onSuccess or onFail with id 0, and isShow controls
		// the loading indicator.
		MPHttpRequestTask task = new MPHttpRequestTask(this, 0, MPHttpUrl.getUrl(MPHttpUrl.GET_CURTFIX_URL, 1, ""), isShow, this, null,0);
		task.execute();
	}
	/**
	 * 获取数据成功
	 */
	final void refreshSuccessData(String result){
		try {
			if (!TextUtils.isEmpty(result)) {
				configBean = JSON.parseObject(result, MPUserAllAssetMsgBean.class);
				productsFixList = configBean.getTimeDeposit();
				Intent intent = getIntent();
				// The arrow appears only with two or more products, the same threshold
				// createTimeChoiceDialog needs before it opens.
				if (productsFixList.size() >= 2) {
					rightArrowIv.setVisibility(View.VISIBLE);
				}else {
					rightArrowIv.setVisibility(View.GONE);
				}
				// Takes the first product flagged as recommended. If none is flagged,
				// recommendProduct keeps its earlier value, which is null on the first load.
				if (productsFixList!=null&&!isSelfChoice) {
					for (int i = 0; i < productsFixList.size(); i++) {
						if (productsFixList.get(i).isRecommend()) {
							recommendProduct = productsFixList.get(i);
							break;
						}
					}
				}
				// The quota is truncated to a whole number; the clamp below applies only when a
				// product exists.
				asset = (long)(configBean.getQuota());
				if(recommendProduct!=null){
					fixRateTv.setText("年化收益"+Utils.getMoney(recommendProduct.getRate()*100, 2)+"%");
					fixNameTv.setText(recommendProduct.getName());
					if (asset < 0) {
						asset = 0l;
					}
					
				}
				inputMoneyEt.setHint("您可转入"+Utils.formatNumbetr(asset+"")+"元");
				String redMsg;
				// Recomputes the estimate for an amount already typed, because the product may
				// have just changed; the formula matches the watcher.
				try {
					if (!TextUtils.isEmpty(inputMoneyEt.getText().toString()) && recommendProduct != null) {
						double rate = recommendProduct.getRate();
						int term = recommendProduct.getTerm();
						double earn = (Double.parseDouble(inputMoneyEt.getText().toString())) * rate / 365  * term;
						redMsg = Utils.getMoney(earn, 2);
					}else {
						redMsg = "0.00";
					}
				} catch (Exception e) {
					Utils.postException(e, MPCurrentToFixActivity.this);
					redMsg = "0.00";
				}
				setBOWTMoneyTv(redMsg + "");
			}
		} catch (Exception e) {
			Utils.postException(e, this);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Focuses the amount field and swaps the system keyboard for the custom one.
		case R.id.mp_curTFix_tans_btn:
			 inputMoneyEt.setFocusable(true);
			 inputMoneyEt.requestFocus();
			 inputMoneyEt.setSelection(inputMoneyEt.getText().toString().length());
			 inputMoneyEt.hideSysInput();
			 inputMoneyEt.showKeyboard();
			break;
		case R.id.choice_other_layout:
			map.clear();
			map.put("活转定期页面", "选择其他定期");
			MobclickAgent.onEvent(this, "活转定期页面", map);
			createTimeChoiceDialog();
			break;
		case R.id.buy_sure_btn:
			map.clear();
			map.put("活转定期页面", "确定转入");
			MobclickAgent.onEvent(this, "活转定期页面", map);
			try {
				String inputMoney = inputMoneyEt.getText().toString();
				if (!TextUtils.isEmpty(inputMoney)) {
					// The amount must be a whole number no larger than asset, and asset must be
					// positive. With asset 5000 and input 8000, the field is reset to "5000".
					// Input like "12.5" makes parseLong throw, and the catch does the same reset.
					if (Long.parseLong(inputMoney)>asset||asset<=0) {
						inputMoneyEt.setText(asset+"");
						ToastUtils.showToast(this, "您可转入"+Utils.formatNumbetr(asset+"")+"元哦~", Toast.LENGTH_SHORT);
					}else {
						// The server popup comes first; confirming it reaches createBuyDialog
						// through doConfirm with doId 0.
						if (configBean.isShow_popup()) {
							DialogUtils.showTipsDialog(this, configBean.getPopup_info(),
									MPCurrentToFixActivity.this, 0);
						}else {
							createBuyDialog();
						}
					}
				}else {
					ToastUtils.showToast(this, "请先输入要转入的金额哦~", Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				Utils.postException(e, this);
				inputMoneyEt.setText(asset+"");
				ToastUtils.showToast(this, "您可转入"+Utils.formatNumbetr(asset+"")+"元哦~", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		}
	}
	/**
	 * 创建选择定期弹出框
	 */
	public void createTimeChoiceDialog() {
		try {
			// Clears the highlighted label left over from any earlier dialog.
			lastView = null;
			if (productsFixList.size()>=2) {
				View view = LayoutInflater.from(this).inflate(R.layout.time_choice_layout,
						null);
				TextView sureTv = (TextView) view
						.findViewById(R.id.sure_tv);
				final ListView timeListView = (ListView) view.findViewById(R.id.time_list_lv);
				timeListView.setAdapter(new MPTimeChoiceAdapter(this, 0, null,productsFixList,timeListView));
				ViewGroup.LayoutParams params = timeListView.getLayoutParams();
				// Shows three rows of 45 dp each.
				params.height = ScreenUtils.dip2px(this, 45)*3;
				timeListView.setLayoutParams(params);
				final Dialog dialog = new Dialog(this, R.style.loading_frame);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				lp.width = ScreenUtils.getScreenWidth(this);
				dialogWindow.setAttributes(lp);
				timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								timeListView.setSelection(position);
							}
						});
				// When scrolling stops, the first visible row is selected so that a row snaps to
				// the top. onScroll turns the previous label grey and highlights the row tagged
				// with the first visible position.
				timeListView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
							timeListView
									.setSelection(timeListView
											.getFirstVisiblePosition());
						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						if (lastView != null) {
							lastView.setTextColor(getResources().getColor(
									R.color.color_tv_hint));
						}
						View itemView = timeListView
								.findViewWithTag(firstVisibleItem);
						if (itemView != null) {
							TextView naView = (TextView) itemView.findViewById(R.id.time_item_tv);
							lastView = naView;
							naView.setTextColor(getResources().getColor(
									R.color.color_top_main));
							lastView = naView;
						}
					}
				});
				sureTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The chosen product is the first visible row modulo the list size. With 3
						// products and first visible row 4, index 1 is chosen.
						recommendProduct = productsFixList.get((timeListView.getFirstVisiblePosition())%productsFixList.size());
						isSelfChoice = true;
						// Re-renders from the cached response; isSelfChoice keeps the loop in
						// refreshSuccessData from overriding this choice.
						refreshSuccessData(successMsg);
					}
				});

				
				dialog.show();
			}
		} catch (Exception e) {
			Utils.postException(e, this);
		}
	}
	/**
	 * 开始http请求
	 */
	private void beginHttpRequest(boolean isShowLoading,long money,String pwd) {
		try {
			// Sends the target product, the amount, and the password encrypted with 3DES-CBC,
			// using request id 1.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("to_product_id", recommendProduct.getProduct_id());
			params.put("amount", money);
			params.put("paypwd", Encrypt.encrypt_3des_cbc(pwd, "klxv4qvsSuuRkbTaolkAp54Z", "kllcIv08"));
			MPHttpRequestTask task = new MPHttpRequestTask(this, 1, MPHttpUrl.getUrl(MPHttpUrl.CURRENT_TO_FIX, 1, ""), isShowLoading, this, params,1);
			task.execute();
		} catch (Exception e) {
			Utils.postException(e, this);
			ToastUtils.showToast(this, "解析数据异常,请稍后重试", Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onSuccess(Object o,int id) {
		// Every result, of either id, ends a running pull-to-refresh through the handler.
		mHandler.sendEmptyMessage(STOP_REFRESH);
		if (id == 0) {
			successMsg = o.toString();
			refreshSuccessData(o.toString());
		}else if (id == 1) {
			map.clear();
			map.put("活转定期页面_转入成功率", "转入成功");
			MobclickAgent.onEvent(this, "活转定期页面_转入成功率", map);
			try {
				JSONObject jsonObject = new JSONObject(o.toString());
				// A popup requested by the server is shown with doId 1 and returns early, so the
				// finishing path then runs from doConfirm or doCancel. JSON errors are ignored and
				// fall through to the normal success path.
				if (!jsonObject.isNull("show_popup")) {
					if (jsonObject.getBoolean("show_popup")) {
						if (!jsonObject.isNull("popup_info")) {
							DialogUtils.showTipsDialog(this, JSON.parseObject(jsonObject.getString("popup_info"), MPTipsBean.class), this, 1);
							return;
						}
					}
				}
			} catch (Exception e) {
			}
			// Closes the current-detail screen if it is open, then reports success and leaves
			// through refreshData.
			if (MPCurrentDetailActivity.instance != null) {
				MPCurrentDetailActivity.instance.finish();
			}
			ToastUtils.showToast(this, "成功转入定期~", Toast.LENGTH_SHORT);
			refreshData();
		}
	}
	@Override
	public void onFail(String errorMsg,int id) {
		mHandler.sendEmptyMessage(STOP_REFRESH);
		// A failed load (id 0) only shows a toast; a failed transfer (id 1) also logs an analytics
		// event. The toast prefers the server's message over the generic network string.
		if (id == 0) {
			
		}else if (id == 1) {
			map.clear();
			map.put("活转定期页面_转入成功率", "转入失败");
			MobclickAgent.onEvent(this, "活转定期页面_转入成功率", map);
		}
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtils.showToast(this, errorMsg, Toast.LENGTH_SHORT);
		}else {
			ToastUtils.showToast(this, R.string.net_error_refresh, Toast.LENGTH_SHORT);
		}
	}
	/**
	 * 刷新数据
	 */
	private void refreshData() {
		try {
			// Announces the successful transfer and a tab change by broadcast before this screen
			// closes.
			Intent intent = new Intent("cn.galbenex.c2f.success");
			sendBroadcast(intent);
			sendBroadcast(new Intent("cn.galbenex.galbenex.changetab1"));
			if(Constant.pluginActivity!=null){
            	try {
    				// If the held activity is not an MPMainActivity, the cast throws and that
    				// activity is finished.
    				MPMainActivity activity = (MPMainActivity) Constant.pluginActivity;
    			     if(activity==null){
    			    	 Constant.pluginActivity.finish();
    			     }
    			} catch (Exception e) {
    				Constant.pluginActivity.finish();
    			}  	
            }
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
		} catch (Exception e) {
			Utils.postException(e, this);
			ToastUtils.showToast(this, "获取数据异常,请稍后重试", Toast.LENGTH_SHORT);
		}
	}
	/**
	 * 创建购买dialog
	 */
	public void createBuyDialog() {
		// Taps within 500 ms of the last launch are ignored, so a double tap opens only one
		// password screen.
		if ((System.currentTimeMillis() - timeInterval) > 500) {
			timeInterval = System.currentTimeMillis();
			Intent in = new Intent(this, MPPwdActivity.class);
			in.putExtra("money", inputMoneyEt.getText().toString());
			// pageType 1 tells the password screen what kind of operation this is; the reply is
			// read in onActivityResult by result code.
			in.putExtra("pageType", 1);
			startActivityForResult(in, 1001);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 5001 is handled, whatever the request code. The amount is parsed again
		// from the field, and the password is empty when no data came back.
		switch (resultCode) {
		case 5001:
			map.clear();
			map.put("活转定期页面", "确定转入(交易密码)");
			MobclickAgent.onEvent(this, "活转定期页面", map);
			try {
				String pwd = "";
				if (data!=null) {
					pwd = data.getStringExtra("pwd");
				}
				beginHttpRequest(true,Long.parseLong(inputMoneyEt.getText().toString()),pwd);
			} catch (Exception e) {
				Utils.postException(e, this);
				ToastUtils.showToast(this, "解析数据异常,请稍后重试", Toast.LENGTH_SHORT);
			}
			break;
		}
	}
	@Override
	public void onRefresh(RefreshableView view) {
		// Pull-to-refresh reloads without the loading dialog; onSuccess or onFail then stops the
		// refresh.
		initData(false);
	}
	@Override
	public void onExpire(String errorMsg,int id){
    	// An expired session sends the user back to login.
    	Utils.restartLogin(this);
    }
	@Override
	public void doConfirm(int doId) {
		// doId 0 is the popup shown before the transfer, so confirming it opens the password
		// screen. Any other id is the popup shown after success and follows the same finishing
		// path as onSuccess.
		if (doId==0) {
			map.clear();
			map.put("活转定期页面_转入前popup", "确定转入");
			MobclickAgent.onEvent(this, "活转定期页面_转入前popup", map);
			createBuyDialog();
		}else {
			if (MPCurrentDetailActivity.instance != null) {
				MPCurrentDetailActivity.instance.finish();
			}
			ToastUtils.showToast(this, "成功转入定期~", Toast.LENGTH_SHORT);
			refreshData();
		}
		
	}
	@Override
	public void doCancel(int doId) {
		// Cancelling the popup before the transfer only logs the event. Cancelling the one after
		// success keeps the user on this page with a cleared amount and a fresh quota.
		if (doId==0) {
			map.clear();
			map.put("活转定期页面_转入前popup", "取消转入");
			MobclickAgent.onEvent(this, "活转定期页面_转入前popup", map);
		}else {
			inputMoneyEt.setText("");
			initData(true);
		}
	}
	
	/**
	 * Runs on the main thread; it ends the refresh only while the refresh view is on screen.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_REFRESH:
				if (mRefreshableView!=null&&mRefreshableView.isShown()) {
					mRefreshableView.finishRefresh();
				}
				break;
			}
		}	
	};
}
