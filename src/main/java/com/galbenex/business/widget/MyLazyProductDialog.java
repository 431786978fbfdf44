/*
 * Shows a bottom dialog in which the user ticks terms grouped under repayment types, editing
 * cloned entries until confirm writes them into the caller's list. Callers set ticketEnabled and
 * ticketSelected before show; with tickets enabled, the select-all text and second title are
 * hidden, and the rules link and a toggleable ticket option are shown. Confirm writes the edits
 * back, dismisses and calls doConfirm. The static helpers convert between forms: markSelectedTerms
 * ticks the terms of a full list that appear in a selection, and filterSelectedTerms builds a list
 * holding only ticked terms.
 */
package com.galbenex.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.adapter.LazyProductParentAdatper;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazyTermsBean;
import com.galbenex.business.callback.DoCallback;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyLazyProductDialog {

	private RecyclerView recyclerView;
	private LazyProductParentAdatper parentAdapter;
	
	/**
	 * Read only while show builds the view, so it must be set beforehand.
	 */
	private boolean ticketEnabled;
	private boolean ticketSelected;
	/**
	 * After show this holds the clones made by setupRecycler, which the adapter edits and which
	 * the confirm and select-all handlers read.
	 */
	private List<LazyRepaymentTypeBean> repaymentTypes;
	
	private TextView ticketText;
	private ImageView ticketSelectIcon;

	public void show(final Context context, final List<LazyRepaymentTypeBean> repaymentTypes, final DoCallback callback) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_my_lazy_product, null);
		
		TextView allSelectTermView = (TextView) view.findViewById(R.id.all_select_term_view);
		final TextView moreRuleView = (TextView) view.findViewById(R.id.tv_more_rule);
		ticketText = (TextView) view.findViewById(R.id.tv_use_ticket);
		ticketSelectIcon = (ImageView) view.findViewById(R.id.iv_use_ticket_select);
		LinearLayout ticketLayout = (LinearLayout) view.findViewById(R.id.ll_use_ticket);
		TextView tvTitleSecond = (TextView) view.findViewById(R.id.tv_title_second);
		
		//存在投资券
		if (ticketEnabled) {
			allSelectTermView.setVisibility(View.GONE);
			moreRuleView.setVisibility(View.VISIBLE);
			// Applies the preset ticketSelected before any toggle.
			refreshTicketState();
			
			ticketLayout.setVisibility(View.VISIBLE);
			ticketText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ticketSelected = !ticketSelected;
					refreshTicketState();
				}
			});
			tvTitleSecond.setVisibility(View.GONE);
		}
		
		Button confirmButton = (Button) view.findViewById(R.id.confirm_view);
		
		final Dialog dialog = new Dialog(context, R.style.loading_frame);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		
		//set params for dialog
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.BottomDialogWindowAnim);	//设置style入场动画
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();	//返回一个对话框的布局信息
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// Full screen width at the bottom of the screen, with height fitting the content.
		layoutParams.width = ScreenUtils.getScreenWidth(context);
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(layoutParams);
		
		confirmButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Inside this listener, repaymentTypes is the final parameter, so the caller's
				// list is cleared and refilled with the edited clones held in the field.
				repaymentTypes.clear();
				repaymentTypes.addAll(MyLazyProductDialog.this.repaymentTypes);
				
				dialog.dismiss();
				
				if (callback != null) {
					callback.doConfirm(1, "");
				}
			}
		});
		
		allSelectTermView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ticks every term of the cloned list, then redraws the adapter so the ticks show.
				selectAllTerms();
				if (null != parentAdapter) {
					parentAdapter.notifyDataSetChanged();
				}
			}
		});
		
		moreRuleView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Dismisses first, records a statistics event, then opens the lazy activity; edits
				// are not written back on this path.
				StatisticsUtils.statisticsEvent(context,
						"\u6211\u7684\u8d44\u4ea7_\u5df2\u767b\u5f55_\u70b9\u51fb_\u5f00\u542f\u81ea\u52a8\u6295\u8d44_\u66f4\u591a\u89c4\u5219");
				ActivityUtil.jumpToLazyActivity(context);
			}
		});
		
		// Runs after the listeners are set, but they read the field only when clicked, so they see
		// the clones built here.
		setupRecycler(context, view, repaymentTypes);
		dialog.show();
	}
	
	/**
	 * 刷新投资券的状态
	 */
	private void refreshTicketState() {
		// ticketText and ticketSelectIcon are bound in show, so this is only called after show has
		// bound them.
		if (ticketSelected) {
			//投资券已选中
			ticketText.setBackgroundResource(R.drawable.rectangle_lazy_product_select_shape);
			ticketText.setTextColor(Color.parseColor("#FF7400"));
			ticketSelectIcon.setImageResource(R.drawable.icon_lazy_select);
		} else {
			ticketText.setBackgroundResource(R.drawable.rectangle_lazy_product_normal_shape);
			ticketText.setTextColor(Color.parseColor("#333333"));
			ticketSelectIcon.setImageResource(R.drawable.icon_lazy_unselect);
		}
	}
	
	/**
	 * A null types list or null term lists are skipped; terms are only set to selected here, never
	 * cleared.
	 */
	private void selectAllTerms() {
		if (null != repaymentTypes) {
			for (int i = 0; i < repaymentTypes.size(); i++) {
				List<LazyTermsBean> lazyTermsBeans = repaymentTypes.get(i).getTerms();
				if (null != lazyTermsBeans) {
					for (int ii = 0; ii < lazyTermsBeans.size(); ii++) {
						lazyTermsBeans.get(ii).setSelect(true);
					}
				}
			}
		}
	}
	
	/**
	 * 初始化recycler
	 */
	private void setupRecycler(Context context, View view , List<LazyRepaymentTypeBean> typeList) {
		recyclerView = (RecyclerView) view.findViewById(R.id.lazy_product_parent_view);	//增加展示控件
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// The field and the adapter hold the clone() results instead of the passed entries, and
		// the passed list is written only by confirm.
		repaymentTypes = new ArrayList<LazyRepaymentTypeBean>();
		for (int i = 0; i < typeList.size(); i++) {
			repaymentTypes.add((LazyRepaymentTypeBean) typeList.get(i).clone());
		}
		
		parentAdapter = new LazyProductParentAdatper(context, repaymentTypes);
		recyclerView.setAdapter(parentAdapter);
	}
	
	/**
	 * 根据已选中的数据，将全部数据中对应的期限标记为选中
	 * @param allRepaymentTypes 全部数据
	 * @param selectedRepaymentTypes 已选中的数据
	 * @return 标记后的全部数据
	 */
	public static List<LazyRepaymentTypeBean> markSelectedTerms(List<LazyRepaymentTypeBean> allRepaymentTypes, List<LazyRepaymentTypeBean> selectedRepaymentTypes) {
		// Each selected term is recorded as its type name joined to its term name, and every term
		// in the full list whose joined key is in that set is then marked selected. Example: type
		// "A" with term "6" gives the key "A6", which marks term "6" under type "A". Terms are
		// never unmarked here. The full list is changed in place and returned, and a null or empty
		// selection returns it untouched.
		if (null != selectedRepaymentTypes && selectedRepaymentTypes.size() > 0) {
			Set<String> selectedSet = new HashSet<String>();
			//记录还款方式和相应的期限
			for (int i = 0; i < selectedRepaymentTypes.size(); i++) {
				if (null != selectedRepaymentTypes.get(i)) {
					List<LazyTermsBean> lazyTermsBeans = selectedRepaymentTypes.get(i).getTerms();
					if (null != lazyTermsBeans) {
						for (int j = 0; j < lazyTermsBeans.size(); j++) {
							selectedSet.add(selectedRepaymentTypes.get(i).getName() + lazyTermsBeans.get(j).getName());
						}
					}
				}
			}
			
			//修改原始的数据
			for (int i = 0; i < allRepaymentTypes.size(); i++) {
				if (null != allRepaymentTypes.get(i)) {
					List<LazyTermsBean> lazyTermsBeans = allRepaymentTypes.get(i).getTerms();
					if (null != lazyTermsBeans) {
						for(int j = 0; j < lazyTermsBeans.size(); j++) {
							if (selectedSet.contains(allRepaymentTypes.get(i).getName() + lazyTermsBeans.get(j).getName())) {
								lazyTermsBeans.get(j).setSelect(true);
							}
						}
					}
				}
			}
		}
		
		return allRepaymentTypes;
	}
	
	/**
	 * 返回选中的项
	 * @param repaymentTypes
	 */
	public static List<LazyRepaymentTypeBean> filterSelectedTerms(List<LazyRepaymentTypeBean> repaymentTypes) {
		//保存选中的数据
		List<LazyRepaymentTypeBean> selectedRepaymentTypes = new ArrayList<LazyRepaymentTypeBean>();
		// A null input yields an empty list, not null.
		if (null == repaymentTypes) {
			return selectedRepaymentTypes;
		}
		
		//遍历数据 ， repaymentTypes表示还款方式 一级目录
		for (int i = 0; i < repaymentTypes.size(); i++) {
			// Entries are cloned before their term lists are trimmed, and a type is kept only if
			// at least one of its terms is still selected.
			LazyRepaymentTypeBean lazyRepaymentTypeBean = (LazyRepaymentTypeBean) repaymentTypes.get(i).clone();
			if ( null != lazyRepaymentTypeBean ) {
				List<LazyTermsBean> lazyTermsBeans = lazyRepaymentTypeBean.getTerms();
				//遍历所有还款期
				if (null != lazyTermsBeans && lazyTermsBeans.size() > 0) {
					// Walks backward so remove(j) shifts only indices already visited. Example:
					// [ticked, unticked, ticked] keeps index 2, removes index 1 and keeps index 0,
					// leaving two terms.
					for (int j = lazyTermsBeans.size() - 1; j >= 0; j--) {
						//去除未选中的投资期限
						if (!lazyTermsBeans.get(j).isSelect()) {
							lazyTermsBeans.remove(j);
						}
					}
				}
				
				//本还款方式中有投资期限被选中时，才要这个还款方式
				if (null != lazyTermsBeans && lazyTermsBeans.size() > 0) {
					selectedRepaymentTypes.add(lazyRepaymentTypeBean);
				}
				
			}
		}
		
		return selectedRepaymentTypes;
	}

	public boolean getTicketEnabled() {
		return ticketEnabled;
	}

	public void setTicketEnabled(boolean ticketEnabled) {
		this.ticketEnabled = ticketEnabled;
	}

	public boolean getTicketSelected() {
		return ticketSelected;
	}

	public void setTicketSelected(boolean ticketSelected) {
		this.ticketSelected = ticketSelected;
	}

	public List<LazyRepaymentTypeBean> getRepaymentTypes() {
		return repaymentTypes;
	}

	/**
	 * show replaces this field through setupRecycler.
	 */
	public void setRepaymentTypes(List<LazyRepaymentTypeBean> repaymentTypes) {
		this.repaymentTypes = repaymentTypes;
	}

}
