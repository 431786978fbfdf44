/*
 * Connects a PersonalFragment instance to the views of an inflated layout and later disconnects
 * it. The constructor finds each view by resource id under a root view, casts it to the type its
 * field expects, and stores it in that field of the fragment. For every clickable view, it also
 * installs a click listener that forwards the clicked view to the fragment's onViewClick and keeps
 * its own reference to that view. unbind reverses all of this: it clears the fragment's fields,
 * removes each listener and drops the references, and it may only run once per binding.
 */
package com.galbenex.business.fragment;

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
import com.galbenex.business.widget.PersonalAmountView;
import com.galbenex.business.widget.VerticalTextview;
import com.galbenex.opensource.widget.KLScrollView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;

/**
 * The Unbinder contract lets the fragment hold this object and call unbind when its views go away,
 * without knowing which fields or listeners were set.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private PersonalFragment target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can still reach it
   * after the matching fragment field has been set to null.
   */
  private View viewTopBannerButton;

  private View viewGoInvest;

  private View viewOpenLazyInvestmentLayout;

  private View viewReceivePaymentLayout;

  private View viewAssertCalculatorLayout;

  private View viewCashFlowRecordLayout;

  private View viewOriginCashFlowRecordLayout;

  private View viewChangeServerButton;

  private View viewUserPhoto;

  private View viewTopBarToOpenAccountButton;

  private View viewEye;

  private View viewIvMyCustomer;

  private View viewIvSetting;

  private View viewTvYesterdayEarningRule;

  private View viewServiceAccountLayout;

  private View viewSubscriptionAccountLayout;

  private View viewLlVipEntrance;

  private View viewTvTotalEarningHint;

  private View viewOpenBalancePlusLayout;

  /**
   * Must run on the UI thread and after source's layout has been inflated, because every lookup is
   * required: a missing id or a view of the wrong class throws at once, so nothing is left half
   * bound to a view that does not exist.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which needs both the typed fragment field and the
    // untyped reference kept for unbind.
    View view;
    // The description string is only used in the error message if the id is not found under
    // source, so it names both the field and the handler involved.
    view = Utils.findRequiredView(source, R.id.top_banner_button, "field 'mTopBannerButton' and method 'onViewClick'");
    // castView checks that the found view is a Button before assigning it; a layout that puts
    // another widget type at this id fails here rather than later at a use site.
    target.mTopBannerButton = Utils.castView(view, R.id.top_banner_button, "field 'mTopBannerButton'", Button.class);
    // Kept separately so unbind can remove the listener even though mTopBannerButton itself is
    // cleared first.
    viewTopBannerButton = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // bound view is still pending, so a fast double tap yields one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view routes to this same handler, so onViewClick must tell them apart by
        // the clicked view, for example by its id.
        target.onViewClick(clickedView);
      }
    });
    // Views that need no click handling are found and cast in one call and are not stored again in
    // this class, since unbind only has to null their fragment fields.
    target.mTopBannerButtonLayout = Utils.findRequiredViewAsType(source, R.id.top_banner_button_layout, "field 'mTopBannerButtonLayout'", LinearLayout.class);
    target.mLastDayTotalEarningView = Utils.findRequiredViewAsType(source, R.id.last_day_total_earning_view, "field 'mLastDayTotalEarningView'", TextView.class);
    target.mYesterdayEarningLayout = Utils.findRequiredViewAsType(source, R.id.yesterday_earning_layout, "field 'mYesterdayEarningLayout'", LinearLayout.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
    // Same pattern as the banner button: the view is both a typed fragment field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.go_invest_view, "field 'mGoInvestView' and method 'onViewClick'");
    target.mGoInvestView = Utils.castView(view, R.id.go_invest_view, "field 'mGoInvestView'", TextView.class);
    viewGoInvest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mGoInvestLayout = Utils.findRequiredViewAsType(source, R.id.go_invest_layout, "field 'mGoInvestLayout'", LinearLayout.class);
    target.mTotalEarningView = Utils.findRequiredViewAsType(source, R.id.total_earning_view, "field 'mTotalEarningView'", TextView.class);
    target.mTopTotalAssetLayout = Utils.findRequiredViewAsType(source, R.id.top_total_asset_layout, "field 'mTopTotalAssetLayout'", RelativeLayout.class);
    target.mTopParentLayout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'mTopParentLayout'", RelativeLayout.class);
    target.mIsOpenLazyView = Utils.findRequiredViewAsType(source, R.id.is_open_lazy_view, "field 'mIsOpenLazyView'", TextView.class);
    // A LinearLayout receives clicks here, so the whole row, not just one child, triggers
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.open_lazy_investment_layout, "field 'mOpenLazyInvestmentLayout' and method 'onViewClick'");
    target.mOpenLazyInvestmentLayout = Utils.castView(view, R.id.open_lazy_investment_layout, "field 'mOpenLazyInvestmentLayout'", LinearLayout.class);
    viewOpenLazyInvestmentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mOperationReportLayout = Utils.findRequiredViewAsType(source, R.id.operation_report_layout, "field 'mOperationReportLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.receive_payment_layout, "field 'mReceivePaymentLayout' and method 'onViewClick'");
    target.mReceivePaymentLayout = Utils.castView(view, R.id.receive_payment_layout, "field 'mReceivePaymentLayout'", LinearLayout.class);
    viewReceivePaymentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.assert_calculator_layout, "field 'mAssertCalculatorLayout' and method 'onViewClick'");
    target.mAssertCalculatorLayout = Utils.castView(view, R.id.assert_calculator_layout, "field 'mAssertCalculatorLayout'", LinearLayout.class);
    viewAssertCalculatorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_flow_record_layout, "field 'mCashFlowRecordLayout' and method 'onViewClick'");
    target.mCashFlowRecordLayout = Utils.castView(view, R.id.cash_flow_record_layout, "field 'mCashFlowRecordLayout'", LinearLayout.class);
    viewCashFlowRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_cash_flow_record_layout, "field 'mOriginCashFlowRecordLayout' and method 'onViewClick'");
    target.mOriginCashFlowRecordLayout = Utils.castView(view, R.id.origin_cash_flow_record_layout, "field 'mOriginCashFlowRecordLayout'", LinearLayout.class);
    viewOriginCashFlowRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Bound and made clickable like every other control; whether it is shown is left to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.change_server_button, "field 'mChangeServerButton' and method 'onViewClick'");
    target.mChangeServerButton = Utils.castView(view, R.id.change_server_button, "field 'mChangeServerButton'", Button.class);
    viewChangeServerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_photo_view, "field 'mUserPhotoView' and method 'onViewClick'");
    target.mUserPhotoView = Utils.castView(view, R.id.user_photo_view, "field 'mUserPhotoView'", ImageView.class);
    viewUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Looked up between two clickable views; the order of lookups has no effect on the result, as
    // each is independent.
    target.mAccountInfoView = Utils.findRequiredViewAsType(source, R.id.account_info_view, "field 'mAccountInfoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_bar_to_open_account_button, "field 'mTopBarToOpenAccountButton' and method 'onViewClick'");
    target.mTopBarToOpenAccountButton = Utils.castView(view, R.id.top_bar_to_open_account_button, "field 'mTopBarToOpenAccountButton'", Button.class);
    viewTopBarToOpenAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_view, "field 'mEyeView' and method 'onViewClick'");
    target.mEyeView = Utils.castView(view, R.id.eye_view, "field 'mEyeView'", ImageView.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_customer, "field 'mIvMyCustomer' and method 'onViewClick'");
    target.mIvMyCustomer = Utils.castView(view, R.id.iv_my_customer, "field 'mIvMyCustomer'", ImageView.class);
    viewIvMyCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'mTopBarLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so the layout can use any view class at this id.
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    // This is the support-library Toolbar, matching the import, so the layout must use that class
    // at this id or castView fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A TextView made clickable; the fragment receives it through the same onViewClick path as the
    // buttons and layouts.
    view = Utils.findRequiredView(source, R.id.tv_yesterday_earning_rule, "field 'mTvYesterdayEarningRule' and method 'onViewClick'");
    target.mTvYesterdayEarningRule = Utils.castView(view, R.id.tv_yesterday_earning_rule, "field 'mTvYesterdayEarningRule'", TextView.class);
    viewTvYesterdayEarningRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mTopBarLoginLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_login_layout, "field 'mTopBarLoginLayout'", LinearLayout.class);
    // Despite its layout-like id, this field is checked as an ImageView, so the layout element at
    // this id must be an ImageView or a subclass.
    target.mTopBarUnloginLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_unlogin_layout, "field 'mTopBarUnloginLayout'", ImageView.class);
    target.mTvReceivedPaymentHint = Utils.findRequiredViewAsType(source, R.id.tv_received_payment_hint, "field 'mTvReceivedPaymentHint'", TextView.class);
    // The field name and id differ; lookup goes by the id R.id.scrollView, and the result must be
    // a KLScrollView.
    target.mKlsvMain = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mKlsvMain'", KLScrollView.class);
    // Checked against the custom refresh layout class; a plain layout at this id would fail the
    // cast.
    target.mRefreshableScrollview = Utils.findRequiredViewAsType(source, R.id.refreshable_scrollview, "field 'mRefreshableScrollview'", KLSmartRefreshLayout.class);
    target.mTvOperateDays = Utils.findRequiredViewAsType(source, R.id.tv_operate_days, "field 'mTvOperateDays'", TextView.class);
    target.mTvOperateDaysHint = Utils.findRequiredViewAsType(source, R.id.tv_operate_days_hint, "field 'mTvOperateDaysHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_account_layout, "field 'mServiceAccountLayout' and method 'onViewClick'");
    target.mServiceAccountLayout = Utils.castView(view, R.id.service_account_layout, "field 'mServiceAccountLayout'", LinearLayout.class);
    viewServiceAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mServiceAccountName = Utils.findRequiredViewAsType(source, R.id.tv_service_account_name, "field 'mServiceAccountName'", TextView.class);
    target.mServiceAccountDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_account_desc, "field 'mServiceAccountDesc'", TextView.class);
    // Like mLineView, these separator views are bound untyped, so any view class is accepted.
    target.mViewLineServiceAccount = Utils.findRequiredView(source, R.id.view_line_service_account, "field 'mViewLineServiceAccount'");
    target.mViewLineSubscriptionAccount = Utils.findRequiredView(source, R.id.view_line_subscription_account, "field 'mViewLineSubscriptionAccount'");
    target.mTvSubscriptionAccountName = Utils.findRequiredViewAsType(source, R.id.tv_subscription_account_name, "field 'mTvSubscriptionAccountName'", TextView.class);
    target.mTvSubscriptionAccountDesc = Utils.findRequiredViewAsType(source, R.id.tv_subscription_account_desc, "field 'mTvSubscriptionAccountDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscription_account_layout, "field 'mSubscriptionAccountLayout' and method 'onViewClick'");
    target.mSubscriptionAccountLayout = Utils.castView(view, R.id.subscription_account_layout, "field 'mSubscriptionAccountLayout'", LinearLayout.class);
    viewSubscriptionAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_entrance, "field 'mLlVipEntrance' and method 'onViewClick'");
    target.mLlVipEntrance = Utils.castView(view, R.id.ll_vip_entrance, "field 'mLlVipEntrance'", LinearLayout.class);
    viewLlVipEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The layout must use the custom VerticalTextview at this id, not an ordinary TextView.
    target.mTvVipTipPerson = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_person, "field 'mTvVipTipPerson'", VerticalTextview.class);
    target.mTvVipExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire_date, "field 'mTvVipExpireDate'", TextView.class);
    target.mIvVipUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_user_icon, "field 'mIvVipUserIcon'", ImageView.class);
    target.mTopBarVipLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_vip_layout, "field 'mTopBarVipLayout'", LinearLayout.class);
    // A hint text that is also clickable, so it gets both a typed field and a kept reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_total_earning_hint, "field 'mTvTotalEarningHint' and method 'onViewClick'");
    target.mTvTotalEarningHint = Utils.castView(view, R.id.tv_total_earning_hint, "field 'mTvTotalEarningHint'", TextView.class);
    viewTvTotalEarningHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mIvLazyArrow = Utils.findRequiredViewAsType(source, R.id.iv_lazy_arrow, "field 'mIvLazyArrow'", ImageView.class);
    target.mLlPersonalCenterAssetManager = Utils.findRequiredViewAsType(source, R.id.ll_personal_center_asset_manager, "field 'mLlPersonalCenterAssetManager'", LinearLayout.class);
    target.mTvBalancePlusDesc = Utils.findRequiredViewAsType(source, R.id.tv_balance_plus_desc, "field 'mTvBalancePlusDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_balance_plus_layout, "field 'mOpenBalancePlusLayout' and method 'onViewClick'");
    target.mOpenBalancePlusLayout = Utils.castView(view, R.id.open_balance_plus_layout, "field 'mOpenBalancePlusLayout'", LinearLayout.class);
    viewOpenBalancePlusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The last lookup; if it throws, the fields and listeners set above stay in place, because the
    // constructor does not undo them.
    target.mViewPersonalAmount = Utils.findRequiredViewAsType(source, R.id.view_personal_amount, "field 'mViewPersonalAmount'", PersonalAmountView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners set here
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep writing to the fragment after the field is cleared just
    // below.
    PersonalFragment target = this.target;
    // A second call to unbind fails fast instead of clearing fields that may by then belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a further call to unbind
    // still reports that the bindings are gone.
    this.target = null;

    // Setting each fragment field to null stops the fragment from holding views that have been
    // torn down; code in the fragment that touches these fields after unbind will get null.
    target.mTopBannerButton = null;
    target.mTopBannerButtonLayout = null;
    target.mLastDayTotalEarningView = null;
    target.mYesterdayEarningLayout = null;
    target.mTextView5 = null;
    target.mGoInvestView = null;
    target.mGoInvestLayout = null;
    target.mTotalEarningView = null;
    target.mTopTotalAssetLayout = null;
    target.mTopParentLayout = null;
    target.mIsOpenLazyView = null;
    target.mOpenLazyInvestmentLayout = null;
    target.mOperationReportLayout = null;
    target.mReceivePaymentLayout = null;
    target.mAssertCalculatorLayout = null;
    target.mCashFlowRecordLayout = null;
    target.mOriginCashFlowRecordLayout = null;
    target.mChangeServerButton = null;
    target.mUserPhotoView = null;
    target.mAccountInfoView = null;
    target.mTopBarToOpenAccountButton = null;
    target.mEyeView = null;
    target.mIvMyCustomer = null;
    target.mIvSetting = null;
    target.mTopBarLayout = null;
    target.mLineView = null;
    target.mToolbar = null;
    target.mTvYesterdayEarningRule = null;
    target.mTopBarLoginLayout = null;
    target.mTopBarUnloginLayout = null;
    target.mTvReceivedPaymentHint = null;
    target.mKlsvMain = null;
    target.mRefreshableScrollview = null;
    target.mTvOperateDays = null;
    target.mTvOperateDaysHint = null;
    target.mServiceAccountLayout = null;
    target.mServiceAccountName = null;
    target.mServiceAccountDesc = null;
    target.mViewLineServiceAccount = null;
    target.mViewLineSubscriptionAccount = null;
    target.mTvSubscriptionAccountName = null;
    target.mTvSubscriptionAccountDesc = null;
    target.mSubscriptionAccountLayout = null;
    target.mLlVipEntrance = null;
    target.mTvVipTipPerson = null;
    target.mTvVipExpireDate = null;
    target.mIvVipUserIcon = null;
    target.mTopBarVipLayout = null;
    target.mTvTotalEarningHint = null;
    target.mIvLazyArrow = null;
    target.mLlPersonalCenterAssetManager = null;
    target.mTvBalancePlusDesc = null;
    target.mOpenBalancePlusLayout = null;
    // Cleared last among the fields; it has no listener, so it has no entry in the block below.
    target.mViewPersonalAmount = null;

    // The anonymous listeners capture the fragment, so each view would keep the fragment reachable
    // for as long as the view lives unless its listener is removed here.
    viewTopBannerButton.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed, so this object holds no views
    // once unbind returns.
    viewTopBannerButton = null;
    viewGoInvest.setOnClickListener(null);
    viewGoInvest = null;
    viewOpenLazyInvestmentLayout.setOnClickListener(null);
    viewOpenLazyInvestmentLayout = null;
    viewReceivePaymentLayout.setOnClickListener(null);
    viewReceivePaymentLayout = null;
    viewAssertCalculatorLayout.setOnClickListener(null);
    viewAssertCalculatorLayout = null;
    viewCashFlowRecordLayout.setOnClickListener(null);
    viewCashFlowRecordLayout = null;
    viewOriginCashFlowRecordLayout.setOnClickListener(null);
    viewOriginCashFlowRecordLayout = null;
    viewChangeServerButton.setOnClickListener(null);
    viewChangeServerButton = null;
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    // Same pairing as above: remove the listener, then drop the view reference.
    viewTopBarToOpenAccountButton.setOnClickListener(null);
    viewTopBarToOpenAccountButton = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewIvMyCustomer.setOnClickListener(null);
    viewIvMyCustomer = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvYesterdayEarningRule.setOnClickListener(null);
    viewTvYesterdayEarningRule = null;
    viewServiceAccountLayout.setOnClickListener(null);
    viewServiceAccountLayout = null;
    viewSubscriptionAccountLayout.setOnClickListener(null);
    viewSubscriptionAccountLayout = null;
    viewLlVipEntrance.setOnClickListener(null);
    viewLlVipEntrance = null;
    viewTvTotalEarningHint.setOnClickListener(null);
    viewTvTotalEarningHint = null;
    // The last clickable view from the constructor; a new clickable view added there needs a
    // matching pair of lines here, or its listener keeps the fragment alive.
    viewOpenBalancePlusLayout.setOnClickListener(null);
    viewOpenBalancePlusLayout = null;
  }
}
