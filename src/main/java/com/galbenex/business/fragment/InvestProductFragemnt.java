/*
 * Shows a pull-to-refresh list of investment products with a banner header and an optional
 * sold-out footer. Dagger injects the presenter in onCreate. onCreateView builds the views,
 * registers with RxBus and loads products, and pull-to-refresh, finished countdowns, refreshData
 * and the ABTEST event load again the same way. Results come back through the view callbacks:
 * showProductData sorts products by the order of their groups, appends one extra debt-group entry
 * and refills productList, the list the adapter was built on. Visibility changes and messages are
 * passed to a parent InvestmentFragment when there is one.
 */
package com.galbenex.business.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.business.R;
import com.galbenex.business.adapter.InvestmentOldAdapter;
import com.galbenex.business.bean.GroupBean;
import com.galbenex.business.bean.InvestmentProductBean;
import com.galbenex.business.bean.InvestmentTabBean;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.callback.InvestmentAdapterListener;
import com.galbenex.business.callback.InvestmentCallbackListener;
import com.galbenex.business.component.DaggerInvestProductComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.InvestProductPresenterModule;
import com.galbenex.business.presenter.InvestmentProductPresenter;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.business.view.IInvestmentProductFragmentView;
import com.galbenex.business.widget.InvestBannerView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.HeadRecyclerView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Also acts as the adapter's callback listener and the refresh layout's listener, so product taps,
 * countdown ends and pull-down gestures all come back here.
 */
