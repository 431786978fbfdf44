/*
 * Declares the Retrofit HTTP calls for login, registration, investing, assets, repayments,
 * coupons, membership, configuration and version updates. Every method takes the complete request
 * address through @Url instead of a fixed path, so callers build the URL and Retrofit resolves it
 * against the client's base URL. GET methods send only that address, while POST methods also send
 * a Map as the request body. Each result is an Observable of InvokeResult wrapping the parsed
 * payload type. HttpHelper builds the implementation through RetrofitHelper.
 */
package com.galbenex.business.http;

import com.galbenex.business.bean.AssetCalculatorBean;
import com.galbenex.business.bean.AssetsDetailBean;
import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.CouponBean;
import com.galbenex.business.bean.EarningBean;
import com.galbenex.business.bean.FixedAssetsListBean;
import com.galbenex.business.bean.GoodsRootBean;
import com.galbenex.business.bean.InvestingDetailBean;
import com.galbenex.business.bean.InvestmentDebtBean;
import com.galbenex.business.bean.InvestmentProductBean;
import com.galbenex.business.bean.InvestmentSmartBean;
import com.galbenex.business.bean.InvestmentTabsBean;
import com.galbenex.business.bean.IsRegisterBean;
import com.galbenex.business.bean.LazyConfigDetailBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.business.bean.MainInfoBean;
import com.galbenex.business.bean.MembershipInfoBean;
import com.galbenex.business.bean.ReceivedPaymentListBean;
import com.galbenex.business.bean.RepaymentCalcBean;
import com.galbenex.business.bean.SmsCodeBean;
import com.galbenex.business.bean.TotalAssetBalanceBean;
import com.galbenex.business.bean.UserAnalysisBean;
import com.galbenex.business.bean.UserAssetsInfoBean;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.business.bean.VerifyTokenBean;
import com.galbenex.opensource.bean.ABTestBean;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.AppVersionBean;
import com.galbenex.opensource.bean.CommonWebBean;
import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.bean.OrderBean;
import com.galbenex.opensource.bean.SimpleWebBean;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.bean.VipInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * 获取验证码
     *
     * @return
     */
    @GET
    Observable<InvokeResult<String>> sendMessageNewTask(@Url String url);

    /**
     * 登入
     *
     * @return
     */
    @POST
    Observable<InvokeResult<UserinfoBean>> executeLoginTask(@Url String paramters, @Body Map<String, Object> map);

    /**
     * 登入（验证码登入）
     *
     * @param paramters
     * @param map
     * @return
     */
    @POST
    Observable<InvokeResult<UserinfoBean>> executeLoginWithCodeTask(@Url String paramters, @Body Map<String, Object> map);

    /**
     * 注册，返回用户信息
     *
     * @return
     */
    @POST
    Observable<InvokeResult<UserinfoBean>> registerTask(@Url String paramters, @Body Map<String, Object> map);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET
    Observable<InvokeResult<UserinfoBean>> getUserInfoTask(@Url String paramterss);

    /**
     * 获取投资产品列表
     *
     * @return
     */
    @GET
    Observable<InvokeResult<InvestmentProductBean>> getProductListTask(@Url String paramters);

    /**
     * 检查能否投资
     *
     * @return
     */
    @GET
    Observable<InvokeResult<BuyConfigBean>> canInvestTask(@Url String paramters);

    /**
     * 获取智能投标列表
     *
     * @return
     */
    @GET
    Observable<InvokeResult<InvestmentSmartBean>> getSmartListTask(@Url String paramters);

    /**
     * 投资
     *
     * @param paramters
     * @param map
     * @return
     */
    @POST
    Observable<InvokeResult<BuySuccessBean>> assetInvestTask(@Url String paramters, @Body Map<String, Object> map);

    /**
     * 获取优惠券列表
     *
     * @return
     */
    @POST
    Observable<InvokeResult<List<CouponBean>>> dailyCreditBuyGoods(@Url String paramters, @Body Map<String, Object> map);

    /**
     * 获取融资列表
     *
     * @return
     */
    @GET
    Observable<InvokeResult<InvestmentDebtBean>> getDebtListTask(@Url String paramters);

    /**
     * 获取资产列表
     *
     * @return
     */
    @GET
    Observable<InvokeResult<FixedAssetsListBean>> getAssetList(@Url String paramters);

    /**
     * 获取组合列表
     *
     * @return
     */
    @GET
    Observable<InvokeResult<FixedAssetsListBean>> getCombineList(@Url String paramters);

    /**
     * 获取组合资产详情
     *
     * @return
     */
    @GET
    Observable<InvokeResult<AssetsDetailBean>> getCombineAssetDetail(@Url String paramters);

    /**
     * 获取AB测试分组
     *
     * @return
     */
    @GET
    Observable<InvokeResult<ABTestBean>> getABTestGroup(@Url String paramters);


    /**
     * 获取投资详情
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<InvestingDetailBean>> getInvestingDetail(@Url String paramters);

    /**
     * 个人资产详情
     *
     * @return
     */
    @GET
    Observable<InvokeResult<UserAssetsInfoBean>> getUserAssetDetailTask(@Url String paramters);

    /**
     * 获取回款计划列表
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<ReceivedPaymentListBean>> getRePaymentPlanListTask(@Url String paramters);

    /**
     * 获取未来回款详情
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<RepaymentCalcBean>> getRepaymentFutureClassifyTask(@Url String paramters);

    /**
     * 资产计算
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<AssetCalculatorBean>> assetCalculator(@Url String paramters);

    /**
     * 获取用户分析
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<UserAnalysisBean>> userAnalysis(@Url String paramters);

    /**
     * 获取服务器时间
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<SmsCodeBean>> getServerTimeTask(@Url String paramters);

    /**
     * 检查是否已注册
     *
     * @param paramterss
     * @return
     */
    @GET
    Observable<InvokeResult<IsRegisterBean>> isRegisterTask(@Url String paramterss);

    /**
     * 用户授权
     *
     * @param url
     * @return
     */
    @POST
    Observable<InvokeResult<SimpleWebBean>> userAuthorization(@Url String url, @Body Map<String, Object> params);

    /**
     * 绑定推送
     *
     * @return
     */
    @GET
    Observable<InvokeResult<String>> bindPushMsgTask(@Url String paramters);

    /**
     * 重置登录密码
     *
     * @param params
     */
    @POST
    Observable<InvokeResult<String>> resetLoginPwdTask(@Url String url, @Body Map<String, Object> params);

    /**
     * 获取APP配置信息
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<AppConfigBean>> getConfigMsg(@Url String paramters);

    /**
     * 获取收益列表
     *
     * @return
     */
    @GET
    Observable<InvokeResult<List<EarningBean>>> getEarningList(@Url String paramters);

    /**
     * 获取总资产与余额列表
     */
    @GET
    Observable<InvokeResult<List<TotalAssetBalanceBean>>> getTotalAssetAndBalanceList(@Url String assetUrl);

    /**
     * 保存配置
     *
     * @param paramters
     * @param params
     * @return
     */
    @POST
    Observable<InvokeResult<LazySaveBean>> lazyConfigSaveTask(@Url String paramters, @Body Map<String, Object> params);

    /**
     * 获取配置详情
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<LazyConfigDetailBean>> lazyConfigDetailTask(@Url String paramters);

    /**
     * 获取会员信息
     *
     * @param url
     * @return
     */
    @GET
    Observable<InvokeResult<MembershipInfoBean>> getMembershipInfo(@Url String url);

    /**
     * 获取版本更新信息
     *
     * @param url
     * @return
     */
    @GET
    Observable<InvokeResult<AppVersionBean>> updateVersion(@Url String url);

    /**
     * 获取验证令牌
     *
     * @return
     */
    @GET
    Observable<InvokeResult<VerifyTokenBean>> getVerifyTokenTask(@Url String url);

    /**
     * 主页获取资产与收益
     *
     * @return
     */
    @GET
    Observable<InvokeResult<MainInfoBean>> getMainAssetTask(@Url String url);

    /**
     * 获取商品配置信息
     *
     * @param url
     * @return
     */
    @GET
    Observable<InvokeResult<GoodsRootBean>> dailyCreditGoods(@Url String url);

    /**
     * 充值并购买
     */
    @POST
    Observable<InvokeResult<SuccessHtmlBean>> rechargeAndBuyTask(@Url String paramters, @Body Map<String, Object> params);

    /**
     * 复投配置
     */
    @POST
    Observable<InvokeResult<OrderBean>> orderRebuyConfig(@Url String url, @Body Map<String, Object> params);

    /**
     * 退出复投模式
     */
    @POST
    Observable<InvokeResult<String>> exitRebuyMode(@Url String url, @Body Map<String, Object> params);

    /**
     * 获取会员等级
     */
    @GET
    Observable<InvokeResult<VipInfoBean>> vipCenter(@Url String url);

    /**
     * 会员兑换
     */
    @POST
    Observable<InvokeResult<String>> vipExchange(@Url String url, @Body Map<String, Object> params);

    /**
     * 获取投资页Tab配置信息
     *
     * @param paramters
     * @return
     */
    @GET
    Observable<InvokeResult<InvestmentTabsBean>> getInvestmentTabsConfig(@Url String paramters);

    /**
     * 获取资产详情
     *
     * @return
     */
    @GET
    Observable<InvokeResult<AssetsDetailBean>> getAssetDetail(@Url String paramters);


    /**
     * 取消用户授权
     */
    @POST
    Observable<InvokeResult<CommonWebBean>> userCancelAuthorization(@Url String url, @Body Map<String, Object> params);
}
