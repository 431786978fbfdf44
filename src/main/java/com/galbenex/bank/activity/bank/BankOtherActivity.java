/*
 * Shows the user's other bank cards in a list and lets them enable or delete one through a dialog.
 * onCreate injects the presenter with Dagger, wires the adapter to the bankcards list and asks the
 * presenter for the card history. The presenter answers through showBankcardInfos, which refills
 * that list and refreshes the adapter. Tapping a row opens a dialog that calls back
 * onDeleteBankcard or onEnableBankcard. A delete goes to the presenter, and on success
 * onBankcardDeleted reloads the list the same way onCreate did.
 */
package com.galbenex.bank.activity.bank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galbenex.bank.R;
import com.galbenex.bank.adapter.BankOtherAdapter;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.callback.BankOtherInfoCallback;
import com.galbenex.bank.component.DaggerBankOtherComponent;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.BankOtherPresenterModule;
import com.galbenex.bank.presenter.BankOtherPresenter;
import com.galbenex.bank.utils.CommonRequestUtil;
import com.galbenex.bank.utils.DialogUtils;
import com.galbenex.bank.view.IBankOtherView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.base.KLBaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的其他银行卡：历史银行卡列表，点击一张卡可启用或删除
 */
@Route(path = "/module_bank/BankOtherActivity")
public class BankOtherActivity extends KLBaseActivity implements IBankOtherView, BankOtherInfoCallback {

    /**
     * Filled by the Dagger component inside onCreate, so it is null until that injection has run.
     */
    @Inject
    BankOtherPresenter presenter;

    /**
     * showBankcardInfos refills this list in place and then notifies the adapter that was given
     * it, and row clicks index into it by position.
     */
    private List<BankcardInfoBean> bankcards = new ArrayList<>();
    private BankOtherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_other);
        initViews();
        setTitle("我的其他银行卡");
        // Injection comes before presenter.loadBankcardHistory at the end of onCreate, which needs
        // the injected presenter.
        DaggerBankOtherComponent.builder().setActivityModule(new ActivityModule(this))
                .setPresenterModule(new BankOtherPresenterModule(this)).build().inject(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_other_bank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankOtherAdapter(this, bankcards);
        adapter.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes bankcards directly, so rows and list entries must
                // stay in the same order.
                DialogUtils.showBankOtherInfoDialog(BankOtherActivity.this, bankcards.get(position), BankOtherActivity.this);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so results arriving through
        // showBankcardInfos always have a list to update.
        presenter.loadBankcardHistory(true);
    }

    @Override
    public void onClick(View v) {
        // Only the title back view is handled here; clicks from any other view do nothing.
        if (v.getId() == R.id.mp_commomtitle_back_tv) {
            finish();
        }
    }

    @Override
    public void showBankcardInfos(List<BankcardInfoBean> bankcardInfos) {
        // The list is cleared first, so a null result empties the screen instead of leaving the
        // previous cards shown.
        bankcards.clear();
        if (bankcardInfos != null) {
            bankcards.addAll(bankcardInfos);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除成功，重新加载列表
     */
    @Override
    public void onBankcardDeleted() {
        // The card is not removed locally; the whole list is rebuilt through showBankcardInfos.
        presenter.loadBankcardHistory(true);
    }

    @Override
    public void onLoadFinished() {
    }

    /**
     * 删除该卡
     */
    @Override
    public void onDeleteBankcard(String bankcardId) {
        presenter.deleteBankcard(bankcardId);
    }

    /**
     * 启用该卡：用它的卡号和预留手机号绑卡
     */
    @Override
    public void onEnableBankcard(String accountNumber, String mobile) {
        // Enabling goes through CommonRequestUtil with this activity as context rather than
        // through the presenter.
        CommonRequestUtil.bindBankcardTask(this, accountNumber, mobile);
    }
}
