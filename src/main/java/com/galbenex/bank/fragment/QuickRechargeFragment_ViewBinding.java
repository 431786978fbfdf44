/*
 * Binds the views of an inflated quick-recharge layout to the fields of a QuickRechargeFragment.
 * The constructor looks up each id in source and stores the view in a typed field. Four of those
 * views (the amount field, the limit text, the recharge button and the replace-bank text) are also
 * wired to the fragment's single onViewClick handler. The constructor has to run on the UI thread
 * once the layout exists. unbind undoes the work exactly once: it clears every target field, then
 * detaches the four listeners through the views this class kept.
 */
package com.galbenex.bank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.bank.R;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.KeyboardEditText;
import com.galbenex.opensource.widget.NoScrollGridView;
import com.galbenex.opensource.widget.TrumpetView;

public class QuickRechargeFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind; its null state marks the binding as already
   * cleared.
   */
  private QuickRechargeFragment target;

  /**
   * Each clickable view is also kept here, apart from the fragment's field, so unbind can still
   * reach it to remove its listener after the target's fields are nulled.
   */
  private View viewRechargeMoneyEdittext;

  private View viewRechargeLimit;

  private View viewReplaceBank;

  private View viewRechargeButton;

  @UiThread
  public QuickRechargeFragment_ViewBinding(final QuickRechargeFragment target, View source) {
    this.target = target;

    // A reused scratch variable. Each clickable view is found once as a plain View, cast into its
    // typed field, saved in a member, and then given its listener.
    View view;
    target.mTrumpetView = Utils.findRequiredViewAsType(source, R.id.trumpet_view, "field 'mTrumpetView'", TrumpetView.class);
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);
    target.mTvBankLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_limit_info, "field 'mTvBankLimitInfo'", TextView.class);
    // The description names both the field and the click method, so a failed required lookup
    // reports both of them.
    view = Utils.findRequiredView(source, R.id.recharge_money_edittext, "field 'mRechargeMoneyEdittext' and method 'onViewClick'");
    target.mRechargeMoneyEdittext = Utils.castView(view, R.id.recharge_money_edittext, "field 'mRechargeMoneyEdittext'", KeyboardEditText.class);
    viewRechargeMoneyEdittext = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on the amount field reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler, so onViewClick has to tell the views apart by
        // v's id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_limit_view, "field 'mRechargeLimitView' and method 'onViewClick'");
    target.mRechargeLimitView = Utils.castView(view, R.id.recharge_limit_view, "field 'mRechargeLimitView'", TextView.class);
    viewRechargeLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_button, "field 'mRechargeButton' and method 'onViewClick'");
    target.mRechargeButton = Utils.castView(view, R.id.recharge_button, "field 'mRechargeButton'", Button.class);
    viewRechargeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace_bank, "field 'mTvReplaceBank' and method 'onViewClick'");
    target.mTvReplaceBank = Utils.castView(view, R.id.tv_replace_bank, "field 'mTvReplaceBank'", TextView.class);
    viewReplaceBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Looked up without a cast, so this field only needs to be a View.
    target.mViewBlankTop = Utils.findRequiredView(source, R.id.view_blank_top, "field 'mViewBlankTop'");
    target.mGvRechargeNums = Utils.findRequiredViewAsType(source, R.id.gv_recharge_nums, "field 'mGvRechargeNums'", NoScrollGridView.class);
    target.mLlRechargeLimit = Utils.findRequiredViewAsType(source, R.id.ll_recharge_limit, "field 'mLlRechargeLimit'", LinearLayout.class);
    target.mRefreshRoot = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'mRefreshRoot'", KLSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRechargeFragment target = this.target;
    // Reading target and nulling it first makes a second unbind call throw here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrumpetView = null;
    target.mIvBankLogo = null;
    target.mTvBankInfo = null;
    target.mTvBankLimitInfo = null;
    target.mRechargeMoneyEdittext = null;
    target.mRechargeLimitView = null;
    target.mRechargeButton = null;
    target.mTvReplaceBank = null;
    target.mViewBlankTop = null;
    target.mGvRechargeNums = null;
    target.mLlRechargeLimit = null;
    target.mRefreshRoot = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, from the
    // views.
    viewRechargeMoneyEdittext.setOnClickListener(null);
    viewRechargeMoneyEdittext = null;
    viewRechargeLimit.setOnClickListener(null);
    viewRechargeLimit = null;
    viewRechargeButton.setOnClickListener(null);
    viewRechargeButton = null;
    viewReplaceBank.setOnClickListener(null);
    viewReplaceBank = null;
  }
}
