/*
 * Shows a paged list of debt products with a banner header, an optional sort panel and a term
 * filter overlay. Dagger injects the presenter in onCreate, and onCreateView builds the views and
 * requests the first page. ARouter must have filled dataSetService by then, because initViews
 * reads it. The presenter reports back through onDebtsLoaded, onDataLoadFailed and the refresh and
 * load-more finish hooks. InvestDebtTermHelper reports sort and term choices, which are pushed
 * into the presenter before loadData restarts from page 0.
 */
package com.galbenex.business.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.adapter.InvestmentDebtAdapter;
import com.galbenex.business.bean.DebtBean;
import com.galbenex.business.bean.InvestmentDebtBean;
import com.galbenex.business.bean.InvestmentTabBean;
import com.galbenex.business.component.DaggerInvestDebtComponent;
import com.galbenex.business.constants.ARouterPathType;
import com.galbenex.business.constants.ChannelConstant;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.InvestDebtPresenterModule;
import com.galbenex.business.presenter.InvestmentDebtPresenter;
import com.galbenex.business.view.IInvestmentDebtFragmentView;
import com.galbenex.business.widget.FlowLayout;
import com.galbenex.business.widget.InvestBannerView;
import com.galbenex.business.widget.InvestDebtTermHelper;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.widget.HeadRecyclerView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvestDebtFragemnt extends KLBaseFragment implements InvestmentDebtAdapter
        .OnClickInvestmentListener, IInvestmentDebtFragmentView, InvestDebtTermHelper
        .InvestDebtHelperCallback, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @Inject
    public InvestmentDebtPresenter presenter;

    /**
     * Set in onAttach and used as the context for statistics events.
     */
    protected Activity activity;
    private View rootView;
    private Unbinder unbinder;

    private InvestmentDebtAdapter adapter;

    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;


    private View noDataView;
    private View noNetworkView;
    private View headView;
    private View footView;

    /**
     * Zero-based index of the latest page request. loadData resets it to 0, onLoadMore increments
     * it first, and an empty or failed later page rolls it back so the same page is requested
     * again.
     */
    private int page = 0;
    /**
     * Page size sent with every request.
     */
    private int pageSize = 30;

    /**
     * The list handed to the adapter. The fragment clears or appends to it and then calls
     * notifyDataSetChanged, so it must not be replaced after initViews.
     */
    private List<DebtBean> debtList;

    private InvestDebtTermHelper termHelper;

    @BindView(R.string.gold_success)
    FlowLayout mFlTermPanel;

    /**
     * 列表
     */
    @BindView(R.string.jx_cancel_wait_failed)
    HeadRecyclerView mInvestListview;

    /**
     * 投资期限选择层
     */
    @BindView(R.string.jx_update_progress)
    LinearLayout mLlTermPanel;
    /**
     * 列表布局
     */
    @BindView(R.string.sign_sure_tip)
    KLSmartRefreshLayout mRefreshableView;

    private InvestBannerView bannerView;

    private LinearLayout sortPanel;

    public static InvestDebtFragemnt newInstance() {
        return new InvestDebtFragemnt();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView calls loadData, so presenter is normally set by
        // then; loadData still tolerates null.
        initInjector();
    }

    @Override
    public void initInjector() {
        super.initInjector();
        // Passes this fragment to the presenter module as its view, then injects presenter.
        DaggerInvestDebtComponent.builder()
                .setActivityModule(new ActivityModule(getActivity()))
                .setHttpModule(new HttpModule())
                .setPresenterModule(new InvestDebtPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_investment_debt, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initViews must come before loadData so the adapter, list and header exist when results
        // arrive.
        initViews();
        loadData();
        return rootView;
    }

    private void initViews() {
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_debt_layout, null);
        noNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.no_network_layout, null);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.invest_debt_head_layout,
                null);

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.invest_product_foot_layout, null);

        // The banner and sort panel live inside the header, which is added to the list as a header
        // row.
        bannerView = (InvestBannerView) headView.findViewById(R.id.ibv_banner);
        bannerView.setTab(InvestmentTabBean.TAB_DEBT);

        sortPanel = (LinearLayout) headView.findViewById(R.id.ll_sort_panel);

        debtList = new ArrayList<>();
        adapter = new InvestmentDebtAdapter(getActivity(), debtList);

        mInvestListview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mInvestListview.addHeaderView(headView);


        // The sort panel shows only when an app config exists and enables debt sorting; a null
        // config hides it.
        if (dataSetService.getDefaultAppConfig() == null || !dataSetService
                .getDefaultAppConfig().isShowDebtSort()) {
            sortPanel.setVisibility(View.GONE);
        } else {
            sortPanel.setVisibility(View.VISIBLE);
        }

        // Load-more is switched on so later pages can be requested.
        mRefreshableView.setEnableLoadMore(true);

        mInvestListview.setAdapter(adapter);

        mRefreshableView.setOnRefreshListener(this);
        mRefreshableView.setOnLoadMoreListener(this);
        adapter.setItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        adapter.setListener((InvestmentDebtAdapter.OnClickInvestmentListener) this);

        // The helper gets the header, the term flow layout and the refresh layout, and reports
        // back through this fragment's callbacks.
        termHelper = new InvestDebtTermHelper(getActivity(), headView, mFlTermPanel, mRefreshableView,
                this);

        termHelper.bindViews();

        termHelper.initTermCeils();


        // Tapping the overlay area closes the term panel.
        mLlTermPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTermPanelVisible(false);
            }
        });
    }

    /**
     * Every full reload restarts at page 0, which makes onDebtsLoaded clear the list.
     */
    private void loadData() {
        page = 0;
        if (presenter != null) {
            presenter.loadDebts(page, pageSize);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void onItemClick(int position) {
        // Positions outside the list and null entries are ignored.
        if (debtList != null && position >= 0 && debtList.size() > position) {
            DebtBean bean = debtList.get(position);

            if (bean == null) {
                return;
            }

            //债权列表点击统计
            StatisticsUtils.statisticsEvent(activity, "投资页_已登录_点击_购买产品");

            // Opens the debt purchase screen with the product id, the assignment id and the invest
            // channel tag.
            ARouter.getInstance()
                    .build(ARouterPathType.BUY_DEBT_ACTIVITY_PATH)
                    .withString("productId", bean.getProductId())
                    .withString("assignmentId", bean.getAssignmentId())
                    .withString("channel", ChannelConstant.INVEST_CHANNEL)
                    .navigation();
        }
    }

    @Override
    public void onRefreshFinished() {
        if (mRefreshableView != null) {
            mRefreshableView.finishRefresh();
        }
    }

    @Override
    public void onLoadMoreFinished() {
        if (mRefreshableView != null) {
            mRefreshableView.finishLoadMore();
        }
    }

    @Override
    public void onDebtsLoaded(InvestmentDebtBean bean) {
        // Results that arrive after the view or activity is gone are dropped.
        if (getView() == null || getActivity() == null) {
            return;
        }

        // A null result undoes the page step. From page 0 this gives -1, but the next loadData
        // resets it.
        if (bean == null) {
            page--;
            return;
        }

        bannerView.updateBanners(bean.getDebtBanners());


        // Page 0 replaces the list. When it is empty, the no-data view is set and the header
        // removed only if the selected term has min 0 and max 24 days; any other term keeps the
        // header, which holds the sort and term controls.
        if (page == 0) {
            debtList.clear();
            if (bean.getList() == null || bean.getList().size() <= 0) {
                if (presenter.getSelectedTerm() != null
                        && presenter.getSelectedTerm().getMaxDays() == 24
                        && presenter.getSelectedTerm().getMinDays() == 0
                        ) {
                    mInvestListview.setEmptyView(noDataView);
                    mInvestListview.removeHeaderView(headView);
                } else {
                    mInvestListview.addHeaderView(headView);
                }
            } else {
                debtList.addAll(bean.getList());

                mInvestListview.addHeaderView(headView);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Later pages append. An empty page steps back, e.g. an empty page 2 returns page to 1
            // and shows a no-more-data toast.
            if (bean.getList() == null || bean.getList().size() <= 0) {
                page--;
                ToastUtils.showToast(getActivity(), "没有更多数据啦");
            } else {
                debtList.addAll(bean.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDataLoadFailed() {
        // A failure on a later page steps back one page, and page 0 stays 0. The no-network view
        // is set only when the list is empty.
        if (page > 0) page--;
        if (debtList == null || debtList.size() == 0 && mInvestListview != null) {
            mInvestListview.setEmptyView(noNetworkView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views are null afterward, and the null
        // checks in the finish hooks and setTermPanelVisible rely on that.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request; onDebtsLoaded and onDataLoadFailed undo the step
        // when nothing comes back.
        page++;
        if (presenter != null) {
            presenter.loadDebts(page, pageSize);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    //事件转发方法
    @Override
    public void onViewShown() {
        // Forwarded only when the parent is an InvestmentFragment; otherwise the event is dropped.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof InvestmentFragment) {
                ((InvestmentFragment) getParentFragment()).onViewShown();
            }
        }
    }

    @Override
    public void onViewHidden() {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof InvestmentFragment) {
                ((InvestmentFragment) getParentFragment()).onViewHidden();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages reach the user only through an InvestmentFragment parent.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof InvestmentFragment) {
                ((InvestmentFragment) getParentFragment()).showMessage(msg);
            }
        }
    }


    @Override
    public void refreshData() {
        super.refreshData();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment, losing user visibility and resuming all close the term overlay, so
        // it never comes back already open.
        if (hidden) {
            setTermPanelVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            setTermPanelVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTermPanelVisible(false);
    }

    /**
     * 设置期限面板的显示
     *
     * @param visible
     */
    public void setTermPanelVisible(boolean visible) {
        // While the overlay is open, the refresh layout cannot scroll; closing it turns scrolling
        // back on.
        if (visible) {
            if (mLlTermPanel != null) {
                mLlTermPanel.setVisibility(View.VISIBLE);
            }
            if (mRefreshableView != null) {
                mRefreshableView.setCanScroll(false);
            }
        } else {
            if (mLlTermPanel != null) {
                mLlTermPanel.setVisibility(View.GONE);
            }
            if (mInvestListview != null) {
                mRefreshableView.setCanScroll(true);
            }
        }
    }

    /**
     * 排序变化
     *
     * @param naviBean 排序信息
     * @param ceilBean 周期信息
     */
    @Override
    public void onSortChanged(InvestDebtTermHelper.InvestHeadNaviBean naviBean, InvestDebtTermHelper
            .InvestTermCeilBean ceilBean) {
        // The order value from naviBean is passed to setSortSequence.
        presenter.setSortType(naviBean.getKey());
        presenter.setSortSequence(naviBean.getOrder());
        // Sort type, order and term are all set on the presenter before loadData restarts at page
        // 0, so the first page already uses them.
        presenter.setSelectedTerm(ceilBean);
        setTermPanelVisible(false);
        onViewShown();
        loadData();
    }

    @Override
    public void onTermSortClicked() {
        //计算位置
        RelativeLayout.LayoutParams panelLayoutParams = (RelativeLayout.LayoutParams) mLlTermPanel
                .getLayoutParams();
        // The overlay's top margin is the header's measured height plus its current Y, which
        // places it just under the header as scrolled; e.g. a height of 400 at Y -150 gives a
        // margin of 250.
        panelLayoutParams.setMargins(0, (int) (headView.getMeasuredHeight() +
                headView.getY()), 0, 0);
        setTermPanelVisible(true);
    }

    @Override
    public void onTermSelected(InvestDebtTermHelper.InvestTermCeilBean ceilBean) {
        // Same flow as onSortChanged, but only the term changes; the sort settings already on the
        // presenter stay.
        setTermPanelVisible(false);
        presenter.setSelectedTerm(ceilBean);
        onViewShown();
        loadData();
    }
}
