/*
 * Drives a list of fixed-term asset records, binding each MPAssetStatusBean into a recycled row
 * through getView. When getIsSettle() returns 1 the row shows a progress bar, remaining days and a
 * withdraw button; otherwise it shows deposit and settlement dates. The withdraw button opens
 * unTransDialog when blockDay is positive, and showTransDialog otherwise, which itself picks one
 * of two dialogs from the MPDelayBlockBean. Agreeing in the block-period dialog fills intentE,
 * then sends a request with this adapter as callback, so onSuccess can launch that intent and
 * finish the host activity. showMonthList is shared across getView calls to mark each month's
 * first row, and update clears it.
 */
package com.galbenex.loan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbenex.business.bean.MPAssetStatusBean;
import com.galbenex.business.bean.MPDelayBlockBean;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPFixToCurrentActivity;
import com.galbenex.loan.activity.MPGetExperiSuccessActivity;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.MPDateUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPFixAssetDetailAdapter extends BaseAdapter implements
		MPRequestCallBack {

	/**
	 * Never null: both the constructor and update swap a null list for an empty one, so getCount
	 * and getView need no null check.
	 */
	private List<MPAssetStatusBean> productList;
	Activity context;
	private LayoutInflater inflater;
	/**
	 * When true, the last row shows lastTagTv as an end-of-data marker.
	 */
	private boolean isLastPage = false;
	/**
	 * Maps a year-month string to the position of the row that last showed that month's header.
	 * Positions refer to the current list, which is why update clears it.
	 */
	private Map<String, Integer> showMonthList = new HashMap<String, Integer>();
	/**
	 * Set in the agree-to-block click handler before the request is sent, and read later in
	 * onSuccess to open the result screen.
	 */
	Intent intentE;
	String name;
	/**
	 * Used as a fraction: showTransDialog multiplies it by 100 before formatting it as a
	 * percentage.
	 */
	private double pRate;

	public MPFixAssetDetailAdapter(Activity context,
			List<MPAssetStatusBean> list, boolean isLastPage, String name,
			double pRate) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.productList = (list == null ? new ArrayList<MPAssetStatusBean>()
				: list);
		this.isLastPage = isLastPage;
		this.name = name;
		this.pRate = pRate;

	}

	/**
	 * Replaces the data and rate, then clears the month map so headers are recomputed for the new
	 * positions before the list redraws.
	 */
	public void update(List<MPAssetStatusBean> list, boolean isLastPage,
			double pRate) {
		this.productList = (list == null ? new ArrayList<MPAssetStatusBean>()
				: list);
		this.isLastPage = isLastPage;
		this.pRate = pRate;
		this.showMonthList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.productList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Holder pattern: child views are looked up only when a row is first inflated; recycled
		// rows reuse the holder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.mp_asset_detail__item_layout, null);

			holder.purchaseMonthTv = (TextView) convertView
					.findViewById(R.id.month_tv);
			holder.typeTv = (TextView) convertView.findViewById(R.id.type_tv);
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
			holder.reInvestTv = (TextView)convertView.findViewById(R.id.reinvest_num_tv);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MPAssetStatusBean bean = this.productList.get(position);
		final MPDelayBlockBean delayBlockDay = bean.getDelayBlockDay();
		
		// Rows are recycled, so the tag is hidden first and then shown only on the last row of the
		// last page.
		holder.lastTagTv.setVisibility(View.GONE);
		if (isLastPage && position == this.productList.size() - 1) {
			holder.lastTagTv.setVisibility(View.VISIBLE);
		}

		// Defaults for a recycled row; the month logic below sets the final state of both views.
		holder.divideView.setVisibility(View.GONE);
		holder.purchaseMonthTv.setVisibility(View.VISIBLE);

		if (bean != null) {
			// Two layouts share one row, so each branch sets every visibility it touches, or a
			// recycled row would keep the other branch's state.
			if (bean.getIsSettle() == 1) {

				holder.typeTv.setVisibility(View.VISIBLE);
				holder.processBar.setVisibility(View.VISIBLE);
				holder.beginTimeTv.setVisibility(View.GONE);
				holder.endTimeTv.setVisibility(View.GONE);
				holder.statusTagIv.setVisibility(View.GONE);
				holder.leftDayTv.setVisibility(View.VISIBLE);

				holder.withdrawTv.setVisibility(View.VISIBLE);
				holder.withdrawLayout.setVisibility(View.VISIBLE);
				holder.withdrawTipsIv.setVisibility(View.VISIBLE);
				
				holder.reInvestTv.setVisibility(View.VISIBLE);
				
				// A positive blockDay gives the grey, hint-coloured button; clicking it only
				// explains the block period. discountRate is a fraction turned into a percent,
				// e.g. 0.05 becomes 5 and is shown as "5%".
				if (bean.getBlockDay() > 0) {
					holder.withdrawLayout
							.setBackgroundResource(R.drawable.white_oval_btn_bg);
					holder.withdrawTipsIv.setVisibility(View.VISIBLE);
					holder.withdrawTv.setTextColor(context.getResources()
							.getColor(R.color.color_tv_hint));

					holder.withdrawLayout
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									map.clear();
									map.put("定期明细页面", "提现（封闭期内）");
									MobclickAgent.onEvent(context, "定期明细页面", map);

									unTransDialog(bean.getBlockDayTotal(),
											bean.getBlockDay(), Utils
													.getMoney(
															bean.getLoseEarning(),
															2),
											bean.getDiscountRate() * 100);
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
								public void onClick(View arg0) {

									showTransDialog(
											delayBlockDay,
											bean.getAsset_id(),
											Utils.getMoney(
													bean.getLoseEarning(), 2),
											bean.getDiscountRate() * 100, bean
													.getSettleDay(), bean
													.getTerm(), bean
													.getPrincipal());
								}
							});
				}
				// Shows elapsed days against the full term: term 90 with settleDay 30 gives
				// progress 60 of 90.
				holder.processBar.setMax(bean.getTerm());
				holder.processBar
						.setProgress(bean.getTerm() - bean.getSettleDay());

				holder.leftDayTv
						.setText("剩余天数 : " + bean.getSettleDay());

				holder.interestTitleTv.setText("预期收益(元)");
				holder.principalTv.setText(Utils.getMoney(bean.getPrincipal(),
						2));
				holder.interestTv.setText(Utils.getMoney(bean.getInterest(), 2));
				holder.reInvestTv.setText(bean.getRebuy_times()+"期");
			} else {

				// Other branch: withdraw controls and reinvest count are hidden, and purchase and
				// end dates are shown instead.
				holder.typeTv.setVisibility(View.GONE);
				holder.processBar.setVisibility(View.GONE);
				holder.beginTimeTv.setVisibility(View.VISIBLE);
				holder.endTimeTv.setVisibility(View.VISIBLE);
				holder.statusTagIv.setVisibility(View.VISIBLE);
				holder.leftDayTv.setVisibility(View.GONE);

				holder.withdrawTv.setVisibility(View.GONE);
				holder.withdrawLayout.setVisibility(View.GONE);
				holder.withdrawTipsIv.setVisibility(View.GONE);
				holder.reInvestTv.setVisibility(View.GONE);
				
				holder.interestTitleTv.setText("已获收益(元)");
				holder.principalTv.setText(Utils.getMoney(bean.getPrincipal(),
						2));
				holder.interestTv.setText(Utils.getMoney(bean.getInterest(), 2));
				holder.beginTimeTv.setText("存入:"
						+ MPDateUtils.longToDateYMD(bean.getPurchaseDate()));
				holder.endTimeTv.setText("结算:"
						+ MPDateUtils.longToDateYMD(bean.getEnd_time()));

			}
		}

		// The month header is shown only on the first item of each month
		final String time = MPDateUtils.longToDateYM(bean.getTime());
		// Position 0 always shows its header and records itself. A later row hides its header only
		// when the map already holds a smaller position for the same month. Example: rows 0 and 1
		// in month A, row 2 in month B. Row 0 records A→0; row 1 finds 0 < 1 and hides its header;
		// row 2 finds nothing for B, shows it and records B→2. When row 2 is bound again, 2 < 2
		// fails, so it keeps its header.
		if (position == 0) {
			holder.purchaseMonthTv.setVisibility(View.VISIBLE);
			holder.divideView.setVisibility(View.GONE);

			showMonthList.put(time, position);

		} else if (showMonthList.get(time) != null
				&& showMonthList.get(time).intValue() < position) {
			holder.purchaseMonthTv.setVisibility(View.GONE);
			holder.divideView.setVisibility(View.VISIBLE);

		} else {
			holder.purchaseMonthTv.setVisibility(View.VISIBLE);
			holder.divideView.setVisibility(View.GONE);
			showMonthList.put(time, position);

		}
		holder.purchaseMonthTv.setText(time);

		return convertView;
	}

	/**
	 * Shared analytics parameter map, cleared before each event so keys from an earlier event are
	 * not sent again.
	 */
	HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * Picks one of two dialogs. If the delay-block bean allows a delay, the user can agree to a
	 * block period or withdraw. Otherwise a tips dialog compares withdrawing now with holding for
	 * settleDay more days.
	 */
	public void showTransDialog(final MPDelayBlockBean bean,
			final String assetId, final String loseMoney,
			final double discountRate, final int settleDay, int term,
			final double principal) {

		if (bean != null && bean.isCanDelay()) {
			map.clear();
			map.put("定期明细页面", "提现（是否同意封闭期）");
			MobclickAgent.onEvent(context, "定期明细页面", map);

			final Dialog dialog = new Dialog(context, R.style.loading_frame);
			View layoutView = LayoutInflater.from(context).inflate(R.layout.mp_continue_fix_dialog, null);

			TextView experTotalTv = (TextView) layoutView
					.findViewById(R.id.exper_total_tv);
			TextView blockDayTv = (TextView) layoutView
					.findViewById(R.id.block_day_tv);
			TextView withdrawConfirmBtn = (TextView) layoutView
					.findViewById(R.id.withdraw_confirm_btn);
			TextView expiryDateTv = (TextView) layoutView
					.findViewById(R.id.expeiry_date_tv);

			Button sureBtn = (Button) layoutView.findViewById(R.id.sure_btn);

			// Amounts above 99999 are divided by 10000 and suffixed with 万.
			if (bean.getEx_money() > 99999) {
				experTotalTv.setText(bean.getEx_money() / 10000 + "万");
			} else {

				experTotalTv.setText(bean.getEx_money() + "");
			}
			 expiryDateTv.setText("("+bean.getDuration()+"天有效)");
			blockDayTv.setText(bean.getBlockDay() + "天");

			// Withdraws without agreeing: opens MPFixToCurrentActivity with the asset id, type 1
			// and the adapter's name, then closes the dialog.
			withdrawConfirmBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_同意封闭期", "确定提现");
					MobclickAgent.onEvent(context, "定期明细页面_定期提现_同意封闭期", map);
					Intent intent = new Intent(context,
							MPFixToCurrentActivity.class);
					intent.putExtra("id", assetId);
					intent.putExtra("type", 1);
					intent.putExtra("name", name);

					context.startActivity(intent);
					context.overridePendingTransition(R.anim.slide_right_in,
							R.anim.nothing_anim);
					dialog.dismiss();
				}
			});

			// The dialog is dismissed and intentE is prepared before the request runs, because
			// onSuccess starts intentE as soon as the request reports type 0.
			sureBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_同意封闭期", "同意封闭期");
					MobclickAgent.onEvent(context, "定期明细页面_定期提现_同意封闭期", map);
					intentE = new Intent(context,
							MPGetExperiSuccessActivity.class);
					intentE.putExtra("blockDay", bean.getBlockDay());
					intentE.putExtra("experience", bean.getEx_money());
					dialog.dismiss();
					Map<String, Object> key = new HashMap<String, Object>();
					key.put("asset_id", assetId);
					new MPHttpRequestTask(context, 0,
							MPHttpUrl.getUrl(MPHttpUrl.DELAY_BLOCK_DAY_URL, 1, ""), true,
							MPFixAssetDetailAdapter.this, key, 0).execute();
				}
			});

			// This dialog can be closed by back or an outside touch; the other two dialogs require
			// a button.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(layoutView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			dialog.show();
		} else {
			map.clear();
			map.put("定期明细页面", "提现（封闭期外）");
			MobclickAgent.onEvent(context, "定期明细页面", map);
			final Dialog dialog = new Dialog(context, R.style.loading_frame);
			View layoutView = LayoutInflater.from(context).inflate(
					R.layout.fix_canwithdraw_tips_layout, null);

			// "##.##" with RoundingMode.DOWN truncates to at most two decimals and drops trailing
			// zeros: 5.678 gives "5.67" and 5.0 gives "5".
			DecimalFormat df = new DecimalFormat("##.##");
			df.setRoundingMode(RoundingMode.DOWN);

			Button tipsConfirmBtn = (Button) layoutView
					.findViewById(R.id.tips_confirm_btn);
			Button tipsCancelBtn = (Button) layoutView
					.findViewById(R.id.tips_cancel_btn);

			TextView moreDayTv = (TextView) layoutView
					.findViewById(R.id.more_day_tv);
			TextView moreRateTv = (TextView) layoutView
					.findViewById(R.id.more_rate_tv);
			TextView moreMoneyTv = (TextView) layoutView
					.findViewById(R.id.more_money_tv);
			TextView rateTv = (TextView) layoutView.findViewById(R.id.rate_tv);

			moreDayTv.setText("再存" + "\n" + settleDay + "天");
			rateTv.setText(df.format(discountRate) + "%");

			// pRate is a fraction, so 0.05 is shown as "5%".
			moreRateTv.setText("得" + df.format(pRate * 100) + "%" + "收益," + "多");
			moreMoneyTv.setText(loseMoney);

			// Not cancelable: the user must pick confirm or cancel, and each choice logs its own
			// analytics event.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(layoutView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			tipsConfirmBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					map.clear();
					map.put("定期明细页面_定期提现_封闭期外", "确定提现");
					MobclickAgent.onEvent(context, "定期明细页面_定期提现_封闭期外", map);
					Intent intent = new Intent(context,
							MPFixToCurrentActivity.class);
					intent.putExtra("id", assetId);
					intent.putExtra("type", 1);
					intent.putExtra("name", name);

					context.startActivity(intent);
					context.overridePendingTransition(R.anim.slide_right_in,
							R.anim.nothing_anim);
					dialog.dismiss();

				}
			});

			tipsCancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					map.clear();
					map.put("定期明细页面_定期提现_封闭期外", "取消提现");
					MobclickAgent.onEvent(context, "定期明细页面_定期提现_封闭期外", map);
					dialog.dismiss();
				}
			});

			dialog.show();
		}

	}

	/**
	 * Information-only dialog for an asset still inside its block period. It shows the total block
	 * days, the discount rate truncated as in showTransDialog, and the remaining blockDay. Only
	 * the button closes it. The loseEarnings argument is accepted but not displayed.
	 */
	public void unTransDialog(int blockTotalDay, int blockDay,
			String loseEarnings, double discountRate) {

		final Dialog dialog = new Dialog(context, R.style.loading_frame);
		View layoutView = LayoutInflater.from(context).inflate(
				R.layout.mp_withdraw_needknow_layout, null);

		Button knowBtn = (Button) layoutView.findViewById(R.id.mp_konw_btn);
		knowBtn.setText("我知道了");

		knowBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		TextView descripeTv = (TextView) layoutView
				.findViewById(R.id.descripe_tv);
		TextView rateTv = (TextView) layoutView.findViewById(R.id.rate_tv);
		TextView dayTv = (TextView) layoutView.findViewById(R.id.day_tv);

		descripeTv.setText(blockTotalDay + "天封闭期后,可按");

		DecimalFormat df = new DecimalFormat("##.##");
		df.setRoundingMode(RoundingMode.DOWN);

		rateTv.setText(df.format(discountRate) + "%");
		dayTv.setText(blockDay + "");

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(layoutView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		dialog.show();

	}

	/**
	 * Only type 0 is handled: intentE is started and the current activity finished. Other types
	 * are ignored.
	 */
	@Override
	public void onSuccess(Object obj, int type) {
		if (type == 0) {
			context.startActivity(intentE);
			context.finish();
			context.overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
		}
	}

	@Override
	public void onFail(String msg, int type) {
		if (TextUtils.isEmpty(msg)) {
			ToastUtils.showToast(context, R.string.net_error_refresh, 0);
		} else {
			ToastUtils.showToast(context, msg, 0);
		}
	}

	@Override
	public void onExpire(String msg, int type) {
		Utils.restartLogin(context);
	}

	/**
	 * Caches one row's child views so getView can rebind a recycled row without searching its view
	 * tree again.
	 */
	class ViewHolder {

		TextView purchaseMonthTv, typeTv, interestTitleTv, leftDayTv,
				beginTimeTv, endTimeTv, principalTv, interestTv, lastTagTv,
				withdrawTv,reInvestTv;
		ImageView statusTagIv, withdrawTipsIv;

		ProgressBar processBar;

		View divideView;

		LinearLayout withdrawLayout;
	}

}
