/*
 * Looks up the views of a BuySmartActivity's layout, stores them in the activity's fields and
 * sends clicks on six of them to its onViewClick. unbind then reverses both steps. Each lookup
 * searches under one root view and casts the result to the field's declared type. When an id is
 * absent or has the wrong type, it throws at once with a message naming the field, so the layout
 * and the activity must stay in step. The clickable views are also kept in this binding's own
 * fields as plain Views, so unbind can detach their listeners after the activity's references are
 * gone. An instance binds once and can be unbound once.
 */
package com.galbenex.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.business.R;
import com.galbenex.business.widget.DragScrollDetailsLayout;
import com.galbenex.business.widget.InvestCouponView;
import com.galbenex.business.widget.InvestVipExpectView;
import com.galbenex.business.widget.ProtocalView;
import com.galbenex.business.widget.RuleImageView;
import com.galbenex.opensource.base.KLBaseWebView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.KeyboardEditText;
import com.galbenex.opensource.widget.TrumpetView;

public class BuySmartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the guard against unbinding twice.
   */
  private BuySmartActivity target;

  /**
   * Each field is named after the id of a view that gets a click listener. unbind dereferences all
   * six without null checks, so every one must be set in the constructor.
   */
  private View investment_assets_edittext;

  private View all_buy_view;

  private View buy_sure_btn;

  private View mp_commomtitle_back_tv;

  private View mp_commomtitle_share_iv;

  private View tv_know_more_hint;

  @UiThread
  public BuySmartActivity_ViewBinding(BuySmartActivity target) {
    // Searches the whole window from its decor view, so the content view must be set before this
    // runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySmartActivity_ViewBinding(final BuySmartActivity target, View source) {
    this.target = target;

    // Temporary variable, reused for each view that needs both a typed field and a click listener.
    View view;
    target.mTrumpetView = Utils.findRequiredViewAsType(source, R.id.trumpet_view, "field 'mTrumpetView'", TrumpetView.class);
    target.mFixedRateUpView = Utils.findRequiredViewAsType(source, R.id.fixed_rate_up_view, "field 'mFixedRateUpView'", TextView.class);
    target.mFixedRateView = Utils.findRequiredViewAsType(source, R.id.fixed_rate_view, "field 'mFixedRateView'", TextView.class);
    target.mBenefitRateRuleView = Utils.findRequiredViewAsType(source, R.id.benefit_rate_rule_view, "field 'mBenefitRateRuleView'", RuleImageView.class);
    target.mProductTermView = Utils.findRequiredViewAsType(source, R.id.product_term_view, "field 'mProductTermView'", TextView.class);
    target.mProductMinQuotaView = Utils.findRequiredViewAsType(source, R.id.product_min_quota_view, "field 'mProductMinQuotaView'", TextView.class);
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'mTopBarLayout'", LinearLayout.class);
    target.mMultipleAmountTipView = Utils.findRequiredViewAsType(source, R.id.multiple_amount_tip_view, "field 'mMultipleAmountTipView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    // The edit text gets a click listener, so a tap on the amount field also goes through
    // onViewClick. No text-change listener is bound here.
    view = Utils.findRequiredView(source, R.id.investment_assets_edittext, "field 'mInvestmentAssetsEdittext' and method 'onViewClick'");
    target.mInvestmentAssetsEdittext = Utils.castView(view, R.id.investment_assets_edittext, "field 'mInvestmentAssetsEdittext'", KeyboardEditText.class);
    this.investment_assets_edittext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mInputMoneyLayout = Utils.findRequiredViewAsType(source, R.id.input_money_layout, "field 'mInputMoneyLayout'", LinearLayout.class);
    target.mLimitAmountHintView = Utils.findRequiredViewAsType(source, R.id.limit_amount_hint_view, "field 'mLimitAmountHintView'", TextView.class);
    target.mLimitAmountView = Utils.findRequiredViewAsType(source, R.id.limit_amount_view, "field 'mLimitAmountView'", TextView.class);
    // all_buy_view is both a field and a click target, so its lookup description names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.all_buy_view, "field 'mAllBuyView' and method 'onViewClick'");
    target.mAllBuyView = Utils.castView(view, R.id.all_buy_view, "field 'mAllBuyView'", TextView.class);
    this.all_buy_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mAvailMoneyLayout = Utils.findRequiredViewAsType(source, R.id.avail_money_layout, "field 'mAvailMoneyLayout'", LinearLayout.class);
    target.mProtocalParentView = Utils.findRequiredViewAsType(source, R.id.protocal_parent_view, "field 'mProtocalParentView'", ProtocalView.class);
    view = Utils.findRequiredView(source, R.id.buy_sure_btn, "field 'mBuySureBtn' and method 'onViewClick'");
    target.mBuySureBtn = Utils.castView(view, R.id.buy_sure_btn, "field 'mBuySureBtn'", Button.class);
    this.buy_sure_btn = view;
    // Every listener calls the same onViewClick, so the activity must branch on the clicked view's
    // id, for example buy_sure_btn against all_buy_view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRefreshRoot = Utils.findRequiredViewAsType(source, R.id.refresh_root, "field 'mRefreshRoot'", KLSmartRefreshLayout.class);
    target.mKlBaseWebview = Utils.findRequiredViewAsType(source, R.id.kl_base_webview, "field 'mKlBaseWebview'", KLBaseWebView.class);
    target.mTvRiskHint = Utils.findRequiredViewAsType(source, R.id.tv_risk_hint, "field 'mTvRiskHint'", TextView.class);
    // The title back view is cast to ImageButton. If the layout uses another widget type for this
    // id, castView throws while binding.
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_back_tv, "field 'mMpCommomtitleBackTv' and method 'onViewClick'");
    target.mMpCommomtitleBackTv = Utils.castView(view, R.id.mp_commomtitle_back_tv, "field 'mMpCommomtitleBackTv'", ImageButton.class);
    this.mp_commomtitle_back_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mMpCommomtitleCloseWebBtn = Utils.findRequiredViewAsType(source, R.id.mp_commomtitle_close_web_btn, "field 'mMpCommomtitleCloseWebBtn'", TextView.class);
    target.mMpCommomtitleMessageIv = Utils.findRequiredViewAsType(source, R.id.mp_commomtitle_message_iv, "field 'mMpCommomtitleMessageIv'", ImageView.class);
    target.mMpCommomtitleMessageTv = Utils.findRequiredViewAsType(source, R.id.mp_commomtitle_message_tv, "field 'mMpCommomtitleMessageTv'", TextView.class);
    // The login title view is only stored in a field here; no click listener is attached to it.
    target.mMpCommomtitleLoginTv = Utils.findRequiredViewAsType(source, R.id.mp_commomtitle_login_tv, "field 'mMpCommomtitleLoginTv'", TextView.class);
    // There are two share views. mp_webview_share_iv is only stored in a field, while
    // mp_commomtitle_share_iv below also gets the click listener.
    target.mMpWebviewShareIv = Utils.findRequiredViewAsType(source, R.id.mp_webview_share_iv, "field 'mMpWebviewShareIv'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_share_iv, "field 'mMpCommomtitleShareIv' and method 'onViewClick'");
    target.mMpCommomtitleShareIv = Utils.castView(view, R.id.mp_commomtitle_share_iv, "field 'mMpCommomtitleShareIv'", ImageButton.class);
    this.mp_commomtitle_share_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSignImageView = Utils.findRequiredViewAsType(source, R.id.sign_image_view, "field 'mSignImageView'", ImageView.class);
    target.mSignTextView = Utils.findRequiredViewAsType(source, R.id.sign_text_view, "field 'mSignTextView'", TextView.class);
    target.mSignTipDotView = Utils.findRequiredViewAsType(source, R.id.sign_tip_dot_view, "field 'mSignTipDotView'", TextView.class);
    target.mSignEntraLayout = Utils.findRequiredViewAsType(source, R.id.sign_entra_layout, "field 'mSignEntraLayout'", RelativeLayout.class);
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", RelativeLayout.class);
    target.mMpCommontitleLayout = Utils.findRequiredViewAsType(source, R.id.mp_commontitle_layout, "field 'mMpCommontitleLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mMoneySplitView is bound to money_split_view2, not to an id matching its name. The untyped
    // lookup fits because the field is a plain View.
    target.mMoneySplitView = Utils.findRequiredView(source, R.id.money_split_view2, "field 'mMoneySplitView'");
    target.mDsdMain = Utils.findRequiredViewAsType(source, R.id.dsd_main, "field 'mDsdMain'", DragScrollDetailsLayout.class);
    target.mLlDownParent = Utils.findRequiredViewAsType(source, R.id.ll_down_parent, "field 'mLlDownParent'", LinearLayout.class);
    target.mInterestDateHintView = Utils.findRequiredViewAsType(source, R.id.interest_date_hint_view, "field 'mInterestDateHintView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know_more_hint, "field 'mTvKnowMoreHint' and method 'onViewClick'");
    target.mTvKnowMoreHint = Utils.castView(view, R.id.tv_know_more_hint, "field 'mTvKnowMoreHint'", TextView.class);
    this.tv_know_more_hint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This field does not use the m prefix, so it is easy to miss when fields are added to or
    // removed from the activity. unbind clears it too.
    target.viewInvestVipExpect = Utils.findRequiredViewAsType(source, R.id.view_invest_vip_expect, "field 'viewInvestVipExpect'", InvestVipExpectView.class);
    target.mItvTicket = Utils.findRequiredViewAsType(source, R.id.itv_ticket, "field 'mItvTicket'", InvestCouponView.class);
    target.mTvRiskTip = Utils.findRequiredViewAsType(source, R.id.tv_risk_tip, "field 'mTvRiskTip'", TextView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySmartActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first. Even if a later step fails, another call is still rejected.
    this.target = null;

    // Clears all 44 activity fields set in the constructor. Any activity code that reads them
    // after unbind gets null.
    target.mTrumpetView = null;
    target.mFixedRateUpView = null;
    target.mFixedRateView = null;
    target.mBenefitRateRuleView = null;
    target.mProductTermView = null;
    target.mProductMinQuotaView = null;
    target.mTopBarLayout = null;
    target.mMultipleAmountTipView = null;
    target.mTextView = null;
    target.mInvestmentAssetsEdittext = null;
    target.mInputMoneyLayout = null;
    target.mLimitAmountHintView = null;
    target.mLimitAmountView = null;
    target.mAllBuyView = null;
    target.mAvailMoneyLayout = null;
    target.mProtocalParentView = null;
    target.mBuySureBtn = null;
    target.mRefreshRoot = null;
    target.mKlBaseWebview = null;
    target.mTvRiskHint = null;
    target.mMpCommomtitleBackTv = null;
    target.mMpCommomtitleCloseWebBtn = null;
    target.mMpCommomtitleMessageIv = null;
    target.mMpCommomtitleMessageTv = null;
    target.mMpCommomtitleLoginTv = null;
    target.mMpWebviewShareIv = null;
    target.mMpCommomtitleShareIv = null;
    target.mSignImageView = null;
    target.mSignTextView = null;
    target.mSignTipDotView = null;
    target.mSignEntraLayout = null;
    target.mLineView = null;
    target.mParentLayout = null;
    target.mMpCommontitleLayout = null;
    target.mToolbar = null;
    target.mMoneySplitView = null;
    target.mDsdMain = null;
    target.mLlDownParent = null;
    target.mInterestDateHintView = null;
    target.mTvKnowMoreHint = null;
    target.viewInvestVipExpect = null;
    target.mItvTicket = null;
    target.mTvRiskTip = null;
    target.mTvSection = null;

    // Removing the listeners breaks the link from the views back to the captured activity. These
    // are the binding's own references, so they are still available after the activity's fields
    // are cleared.
    investment_assets_edittext.setOnClickListener(null);
    investment_assets_edittext = null;
    all_buy_view.setOnClickListener(null);
    all_buy_view = null;
    buy_sure_btn.setOnClickListener(null);
    buy_sure_btn = null;
    mp_commomtitle_back_tv.setOnClickListener(null);
    mp_commomtitle_back_tv = null;
    mp_commomtitle_share_iv.setOnClickListener(null);
    mp_commomtitle_share_iv = null;
    // The know-more hint is the last of the six clickable views. A new clickable view needs its
    // own listener removal and null assignment here.
    tv_know_more_hint.setOnClickListener(null);
    tv_know_more_hint = null;
  }
}