public class InvestProductFragemnt extends KLBaseFragment implements InvestmentCallbackListener,
    IInvestmentProductFragmentView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {


  /**
   * Group type looked up in the response's group list; a match becomes one extra list entry placed
   * after all products.
   */
  public static final String TYPE_DEBT = "debt";
  /**
   * Filled through ARouter autowiring from the /opensource/DataSetService route; the footer click
   * reads the global user info from it.
   */
  @Autowired(name = "/opensource/DataSetService") DataSetService dataSetService;
  /**
   * Kept from onAttach and used as the context for statistics events on product taps.
   */
  protected Activity activity;
  /**
   * Set by the Dagger component in initInjector; loadData does nothing while it is still null.
   */
  @Inject public InvestmentProductPresenter presenter;
  /**
   * 投资主页的listview的head
   */
  private View headView;
  /**
   * 轮播图轮播控制器
   */
  private InvestBannerView bannerView;
  /**
   * 投资主页的listview
   */
  private HeadRecyclerView listView;
  private KLSmartRefreshLayout refreshLayout;
  private View rootView;

  /**
   * The list handed to the adapter in initAdapter; showProductData clears and refills this same
   * object rather than assigning a new list.
   */
  private List<ProductBean> productList;

  private View noDataView;
  private View noNetworkView;
  private View goLazyView;
  /**
   * listview的foot
   */
  private View footView;
  /**
   * Declared as BaseQuickAdapter but cast to InvestmentAdapterListener for countdown and callback
   * calls, so whatever initAdapter creates must implement both.
   */
  private BaseQuickAdapter adapter;

  public static InvestProductFragemnt newInstance() {
    return new InvestProductFragemnt();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here, before onCreateView, so the presenter is set by the time loadData is
    // first called.
    initInjector();
  }

  @Override public void initInjector() {
    super.initInjector();
      // The presenter module receives this fragment, the IInvestmentProductFragmentView whose
      // callbacks are implemented below.
      DaggerInvestProductComponent.builder().setActivityModule(new ActivityModule(getActivity())).setHttpModule(new HttpModule())
        .setPresenterModule(new InvestProductPresenterModule(this)).build().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_investment, container, false);
    initViews();
    // Registered on each view creation and removed in onDestroyView, so ABTEST events are handled
    // only while a view exists.
    RxBus.get().register(this);
    loadData();
    return rootView;
  }

  private void initViews() {
    listView = (HeadRecyclerView) rootView.findViewById(R.id.invest_listview);
    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    refreshLayout = (KLSmartRefreshLayout) rootView.findViewById(R.id.refreshable_scrollview);
    // The empty-state, header and footer views are inflated with no parent; the list attaches or
    // detaches them later depending on the loaded data.
    noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, null);
    noNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.no_network_layout, null);
    headView = LayoutInflater.from(getActivity()).inflate(R.layout.invest_product_head_layout, null);
    footView = LayoutInflater.from(getActivity()).inflate(R.layout.invest_product_foot_layout, null);
    bannerView = (InvestBannerView) headView.findViewById(R.id.ibv_banner);
    bannerView.setTab(InvestmentTabBean.TAB_NORMAL);

    productList = new ArrayList<>();

    // The adapter is set before the header is added, and it wraps productList, which is still
    // empty at this point.
    initAdapter();
    listView.addHeaderView(headView);
    refreshLayout.setOnRefreshListener(this);

    goLazyView = footView.findViewById(R.id.tv_go_lazy);
    // A logged-out user is sent to the login screen, a logged-in user whose account is not
    // expanded gets the open-account dialog, and only after both checks pass does the lazy
    // activity open.
    goLazyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(!Utils.isLogin()){
            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
          return;
        }
        if(!dataSetService.getUserInfoGlobal().isExpand()){
          DialogUtils.showOpenAccountTipsDialog(getActivity());
          return;
        }
        ActivityUtil.jumpToLazyActivity(getActivity());
      }
    });

    // A tap always opens the web page with TYPE eduReinvest; a statistics event is recorded only
    // for logged-in users.
    headView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(Utils.isLogin()){
          StatisticsUtils.statisticsEvent(getActivity(), "投资页_已登录_点击_科普banner");
        }
          ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE","eduReinvest").navigation();
      }
    });
  }

  private void initAdapter() {
    // Each call creates a new adapter over the same productList and reattaches both listeners;
    // refreshAfterAbTest relies on this to rebuild the list.
    adapter = new InvestmentOldAdapter(getActivity(), productList, 1);
    if(listView!=null){
      listView.setAdapter(adapter);
    }
    adapter.setItemClickListener(this);
    ((InvestmentAdapterListener) adapter).setCallbackListener(this);
  }


  private void loadData() {
    if(presenter!=null){
      presenter.loadProducts();
    }
  }


  /**
   * 当点击了item的ll时，跳转到理财产品的详情页
   *
   * @param position 参数用于获取listview当前position位置存储的值
   */
  @Override public void onProductClick(int position) {

    // An out-of-range position, a null entry, a group entry (nativeType -1) or a sold-out product
    // does nothing; otherwise the tap is logged by login state and the product page opens with
    // productId and channel invest.
    if (productList != null && position >= 0 && productList.size() > position) {
      ProductBean productBean = productList.get(position);
      if (productBean != null && productBean.getNativeType() != -1) {
        if(productBean.isSoldOut()){
          return;
        }
        if (Utils.isLogin()) {
          StatisticsUtils.statisticsEvent(activity, "投资页_已登录_点击_购买产品");
        } else {
          StatisticsUtils.statisticsEvent(activity, "投资页_未登录_点击_购买产品");
        }
        Utils.buildSmartPage().withString("productId", productBean.getProductId()).withString("channel","invest").navigation();
      }
    }
  }


  /**
   * A finished countdown reloads the whole list rather than updating the one item.
   */
  @Override public void onCountdownFinished() {
    loadData();
  }


  /**
   * 下拉刷新回调
   *
   * @param refreshlayout 刷新布局
   */
  @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    loadData();
  }

  /**
   * 结束下拉刷新
   */
  @Override public void stopRefresh() {
    // refreshLayout stays null until initViews runs, so a call before that is ignored.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
  }

  /**
   * 根据返回的数据显示运营轮播图和产品列表
   *
   * @param investmentProductBean 投资主页的数据model
   */
  @Override public void showProductData(InvestmentProductBean investmentProductBean) {

    // The result can arrive after the view is gone or the fragment has left its activity; each
    // guard drops the data in that case so no view is touched.
    if (this.getView() == null) {
      return;
    }

    if (investmentProductBean == null) {
      return;
    }

      if (getActivity() == null) {
          return;
      }

    bannerView.updateBanners(investmentProductBean.getBanners());

    // Returns the response's own list, sorted and annotated, or null when the response has no
    // list.
    List<ProductBean> productBeens = buildProductList(investmentProductBean);

    // Added after the sort, so the debt group entry is always last; with no product list it is
    // dropped as well. Example: groups [fixed, debt] and products [debt-A, fixed-B] give [fixed-B,
    // debt-A, debt group entry].
    ProductBean debtProduct = findGroupProduct(TYPE_DEBT, investmentProductBean.getGroupList());
    if(debtProduct!=null && productBeens!=null){
      productBeens.add(debtProduct);
    }

    // Cleared even for an empty response, so old products disappear and the no-data view replaces
    // the header.
    productList.clear();
    if (productBeens != null && productBeens.size() > 0) {
      productList.addAll(productBeens);
      listView.addHeaderView(headView);
    } else {
      listView.removeHeaderView(headView);
      listView.setEmptyView(noDataView);
    }

    // 售完item
    if (hasSoldOut(productBeens)) {
      // The footer that holds the lazy link is shown when at least one product is sold out and
      // removed otherwise.
      listView.addFooterView(footView);
    } else {
      listView.removeFooterView(footView);
    }

    ((InvestmentAdapterListener) adapter).cancelCountdowns();
    ((InvestmentAdapterListener) adapter).setUpdateTime(System.currentTimeMillis());
    // Running countdowns are cancelled and the current time is set as the update time just before
    // the list is redrawn.
    adapter.notifyDataSetChanged();
  }

  /**
   * 找到分组对应的产品
   */
  private ProductBean findGroupProduct(String findGroupType, List<GroupBean> groupBeen){
    // Returns null for a null list or type, and also when no group matches; only the first
    // matching group is used.
    if(groupBeen == null || findGroupType == null){
      return null;
    }

    for (int i = 0; i < groupBeen.size(); i++) {
      if(groupBeen.get(i)!=null){
        if(findGroupType.equals(groupBeen.get(i).getType())){
          return createGroupProduct(groupBeen.get(i));
        }
      }
    }

    return null;
  }


  /**
   * 特殊逻辑
   * 根据分组构建一个特殊的产品
   */
  private ProductBean createGroupProduct(GroupBean groupBean) {
    // The entry carries the group's type, name, description and ui but no product id; nativeType
    // -1 also makes onProductClick ignore taps on it.
    ProductBean productBean = new ProductBean();
    productBean.setGroupType(groupBean.getType());
    productBean.setNativeGroupName(groupBean.getName());
    productBean.setNativeDescription(groupBean.getDescribe());
    productBean.setNativeGroupUi(groupBean.getUi());
    // nativeType -1 表示该类型为分组
    productBean.setNativeType(-1);
    return productBean;
  }


  /**
   * Returns true at the first sold-out product; a null list gives false.
   */
  private boolean hasSoldOut(List<ProductBean> productBeens) {
    if (productBeens != null) {
      for (int i = 0; i < productBeens.size(); i++) {
        if (productBeens.get(i).isSoldOut()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 处理产品数据
   */
  private List<ProductBean> buildProductList(InvestmentProductBean bean) {
    // With no product list, or no groups to order by, the list is returned unsorted and without
    // group fields.
    if (bean.getList() == null || bean.getGroupList() == null || bean.getGroupList().size() == 0) {
      return bean.getList();
    }

    // Maps each group type to its position in the group list; a repeated type keeps its last
    // index.
    final Map<String, Integer> indexMap = new HashMap<>();
    for (int i = 0; i < bean.getGroupList().size(); i++) {
      if (bean.getGroupList().get(i) != null) {
        indexMap.put(bean.getGroupList().get(i).getType(), i);
      }
    }
    // Only named groups are kept, so a product whose group has no name is still ordered by index
    // but gets the empty defaults below.
    final Map<String, GroupBean> groups = new HashMap<>();
    for (int i = 0; i < bean.getGroupList().size(); i++) {
      if (bean.getGroupList().get(i) != null && bean.getGroupList().get(i).getName() != null) {
        groups.put(bean.getGroupList().get(i).getType(), bean.getGroupList().get(i));
      }
    }
    List<ProductBean> productBeen = bean.getList();
      // Sorts the response list in place by the position of each product's group; a pair where
      // either group type is missing from indexMap compares as equal.
      Collections.sort(productBeen, new Comparator() {
          @Override
          public int compare(Object o1, Object o2) {

              ProductBean a = (ProductBean) o1;
              ProductBean b = (ProductBean) o2;
              return compareByIndex(a, b);
          }

          public int compareByIndex(ProductBean a, ProductBean b) {
              if (indexMap.containsKey(a.getGroupType()) && indexMap.containsKey(b.getGroupType())) {
                  return indexMap.get(a.getGroupType()).compareTo(indexMap.get(b.getGroupType()));
              }
              return 0;
          }
      });
    // Copies the matching group's name, ui and description onto each product.
    for (int i = 0; i < productBeen.size(); i++) {
      if (productBeen.get(i).getGroupType() != null && groups.containsKey(productBeen.get(i).getGroupType())) {
        productBeen.get(i).setNativeGroupName(groups.get(productBeen.get(i).getGroupType()).getName());
        productBeen.get(i).setNativeGroupUi(groups.get(productBeen.get(i).getGroupType()).getUi());
        productBeen.get(i).setNativeDescription(groups.get(productBeen.get(i).getGroupType()).getDescribe());
      } else {
        // 所有group数据异常的按照一个默认值来处理
        productBeen.get(i).setNativeGroupName("");
        productBeen.get(i).setNativeGroupUi("");
        productBeen.get(i).setNativeDescription("");
      }
    }
    return productBeen;
  }

  /**
   * 加载失败，没有网络
   */
  @Override public void showNoNetwork() {
    // The no-network view is used only when nothing is loaded, so a failed refresh keeps showing
    // the earlier products.
    if (productList == null || productList.size() == 0) {
      if (listView != null) {
        listView.setEmptyView(noNetworkView);
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unregistering here undoes the register in onCreateView, which runs again when the view is
    // recreated.
    RxBus.get().unregister(this);
  }

  /**
   * 转交给父Fragment InvestmentFragment处理
   */
  @Override public void onViewShown() {
    // Without an InvestmentFragment parent the call is dropped.
    if (getParentFragment() != null && getParentFragment() instanceof InvestmentFragment) {
      ((InvestmentFragment) getParentFragment()).onViewShown();
    }
  }


  /**
   * 转交给父Fragment InvestmentFragment处理
   */
  @Override public void onViewHidden() {
    if (getParentFragment() != null && getParentFragment() instanceof InvestmentFragment) {
      ((InvestmentFragment) getParentFragment()).onViewHidden();
    }
  }

  /**
   * 转交给父Fragment InvestmentFragment显示
   *
   * @param rateBooster 要显示的内容
   */
  @Override public void showMessage(String rateBooster) {
    // A message is dropped when the parent is not an InvestmentFragment.
    if (getParentFragment() != null && getParentFragment() instanceof InvestmentFragment) {
      ((InvestmentFragment) getParentFragment()).showMessage(rateBooster);
    }
  }

  /**
   * 处理onrecyclerview的item点击事件
   */
  @Override public void onItemClick(View view, int position) {

  }

  @Override public void refreshData() {
    super.refreshData();
    // Reloads after the base class has handled the refresh request.
    loadData();
  }

  @Override public void onStop() {
    super.onStop();
    // Countdowns are cancelled when the fragment stops; onResume only redraws the list and does
    // not reload data.
    if (adapter != null) {
      ((InvestmentAdapterListener) adapter).cancelCountdowns();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Rebuilds the adapter before reloading; the new adapter shows the current productList contents
   * until the load returns.
   */
  private void refreshAfterAbTest() {
    initAdapter();
    loadData();
  }

  /**
   * Called on the main thread for events posted with the ABTEST tag; only one exact value triggers
   * the rebuild, and any other value, including null, is ignored.
   */
  @Subscribe(tags = {@Tag("ABTEST")}, thread = EventThread.MAIN_THREAD)
  public void handleAbtest(String abtest) {
    if (abtest == null) return;

    if (abtest.equals("newInvest20181212")) {
      refreshAfterAbTest();
    }
  }
}
