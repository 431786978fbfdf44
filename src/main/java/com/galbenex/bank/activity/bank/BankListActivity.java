/*
 * Shows either the user's bound bank card or a prompt to add one, and starts the card actions.
 * onCreate binds the views, builds the presenter through Dagger and registers on RxBus. It then
 * draws a first state from the cached user info before asking the presenter for the card data.
 * showBankcardPre redraws the screen from that result, and hideLoading ends the pull-to-refresh
 * animation. The UPDATE_USER_INFO event and refreshData repeat the reload. Taps on the four card
 * action rows are throttled by one shared timestamp.
 */
package com.galbenex.bank.activity.bank;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.bank.R;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.bean.BankcardPreBean;
import com.galbenex.bank.component.DaggerBankListComponent;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.BankListPresenterModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.presenter.BankListPresenter;
import com.galbenex.bank.utils.BankcardUtil;
import com.galbenex.bank.utils.CommonRequestUtil;
import com.galbenex.bank.view.IBankListView;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

@Route(path = "/module_bank/BankListActivity")
public class BankListActivity extends KLBaseActivity
    implements IBankListView, OnRefreshListener {

  /**
   * Read by refreshCardState and showBankcardPre, so it must be set before onCreate reaches
   * refreshCardState.
   */
  @Autowired(name = "/opensource/DataSetService")
  DataSetService dataSetService;
  @BindView(R.id.ll_add_new_card)
  LinearLayout mLlAddNewCard;
  @BindView(R.id.ll_exist_card)
  LinearLayout mLlExistCard;
  @BindView(R.id.ll_bank_top)
  LinearLayout mLlBankTop;
  @BindView(R.id.ll_bank_bottom)
  LinearLayout mLlBankBottom;
  @BindView(R.id.rl_replace_bank)
  RelativeLayout mRlReplaceBank;
  @BindView(R.id.rl_unbind_bank)
  RelativeLayout mRlUnbindBank;
  @BindView(R.id.rl_my_other_bank)
  RelativeLayout mRlMyOtherBank;
  @BindView(R.id.rl_change_phone)
  RelativeLayout mRlChangePhone;
  @BindView(R.id.iv_bank_now_red_bg)
  ImageView mIvBankUsing;
  @BindView(R.id.iv_bank_logo)
  ImageView mIvBankLogo;
  @BindView(R.id.tv_bank_name)
  TextView mTvBankName;
  @BindView(R.id.tv_card_no_last)
  TextView mTvCardNoLast;
  /**
   * Bound to the id iv_bank_other_last but used as the text view for the card limit.
   */
  @BindView(R.id.iv_bank_other_last)
  TextView mTvLimitMoneyView;
  @BindView(R.id.tv_replace_bank_tip)
  TextView mTvReplaceBankTip;
  @BindView(R.id.view_change_phone_split)
  View viewChangePhoneSplit;
  @BindView(R.id.refresh_root)
  KLSmartRefreshLayout mRefreshRoot;

  /**
   * Assigned by the Dagger component built in onCreate. It is null before that point, so
   * loadBankList must not run earlier.
   */
  @Inject
  BankListPresenter presenter;

  /**
   * Static, so the 500 ms gate is shared by every instance and by every throttled row. Example: a
   * tap on replace at t=1000 runs, a tap on unbind at t=1300 is dropped (300 ≤ 500), and a tap at
   * t=1600 runs (600 > 500). The field starts at 0, so the first tap always passes.
   */
  public static long lastClickTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bankcard_list);
    // Binds the views before anything uses them, because refreshCardState below reads them.
    ButterKnife.bind(this);
    // The presenter module receives this activity, so the presenter can call back into the
    // IBankListView methods below.
    DaggerBankListComponent.builder().activityModule(new ActivityModule(this))
        .bankListPresenterModule(new BankListPresenterModule(this))
        .httpModule(new HttpModule()).build().inject(this);
    // Registered so handleUpdateInfo receives UPDATE_USER_INFO events. The unregister in onDestroy
    // keeps the bus from holding a destroyed activity.
    RxBus.get()
        .register(this);
    initTitleBar();
    // Draws from cached user info first, so the screen is filled before the presenter's result
    // arrives. showBankcardPre then overwrites it.
    refreshCardState();
    loadBankList();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with onPageEnd in onPause under the same page name.
    StatisticsUtils.onPageStart("我的银行卡");
    StatisticsUtils.onResume(this);
    StatisticsUtils.statisticsEvent(this, "我的银行卡_访问量");
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatisticsUtils.onPause(this);
    StatisticsUtils.onPageEnd("我的银行卡");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RxBus.get()
        .unregister(this);
  }

  private void initTitleBar() {
    initViewsWithoutListeners();
    setBackButtonVisibility(View.VISIBLE);
    setWebviewShareVisibility(View.GONE);
    setCloseWebButtonVisibility(View.GONE);
    setLoginVisibility(View.VISIBLE);
    setShareVisibility(View.VISIBLE);
    setLoginTextWithColor("支持的银行", R.color.color_kl_second);
    setBackButtonImage(R.drawable.top_menu_back);
    setShareImage(R.drawable.icon_info_another);
    setTitleLayoutBackground(R.color.color_top_bar_background);
    setTitle("银行卡管理");
  }

  private void refreshCardState() {
    // Runs on every call, including calls from handleUpdateInfo. Setting it again only replaces
    // the listener with this same activity.
    mRefreshRoot.setOnRefreshListener(this);
    // The card panel is shown only when the user is logged in and the cached info says a card is
    // bound. Any other case shows the add-card prompt.
    if (dataSetService.isLogin() && dataSetService.getUserInfoGlobal().isBankBound()) {
      mLlAddNewCard.setVisibility(View.GONE);
      mLlExistCard.setVisibility(View.VISIBLE);
      mRlChangePhone.setVisibility(View.VISIBLE);
      mRlUnbindBank.setVisibility(View.VISIBLE);
      mRlReplaceBank.setVisibility(View.VISIBLE);
      viewChangePhoneSplit.setVisibility(View.VISIBLE);
      mIvBankLogo.setImageResource(
          BankcardUtil.getBankImageIdByName(dataSetService.getUserInfoGlobal().getPhoneBankAbbreviation()));
      mTvBankName.setText(dataSetService.getUserInfoGlobal().getPhoneBankName());
      mTvCardNoLast.setText(dataSetService.getUserInfoGlobal().getPhoneBankCardNumberShort());
      // Sets only the label prefix. showBankcardPre later replaces it with the tip text from the
      // card data.
      mTvLimitMoneyView.setText("限额：");
      // BankcardUtil chooses between the red and blue card backgrounds from the bank abbreviation.
      if (BankcardUtil.isBankBgRed(dataSetService.getUserInfoGlobal().getPhoneBankAbbreviation())) {
        mLlExistCard.setBackgroundResource(R.drawable.img_bank_cur_red_bg);
      } else {
        mLlExistCard.setBackgroundResource(R.drawable.img_bank_cur_blue_bg);
      }
    } else {
      mLlAddNewCard.setVisibility(View.VISIBLE);
      mLlExistCard.setVisibility(View.GONE);
      mRlChangePhone.setVisibility(View.GONE);
      mRlUnbindBank.setVisibility(View.GONE);
      mRlReplaceBank.setVisibility(View.GONE);
      viewChangePhoneSplit.setVisibility(View.GONE);
    }
    // The other-cards row stays hidden until showBankcardPre learns whether there is a card
    // history.
    mRlMyOtherBank.setVisibility(View.GONE);
  }

  private void loadBankList() {
    // Passes true for the initial load and for event-driven reloads, while pull-to-refresh passes
    // false. The presenter decides what the flag changes.
    presenter.loadBankList(true);
  }

  @OnClick({R.id.mp_commomtitle_back_tv, R.id.mp_commomtitle_login_tv, R.id.ll_add_new_card,
      R.id.rl_replace_bank, R.id.rl_change_phone, R.id.rl_unbind_bank, R.id.rl_my_other_bank})
  public void onViewClick(View view) {
    int id = view.getId();
    // Dispatches on the view id. Back, the title text link and add-card run on every tap. The
    // remaining four rows share the lastClickTime gate.
    if (id == R.id.mp_commomtitle_back_tv) {
      finish();
    } else if (id == R.id.mp_commomtitle_login_tv) {
      // The title bar's login text view is relabelled in initTitleBar and here opens a simple web
      // view for the "supportBank" key.
      ActivityUtil.jumpToSimpleWebview(this, "supportBank");
    } else if (id == R.id.ll_add_new_card) {
      CommonRequestUtil.bindBankcardTask(this);
    } else if (id == R.id.rl_replace_bank) {
      // The comparison is strict, so a tap exactly 500 ms after the last accepted one is still
      // dropped.
      if (System.currentTimeMillis() - lastClickTime > 500) {
        lastClickTime = System.currentTimeMillis();
        CommonRequestUtil.updateBankTask(this);
        StatisticsUtils.statisticsEvent(this, "我的银行卡_点击_更换银行卡");
      }
    } else if (id == R.id.rl_change_phone) {
      if (System.currentTimeMillis() - lastClickTime > 500) {
        lastClickTime = System.currentTimeMillis();
        CommonRequestUtil.modifyMobileTask(this);
        StatisticsUtils.statisticsEvent(this, "我的银行卡_点击_更换预留手机号码");
      }
    } else if (id == R.id.rl_unbind_bank) {
      if (System.currentTimeMillis() - lastClickTime > 500) {
        lastClickTime = System.currentTimeMillis();
        CommonRequestUtil.unbindBankcardTask(this);
        StatisticsUtils.statisticsEvent(this, "我的银行卡_点击_解绑银行卡");
      }
    } else if (id == R.id.rl_my_other_bank) {
      if (System.currentTimeMillis() - lastClickTime > 500) {
        lastClickTime = System.currentTimeMillis();
        ARouter.getInstance()
            .build("/module_bank/BankOtherActivity")
            .navigation();
        StatisticsUtils.statisticsEvent(this, "我的银行卡_点击_我的其他银行卡");
      }
    }
  }

  @Override
  public void showBankcardPre(BankcardPreBean bankcardPreBean) {
    // A null result leaves the screen as it is.
    if (bankcardPreBean != null) {
      if (bankcardPreBean.isHasBankcardHistory()) {
        mRlMyOtherBank.setVisibility(View.VISIBLE);
      } else {
        mRlMyOtherBank.setVisibility(View.GONE);
      }
      // Here the presence of a card in the result decides between the card panel and the add
      // prompt. This can override what refreshCardState showed from cached info.
      if (bankcardPreBean.getBankcard() != null) {
        BankcardInfoBean bankcardInfoBean = bankcardPreBean.getBankcard();
        mLlAddNewCard.setVisibility(View.GONE);
        mLlExistCard.setVisibility(View.VISIBLE);
        mRlChangePhone.setVisibility(View.VISIBLE);
        mRlUnbindBank.setVisibility(View.VISIBLE);
        mRlReplaceBank.setVisibility(View.VISIBLE);
        viewChangePhoneSplit.setVisibility(View.VISIBLE);

        // An empty or null tip hides the view. The text is also cleared so an earlier tip is not
        // left behind.
        if (!TextUtils.isEmpty(bankcardInfoBean.getBankTips())) {
          mTvReplaceBankTip.setText(bankcardInfoBean.getBankTips());
          mTvReplaceBankTip.setVisibility(View.VISIBLE);
        } else {
          mTvReplaceBankTip.setText("");
          mTvReplaceBankTip.setVisibility(View.GONE);
        }
        mIvBankLogo.setImageResource(BankcardUtil.getBankImageIdByName(bankcardInfoBean.getBank()));
        mTvBankName.setText(bankcardInfoBean.getBankStr());
        mTvCardNoLast.setText(bankcardInfoBean.getAccountNumberStr());
        mTvLimitMoneyView.setText(bankcardInfoBean.getTips());
        // The background is chosen from the cached user info's bank abbreviation, while the logo
        // above uses the bank field from the card data.
        if (BankcardUtil.isBankBgRed(dataSetService.getUserInfoGlobal().getPhoneBankAbbreviation())) {
          mLlExistCard.setBackgroundResource(R.drawable.img_bank_cur_red_bg);
        } else {
          mLlExistCard.setBackgroundResource(R.drawable.img_bank_cur_blue_bg);
        }
      } else {
        mLlAddNewCard.setVisibility(View.VISIBLE);
        mLlExistCard.setVisibility(View.GONE);
        mRlChangePhone.setVisibility(View.GONE);
        mRlUnbindBank.setVisibility(View.GONE);
        mRlReplaceBank.setVisibility(View.GONE);
        viewChangePhoneSplit.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Called by the refresh layout when the user pulls down.
    presenter.loadBankList(false);
  }

  @Override
  public void hideLoading() {
    // Skips the call when the refresh layout field is not bound.
    if (mRefreshRoot != null) {
      mRefreshRoot.finishRefresh();
    }
  }

  /**
   * Delivered on the main thread, so it can change views directly. The string payload is not read.
   */
  @Subscribe(tags = @Tag("UPDATE_USER_INFO"), thread = EventThread.MAIN_THREAD)
  public void handleUpdateInfo(String action) {
    // Repeats onCreate's order: redraw from cached info first, then reload from the presenter.
    refreshCardState();
    loadBankList();
  }

  @Override
  public void refreshData() {
    // Runs the base class refresh first, then reloads the card data.
    super.refreshData();
    loadBankList();
  }
}
