/*
 * Builds, wires and shows the app's modal dialogs: tip prompts, amount-limit notices, bottom pick
 * lists, a multi-choice reason sheet, highlighted info popups, an activity banner carousel, a rate
 * explainer and a purchase-confirmation summary. Each method follows the same path: inflate a
 * layout, look up its views, fill them from the arguments or from static state in Constant, attach
 * click listeners, then call show(). The listeners dismiss the dialog before they call the
 * caller's callback, start a redirect through CordovaRedirectUtils, or finish the host Activity.
 * The bottom lists keep the choice in the caller's BottomPopupListItem objects, so the list passed
 * in is changed in place.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPMainActivity;
import com.galbenex.loan.adapter.BottomPopupListAdapter;
import com.galbenex.loan.adapter.MPWithdrawTypeAdapter;
import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.ActivityBean;
import com.galbenex.loan.bean.BottomPopupListItem;
import com.galbenex.loan.bean.MPProInfoBean;
import com.galbenex.loan.bean.MPTipsBean;
import com.galbenex.loan.bean.RandomRewardBean;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.callback.BottomPopupCallback;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.callback.DoCallback2;
import com.galbenex.loan.fragment.MPLoanFragment;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.widget.MyAdGallery;
import com.galbenex.loan.widget.WordWrapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹出框工具类
 */
public class DialogUtils {

