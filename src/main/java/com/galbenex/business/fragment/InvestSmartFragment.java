/*
 * Shows a paged list of investment products under a banner header, fed by an injected presenter
 * that reports back through the view callbacks here. onCreate builds the injection graph, then
 * onCreateView binds the views, wires the list and the refresh layout, and asks for page 0.
 * Pull-to-refresh and refreshData reset pageIndex to 0 and reload, while load-more raises
 * pageIndex before asking for the next page. showSmart replaces the list on page 0 and appends on
 * later pages, and it or onLoadFailed steps the index back when a page brings nothing. productList
 * is shared with the adapter, so changing it and calling notifyDataSetChanged redraws the rows.
 */
package com.galbenex.business.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbenex.business.R;
import com.galbenex.business.adapter.InvestmentSmartAdapter;
import com.galbenex.business.bean.InvestmentSmartBean;
import com.galbenex.business.bean.InvestmentTabBean;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.component.DaggerInvestSmartComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.InvestSmartPresenterModule;
import com.galbenex.business.presenter.InvestmentSmartPresenter;
import com.galbenex.business.view.IInvestmentSmartFragmentView;
import com.galbenex.business.widget.InvestBannerView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.HeadRecyclerView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvestSmartFragment extends KLBaseFragment
        implements InvestmentSmartAdapter.OnClickInvestmentListener, IInvestmentSmartFragmentView, BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener {

    /**
     * Set by ButterKnife in onCreateView and nulled by unbind in onDestroyView, which is why
     * finishRefresh and finishLoadMore check mRefreshableView before use.
     */
    @BindView(R.id.invest_listview)
    HeadRecyclerView mInvestListview;
    @BindView(R.id.refreshable_scrollview)
    KLSmartRefreshLayout mRefreshableView;

    private View rootView;
    private View networkErrorView;
    /**
     * Used as the list's empty view: noDataView for an empty first page, networkErrorView when a
     * load fails with nothing on screen.
     */
    private View noDataView;
    private View headView;
    /**
     * Attached only while the first page holds between one and three products.
     */
    private View footView;
    private InvestBannerView bannerView;
    /**
     * The same instance is handed to the adapter in initViews and is changed in place, so the
     * adapter sees every clear and addAll.
     */
    private List<ProductBean> productList;
    private InvestmentSmartAdapter adapter;

    public static InvestSmartFragment newInstance() {
        return new InvestSmartFragment();
    }

    /**
     * Kept from onAttach and used as the context for statistics events in onItemClick.
     */
    protected Activity activity;

    @Inject
    public InvestmentSmartPresenter presenter;

    private Unbinder unbinder;

    /**
     * Zero-based index of the last page requested; each request pairs it with pageSize, so page 2
     * asks for items 60 to 89 if the server counts that way.
     */
    private int pageIndex = 0;
    private int pageSize = 30;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, so presenter is normally set by the time
        // loadData calls it.
        initInjector();
    }

    @Override
    public void initInjector() {
        super.initInjector();
        // The presenter module is built with this fragment, and the component then fills the
        // presenter field through its members injector.
        DaggerInvestSmartComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .httpModule(new HttpModule())
                .presenterModule(new InvestSmartPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_investment_smart, container, false);
        // Binding must come before initViews, which uses both bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        loadData();
        return rootView;
    }

    private void initViews() {
        // These views are inflated without a parent and stay detached until added as header,
        // footer or empty view.
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_smart_layout, null);
        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.no_network_layout, null);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.invest_smart_head_layout, null);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.invest_smart_foot_layout, null);
        bannerView = (InvestBannerView) headView.findViewById(R.id.ibv_banner);
        bannerView.setTab(InvestmentTabBean.TAB_SMART);

        productList = new ArrayList<>();
        adapter = new InvestmentSmartAdapter(getActivity(), productList);
        mInvestListview.addHeaderView(headView);
        mInvestListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInvestListview.setAdapter(adapter);

        // This fragment handles both gestures: onRefresh restarts from page 0 and onLoadMore
        // fetches the next page.
        mRefreshableView.setOnRefreshListener(this);
        mRefreshableView.setOnLoadMoreListener(this);

        adapter.setItemClickListener(this);
        adapter.setListener(this);
    }

    private void loadData() {
        // Resetting to 0 makes showSmart treat the reply as a first page and replace the list
        // rather than append.
        pageIndex = 0;
        if (presenter != null) {
            presenter.loadSmart(0, pageSize);
        }
    }


    @Override
    public void onItemClick(int position) {

        // Rejects positions outside the list; for example, position 5 with 5 products returns
        // without doing anything.
        if (productList == null || position < 0 || productList.size() <= position) {
            return;
        }
        ProductBean item = productList.get(position);
        if(item==null){
            return;
        }
        // Sold-out products are not opened.
        if (item.isSoldOut()) {
            return;
        }
        // The event name records whether the user was logged in at the time of the tap.
        if (!Utils.isLogin()) {
            if (item.isSoldOut()) {
                StatisticsUtils.statisticsEvent(activity, "投资页_未登录_点击_已抢光");
            } else {
                StatisticsUtils.statisticsEvent(activity, "投资页_未登录_点击_购买产品");
            }

        } else {
            StatisticsUtils.statisticsEvent(activity, "投资页_已登录_点击_购买产品");
        }
        // Opens the product page with the tapped product's id and the channel value "invest".
        Utils.buildSmartPage()
                .withString("productId", item.getProductId())
                .withString("channel", "invest")
                .navigation();
    }

    /**
     * Does nothing; product taps arrive through onItemClick(int).
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void finishRefresh() {
        if (mRefreshableView != null) {
            mRefreshableView.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (mRefreshableView != null) {
            mRefreshableView.finishLoadMore();
        }
    }


    @Override
    public void showSmart(InvestmentSmartBean bean) {
        // A reply that arrives after the view or activity is gone is dropped.
        if (getView() == null || getActivity() == null) {
            return;
        }
        // A null reply undoes the step made by onLoadMore, so the next load-more asks for the same
        // page again.
        if (bean == null) {
            pageIndex--;
            return;
        }
        //1、填充banner
        bannerView.updateBanners(bean.getBanners());
        //2、填充产品列表
        if (pageIndex == 0) {// 为第一页
            this.productList.clear();
            if (bean.getList() != null && bean.getList().size() > 0) {
                // The footer is shown only for short first pages: 2 products adds it, 4 products
                // removes it.
                if (bean.getList().size() <= 3) {
                    mInvestListview.addFooterView(footView);
                } else {
                    mInvestListview.removeFooterView(footView);
                }
                this.productList.addAll(bean.getList());
            } else {
                // An empty first page shows the no-data view; exceptions from the list widget are
                // ignored.
                try {
                    mInvestListview.setEmptyView(noDataView);
                    mInvestListview.removeFooterView(footView);
                } catch (Exception ex) {
                }
            }
            // Stamps the adapter with the current time in milliseconds before redrawing.
            adapter.setUpdateTime(System.currentTimeMillis());
            adapter.notifyDataSetChanged();
        } else {
            // Later pages drop the footer whether or not they bring products.
            mInvestListview.removeFooterView(footView);
            if (bean.getList() != null && bean.getList().size() > 0) {
                this.productList.addAll(bean.getList());
                adapter.setUpdateTime(System.currentTimeMillis());
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page means the end of the data: for example, pageIndex 3 drops
                // back to 2 so the next load-more tries page 3 again, and a toast tells the user
                // nothing more is available.
                pageIndex--;
                ToastUtils.showToast(getActivity(), "没有更多数据啦");
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // Only steps back above 0, so a failed first page leaves the index at 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        // With no products to show, the network error view becomes the list's empty view;
        // exceptions from the widget are ignored.
        if (this.productList == null || this.productList.size() == 0 && mInvestListview!=null) {
            try {
                mInvestListview.setEmptyView(networkErrorView);
            } catch (Exception ex) {
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment comes before the request so showSmart sees a non-zero index and appends.
        pageIndex++;
        if (presenter != null) {
            presenter.loadSmart(pageIndex, pageSize);
        }
    }

    @Override
    public void onViewShown() {
        // Visibility changes and messages are passed to the enclosing InvestmentFragment when
        // nested in one, and are dropped otherwise.
        if (getParentFragment() != null && getParentFragment() instanceof InvestmentFragment) {
            ((InvestmentFragment) getParentFragment()).onViewShown();
        }
    }

    @Override
    public void onViewHidden() {
        if (getParentFragment() != null && getParentFragment() instanceof InvestmentFragment) {
            ((InvestmentFragment) getParentFragment()).onViewHidden();
        }
    }

    @Override
    public void showMessage(String message) {
        if (getParentFragment() != null && getParentFragment() instanceof InvestmentFragment) {
            ((InvestmentFragment) getParentFragment()).showMessage(message);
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
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter !=null){
            // Stops the adapter's countdowns when the fragment stops; onResume redraws the rows.
            adapter.cancelCountDowns();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
