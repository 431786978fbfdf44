/*
 * Shows a screen for depositing money into a fixed-term product and starts the payment. onCreate
 * builds the header and views, takes an optional product id from the intent, and requests the buy
 * configuration. onSuccess parses that response into configBean and calls refreshData. refreshData
 * collects the type 1 products, picks recommendProduct, and shows its rate, its name and the
 * deposit limit. A text watcher and refreshData both show the expected earnings with the same
 * formula. The confirm button checks login, verification, the amount, the bank card and the limit,
 * then calls beginPay either directly or through the tips dialog and doConfirm.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galbenex.base.MPPayUtilsActivity;
import com.galbenex.bean.MPBuyConfigBean;
import com.galbenex.loan.bean.MPProductsBean;
import com.galbenex.bean.PageEnum;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MPTimeChoiceAdapter;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.DialogUtils;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.MPEditTextKeyboard;
import com.galbenex.loan.widget.RefreshableView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MPBuyFixActivity extends MPPayUtilsActivity implements
		View.OnTouchListener, RefreshableView.RefreshListener {
	
	/**
	 * Holds the amount as typed text. It is parsed as a Double for the earnings estimate and as a
	 * Long when the deposit is confirmed.
	 */
	MPEditTextKeyboard inputMoneyEt;
	
	// 定期的配置项
	private MPBuyConfigBean configBean;
	// 当前可转入到定期
	private Button curToFixTranBtn;
	private TextView protocalTv;
	/**
	 * Rebuilt on every refreshData call from the type 1 products only. It backs the product choice
	 * dialog and the index picked there.
	 */
	List<MPProductsBean> productsFixList = new ArrayList<MPProductsBean>();
	private LinearLayout fixDetailLayout; // 选择其他期数
	// 点击了其他期数选项之后的定期产品
	MPProductsBean recommendProduct;
	private TextView fixNameTv;// 定期产品名称
	private TextView fixRateTv;// 定期收益率
	private Button sureBtn;// 确认购买
	private ImageView rightArrowIv;// 向右的箭头

	/**
	 * Deposit limit in whole yuan, taken from getUserTimeTotalQuota with negatives clamped to zero
	 * and the fraction dropped, so 1234.9 becomes 1234 and -5 becomes 0. It changes only when a
	 * product is selected and is used for the input hint and the confirm check.
	 */
	private long asset = 0;

	private RefreshableView mRefreshableView;

	// 统计事件参数
	HashMap<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_buy_fix_layout);
		initTitleView();
		initView();
		// buyType is not declared here, so it belongs to MPPayUtilsActivity; it is set before
		// initData starts the config request.
		buyType=2;
		Intent intent = getIntent();
		if (intent != null) {
			fixId = intent.getStringExtra("productId");
			// A missing extra becomes "" so refreshData takes the path that selects the product
			// flagged as recommended.
			if (fixId == null) {
				fixId = "";
			}
		}
		// At this point configBean is still null, so refreshData only clears the list, shows a
		// zero limit in the hint and zero earnings; real data arrives later through onSuccess.
		initData();
		refreshData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("存入定期界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("存入定期界面");
		MobclickAgent.onPause(this);
	}

	private void initTitleView() {
		initBuyOrWithDrawTopLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.VISIBLE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);

		setRightImage(R.drawable.info_white);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("存入定期");
		// 设置银行图标
		int maxImage =R.drawable.bank_default;
		// Looks up a stored icon for the first card's account number; any exception, such as an
		// empty card list, leaves the default bank icon.
		try {
			 String bank = Constant.card.get(0).getAccount_number();
			 maxImage = SPUtils.getInt(MPBuyFixActivity.this,"kaolalicai_sp",bank + "_img",R.drawable.bank_default);
		}catch (Exception e1) {
		}
		
		
		setBOWTLeftImage(maxImage);
		setBOWTRightImage(R.drawable.icon_fix);// 定期默认
		setBOWTDesMsg("预计可赚(元)");
		setBOWTSymbolTv("+");

	}

	private void initView() {
		mRefreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		mRefreshableView.setRefreshListener(this);
		curToFixTranBtn = (Button) findViewById(R.id.mp_curTFix_tans_btn);
		inputMoneyEt = (MPEditTextKeyboard) findViewById(R.id.total_et);
		fixRateTv = (TextView) findViewById(R.id.rate_fix_tv);
		fixNameTv = (TextView) findViewById(R.id.fix_name_tv);
		fixDetailLayout = (LinearLayout) findViewById(R.id.choice_other_layout);
		rightArrowIv = (ImageView) findViewById(R.id.right_arrow_iv);
		sureBtn = (Button) findViewById(R.id.buy_sure_btn);
		protocalTv = (TextView) findViewById(R.id.recharge_agree_tip);

		fixDetailLayout.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		curToFixTranBtn.setOnClickListener(this);
		protocalTv.setOnClickListener(this);
		inputMoneyEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps focus on the field and the cursor at the end after each edit.
				inputMoneyEt.setFocusable(true);
				inputMoneyEt.requestFocus();
				inputMoneyEt.setSelection(inputMoneyEt.getText().toString()
						.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// 去除开头的0
					if (s.toString().length() == 1 && s.toString().equals("0")) {
						s.clear();
						return;
					}
				} catch (Exception e) {
					Utils.postException(e, MPBuyFixActivity.this);
				}
				// Earnings are amount * rate / 365 * term, passed to Utils.getMoney with 2
				// decimals; 10000 at rate 0.05 for a term of 90 gives about 123.29. Empty input,
				// no selected product, or text that fails to parse (reported) all show 0.00.
				String count ="0.00";
				try {
					if (!TextUtils.isEmpty(s.toString())&&recommendProduct!=null) {
						count = Utils.getMoney(Double.parseDouble(s.toString())
								* recommendProduct.getRate() / 365
								* recommendProduct.getTerm(), 2);
					}
				} catch (Exception e) {
					Utils.postException(e, MPBuyFixActivity.this);
				}
				setBOWTMoneyTv(count+"");
			}
		});
	}

	private void initData() {
		// Dismisses the dialog of any earlier task before a new request; the first load passes
		// true while pull to refresh passes false.
		if (buyConfigTask != null) {
			buyConfigTask.dismissDialog();
		}
		getBuyConfigTask(true);
	}
	
	final void refreshData() {
		// Cleared first so repeated refreshes do not add the same products twice.
		productsFixList.clear();
		if (configBean != null) {
			if (configBean.getProducts() != null) {
				// The arrow depends on the size of the full product list, counting every type, not
				// just the fixed ones.
				if (configBean.getProducts().size() > 2) {
					rightArrowIv.setVisibility(View.VISIBLE);
				}
				// 选出定期
				for (int i = 0; i < configBean.getProducts().size(); i++) {
					MPProductsBean pb = configBean.getProducts().get(i);
					if (pb != null && pb.getType() == 1) {
						productsFixList.add(pb);
						// With no id, the last fixed product flagged recommend wins, because the
						// loop keeps overwriting. With an id, the product with the matching id
						// wins unless the user has already picked one in the dialog.
						if (TextUtils.isEmpty(fixId)) {
							if (pb.isRecommend()) {
								recommendProduct = pb;
							}
						} else {
							if (pb.getProduct_id().equals(fixId) && !isSelftChoice) {
								recommendProduct = pb;
							}
						}
					}

				}
			}
			// 项目默认选择定期
			if (recommendProduct != null) {
				fixRateTv.setText("年化收益"
						+ Utils.getMoney(recommendProduct.getRate() * 100, 2)
						+ "%");
				fixNameTv.setText(recommendProduct.getName());
				// Computed only when a product is selected, so the limit stays at its old value if
				// none is found.
				double restCount = configBean.getUserTimeTotalQuota();
				if (restCount < 0) {
					restCount = 0;
				}
				asset = (long) restCount;
			}
		}
		inputMoneyEt.setHint("限存"
				+ Utils.formatNumbetr(asset + "")
				+ "元");
		// Same earnings formula as the text watcher, so the header updates when the product or the
		// config changes without any new typing.
		String count="0.00";
		try {
			if (!TextUtils.isEmpty(inputMoneyEt.getText().toString())&&recommendProduct!=null) {
				count = Utils.getMoney(Double.parseDouble(inputMoneyEt.getText().toString())
						* recommendProduct.getRate() / 365
						* recommendProduct.getTerm(), 2);
			}
		} catch (Exception e) {
			Utils.postException(e, MPBuyFixActivity.this);
		}
		setBOWTMoneyTv(count+"");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mp_commomtitle_back_tv:				//返回
			map.clear();
			map.put("存入定期页面", "返回");
			MobclickAgent.onEvent(this, "存入定期页面", map);
			this.finish();
			overridePendingTransition(R.anim.nothing_anim,R.anim.slide_right_out);
			break;
		case R.id.mp_commomtitle_share_iv:
			map.clear();
			map.put("存入定期页面", "定期产品介绍");
			MobclickAgent.onEvent(this, "存入定期页面", map);
			Intent intent = new Intent(MPBuyFixActivity.this,MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "product_introduction_time");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.mp_curTFix_tans_btn:
			inputMoneyEt.setFocusable(true);
			inputMoneyEt.requestFocus();
			inputMoneyEt.setSelection(inputMoneyEt.getText().toString()
					.length());
			inputMoneyEt.hideSysInput();
			inputMoneyEt.showKeyboard();
			break;
		case R.id.choice_other_layout:						//选择其它定期
			map.clear();
			map.put("存入定期页面", "选择其它定期");
			MobclickAgent.onEvent(this, "存入定期页面", map);
			createTimeChoiceDialog();
			break;
		case R.id.buy_sure_btn:					//确认存入
			// page and event are not declared here; saveLogs records them together with the
			// current time.
			page = "定期存入页面";
			event = "确定存入";
			
			saveLogs(System.currentTimeMillis(),null);
			
			
			map.clear();
			map.put("存入定期页面", "确定存入");
			MobclickAgent.onEvent(this, "存入定期页面", map);
			// Buying is allowed only after the last config request succeeded; otherwise the
			// network error toast is shown.
			if (isRrefreshSuccess) {
				if (!Constant.IS_LOGIN) {
					Intent intent11 = new Intent(MPBuyFixActivity.this, LoginActivity.class);
					startActivity(intent11);
					ToastUtils.showToast(MPBuyFixActivity.this, "需登录后才能存入",
							Toast.LENGTH_SHORT);
				}else if (!Constant.IS_VERIFY) {
					ToastUtils.showToast(MPBuyFixActivity.this, "请完成安全设置的信息填写",
							Toast.LENGTH_SHORT);
					Intent intent1 = new Intent(MPBuyFixActivity.this,
							BindingActivity.class);
					intent1.putExtra(
							"page",PageEnum.MPBUYACTIVITY);
					startActivity(intent1);
				} else {
					try {
						// An empty amount or exactly "0" is rejected as below 1 yuan.
						if (inputMoneyEt.getText().toString().trim()
								.equals("")
								|| inputMoneyEt.getText().toString()
										.equals("0")) {
							ToastUtils.showToast(MPBuyFixActivity.this,
									"存入的金额不能少于1元", Toast.LENGTH_SHORT);
						}else if(Constant.card.size()<=0){
							Intent intent1 = new Intent(MPBuyFixActivity.this,
									BindingActivity.class);
							intent1.putExtra(
									"page",PageEnum.MPBUYACTIVITY);
							startActivity(intent1);
							ToastUtils.showToast(MPBuyFixActivity.this, "无可用银行卡,请重新绑定或联系客服",
									Toast.LENGTH_SHORT);
							overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
						} else {
							String costStr = inputMoneyEt.getText().toString();
							if(!TextUtils.isEmpty(costStr)){
								// The amount must be a whole number no larger than asset, and
								// asset must be positive. For example, with a limit of 5000 an
								// input of 6000 resets the field to 5000 and shows a toast. A
								// decimal such as 10.5 makes Long.parseLong throw, which leads to
								// the digits-only toast below.
								if (Long.parseLong(costStr) <= asset&&asset>0) {
									if (configBean.isShow_popup()) {
										// The tips dialog is given this activity as its listener;
										// confirming it leads to doConfirm, which starts the same
										// payment.
										DialogUtils.showTipsDialog(MPBuyFixActivity.this, configBean.getPopup_info(), MPBuyFixActivity.this, 0);
									}else{
										beginPay(MPBuyFixActivity.this, costStr, "0", costStr, null, recommendProduct, false, 0, 0);
									}
								} else {
									inputMoneyEt.setText(asset + "");
									ToastUtils.showToast(MPBuyFixActivity.this,
											"您可存入的金额为"+ Utils.formatNumbetr(asset + "")+ "哦~",
											Toast.LENGTH_SHORT);
								}
							}else{
								ToastUtils.showToast(MPBuyFixActivity.this,
										"请先输入要存入的金额哦~", Toast.LENGTH_SHORT);
							}
								
						}
					} catch (Exception e) {
						Utils.postException(e, this);
						ToastUtils.showToast(MPBuyFixActivity.this,
								"输入的金额只能包含数字", Toast.LENGTH_SHORT);
					}
				}
			} else {
				ToastUtils.showToast(MPBuyFixActivity.this,
						R.string.net_error_refresh, Toast.LENGTH_SHORT);
			}
			break;
		case R.id.recharge_agree_tip:					//服务协议
			map.clear();
			map.put("存入定期页面", "示例平台服务协议");
			MobclickAgent.onEvent(this, "存入定期页面", map);
			if (!Constant.IS_LOGIN) {
				Intent intent11 = new Intent(MPBuyFixActivity.this,
						LoginActivity.class);
				startActivity(intent11);
			} else {
				if (!Constant.IS_VERIFY) {
					Intent intent1 = new Intent(MPBuyFixActivity.this,
							BindingActivity.class);
					intent1.putExtra("isFromService", true);
					startActivity(intent1);
				} else {
					Intent intent2 = new Intent(MPBuyFixActivity.this,
							MPSimpleWebActivity.class);
					intent2.putExtra("TYPE", "service_agreement");
					startActivity(intent2);
				}
			}
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		default:
			break;
		}
	}

	/**
	 * 强制保留id,为了一开始进入就选择的为传过来的产品
	 */
	String fixId = "";
	/**
	 * 判断是否刷新成功
	 */
	private boolean isRrefreshSuccess = false;

	// 选择其他定期页面
	TextView lastView = null;
	boolean isSelftChoice = false;

	/**
	 * Opens a bottom sheet listing the fixed products; the first visible row is treated as the
	 * selection.
	 */
	public void createTimeChoiceDialog() {
		try {
			lastView = null;
			// The dialog opens only when there are at least two fixed products; otherwise the
			// click does nothing.
			if (productsFixList.size() >= 2) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View v = inflater
						.inflate(R.layout.time_choice_layout, null);
				TextView sureTv = (TextView) v.findViewById(R.id.sure_tv);
				final ListView timeListLv = (ListView) v
						.findViewById(R.id.time_list_lv);

				timeListLv.setAdapter(new MPTimeChoiceAdapter(MPBuyFixActivity.this,
						1, productsFixList, null, timeListLv));
				ViewGroup.LayoutParams layoutParams = timeListLv.getLayoutParams();
				// Height is fixed at three rows of 45dp.
				layoutParams.height = ScreenUtils.dip2px(this, 45) * 3;
				timeListLv.setLayoutParams(layoutParams);
				final Dialog dialog = new Dialog(this, R.style.loading_frame);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(v, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// 获取对话框所在的窗体
				Window dialogWindow = dialog.getWindow();

				// 设置窗体的大小和位置
				// 获得窗体的属性
				WindowManager.LayoutParams layoutParams1 = dialogWindow
						.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
				layoutParams1.width = ScreenUtils.getScreenWidth(this);
				dialogWindow.setAttributes(layoutParams1);
				timeListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						timeListLv.setSelection(position);
					}
				});
				timeListLv.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// When scrolling stops, the list snaps so the first visible row is aligned
						// at the top.
						if (SCROLL_STATE_IDLE == scrollState) {
							timeListLv.setSelection(timeListLv
									.getFirstVisiblePosition());

						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						// Resets the previously highlighted row to the hint color, then highlights
						// the row whose tag equals the first visible index.
						if (null != lastView) {
							lastView.setTextColor(getResources().getColor(
									R.color.color_tv_hint));
						}
						View view2 = timeListLv
								.findViewWithTag(firstVisibleItem);
						if (view2 != null) {
							TextView tv = (TextView) view2
									.findViewById(R.id.time_item_tv);
							lastView = tv;
							tv.setTextColor(getResources().getColor(
									R.color.color_top_main));
						}
					}

				});

				// 点击确定按钮消除对话框
				sureTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Marks the choice as the user's own, so refreshData no longer replaces it
						// with the intent's product.
						isSelftChoice = true;
						dialog.dismiss();
						// A non-empty fixId keeps refreshData off the recommend-flag path;
						// together with isSelftChoice, no product is reassigned during later
						// refreshes.
						fixId = "0";
						// The modulo keeps the index inside the list; with 3 products and first
						// visible position 4, index 1 is chosen.
						recommendProduct = productsFixList.get(timeListLv
								.getFirstVisiblePosition()
								% productsFixList.size());
						refreshData();
					}
				});
				dialog.show();
			}
		} catch (Exception e) {
			Utils.postException(e,this);
		}
	}

	@Override
	public void onSuccess(Object result, int requestCode) {
		// Sent in both onSuccess and onFail, before the result is handled.
		mHandler.sendEmptyMessage(2);
		isRrefreshSuccess=true;
		// Replaces the whole config; refreshData then rebuilds the list and the limit from it.
		configBean = (MPBuyConfigBean) JSON.parseObject(result.toString(),
				MPBuyConfigBean.class);
		refreshData();
	}

	@Override
	public void onFail(String result, int requestCode) {
		mHandler.sendEmptyMessage(2);
		// A failed request blocks the confirm button until a later request succeeds.
		isRrefreshSuccess=false;
		ToastUtils.showToast(MPBuyFixActivity.this,
				R.string.net_error_refresh, Toast.LENGTH_SHORT);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events to the view's normal handling.
		return false;
	}

	@Override
	public void onRefresh(RefreshableView view) {
		if (buyConfigTask != null) {
			buyConfigTask.dismissDialog();
		}
		// Pull to refresh re-requests the config the same way initData does, but passes false
		// instead of true.
		getBuyConfigTask(false);
	}

	@Override
	public void stopRefresh() {
		super.stopRefresh();
		// Ends the pull animation only while the refresh view is shown.
		if (mRefreshableView != null && mRefreshableView.isShown()) {
			mRefreshableView.finishRefresh();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void doConfirm(int type) {
		super.doConfirm(type);
		// Reads the amount again from the input; it was checked against the limit before the tips
		// dialog was shown.
		beginPay(MPBuyFixActivity.this, inputMoneyEt.getText().toString(), "0", inputMoneyEt.getText().toString(), null, recommendProduct, false, 0, 0);
	}
}