	/**
	 * 提示弹框
	 * @Description:必须要传标题，内容，取消
	 */
	public static Dialog showTipsDialog(final Activity context, MPTipsBean initData, final DoCallback callBack,
			final int page) {
		// A null bean means nothing is shown and the caller gets null rather than a Dialog.
		if (initData == null) {
			return null;
		}
		final Dialog tipsDialog = new Dialog(context, R.style.loading_frame);

		View view = LayoutInflater.from(context).inflate(R.layout.mp_tips_dialog_layout, null);
		LinearLayout two_btn_layout = (LinearLayout) view.findViewById(R.id.two_btn_layout);
		LinearLayout one_btn_layout = (LinearLayout) view.findViewById(R.id.one_btn_layout);

		Button confirm_btn = (Button) view.findViewById(R.id.tips_confirm_btn);
		Button cancel_btn = (Button) view.findViewById(R.id.tips_cancel_btn);
		Button one_confirm_btn = (Button) view.findViewById(R.id.tips_one_confirm_btn);

		TextView tips_title_tv = (TextView) view.findViewById(R.id.tips_title_tv);
		TextView tips_content_tv = (TextView) view.findViewById(R.id.tips_content_tv);

		MPMainActivity activity = null;
		try {
			// If the Activity is not an MPMainActivity, the cast throws ClassCastException; it is
			// swallowed and activity stays null. A non-null activity therefore just means the host
			// is MPMainActivity.
			activity = (MPMainActivity) context;
		} catch (Exception e) {
			
		}

		// The single-button layout is used when there is no confirm text or when the host is
		// MPMainActivity. Its one button shows the cancel text and reports doCancel. Only hosts
		// other than MPMainActivity that have confirm text get the confirm/cancel pair.
		if (TextUtils.isEmpty(initData.getSure_text()) || activity != null) {
			two_btn_layout.setVisibility(View.GONE);
			one_btn_layout.setVisibility(View.VISIBLE);
			one_confirm_btn.setText(initData.getCancel_text());
		} else {
			two_btn_layout.setVisibility(View.VISIBLE);
			one_btn_layout.setVisibility(View.GONE);
			cancel_btn.setText(initData.getCancel_text());
			confirm_btn.setText(initData.getSure_text());
		}
		tips_title_tv.setText(initData.getTitle());
		tips_content_tv.setText(initData.getContent());

		// An attached action replaces the confirm button's label. When the single-button layout
		// was chosen above, that button sits in the hidden two-button layout, so the new label is
		// not seen.
		final ActivityActionBean actionBean = initData.getAction();
		if (actionBean != null) {
			confirm_btn.setText(actionBean.getButtonText());
		}

		// Confirm first dismisses, then redirects only when a callback exists and the action type
		// is positive, then reports doConfirm. With a null callback the action is not followed
		// either.
		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					if (actionBean != null) {
						int type = actionBean.getType();
						if (type > 0) {
							// The redirect gets a new bean that holds only type, link, default
							// amount, order channel and recommend id. Other fields of the action
							// do not reach redirectPage.
							ActivityActionBean bean = new ActivityActionBean();
							bean.setType(type);
							bean.setLinkUrl(actionBean.getLinkUrl());
							bean.setDefaultAmount(actionBean.getDefaultAmount());
							bean.setOrderChnl(actionBean.getOrderChnl());
							bean.setRecommendId(actionBean.getRecommendId());
							CordovaRedirectUtils.redirectPage(context, bean);
						}
					}
					callBack.doConfirm(page);
				}
			}
		});

		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					callBack.doCancel(page);
				}
			}
		});

		// The lone button of the single-button layout reports doCancel, not doConfirm, even though
		// its id names it a confirm button.
		one_confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					callBack.doCancel(page);
				}
			}
		});

		// Back or an outside tap closes the dialog without running any callback, so the caller
		// hears nothing on that path.
		tipsDialog.setCancelable(true);
		tipsDialog.setCanceledOnTouchOutside(true);
		// Both -1 values are MATCH_PARENT, so the layout fills the dialog window and the style
		// controls how it looks.
		tipsDialog.setContentView(view, new LayoutParams(-1, -1));
		tipsDialog.show();

		return tipsDialog;
	}
	
	
	/**
	 * 提示弹框
	 * @Description:必须要传标题，内容，取消, 回调时附带标题
	 */
	public static Dialog showTipsDialog2(final Activity context, MPTipsBean initData, final DoCallback2 callBack,
			final int page) {
		if (initData == null) {
			return null;
		}
		final Dialog tipsDialog = new Dialog(context, R.style.loading_frame);

		View view = LayoutInflater.from(context).inflate(R.layout.mp_tips_dialog_layout, null);
		LinearLayout two_btn_layout = (LinearLayout) view.findViewById(R.id.two_btn_layout);
		LinearLayout one_btn_layout = (LinearLayout) view.findViewById(R.id.one_btn_layout);

		Button confirm_btn = (Button) view.findViewById(R.id.tips_confirm_btn);
		Button cancel_btn = (Button) view.findViewById(R.id.tips_cancel_btn);
		Button one_confirm_btn = (Button) view.findViewById(R.id.tips_one_confirm_btn);

		TextView tips_title_tv = (TextView) view.findViewById(R.id.tips_title_tv);
		TextView tips_content_tv = (TextView) view.findViewById(R.id.tips_content_tv);

		MPMainActivity activity = null;
		try {
			activity = (MPMainActivity) context;
		} catch (Exception e) {
			
		}

		if (TextUtils.isEmpty(initData.getSure_text()) || activity != null) {
			two_btn_layout.setVisibility(View.GONE);
			one_btn_layout.setVisibility(View.VISIBLE);
			one_confirm_btn.setText(initData.getCancel_text());
		} else {
			two_btn_layout.setVisibility(View.VISIBLE);
			one_btn_layout.setVisibility(View.GONE);
			cancel_btn.setText(initData.getCancel_text());
			confirm_btn.setText(initData.getSure_text());
		}
		// The title is captured once here, so every callback gets the title as it was when the
		// dialog was built.
		final String title = initData.getTitle();
		
		tips_title_tv.setText(title);
		tips_content_tv.setText(initData.getContent());

		final ActivityActionBean actionBean = initData.getAction();
		if (actionBean != null) {
			confirm_btn.setText(actionBean.getButtonText());
		}

		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					if (actionBean != null) {
						int type = actionBean.getType();
						if (type > 0) {
							ActivityActionBean bean = new ActivityActionBean();
							bean.setType(type);
							bean.setLinkUrl(actionBean.getLinkUrl());
							bean.setDefaultAmount(actionBean.getDefaultAmount());
							bean.setOrderChnl(actionBean.getOrderChnl());
							bean.setRecommendId(actionBean.getRecommendId());
							CordovaRedirectUtils.redirectPage(context, bean);
						}
					}
					// Works like showTipsDialog, except that each callback also receives the
					// title. Callers can then tell apart several prompts that share one page
					// value.
					callBack.doConfirm(page, title);
				}
			}
		});

		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					callBack.doCancel(page, title);
				}
			}
		});

		one_confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					callBack.doCancel(page, title);
				}
			}
		});

		tipsDialog.setCancelable(true);
		tipsDialog.setCanceledOnTouchOutside(true);
		tipsDialog.setContentView(view, new LayoutParams(-1, -1));
		tipsDialog.show();

		return tipsDialog;
	}

	/**
	 * B提示弹框
	 */
	public static Dialog showTipsDialogB(final Activity context, final String currentMoney, final String limitOneDay,
			final String limitMoney, final DoCallback callBack, final int page) {
		// Shows three preformatted amounts with confirm/cancel; the strings are shown as given,
		// with no parsing or checks.
		final Dialog tipsDialog = new Dialog(context, R.style.loading_frame);

		View view = LayoutInflater.from(context).inflate(R.layout.mp_tips_dialog_b_layout, null);

		Button confirm_btn = (Button) view.findViewById(R.id.tips_confirm_btn);
		Button cancel_btn = (Button) view.findViewById(R.id.tips_cancel_btn);
		TextView dialog_total_textview = (TextView) view.findViewById(R.id.dialog_total_textview);
		TextView dialog_current_textview = (TextView) view.findViewById(R.id.dialog_current_textview);
		TextView dialog_fix_textview = (TextView) view.findViewById(R.id.dialog_fix_textview);

		// The yuan sign is added here, so callers pass bare numbers. The two trailing spaces on
		// the first amount are part of the text that is shown.
		dialog_total_textview.setText("￥"+ currentMoney+"  ");
		dialog_current_textview.setText("￥" + limitOneDay);
		dialog_fix_textview.setText("￥" + limitMoney);

		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					callBack.doConfirm(page);
				}
			}
		});

		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
				if (callBack != null) {
					callBack.doCancel(page);
				}
			}
		});

		// Not cancelable by back or an outside tap, so the user has to pick one of the two buttons
		// and the callback always gets doConfirm or doCancel.
		tipsDialog.setCancelable(false);
		tipsDialog.setCanceledOnTouchOutside(false);
		tipsDialog.setContentView(view, new LayoutParams(-1, -1));
		tipsDialog.show();

		return tipsDialog;
	}

	/**
	 * 底部列表弹窗 （操作）
	 * @Description: type为默认选中项的类型
	 */
	public static void showBottomPopup(Context context, int type, BottomPopupCallback callback) {
		// Builds a fixed two-item list with types 1 and 2 and names from string resources.
		List<BottomPopupListItem> listItems = new ArrayList<BottomPopupListItem>();
		BottomPopupListItem item = new BottomPopupListItem();
		item.setType(1);
		item.setName(context.getString(R.string.operation_type_1));
		listItems.add(item);

		item = new BottomPopupListItem();
		item.setType(2);
		item.setName(context.getString(R.string.operation_type_2));
		listItems.add(item);

		// Marks the first item whose type equals the argument. With any other type (for example 0)
		// nothing is selected, and confirm then calls back with nothing until the user taps a row.
		for (int i = 0; i < listItems.size(); i++) {
			if (type == listItems.get(i).getType()) {
				listItems.get(i).setSelected(true);
				break;
			}
		}

		// Hands off to the list overload, which owns layout, selection and callbacks.
		showBottomPopup(context, listItems, callback);
	}

	/**
	 * 底部列表弹窗
	 * @Description: 确认,取消
	 */
	public static void showBottomPopup(Context context, final List<BottomPopupListItem> listItems,
			final BottomPopupCallback callback) {
		// Any failure while building or showing the sheet is sent to Utils.postException instead
		// of being thrown, so the caller gets no sign that nothing appeared.
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.bottom_popup_layout, null);
			TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
			TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
			ListView time_list_lv = (ListView) view.findViewById(R.id.time_list_lv);
			// The adapter and the click handlers share the caller's list objects. Selection flags
			// set here are visible to the caller after the dialog closes.
			final BottomPopupListAdapter listAdapter = new BottomPopupListAdapter(context, listItems);
			time_list_lv.setAdapter(listAdapter);

			final Dialog timeChoiceDialog = new Dialog(context, R.style.loading_frame);
			timeChoiceDialog.setCancelable(true);
			timeChoiceDialog.setCanceledOnTouchOutside(true);
			timeChoiceDialog.setContentView(view, new LayoutParams(-1, -1));

			// The window is anchored to the bottom and stretched to the full screen width, so it
			// slides up as a sheet instead of sitting centred.
			Window dialogWindow = timeChoiceDialog.getWindow();
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			params.width = ScreenUtils.getScreenWidth(context);
			dialogWindow.setAttributes(params);

			// Single-choice behaviour: every flag is cleared before the tapped row is set, so at
			// most one item stays selected, and the adapter is told to redraw.
			time_list_lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					for (int i = 0; i < listItems.size(); i++) {
						listItems.get(i).setSelected(false);
					}
					listItems.get(position).setSelected(true);
					listAdapter.notifyDataSetChanged();
				}
			});

			// Confirm always dismisses, then passes only the first selected item. When none is
			// selected the callback is not called at all.
			sure_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					timeChoiceDialog.dismiss();
					if (callback != null) {
						for (int i = 0; i < listItems.size(); i++) {
							if (listItems.get(i).isSelected()) {
								callback.doConfirm(listItems.get(i));
								break;
							}
						}
					}
				}
			});

			cancel_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					timeChoiceDialog.dismiss();
				}
			});

			timeChoiceDialog.show();
		} catch (Exception e) {
			Utils.postException(e, context);
		}
	}

	/**
	 * 底部列表弹窗
	 * @Description: 确认
	 */
	public static void showFixedToCurrentPopup(Context context, final List<BottomPopupListItem> listItems,
			final BottomPopupCallback callback) {
		// Same selection and confirm flow as showBottomPopup but with a different layout and
		// adapter and no cancel control. Back or an outside tap is the only way to close it
		// without confirming.
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.time_choice_layout, null);
			TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
			ListView time_list_lv = (ListView) view.findViewById(R.id.time_list_lv);
			final MPWithdrawTypeAdapter timeAdapter = new MPWithdrawTypeAdapter(context, listItems);
			time_list_lv.setAdapter(timeAdapter);

			final Dialog timeChoiceDialog = new Dialog(context, R.style.loading_frame);
			timeChoiceDialog.setCancelable(true);
			timeChoiceDialog.setCanceledOnTouchOutside(true);
			timeChoiceDialog.setContentView(view, new LayoutParams(-1, -1));

			Window dialogWindow = timeChoiceDialog.getWindow();
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			params.width = ScreenUtils.getScreenWidth(context);
			dialogWindow.setAttributes(params);

			time_list_lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					for (int i = 0; i < listItems.size(); i++) {
						listItems.get(i).setSelected(false);
					}
					listItems.get(position).setSelected(true);
					timeAdapter.notifyDataSetChanged();
				}
			});

			// As in the sibling method, at most one item can be selected, and the callback is
			// skipped when the user never picked one.
			sure_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					timeChoiceDialog.dismiss();
					if (callback != null) {
						for (int i = 0; i < listItems.size(); i++) {
							if (listItems.get(i).isSelected()) {
								callback.doConfirm(listItems.get(i));
								break;
							}
						}
					}
				}
			});

			// Exceptions from building the dialog are reported, not thrown, as in the other bottom
			// sheets.
			timeChoiceDialog.show();
		} catch (Exception e) {
			Utils.postException(e, context);
		}
	}

	/**
	 * 提现原因
	 * @Description: 确认,取消
	 */
	public static void showOptionsPopup(final Context context, List<String> optionList) {
		// A reason picker: one CheckBox per option string is added to a wrapping layout, and
		// confirm submits the checked labels.
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.word_wrap_layout, null);

			final TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
			TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
			final WordWrapView wrapView = (WordWrapView) view.findViewById(R.id.wordwrap_view);
			// A null list yields an empty sheet. Confirm can then never pass its check, so cancel
			// is the only way out.
			if (optionList != null) {
				for (String item : optionList) {
					CheckBox t = (CheckBox) inflater.inflate(R.layout.feedback_option, null);
					t.setText(item);
					wrapView.addView(t);
				}
			}

			final Dialog timeChoiceDialog = new Dialog(context, R.style.loading_frame);
			// Back and outside taps are turned off, so the sheet closes only by cancel or by a
			// confirm with at least one box checked.
			timeChoiceDialog.setCancelable(false);
			timeChoiceDialog.setCanceledOnTouchOutside(false);
			timeChoiceDialog.setContentView(view, new LayoutParams(-1, -1));

			Window dialogWindow = timeChoiceDialog.getWindow();
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			params.width = ScreenUtils.getScreenWidth(context);
			dialogWindow.setAttributes(params);

			sure_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm checks for at least one selection before it dismisses. An empty or
					// null result leaves the dialog open and shows a toast that asks for a
					// withdrawal reason.
					List<String> answer = wrapView.getSelectedItems();
					if (answer != null && answer.size() > 0) {
						timeChoiceDialog.dismiss();

						// The request body carries a fixed channel tag, the user phone from
						// Constant, the checked labels as a fastjson array and a duplicate flag
						// set to true. It is sent through HttpRequestTask with no callback.
						Map<String, Object> eventMap = new HashMap<String, Object>();
						eventMap.put("chnl", "txhf");
						eventMap.put("phone", Constant.USER_PHONE);
						eventMap.put("key_word", JSONArray.toJSON(answer));
						eventMap.put("duplicate", true);
						new HttpRequestTask(context).execute(
								MPHttpUrl.getUrl(MPHttpUrl.COLLECT_PHONE, 1, ""), eventMap,
								null, 6);
					} else {
						ToastUtils.showToast(context, "请选择提现原因");
					}
				}
			});

			cancel_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					timeChoiceDialog.dismiss();
				}
			});

			timeChoiceDialog.show();
		} catch (Exception e) {
			Utils.postException(e, context);
		}
	}

	/** 验证码信息 */
	public static void showAuthCodeInfo(final Context context) {
		// 自定义dialog界面
		View view = LayoutInflater.from(context).inflate(R.layout.auth_code_info_popup, null);
		LinearLayout dialog_view = (LinearLayout) view.findViewById(R.id.dialog_view);
		Button contact_online_service_btn = (Button) view.findViewById(R.id.contact_online_service_btn);
		TextView content_view = (TextView) view.findViewById(R.id.content_view);
		Button close_button = (Button) view.findViewById(R.id.close_button);
		
		// The span runs from just after the first marker to the start of the second. Here indexOf
		// gives 3, adding the marker length 4 gives 7, and lastIndexOf gives 11, so characters 7
		// to 10 ("30分钟") are coloured.
		String info = "验证码有效期为30分钟，请您稍等";
		SpannableStringBuilder builder = new SpannableStringBuilder(info);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f1973c")),
				info.indexOf("有效期为") + "有效期为".length(), info.lastIndexOf("，请您稍等"),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		content_view.setText(builder);

		final Dialog dialog = new Dialog(context, R.style.loading_frame);
		dialog.setCancelable(true);
		// Only the dialog_view found inside the inflated tree is set as content, not the tree
		// root. Back dismisses the dialog, but no outside-tap setting is made here.
		dialog.setContentView(dialog_view, new LayoutParams(-1, -1));

		close_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		contact_online_service_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// ACTION_CALL places the call to the contact_phone resource number straight away
				// instead of opening the dialer. On Android that intent needs the CALL_PHONE
				// permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + context.getResources().getString(R.string.contact_phone)));
				context.startActivity(intent);
			}
		});
		dialog.show();

	}

	/** 注册信息提示 */
	public static void showSignUpInfo(final Context context) {
		// 自定义dialog界面
		View view = LayoutInflater.from(context).inflate(R.layout.signup_info_popup, null);
		LinearLayout dialog_view = (LinearLayout) view.findViewById(R.id.dialog_view);
		Button contact_online_service_btn = (Button) view.findViewById(R.id.contact_online_service_btn);
		TextView content_view = (TextView) view.findViewById(R.id.content_view);
		Button close_button = (Button) view.findViewById(R.id.close_button);

		// Same highlighting as the auth-code popup. The start index is 4 + 4 = 8 and the end is
		// the index of the second marker, 11, so "500" is coloured.
		String info = "现在注册可以获得500元体验金哦~";
		SpannableStringBuilder builder = new SpannableStringBuilder(info);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f1973c")), info.indexOf("可以获得") + "可以获得".length(), info.lastIndexOf("元体验金哦"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		content_view.setText(builder);

		final Dialog dialog = new Dialog(context, R.style.loading_frame);
		// Back is disabled, so the user has to tap one of the two buttons.
		dialog.setCancelable(false);
		dialog.setContentView(dialog_view, new LayoutParams(-1, -1));

		// Close also finishes the host with a slide-out animation, so context has to be an
		// Activity or the cast throws. The other button only dismisses and leaves the user on the
		// page.
		close_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				((Activity) context).finish();
				((Activity) context).overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			}
		});

		contact_online_service_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}
	
	/** 领取随机收益 */
	public static void showRandomReward(final Context context, RandomRewardBean initData) {
		// 自定义dialog界面
		View view = LayoutInflater.from(context).inflate(R.layout.random_reward_popup, null);
		Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
		TextView content_view = (TextView) view.findViewById(R.id.content_view);
		Button close_button = (Button) view.findViewById(R.id.close_button);
		
		// initData has to be non-null; its message and highlight label drive the text, and its
		// action drives the button.
		String info = initData.getMsg();
		String label = initData.getSpecialStr();
		// An empty message leaves the content view at its layout text. An empty label, or one not
		// found in the message, shows the message unstyled.
		if(!TextUtils.isEmpty(info)){
			if(TextUtils.isEmpty(label) || info.indexOf(label) <= -1){
				content_view.setText(info);
			}else{
				SpannableStringBuilder builder = new SpannableStringBuilder(info);
				// Only the first occurrence is coloured. For message "获得8元" and label "8" the span
				// covers index 2 up to 3.
				int startIndex = info.indexOf(label);
				builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f1973c")), startIndex, startIndex + label.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				content_view.setText(builder);
			}
		}

		final Dialog dialog = new Dialog(context, R.style.loading_frame);
		// Not cancelable by back, so the dialog closes only through the close or confirm button.
		dialog.setCancelable(false);
		dialog.setContentView(view, new LayoutParams(-1, -1));

		close_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The action may relabel and recolour the button. Empty values keep the layout defaults,
		// and a colour string that Color.parseColor cannot read throws IllegalArgumentException.
		final ActivityActionBean actionBean = initData.getButtonAction();
		if(actionBean!=null){
			String buttonText = actionBean.getButtonText();
			if(!TextUtils.isEmpty(buttonText)){
				confirm_btn.setText(buttonText);
			}
			if(!TextUtils.isEmpty(actionBean.getBackgroundColor())){
				confirm_btn.setBackgroundColor(Color.parseColor(actionBean.getBackgroundColor()));
			}
		}
		
		// Confirm with no action only dismisses. With an action, its share fields are copied into
		// a new ShareBean that is attached back onto the same action before the redirect.
		confirm_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (actionBean != null) {
					ShareBean shareBean = new ShareBean();
					shareBean.setLink(actionBean.getLink());
					shareBean.setPicLink(actionBean.getPicLink());
					shareBean.setContent(actionBean.getContent());
					shareBean.setTitle(actionBean.getTitle());
					actionBean.setShareBean(shareBean);
					// The redirect is called for every action, including types of 0 or below. The
					// type test that follows only decides whether the host Activity is finished.
					CordovaRedirectUtils.redirectPage(context, actionBean);
					int type = actionBean.getType();
					// 类型11和13跳转后不关闭当前页面
					if (type > 0 && type != 11 && type != 13) {
						((Activity) context).finish();
						((Activity) context).overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
					}
				}
			}
		});
		
		
		dialog.show();

	}

	/** 活动页popup */
	@SuppressWarnings("deprecation")
	public static void showActivityPopup(final Context context, final DoCallback callBack) {
		// Showing the popup records a statistics event and clears the first-download flag in
		// shared preferences, so callers that check that flag will not show it again on that
		// basis.
		StatisticsUtils.statisticsEvent(context, "考拉理财页面_活动popup", "出现次数");
		SPUtils.setBoolean(context, "kaolalicai_sp", "IS_FIRST_DOWNLOAD_APP", false);

		// Close reports doCancel(0). A banner tap that passes the version check reports
		// doConfirm(0). The dialog is not cancelable, so these are the only ways out.
		final Dialog dialog = new Dialog(context, R.style.activity_popup);
		View view = LayoutInflater.from(context).inflate(R.layout.activity_popup, null);

		LinearLayout ovalLayout = (LinearLayout) view.findViewById(R.id.popup_activity_ovalLayout);
		MyAdGallery myGallery = (MyAdGallery) view.findViewById(R.id.popup_activity_gallery);
		ImageView activity_close_iv = (ImageView) view.findViewById(R.id.popup_activity_close_iv);
		activity_close_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsUtils.statisticsEvent(context, "考拉理财页面_活动popup", "关闭活动popup");
				dialog.dismiss();
				if(callBack != null){
					callBack.doCancel(0);
				}
			}
		});
		// A null defaultConfig gives zero length, so no banners. A config with a null activity
		// list is treated as empty. Only entries whose display flag is set reach the carousel.
		List<ActivityBean> activitys;
		if(Constant.defaultConfig != null){
			activitys = Constant.defaultConfig.getActivitys();
			if(activitys == null){
				activitys = new ArrayList<ActivityBean>();
			}
		}else{
			activitys = null;
		}
		int length = activitys == null ? 0 : activitys.size();
		
		List<ActivityBean> tempActivitys = new ArrayList<ActivityBean>();
		for(int i=0;i<length;i++){
			if(activitys.get(i).isDisplay()){
				tempActivitys.add(activitys.get(i));
			}
		}
		
		List<String> imageUrlList = new ArrayList<String>();
		// The URL array is built in the same order as tempActivitys, so a carousel position
		// indexes straight back into that list in both listeners.
		final String[] imageUrls = new String[tempActivitys.size()];
		for(int i=0;i<tempActivitys.size();i++){
			imageUrls[i] =  tempActivitys.get(i).getImageUrl();
			imageUrlList.add(tempActivitys.get(i).getImageUrl());
		}
		// With no displayable banners the gallery is never started and no item listener is
		// attached. The dialog still opens, showing only the close button.
		if (imageUrls.length > 0) {
			myGallery.start(context, 1, imageUrls, null, 3 * 1000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
			myGallery.setMyOnItemClickListener(new com.galbenex.loan.widget.MyAdGallery.MyOnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// A banner with no action ignores taps. The statistics label depends on the
					// static MPLoanFragment.isClickKoalaIcon flag, which tells the koala-icon
					// entry apart from the normal popup.
					final ActivityActionBean action = tempActivitys.get(position).getAction();
					if (action != null) {
						if(MPLoanFragment.isClickKoalaIcon){
							StatisticsUtils.statisticsEvent(context, "考拉理财页面_小考拉", "点击活动popup:" + action.getLinkUrl());
						}else{
							StatisticsUtils.statisticsEvent(context, "考拉理财页面_活动popup", "点击活动popup:" + action.getLinkUrl());
						}
						
						// Redirects only when UpdateAppManager.compare on the app version and the
						// action's versionControl returns zero or more. Otherwise the action's
						// error message is toasted and the dialog stays open.
						if (UpdateAppManager.compare(Constant.VERSION, action.getVersionControl()) >= 0) {
							int type = action.getType();
							// As in showTipsDialog, only type, link, default amount, order channel
							// and recommend id are copied into the bean handed to redirectPage.
							ActivityActionBean bean = new ActivityActionBean();
							bean.setType(type);
							bean.setLinkUrl(action.getLinkUrl());
							bean.setDefaultAmount(action.getDefaultAmount());
							bean.setOrderChnl(action.getOrderChnl());
							bean.setRecommendId(action.getRecommendId());
							CordovaRedirectUtils.redirectPage(context, bean);
							dialog.dismiss();
							if(callBack!=null){
								callBack.doConfirm(0);
							}
						} else {
							ToastUtils.showToast(context, action.getErrorMsg(), 1);
						}
					}
				}
				@Override
				public void onItemShow(int position) {
					// The showed flag lives on the action object, so the impression event is
					// logged at most once per object, however many times the carousel comes back
					// to it.
					final ActivityActionBean action = tempActivitys.get(position).getAction();
					if(action != null){
						if(!action.isShowed()){
							action.setShowed(true);
							StatisticsUtils.statisticsEvent(context, "考拉理财页面_活动popup", "出现次数:" + action.getLinkUrl());
						}
					}
				}
			});
		}

		dialog.setCancelable(false);
		dialog.setContentView(view, new LayoutParams(-1, -1));
		dialog.show();

	}
	
	public static void showLoanRateDialog(Context context,int rateType) {
		// One dialog object is shared by both branches. Each branch sets its own content and
		// disables cancel, so only the "我知道了" button closes it.
		final Dialog tipsDialog = new Dialog(context, R.style.loading_frame);
		
		// Type 1 shows the single-button explainer for the combined yield. Any other value shows
		// the compound-rate layout filled from the default product.
		if(rateType == 1){
			
			View view = LayoutInflater.from(context).inflate(R.layout.mp_dialog_singlebtn, null);
			LinearLayout dialog_view = (LinearLayout) view.findViewById(R.id.dialog_view);
			Button confirm_btn = (Button) view.findViewById(R.id.account_login_submit);
			ImageView descripeIv = (ImageView) view.findViewById(R.id.descripe_Iv);
			TextView descripeTv = (TextView) view.findViewById(R.id.descripe_tv);
			descripeIv.setVisibility(View.VISIBLE);
			descripeTv.setVisibility(View.VISIBLE);
			confirm_btn.setText("我知道了");
			confirm_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					tipsDialog.dismiss();
				}
			});
			TextView loan_bug_bank = (TextView) view.findViewById(R.id.loan_bug_bank);
			TextView login_title = (TextView) view.findViewById(R.id.login_title);
			// The body TextView is hidden here and then given its explanation text further down,
			// so that text is set but not shown while it stays GONE.
			loan_bug_bank.setVisibility(View.GONE);
			tipsDialog.setCancelable(false);
			tipsDialog.setCanceledOnTouchOutside(false);
			tipsDialog.setContentView(dialog_view, new LayoutParams(-1, -1));
			
			login_title.setText("综合收益率");
			loan_bug_bank.setText("是您所有资产的整体回报率，其中快转按复合年化利率计算,定期按年化利率计算。");
			
		}else{
			// The compound layout shows the first product's annual rate and its gain per ten
			// thousand, both read from Constant.defaultLoanMsgBean.
			View view = LayoutInflater.from(context).inflate(R.layout.mp_dialog_compound_layout, null);
			Button confirm_btn = (Button) view.findViewById(R.id.account_login_submit);
			confirm_btn.setText("我知道了");
			confirm_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					tipsDialog.dismiss();
				}
			});
			
			TextView rate_detail_tv = (TextView) view.findViewById(R.id.rate_detail_tv);
			TextView income_detail_tv = (TextView) view.findViewById(R.id.income_detail_tv);
			tipsDialog.setCancelable(false);
			tipsDialog.setCanceledOnTouchOutside(false);
			tipsDialog.setContentView(view, new LayoutParams(-1, -1));
			
			// A null loan bean or an empty product list throws inside this block, and the catch
			// puts "--.--" in both fields.
			try {
				MPProInfoBean mpProInfoBean = Constant.defaultLoanMsgBean.getProdInfo().get(0);
				if(mpProInfoBean != null){
					// The stored rate is a fraction and is scaled to a percentage before
					// formatting to two decimals, so 0.0435 is passed as 4.35 and shown with a "%"
					// suffix. A rate of zero or below shows the placeholder.
					if(mpProInfoBean.getRate_year()>0){
						rate_detail_tv.setText(Utils.getMoney(mpProInfoBean.getRate_year()*100, 2)+"%");
					}else{
						rate_detail_tv.setText("--.--");
					}
					
					// Unlike the rate, a gain of exactly zero is still shown; only negative values
					// get the placeholder.
					if(mpProInfoBean.getTen_thousand_gain()>=0){
						income_detail_tv.setText(Utils.getMoney(mpProInfoBean.getTen_thousand_gain(), 2));
					}else{
						income_detail_tv.setText("--.--");
					}
				}
			} catch (Exception e) {
				rate_detail_tv.setText("--.--");
				income_detail_tv.setText("--.--");
			}
			
		}
		
		tipsDialog.show();
	}

	/**确认定期匹配弹窗  */
	public static void showBuyMatchDialog(final Activity context, long currentMoney, long fixMoney, double current_date, double current_rate, double fixed_rate, String fixMoneyTitle, final DoCallback callBack) {
		try {
			// The preference key is the user phone followed by USER_EVER_BUY, so the bought-before
			// flag is kept per phone number. It picks which statistics bucket both the open event
			// and the confirm event use.
			final boolean isEverBuy = SPUtils.getBoolean(context, "kaolalicai_sp", Constant.USER_PHONE+"USER_EVER_BUY", false);
			if(isEverBuy){
				StatisticsUtils.statisticsEvent(context, "存入智能页面_已购买用户_原始版", "确定存入（弹出配置popup）");
			}else{
				StatisticsUtils.statisticsEvent(context, "存入智能页面_从未购买用户_原始版", "确定存入（弹出配置popup）");
			}
			final Dialog matchDialog = new Dialog(context, R.style.loading_frame);

			View view = LayoutInflater.from(context).inflate(R.layout.mp_buy_confirm_dialog, null);
			Button confirm_btn = (Button) view.findViewById(R.id.account_login_submit);
			ImageView dialog_dismiss_iv = (ImageView) view.findViewById(R.id.dialog_dismiss_iv);
			TextView buy_current_money_tv = (TextView) view.findViewById(R.id.buy_current_money_tv);
			TextView buy_fix_money_tv = (TextView) view.findViewById(R.id.buy_fix_money_tv);
			TextView dialog_modify_tv = (TextView) view.findViewById(R.id.dialog_modify_tv);
			TextView income_money_tv = (TextView) view.findViewById(R.id.income_money_tv);
			TextView fix_title_name_tv = (TextView) view.findViewById(R.id.fix_title_name_tv);
			TextView income_introduce_tv = (TextView) view.findViewById(R.id.income_introduce_tv);
			
			// Simple-interest estimate over the same day count for both parts. For 10000 current
			// at 0.04 and 5000 fixed at 0.06 over 30 days: 10000*0.04/365*30 ≈ 32.88 plus
			// 5000*0.06*30/365 ≈ 24.66, so about 57.53.
			double money = (currentMoney)*current_rate/365*current_date+(fixMoney)*fixed_rate*current_date/365;
			
			income_money_tv.setText("¥"+Utils.getMoney(money, 2));
			// The day count is cast to long for the label, which truncates: 30.9 days shows as 30
			// while the income above still uses 30.9.
			income_introduce_tv.setText("*预估收益="+(long)(current_date)+"天快转利息+"+(long)(current_date)+"天定期利息");
			
			fix_title_name_tv.setText(fixMoneyTitle);
			// Both principal amounts are shown with zero decimals, and the income with two.
			buy_current_money_tv.setText("¥"+Utils.getMoney(currentMoney, 0));
			buy_fix_money_tv .setText("¥"+Utils.getMoney(fixMoney, 0));
			// Back and outside taps are off, so the only exits are confirm, modify and the close
			// icon.
			matchDialog.setCancelable(false);
			matchDialog.setCanceledOnTouchOutside(false);
			matchDialog.setContentView(view, new LayoutParams(-1, -1));
			
			// Confirm logs the purchase-start events, dismisses, then reports doConfirm(0), which
			// the caller uses to go ahead with the order.
			confirm_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					StatisticsUtils.statisticsEvent(context, "存入智能页面_发起购买率_原始版", "发起购买数");
					if(isEverBuy){
						StatisticsUtils.statisticsEvent(context, "存入智能页面_已购买用户_原始版", "确定存入（有popup创建订单）");
					}else{
						StatisticsUtils.statisticsEvent(context, "存入智能页面_从未购买用户_原始版", "确定存入（有popup创建订单）");
					}
					matchDialog.dismiss();
					if(callBack != null){
						callBack.doConfirm(0);
					}
				}
			});
			// modify
			dialog_modify_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// Modify reports doCancel(0) so the caller can return the user to edit the
					// amounts.
					StatisticsUtils.statisticsEvent(context, "存入智能页面_配置确定popup", "修改");
					matchDialog.dismiss();
					if(callBack != null){
						callBack.doCancel(0);
					}
				}
			});
			// DISMISS
			dialog_dismiss_iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// The close icon only dismisses and calls no callback, so the caller is not
					// told that the user left this way.
					StatisticsUtils.statisticsEvent(context, "存入智能页面_配置确定popup", "关闭");
					matchDialog.dismiss();
				}
			});
			matchDialog.show();

		} catch (Exception e) {
			// Any failure while building the dialog is reported through Utils.postException, and
			// no dialog is shown.
			Utils.postException(e, context);
		}
	}

}
