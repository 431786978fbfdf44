/*
 * Declares the bank module's HTTP calls for Retrofit. Every method takes the complete address
 * through @Url rather than a fixed path, so callers build the URL themselves; the models do this
 * with Api.getUrl. Each call returns an RxJava Observable of an InvokeResult wrapping the expected
 * payload type. GET calls send no body. POST calls send either a SuccessHtmlBean or a map,
 * serialized as the request body. The same SuccessHtmlBean type serves as both the request and the
 * reply for recharge and withdrawal.
 */
package com.galbenex.bank.http;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.bean.BankcardPreBean;
import com.galbenex.opensource.bean.CommonWebBean;
import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.bean.SuccessHtmlBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitService {

  /**
   * Returns BankcardPreBean data; BankListModel calls it and passes the result to
   * BankListPresenter.showBankcardPre.
   */
  @GET
  Observable<InvokeResult<BankcardPreBean>> bankCardPredict(@retrofit2.http.Url String url);

  /**
   * 充值
   */
  @POST
  Observable<InvokeResult<SuccessHtmlBean>> rechargeTask(@retrofit2.http.Url String url, @Body SuccessHtmlBean bean);

  /**
   * 查询能否充值
   */
  @GET
  Observable<InvokeResult<AssetsTransferBean>> canRechargeTask(@retrofit2.http.Url String url);

  /**
   * 绑定银行卡
   */
  @POST
  Observable<InvokeResult<CommonWebBean>> bindBankcard(@retrofit2.http.Url String url, @Body Map<String, String> params);

  /**
   * 修改预留手机号
   */
  @POST
  Observable<InvokeResult<CommonWebBean>> modifyMobile(@retrofit2.http.Url String url, @Body Map<String, String> params);

  /**
   * 获取银行卡列表
   */
  @GET
  Observable<InvokeResult<List<BankcardInfoBean>>> getBankCardHistoryList(@retrofit2.http.Url String url);

  /**
   * 删除银行卡
   */
  @POST
  Observable<InvokeResult<String>> delBankCardHistory(@retrofit2.http.Url String url, @Body Map<String, Object> params);

  /**
   * 解绑银行卡
   */
  @POST
  Observable<InvokeResult<CommonWebBean>> unbindBankcard(@retrofit2.http.Url String url, @Body Map<String, String> params);

  /**
   * Posts a map body like bindBankcard, but its values are typed Object, so non-string entries can
   * be sent.
   */
  @POST
  Observable<InvokeResult<CommonWebBean>> userExpand(@retrofit2.http.Url String url, @Body Map<String, Object> params);


  /**
   * 获取银行卡信息
   */
  @GET
  Observable<InvokeResult<BankcardInfoBean>> getBankInfoTask(@retrofit2.http.Url String url);


  /**
   * 可提现余额
   */
  @GET
  Observable<InvokeResult<AssetsTransferBean>> getWithdrawAsset(@retrofit2.http.Url String url);

  /**
   * 提现
   */
  @POST
  Observable<InvokeResult<SuccessHtmlBean>> withdrawAsset(@retrofit2.http.Url String url, @Body SuccessHtmlBean bean);
}
