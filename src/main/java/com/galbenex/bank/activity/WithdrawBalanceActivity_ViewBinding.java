/*
 * Finds each view the withdrawal screen needs under a given root view, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's single onViewClick handler
 * through debouncing listeners. The constructor must run after the activity's layout is set,
 * because every lookup is required and a missing id makes it throw. unbind undoes the work: it
 * clears the activity's fields, detaches the five listeners and drops the held views, and a second
 * call throws because the target is already null.
 */
package com.galbenex.bank.activity;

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
import com.galbenex.opensource.widget.TrumpetView;

public class WithdrawBalanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private WithdrawBalanceActivity target;

  /**
   * Held only so unbind can later remove its click listener.
   */
  private View viewWithdrawMoneyEdittext;

  private View viewAllWithdraw;

  private View viewWithdrawSureBtn;

  /**
   * The title back and share views have no field on the activity, so these references are the only
   * way unbind can reach them.
   */
  private View viewTitleBack;

  private View viewTitleShare;

  @UiThread
  public WithdrawBalanceActivity_ViewBinding(WithdrawBalanceActivity target) {
    // Searches from the window's decor view, so views anywhere in the window can be found,
    // including those in a title bar. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawBalanceActivity_ViewBinding(final WithdrawBalanceActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener, so the same found instance
    // is cast, stored and wired.
    View view;
    target.mTrumpetView = Utils.findRequiredViewAsType(source, R.id.trumpet_view, "field 'mTrumpetView'", TrumpetView.class);
    target.mViewBlankTop = Utils.findRequiredView(source, R.id.view_blank_top, "field 'mViewBlankTop'");
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);
    target.mTvBankLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_limit_info, "field 'mTvBankLimitInfo'", TextView.class);
    target.mTvBankWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_bank_withdraw_tip, "field 'mTvBankWithdrawTip'", TextView.class);
    target.mTvReplaceBank = Utils.findRequiredViewAsType(source, R.id.tv_replace_bank, "field 'mTvReplaceBank'", TextView.class);
    target.mTvWithdrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'mTvWithdrawFee'", TextView.class);
    target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'mTvTimeLimit'", TextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.withdraw_money_edittext, "field 'mWithdrawMoneyEdittext' and method 'onViewClick'");
    target.mWithdrawMoneyEdittext = Utils.castView(view, R.id.withdraw_money_edittext, "field 'mWithdrawMoneyEdittext'", KeyboardEditText.class);
    viewWithdrawMoneyEdittext = view;
    // All five listeners forward to the same onViewClick, so that method has to tell the views
    // apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_withdraw_view, "field 'mAllWithdrawView' and method 'onViewClick'");
    target.mAllWithdrawView = Utils.castView(view, R.id.all_withdraw_view, "field 'mAllWithdrawView'", TextView.class);
    viewAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvWithdrawTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tips, "field 'mTvWithdrawTips'", TextView.class);
    target.mLlWithdrawTips = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_tips, "field 'mLlWithdrawTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.withdraw_sure_btn, "field 'mWithdrawSureBtn' and method 'onViewClick'");
    target.mWithdrawSureBtn = Utils.castView(view, R.id.withdraw_sure_btn, "field 'mWithdrawSureBtn'", Button.class);
    viewWithdrawSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRefreshRoot = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'mRefreshRoot'", KLSmartRefreshLayout.class);
    // Only a click handler is bound for this view. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_back_tv, "method 'onViewClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_share_iv, "method 'onViewClick'");
    viewTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawBalanceActivity target = this.target;
    // Guards against a second call, which would otherwise call setOnClickListener on the null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call trips the guard above.
    this.target = null;

    target.mTrumpetView = null;
    target.mViewBlankTop = null;
    target.mIvBankLogo = null;
    target.mTvBankInfo = null;
    target.mTvBankLimitInfo = null;
    target.mTvBankWithdrawTip = null;
    target.mTvReplaceBank = null;
    target.mTvWithdrawFee = null;
    target.mTvTimeLimit = null;
    target.mWithdrawMoneyEdittext = null;
    target.mAllWithdrawView = null;
    target.mTvWithdrawTips = null;
    target.mLlWithdrawTips = null;
    target.mWithdrawSureBtn = null;
    target.mRefreshRoot = null;

    // Detaching the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    viewWithdrawMoneyEdittext.setOnClickListener(null);
    viewWithdrawMoneyEdittext = null;
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
    viewWithdrawSureBtn.setOnClickListener(null);
    viewWithdrawSureBtn = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleShare.setOnClickListener(null);
    viewTitleShare = null;
  }
}
