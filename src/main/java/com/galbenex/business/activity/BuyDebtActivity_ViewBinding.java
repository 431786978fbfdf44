/*
 * Looks up the views of a BuyDebtActivity's layout, stores them in the activity's fields and sends
 * clicks on five of them to the activity's onViewClick. unbind later reverses both steps. Each
 * lookup searches under one root view and casts the result to the field's declared type. If an id
 * is missing or has the wrong type, the lookup throws at once with a message naming the field or
 * method, so the layout and the activity must be changed together. The clickable views are also
 * kept in this binding's own fields, so unbind can remove their listeners after the activity's
 * references are cleared. Unbinding works once; a second call throws.
 */
package com.galbenex.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.business.R;
import com.galbenex.business.widget.ProtocalView;
import com.galbenex.opensource.widget.KLScrollView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.TrumpetView;

public class BuyDebtActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. unbind sets it to null, and that null is
   * the only sign that the bindings were already cleared.
   */
  private BuyDebtActivity target;

  /**
   * One plain View reference for each view that gets a listener. unbind uses these references
   * directly, so the constructor must set every one of them.
   */
  private View ivQuestionView;

  private View monthMonthTipView;

  private View buySureBtnView;

  private View mp_commomtitle_back_tv;

  private View mp_commomtitle_login_tv;

  @UiThread
  public BuyDebtActivity_ViewBinding(BuyDebtActivity target) {
    // The lookup root is the window's decor view, so ids anywhere in the window are found, toolbar
    // included. The content view must already be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDebtActivity_ViewBinding(final BuyDebtActivity target, View source) {
    this.target = target;

    // Temporary variable, reused for each clickable view. Each one needs both a typed field on the
    // activity and an untyped reference for its listener.
    View view;
    target.mTrumpetView = Utils.findRequiredViewAsType(source, R.id.trumpet_view, "field 'mTrumpetView'", TrumpetView.class);
    target.mFixedRateView = Utils.findRequiredViewAsType(source, R.id.fixed_rate_view, "field 'mFixedRateView'", TextView.class);
    target.mFixedRateUpView = Utils.findRequiredViewAsType(source, R.id.fixed_rate_up_view, "field 'mFixedRateUpView'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
    target.mInvestmentTermView = Utils.findRequiredViewAsType(source, R.id.investment_term_view, "field 'mInvestmentTermView'", TextView.class);
    target.mLeftInvestmentView = Utils.findRequiredViewAsType(source, R.id.left_investment_view, "field 'mLeftInvestmentView'", TextView.class);
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'mTopBarLayout'", LinearLayout.class);
    target.mMultipleAmountTipView = Utils.findRequiredViewAsType(source, R.id.multiple_amount_tip_view, "field 'mMultipleAmountTipView'", TextView.class);
    target.mAllDebtView = Utils.findRequiredViewAsType(source, R.id.all_debt_view, "field 'mAllDebtView'", TextView.class);
    // The description string is used only in the error message, so a missing iv_question says
    // which field and method needed it.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClick'");
    target.mIvQuestion = Utils.castView(view, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    this.ivQuestionView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks, so a quick double tap
    // should not reach onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClick, so the activity must tell the source apart
        // by the view's id.
        target.onViewClick(v);
      }
    });
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mInputMoneyLayout = Utils.findRequiredViewAsType(source, R.id.input_money_layout, "field 'mInputMoneyLayout'", LinearLayout.class);
    // This uses the untyped lookup because mMoneySplitView is a plain View; no cast is needed.
    target.mMoneySplitView = Utils.findRequiredView(source, R.id.money_split_view, "field 'mMoneySplitView'");
    target.mLimitAmountHintView = Utils.findRequiredViewAsType(source, R.id.limit_amount_hint_view, "field 'mLimitAmountHintView'", TextView.class);
    target.mLimitAmountView = Utils.findRequiredViewAsType(source, R.id.limit_amount_view, "field 'mLimitAmountView'", TextView.class);
    target.mAllBuyView = Utils.findRequiredViewAsType(source, R.id.all_buy_view, "field 'mAllBuyView'", TextView.class);
    target.mAvailMoneyLayout = Utils.findRequiredViewAsType(source, R.id.avail_money_layout, "field 'mAvailMoneyLayout'", LinearLayout.class);
    target.mExpectedToEarnView = Utils.findRequiredViewAsType(source, R.id.expected_to_earn_view, "field 'mExpectedToEarnView'", TextView.class);
    target.mExpectMoneyLayout = Utils.findRequiredViewAsType(source, R.id.expect_money_layout, "field 'mExpectMoneyLayout'", LinearLayout.class);
    target.mLlDebtTip = Utils.findRequiredViewAsType(source, R.id.ll_debt_tip, "field 'mLlDebtTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.month_month_tip_view, "field 'mMonthMonthTipView' and method 'onViewClick'");
    target.mMonthMonthTipView = Utils.castView(view, R.id.month_month_tip_view, "field 'mMonthMonthTipView'", RelativeLayout.class);
    this.monthMonthTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_sure_btn, "field 'mBuySureBtn' and method 'onViewClick'");
    target.mBuySureBtn = Utils.castView(view, R.id.buy_sure_btn, "field 'mBuySureBtn'", Button.class);
    this.buySureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProtocalParentView = Utils.findRequiredViewAsType(source, R.id.protocal_parent_view, "field 'mProtocalParentView'", ProtocalView.class);
    target.mRefreshRoot = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'mRefreshRoot'", KLSmartRefreshLayout.class);
    target.mKlsMain = Utils.findRequiredViewAsType(source, R.id.kls_main, "field 'mKlsMain'", KLScrollView.class);
    // The back and login title views get only a listener. The activity has no field for them,
    // which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_back_tv, "method 'onViewClick'");
    this.mp_commomtitle_back_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_login_tv, "method 'onViewClick'");
    this.mp_commomtitle_login_tv = view;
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
    BuyDebtActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before any other step. A second call is then rejected even if
    // something below throws.
    this.target = null;

    // Clearing every bound field drops the activity's view references. Activity code that runs
    // after unbind and reads these fields will get null.
    target.mTrumpetView = null;
    target.mFixedRateView = null;
    target.mFixedRateUpView = null;
    target.mTextView7 = null;
    target.mInvestmentTermView = null;
    target.mLeftInvestmentView = null;
    target.mTopBarLayout = null;
    target.mMultipleAmountTipView = null;
    target.mAllDebtView = null;
    target.mIvQuestion = null;
    target.mTvActualAmount = null;
    target.mInputMoneyLayout = null;
    target.mMoneySplitView = null;
    target.mLimitAmountHintView = null;
    target.mLimitAmountView = null;
    target.mAllBuyView = null;
    target.mAvailMoneyLayout = null;
    target.mExpectedToEarnView = null;
    target.mExpectMoneyLayout = null;
    target.mLlDebtTip = null;
    target.mMonthMonthTipView = null;
    target.mBuySureBtn = null;
    target.mLineView = null;
    target.mToolbar = null;
    target.mProtocalParentView = null;
    target.mRefreshRoot = null;
    target.mKlsMain = null;

    // The listeners hold the activity through the captured target. Removing them stops the views
    // from calling back into an unbound activity.
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    monthMonthTipView.setOnClickListener(null);
    monthMonthTipView = null;
    buySureBtnView.setOnClickListener(null);
    buySureBtnView = null;
    mp_commomtitle_back_tv.setOnClickListener(null);
    mp_commomtitle_back_tv = null;
    mp_commomtitle_login_tv.setOnClickListener(null);
    mp_commomtitle_login_tv = null;
  }
}
