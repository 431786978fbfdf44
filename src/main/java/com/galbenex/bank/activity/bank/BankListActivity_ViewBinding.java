/*
 * Binds the bank-card list screen's views and clicks to a BankListActivity. The constructor looks
 * up each required view by id in the source view and stores it in the activity's fields. Clicks on
 * seven views go through DebouncingOnClickListener to the single method onViewClick(View). Those
 * seven views are also kept in this object's own fields so that unbind() can detach their
 * listeners later. unbind() may run only once after construction: it nulls the activity's view
 * fields, clears the listeners and drops every reference this object holds.
 */
package com.galbenex.bank.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.bank.R;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;

public class BankListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here means the bindings were
   * already cleared.
   */
  private BankListActivity target;
  /**
   * Each of these seven fields keeps a clickable view only so unbind() can remove its listener.
   * For the two title views (back and login) the activity has no field, so these are the only
   * references to them.
   */
  private View viewLlAddNewCard;
  private View viewRlReplaceBank;
  private View viewRlUnbindBank;
  private View viewRlMyOtherBank;
  private View viewRlChangePhone;
  private View viewTitleBack;
  private View viewTitleLogin;

  @UiThread
  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in the resulting error.
    view = Utils.findRequiredView(source, R.id.ll_add_new_card, "field 'mLlAddNewCard' and method 'onViewClick'");
    // castView checks that the found view really is a LinearLayout before storing it, so a layout
    // that puts this id on another view type fails here rather than later.
    target.mLlAddNewCard = Utils.castView(view, R.id.ll_add_new_card, "field 'mLlAddNewCard'", LinearLayout.class);
    viewLlAddNewCard = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives while the previous one is
    // still being handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view on this screen calls the same onViewClick, so the activity tells
        // them apart by the view passed in.
        target.onViewClick(v);
      }
    });
    // Views with no click handling are looked up and cast in one step, and this object keeps no
    // reference to them.
    target.mLlExistCard = Utils.findRequiredViewAsType(source, R.id.ll_exist_card, "field 'mLlExistCard'", LinearLayout.class);
    target.mLlBankTop = Utils.findRequiredViewAsType(source, R.id.ll_bank_top, "field 'mLlBankTop'", LinearLayout.class);
    target.mLlBankBottom = Utils.findRequiredViewAsType(source, R.id.ll_bank_bottom, "field 'mLlBankBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_replace_bank, "field 'mRlReplaceBank' and method 'onViewClick'");
    target.mRlReplaceBank = Utils.castView(view, R.id.rl_replace_bank, "field 'mRlReplaceBank'", RelativeLayout.class);
    viewRlReplaceBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unbind_bank, "field 'mRlUnbindBank' and method 'onViewClick'");
    target.mRlUnbindBank = Utils.castView(view, R.id.rl_unbind_bank, "field 'mRlUnbindBank'", RelativeLayout.class);
    viewRlUnbindBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_other_bank, "field 'mRlMyOtherBank' and method 'onViewClick'");
    target.mRlMyOtherBank = Utils.castView(view, R.id.rl_my_other_bank, "field 'mRlMyOtherBank'", RelativeLayout.class);
    viewRlMyOtherBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "field 'mRlChangePhone' and method 'onViewClick'");
    target.mRlChangePhone = Utils.castView(view, R.id.rl_change_phone, "field 'mRlChangePhone'", RelativeLayout.class);
    viewRlChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvBankUsing = Utils.findRequiredViewAsType(source, R.id.iv_bank_now_red_bg, "field 'mIvBankUsing'", ImageView.class);
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvCardNoLast = Utils.findRequiredViewAsType(source, R.id.tv_card_no_last, "field 'mTvCardNoLast'", TextView.class);
    // The id iv_bank_other_last is bound as a TextView, so the layout must declare that id on a
    // TextView or the cast fails when the screen is bound.
    target.mTvLimitMoneyView = Utils.findRequiredViewAsType(source, R.id.iv_bank_other_last, "field 'mTvLimitMoneyView'", TextView.class);
    target.mTvReplaceBankTip = Utils.findRequiredViewAsType(source, R.id.tv_replace_bank_tip, "field 'mTvReplaceBankTip'", TextView.class);
    // Stored as a plain View with no cast, so any view type at this id is accepted.
    target.viewChangePhoneSplit = Utils.findRequiredView(source, R.id.view_change_phone_split, "field 'viewChangePhoneSplit'");
    target.mRefreshRoot = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'mRefreshRoot'", KLSmartRefreshLayout.class);
    // The back and login title views get only a click handler; their description strings mention
    // just the method because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_back_tv, "method 'onViewClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_login_tv, "method 'onViewClick'");
    viewTitleLogin = view;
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
    // The field is copied into a local and nulled before anything else, so a second unbind() finds
    // null and throws instead of touching the activity again.
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets them be released even while the
    // activity object is still held somewhere.
    target.mLlAddNewCard = null;
    target.mLlExistCard = null;
    target.mLlBankTop = null;
    target.mLlBankBottom = null;
    target.mRlReplaceBank = null;
    target.mRlUnbindBank = null;
    target.mRlMyOtherBank = null;
    target.mRlChangePhone = null;
    target.mIvBankUsing = null;
    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mTvCardNoLast = null;
    target.mTvLimitMoneyView = null;
    target.mTvReplaceBankTip = null;
    target.viewChangePhoneSplit = null;
    target.mRefreshRoot = null;

    // Listeners are cleared before the references are dropped: each anonymous listener captures
    // target, so a listener left in place would keep the activity reachable from its view.
    viewLlAddNewCard.setOnClickListener(null);
    viewLlAddNewCard = null;
    viewRlReplaceBank.setOnClickListener(null);
    viewRlReplaceBank = null;
    viewRlUnbindBank.setOnClickListener(null);
    viewRlUnbindBank = null;
    viewRlMyOtherBank.setOnClickListener(null);
    viewRlMyOtherBank = null;
    viewRlChangePhone.setOnClickListener(null);
    viewRlChangePhone = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleLogin.setOnClickListener(null);
    viewTitleLogin = null;
  }
}
