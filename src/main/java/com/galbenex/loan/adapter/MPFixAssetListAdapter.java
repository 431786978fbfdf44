/*
 * Renders a page of fixed-term asset records as list rows and runs the withdraw and guide flows
 * that start from those rows. getView binds each MPAssetStatusBean through a cached ViewHolder. It
 * shows a month header only on the first row bound for each month, tracked in showMonthList.
 * Depending on getIsSettle and getBlockDay, a row shows either a progress bar with a withdraw
 * button or its deposit and settlement dates. The withdraw button opens one of three dialogs. In
 * one of them, agreeing to the extra block period posts a request whose result comes back to
 * onSuccess or onFailure here. Row 0's top and bottom views are kept for a two-step tour guide
 * that createPupubWindowDown starts after a short delay.
 */
package com.galbenex.loan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPFixToCurrentActivity;
import com.galbenex.loan.activity.MPGetExperiSuccessActivity;
import com.galbenex.business.bean.MPAssetStatusBean;
import com.galbenex.business.bean.MPDelayBlockBean;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;
import com.galbenex.loan.tourguide.Overlay;
import com.galbenex.loan.tourguide.ToolTip;
import com.galbenex.loan.tourguide.TourGuide;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.MPDateUtils;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own RequestCallBack, so the delay-block request started from showTransDialog reports
 * back to onSuccess/onFailure of this same instance.
 */
public class MPFixAssetListAdapter extends BaseAdapter implements
		RequestCallBack {
	/**
	 * Never null once set, because the constructor and update both replace a null list with an
	 * empty one.
	 */
	private List<MPAssetStatusBean> productList;
	private LayoutInflater inflater;
	private Activity context;
	/**
	 * When true, the last row of productList shows lastTagTv.
	 */
	private boolean isLastPage = false;
	/**
	 * Maps a month label to the position of the row that last displayed that month's header;
	 * getView uses it to hide repeated headers.
	 */
	private Map<String, Integer> showMonthList = new HashMap<String, Integer>();
	private LoadingDialog loadingDialog;
	private HttpRequestTask httpRequestTask;
	/**
	 * Built in the sure-button click of showTransDialog and launched later in onSuccess case 31,
	 * since the callback only receives the request type.
	 */
	private Intent intentE;
	/**
	 * Value 3 hides the annual-rate bar and titles unTransDialog for activities; value 1 enables
	 * the tour guide and titles unTransDialog for fixed terms.
	 */
	private int productType;
	/**
	 * Replaced at each guide step; showNextGuide calls cleanUp on the first step's handler before
	 * creating the second.
	 */
	private TourGuide mTourGuideHandler;
	private String name;
	/**
	 * Both guide anchors are captured from whichever row is bound at position 0 in getView; they
	 * stay null until then.
	 */
	private View guideBottomView;
	private View guideTopView;
	/**
	 * One shared parameter map for every analytics event; each handler clears it first so an event
	 * carries exactly one entry.
	 */
	HashMap<String, String> map = new HashMap<String, String>();

	public MPFixAssetListAdapter(Activity context,
			List<MPAssetStatusBean> list, boolean lastPageFlag, String name,
			int productType) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (list == null) {
			list = new ArrayList<MPAssetStatusBean>();
		}
		this.loadingDialog = new LoadingDialog(context);
		this.httpRequestTask = new HttpRequestTask(context);
		this.productList = list;
		this.isLastPage = lastPageFlag;
		this.name = name;
		this.productType = productType;
	}

	/**
	 * Clears showMonthList because the stored positions belong to the old list and would hide
	 * headers wrongly in the new one.
	 */
	public void update(List<MPAssetStatusBean> list, boolean lastPageFlag) {
		if (list == null) {
			list = new ArrayList<MPAssetStatusBean>();
		}
		this.productList = list;
		this.isLastPage = lastPageFlag;
		this.showMonthList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	/**
	 * Every row reports id 0; rows are identified by position only.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled, so every view whose visibility or text varies by row is set
		// explicitly on each bind below.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the root layout params from the item XML are not
			// applied by the inflater.
			convertView = inflater.inflate(R.layout.mp_asset_list__item_layout,
					null);
			holder.itemTopLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_top_layout);
			holder.operationLayout = (RelativeLayout) convertView
					.findViewById(R.id.operation_layout);
			holder.purchaseMonthTv = (TextView) convertView
					.findViewById(R.id.month_tv);
			holder.orderIdView = (TextView) convertView
					.findViewById(R.id.order_id_view);
			holder.tipView = (TextView) convertView
					.findViewById(R.id.tip_view);
			holder.principalTitleTv = (TextView) convertView
					.findViewById(R.id.principal_title_tv);
			holder.principalTv = (TextView) convertView
					.findViewById(R.id.principal_tv);
			holder.interestTv = (TextView) convertView
					.findViewById(R.id.expect_rate_tv);
			holder.interestTitleTv = (TextView) convertView
					.findViewById(R.id.expect_rate_title_tv);
			holder.leftDayTv = (TextView) convertView
					.findViewById(R.id.left_days_tv);
			holder.endTimeTv = (TextView) convertView
					.findViewById(R.id.balance_detail_time_tv);
			holder.beginTimeTv = (TextView) convertView
					.findViewById(R.id.buy_detail_time_tv);
			holder.statusTagIv = (ImageView) convertView
					.findViewById(R.id.balance_icon_iv);
			holder.processBar = (ProgressBar) convertView
					.findViewById(R.id.progress_pb);
			holder.divideView = convertView.findViewById(R.id.divide_view);
			holder.lastTagTv = (TextView) convertView
					.findViewById(R.id.last_tag_tv);
			holder.withdrawTv = (TextView) convertView
					.findViewById(R.id.withdraw_Tv);
			holder.withdrawLayout = (LinearLayout) convertView
					.findViewById(R.id.withdraw_btn_layout);
			holder.withdrawTipsIv = (ImageView) convertView
					.findViewById(R.id.withraw_tips_iv);
			holder.rateYearLayout = (RelativeLayout) convertView
					.findViewById(R.id.rate_year_bar_layout);
			holder.rateUpLayout = (LinearLayout) convertView
					.findViewById(R.id.rate_up_layout);
			holder.rateYearView = (TextView) convertView
					.findViewById(R.id.rate_year_tv);
			holder.rateUpView = (TextView) convertView
					.findViewById(R.id.rate_up_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MPAssetStatusBean assetStatusBean = productList.get(position);
		final MPDelayBlockBean blockDayBean = assetStatusBean
				.getDelayBlockDay();
		// Reset first because a recycled view may still show the tag from the previous last row.
		holder.lastTagTv.setVisibility(View.GONE);
		if (isLastPage && position == productList.size() - 1) {
			holder.lastTagTv.setVisibility(View.VISIBLE);
		}

		// With recycling, the anchors are the views of the most recent bind of row 0.
		if (position == 0) {
			// 显示引导页面
			guideBottomView = holder.operationLayout;
			guideTopView = holder.itemTopLayout;
		}

		holder.divideView.setVisibility(View.GONE);
		holder.purchaseMonthTv.setVisibility(View.VISIBLE);
		if (assetStatusBean != null) {
			holder.orderIdView.setText("单号：" + assetStatusBean.getNo());
			String rate_up_text = assetStatusBean.getRate_up_desc();
			if (TextUtils.isEmpty(rate_up_text)) {
				holder.tipView.setVisibility(View.GONE);
			} else {
				holder.tipView.setVisibility(View.VISIBLE);
				holder.tipView.setText(rate_up_text);
			}
			// The rate is scaled by 100 and rounded to 2 places through Utils.getMoney before "%"
			// is appended, so a stored 0.05 is displayed from the number 5.
			if (assetStatusBean.getRate_year() > 0
					&& productType != 3) {
				holder.rateYearLayout.setVisibility(View.VISIBLE);
				holder.rateYearView.setText(Utils.subZeroAndDot(String
						.valueOf(Utils.getMoney(
								assetStatusBean.getRate_year() * 100, 2)))
						+ "%");
			} else {
				holder.rateYearLayout.setVisibility(View.GONE);
			}
			if (assetStatusBean.getRate_up() > 0) {
				holder.rateUpLayout.setVisibility(View.VISIBLE);
				holder.rateUpView.setText(Utils.subZeroAndDot(String
						.valueOf(Utils.getMoney(
								assetStatusBean.getRate_up() * 100, 2)))
						+ "%");
			} else {
				holder.rateUpLayout.setVisibility(View.GONE);
			}
			// When getIsSettle() is 1, the row shows holding principal, progress and a withdraw
			// button. Otherwise it shows invested principal, accumulated interest and the deposit
			// and settlement dates.
			if (assetStatusBean.getIsSettle() == 1) {
				holder.principalTitleTv.setText("在持本金(元)");
				holder.processBar.setVisibility(View.VISIBLE);
				holder.beginTimeTv.setVisibility(View.GONE);
				holder.endTimeTv.setVisibility(View.GONE);
				holder.statusTagIv.setVisibility(View.GONE);
				holder.leftDayTv.setVisibility(View.VISIBLE);
				holder.withdrawTv.setVisibility(View.VISIBLE);
				holder.withdrawLayout.setVisibility(View.VISIBLE);
				holder.withdrawTipsIv.setVisibility(View.VISIBLE);
				// A positive block day count greys the button and routes the click to
				// unTransDialog. Otherwise the button is orange and opens showTransDialog. The
				// listener is reassigned on every bind so a recycled row never acts on a previous
				// asset.
				if (assetStatusBean.getBlockDay() > 0) {
					holder.withdrawLayout
							.setBackgroundResource(R.drawable.white_oval_btn_bg);
					holder.withdrawTipsIv.setVisibility(View.VISIBLE);
					holder.withdrawTv.setTextColor(context.getResources()
							.getColor(R.color.color_tv_hint));
					holder.withdrawLayout
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									map.clear();
									map.put("定期明细页面", "提现（封闭期内）");
									MobclickAgent.onEvent(context, "定期明细页面",
											map);
									// Only the note, the block day count and the product type
									// affect what unTransDialog displays.
									unTransDialog(assetStatusBean.getBlockNote(),
											assetStatusBean.getBlockDayTotal(),
											assetStatusBean.getBlockDay(),
											Utils.getMoney(
													assetStatusBean.getLoseEarning(),
													2),
											assetStatusBean.getDiscountRate() * 100);
								}

							});
				} else {
					holder.withdrawLayout
							.setBackgroundResource(R.drawable.orange_oval_btn_bg);
					holder.withdrawTipsIv.setVisibility(View.GONE);
					holder.withdrawTv.setTextColor(context.getResources()
							.getColor(R.color.color_text_orange));
					holder.withdrawLayout
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									showTransDialog(
											blockDayBean,
											assetStatusBean.getAsset_id(),
											Utils.getMoney(
													assetStatusBean.getLoseEarning(),
													2),
											assetStatusBean.getDiscountRate() * 100,
											assetStatusBean.getSettleDay(),
											assetStatusBean.getTerm(),
											assetStatusBean.getPrincipal(),
											assetStatusBean.getActivity_note(),
											assetStatusBean.getRate_year());
								}

							});
				}
				// Progress counts elapsed days. For a term of 90 with settleDay 30, the bar is at
				// 60 of 90.
				holder.processBar.setMax(assetStatusBean.getTerm());
				holder.processBar.setProgress(assetStatusBean.getTerm()
						- assetStatusBean.getSettleDay());
				holder.leftDayTv.setText("剩余天数 : "
						+ assetStatusBean.getSettleDay());
				holder.interestTitleTv.setText("预期收益(元)");
				holder.principalTv.setText(Utils.getMoney(
						assetStatusBean.getPrincipal(), 2));
				holder.interestTv.setText(Utils.getFormatNum(assetStatusBean
						.getInterest()));
			} else {
				holder.principalTitleTv.setText("投资本金(元)");
				holder.processBar.setVisibility(View.GONE);
				holder.beginTimeTv.setVisibility(View.VISIBLE);
				holder.endTimeTv.setVisibility(View.VISIBLE);
				holder.statusTagIv.setVisibility(View.VISIBLE);
				holder.leftDayTv.setVisibility(View.GONE);
				holder.withdrawTv.setVisibility(View.GONE);
				holder.withdrawLayout.setVisibility(View.GONE);
				holder.withdrawTipsIv.setVisibility(View.GONE);
				// Hidden here even if the rate check above made it visible, so the annual-rate bar
				// appears only on rows where getIsSettle() is 1.
				holder.rateYearLayout.setVisibility(View.GONE);
				holder.interestTitleTv.setText("累计收益(元)");
				holder.principalTv.setText(Utils.getMoney(
						assetStatusBean.getPrincipal(), 2));
				holder.interestTv.setText(Utils.getFormatNum(assetStatusBean
						.getInterest()));
				holder.beginTimeTv.setText("存入:"
						+ MPDateUtils.longToDateYMD(assetStatusBean
								.getPurchaseDate()));
				holder.endTimeTv.setText("结算:"
						+ MPDateUtils.longToDateYMD(assetStatusBean
								.getEnd_time()));
			}
		}
		// Month grouping example with rows 0 and 1 in month M. Row 0 stores M→0 and shows the
		// header. Row 1 finds 0 < 1, hides the header and shows the divider.
		String monthText = MPDateUtils.longToDateYM(assetStatusBean.getTime());
		if (position == 0) {
			// 如果说当前是第一个item，肯定要显示月份的
			holder.purchaseMonthTv.setVisibility(View.VISIBLE);
			holder.divideView.setVisibility(View.GONE);
			showMonthList.put(monthText, position);
		} else {
			// 如果说当前不是第一个item，判断之前有没有显示过月份，如果有，隐藏月份并显示分割线
			if (showMonthList.get(monthText) != null
					&& showMonthList.get(monthText) < position) {
				holder.purchaseMonthTv.setVisibility(View.GONE);
				holder.divideView.setVisibility(View.VISIBLE);
			} else {
				holder.purchaseMonthTv.setVisibility(View.VISIBLE);
				holder.divideView.setVisibility(View.GONE);
				showMonthList.put(monthText, position);
			}
		}
		holder.purchaseMonthTv.setText(monthText);
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView purchaseMonthTv;
		TextView tipView;
		TextView orderIdView;
		TextView principalTitleTv;
		TextView principalTv;
		TextView interestTv;
		TextView interestTitleTv;
		TextView leftDayTv;
		TextView endTimeTv;
		TextView beginTimeTv;
		TextView rateYearView;
		TextView rateUpView;
		ProgressBar processBar;
		ImageView statusTagIv;
		View divideView;
		TextView lastTagTv;
		TextView withdrawTv;
		ImageView withdrawTipsIv;
		LinearLayout withdrawLayout;
		LinearLayout rateUpLayout;
		RelativeLayout rateYearLayout;
		RelativeLayout itemTopLayout;
		RelativeLayout operationLayout;
	}

	/**
	 * The Handler binds to the thread that creates the adapter; runnable is posted to it by
	 * createPupubWindowDown.
	 */
	Handler mHandler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Runs only after row 0 has been bound and the list is not empty; otherwise the guide
			// is silently skipped.
			if (guideTopView != null && productList.size() > 0) {
				// Both the tooltip button and a tap on the overlay advance to the second guide
				// step.
				ToolTip toolTip = new ToolTip().setTitle(
						context.getString(R.string.tips_got_it)).setGravity(
						Gravity.BOTTOM)
						.setDescription("查看明细").setOnButtonClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showNextGuide();
							}
						});

				Overlay overlay = new Overlay()
				.setStyle(Overlay.Style.Rectangle)
						.disableClickThroughHole(true)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showNextGuide();
							}
						});

				// Creating a TourGuide

				mTourGuideHandler = TourGuide.init(context)
						.with(TourGuide.Technique.Click).setPointer(null)
						.setToolTip(toolTip).setOverlay(overlay)
						.playOn(guideTopView);
			}
		}
	};

	/**
	 * Chooses between two dialogs. If the block bean allows a delay, it offers extra experience
	 * money for agreeing to a block period, or an immediate transfer. Otherwise it shows how many
	 * days remain and what is lost by withdrawing now.
	 */
	public void showTransDialog(final MPDelayBlockBean blockDayBean,
			final String assetId, String loseEarning, double discount_rate,
			int settleDay, int term, double principal,
			final String activityNote, double rate_year) {
		if (blockDayBean != null && blockDayBean.isCanDelay()) {
			map.clear();
			map.put("定期明细页面", "提现（是否同意封闭期）");
			MobclickAgent.onEvent(context,
					"定期明细页面", map);
			final Dialog noticeDialog = new Dialog(context,
					R.style.loading_frame);
			View view = LayoutInflater.from(context).inflate(
					R.layout.mp_continue_fix_dialog, null);
			TextView exprMoneyView = (TextView) view
					.findViewById(R.id.exper_total_tv);
			TextView blockDayView = (TextView) view
					.findViewById(R.id.block_day_tv);
			Button agreeBtn = (Button) view
					.findViewById(R.id.withdraw_confirm_btn);
			TextView expiryDayView = (TextView) view
					.findViewById(R.id.expeiry_date_tv);
			Button sureBtn = (Button) view.findViewById(R.id.sure_btn);
			LinearLayout noteLayout = (LinearLayout) view
					.findViewById(R.id.withdraw_note_layout);
			TextView noteTextView = (TextView) view
					.findViewById(R.id.withdraw_note_view);
			if (TextUtils.isEmpty(activityNote)) {
				noteLayout.setVisibility(View.GONE);
			} else {
				noteLayout.setVisibility(View.VISIBLE);
				noteTextView.setText(activityNote);
			}
			// Amounts above 99999 are shown in units of 万, so 150000 is shown as 15 plus 万. A
			// fraction part appears if getEx_money returns a floating type.
			if (blockDayBean.getEx_money() > 99999) {
				exprMoneyView.setText(blockDayBean.getEx_money() / 10000
						+ "万");
			} else {
				exprMoneyView.setText(blockDayBean.getEx_money() + "");
			}
			expiryDayView.setText("(" + blockDayBean.getDuration() + "天有效)");
			blockDayView.setText(blockDayBean.getBlockDay() + "天");
			// Agreeing to withdraw skips the request and opens the transfer screen directly with
			// type 1 and this adapter's name.
			agreeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_同意封闭期", "确定提现");
					MobclickAgent.onEvent(context,
							"定期明细页面_定期提现_同意封闭期", map);
					Intent intent = new Intent(context,
							MPFixToCurrentActivity.class);
					intent.putExtra("id", assetId);
					intent.putExtra("type", 1);
					intent.putExtra("name", name);
					context.startActivity(intent);
					context.overridePendingTransition(
							R.anim.slide_right_in,
							R.anim.nothing_anim);
					noticeDialog.dismiss();
				}
			});
			// intentE is filled before the request because onSuccess launches it from the stored
			// field. Request code 31 routes the response to the matching case.
			sureBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_同意封闭期", "同意封闭期");
					MobclickAgent.onEvent(context,
							"定期明细页面_定期提现_同意封闭期", map);
					intentE = new Intent(context, MPGetExperiSuccessActivity.class);
					intentE.putExtra("blockDay", blockDayBean.getBlockDay());
					intentE.putExtra("experience", blockDayBean.getEx_money());
					noticeDialog.dismiss();
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("asset_id", assetId);
					loadingDialog.show();
					// The shared httpRequestTask sends the request; loadingDialog is dismissed in
					// both onSuccess and onFailure.
					httpRequestTask.execute(
							MPHttpUrl.getUrl(
									MPHttpUrl.DELAY_BLOCK_DAY_URL, 1, ""),
							params, MPFixAssetListAdapter.this,
							31);
				}
			});
			noticeDialog.setCancelable(true);
			noticeDialog.setCanceledOnTouchOutside(true);
			noticeDialog.setContentView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			noticeDialog.show();
		} else {
			map.clear();
			map.put("定期明细页面", "提现（封闭期外）");
			MobclickAgent.onEvent(context, "定期明细页面",
					map);
			final Dialog noticeDialog = new Dialog(context,
					R.style.loading_frame);
			View view = LayoutInflater.from(context).inflate(
					R.layout.fix_canwithdraw_tips_layout, null);
			// Truncates rather than rounds, so 3.456 becomes "3.45" and 3.0 becomes "3".
			DecimalFormat format = new DecimalFormat("##.##");
			format.setRoundingMode(RoundingMode.DOWN);
			Button confirmBtn = (Button) view
					.findViewById(R.id.tips_confirm_btn);
			Button cancelBtn = (Button) view.findViewById(R.id.tips_cancel_btn);
			TextView dayView = (TextView) view.findViewById(R.id.more_day_tv);
			TextView moreRateTv = (TextView) view
					.findViewById(R.id.more_rate_tv);
			TextView moneyView = (TextView) view.findViewById(R.id.more_money_tv);
			TextView rateView = (TextView) view.findViewById(R.id.rate_tv);
			LinearLayout noteLayout = (LinearLayout) view
					.findViewById(R.id.tips_note_layout);
			TextView noteTextView = (TextView) view
					.findViewById(R.id.tips_note_view);
			if (TextUtils.isEmpty(activityNote)) {
				noteLayout.setVisibility(View.GONE);
			} else {
				noteLayout.setVisibility(View.VISIBLE);
				noteTextView.setText(activityNote);
			}

			// settleDay is the remaining day count shown on the row, presented as the days still
			// to deposit.
			dayView.setText("再存\n" + settleDay + "天");
			rateView.setText(format.format(discount_rate) + "%");
			// The annual rate is formatted the same way as on the row, multiplied by 100 and
			// rounded to 2 places.
			moreRateTv.setText("得"
					+ Utils.subZeroAndDot(String.valueOf(Utils.getMoney(
							rate_year * 100, 2))) + "%收益,多");
			moneyView.setText(loseEarning);
			noticeDialog.setCancelable(true);
			noticeDialog.setCanceledOnTouchOutside(true);
			noticeDialog.setContentView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_封闭期外", "确定提现");
					MobclickAgent.onEvent(context,
							"定期明细页面_定期提现_封闭期外", map);
					Intent intent = new Intent(context,
							MPFixToCurrentActivity.class);
					intent.putExtra("id", assetId);
					intent.putExtra("type", 1);
					intent.putExtra("name", name);
					context.startActivity(intent);
					context.overridePendingTransition(
							R.anim.slide_right_in,
							R.anim.nothing_anim);
					noticeDialog.dismiss();
				}

			});
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_封闭期外", "取消提现");
					MobclickAgent.onEvent(context,
							"定期明细页面_定期提现_封闭期外", map);
					noticeDialog.dismiss();
				}
			});
			noticeDialog.show();
		}
	}

	/**
	 * Informational dialog for an asset still inside its block period; it only explains and
	 * closes. The title is changed only for product types 1 and 3; any other type keeps the
	 * layout's own title.
	 */
	public void unTransDialog(String note, int blockDayTotal, int blockDay,
			String loseMore, double discount_rate) {
		final Dialog noticeDialog = new Dialog(context, R.style.loading_frame);
		View view = LayoutInflater.from(context).inflate(
				R.layout.mp_withdraw_needknow_layout, null);
		LinearLayout tipLayout = (LinearLayout) view
				.findViewById(R.id.withdraw_tips_layout);
		TextView tipTitleView = (TextView) view.findViewById(R.id.tips_title_tv);
		TextView describeView = (TextView) view.findViewById(R.id.descripe_tv);
		TextView rateView = (TextView) view.findViewById(R.id.rate_tv);
		// An empty or null note hides the whole tips block instead of showing an empty
		// description.
		if (TextUtils.isEmpty(note)) {
			tipLayout.setVisibility(View.GONE);
		} else {
			tipLayout.setVisibility(View.VISIBLE);
			describeView.setText(note);
		}
		if (productType == 1) {
			tipTitleView.setText("定期提现须知");
		} else if (productType == 3) {
			tipTitleView.setText("活动提现须知");
		}
		TextView dayView = (TextView) view.findViewById(R.id.day_tv);
		dayView.setText(blockDay + "");
		Button confirmBtn = (Button) view.findViewById(R.id.mp_konw_btn);
		confirmBtn.setText("我知道了");
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noticeDialog.dismiss();
			}
		});
		noticeDialog.setCancelable(true);
		noticeDialog.setCanceledOnTouchOutside(true);
		noticeDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		noticeDialog.show();
	}

	/**
	 * Only request type 31 is handled. It opens the success screen prepared in showTransDialog,
	 * then finishes the host activity so the user does not return to this list.
	 */
	@Override
	public void onSuccess(int type, Object obj) {
		loadingDialog.dismiss();
		switch (type) {
		case 31:
			context.startActivity(intentE);
			context.finish();
			context.overridePendingTransition(
					R.anim.slide_right_in,
					R.anim.slide_left_out);
			break;
		}
	}

	/**
	 * The server's message is shown when present, otherwise a generic network error string; no
	 * request type has extra handling.
	 */
	@Override
	public void onFailure(int type, int errCode, String errMsg) {
		loadingDialog.dismiss();
		if (!TextUtils.isEmpty(errMsg)) {
			ToastUtils.showToast(context, errMsg, Toast.LENGTH_SHORT);
		} else {
			ToastUtils.showToast(context, R.string.net_error_refresh,
					Toast.LENGTH_SHORT);
		}
		switch (type) {

		}
	}

	/**
	 * Shows the guide only for product type 1 and only while the per-user preference flag is still
	 * false. The 200 ms delay gives getView time to bind row 0; if guideTopView is still null
	 * then, nothing is shown.
	 */
	public void createPupubWindowDown() {
		// 引导页面
		if (!SPUtils.getBoolean(context, "kaolalicai_sp",
				Constant.USER_PHONE + "SHOW_FIXD_LIST_GUIDE", false)
				&& productType == 1) {
			mHandler.postDelayed(runnable, 200);
		}
	}
	
	/**
	 * The flag is saved before the second step is shown, so the guide never returns even if the
	 * user leaves during step two. mTourGuideHandler is non-null here because this method is only
	 * called from the first step's listeners.
	 */
	private void showNextGuide() {
		SPUtils.setBoolean(context,
				"kaolalicai_sp", Constant.USER_PHONE + "SHOW_FIXD_LIST_GUIDE",
				true);
		mTourGuideHandler.cleanUp();
		// If row 0 was never bound, the guide ends after the first step.
		if (guideBottomView != null) {
			ToolTip toolTip = new ToolTip()
					.setTitle(context.getString(R.string.tips_got_it))
					.setGravity(Gravity.TOP)
					.setDirection(Gravity.LEFT)
					.setDescription("提现封闭期外的资产")
					.setOnButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Either the button or the overlay ends the tour; nothing further is
							// chained.
							mTourGuideHandler.cleanUp();
						}
					});

			Overlay overlay = new Overlay()
			.setStyle(Overlay.Style.Rectangle)
					.disableClickThroughHole(true)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mTourGuideHandler.cleanUp();
						}
					});

			// Creating a TourGuide

			mTourGuideHandler = TourGuide.init(context)
					.with(TourGuide.Technique.Click).setPointer(null)
					.setToolTip(toolTip).setOverlay(overlay)
					.playOn(guideBottomView);
		}
	}
}
