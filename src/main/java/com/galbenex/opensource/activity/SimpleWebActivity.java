/*
 * Shows one of many web pages inside the web view inherited from KLBaseWebActivity, chosen by the
 * "TYPE" intent extra. onCreate copies the intent extras into fields, registers with RxBus, sets
 * up the top bar and then calls loadUrlByType. That method maps the type to a title, a page name
 * and either a URL built by HttpUrl.getUrl or inline HTML taken from the "htmlData" extra. Query
 * parameters come from the extras, from the user info of the injected DataSetService, or from
 * buildQueryParams. Three RxBus subscribers reload the current page on asset-refresh, page-refresh
 * and login events, and onDestroy unregisters them. On the withdraw page the back key and the
 * close action do nothing.
 */
package com.galbenex.opensource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.opensource.R;
import com.galbenex.opensource.base.KLBaseWebActivity;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.manager.ActivityManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;

@Route(path = "/opensource/SimpleWebActivity")
public class SimpleWebActivity extends KLBaseWebActivity {

    /**
     * Package-private so the ARouter injector can assign it. It must be set before loadUrlByType
     * reaches the feedback, question, service_agreement, myReward or toOriginAccount branches,
     * because those branches call getUserInfoGlobal on it directly.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    /**
     * URL loaded at the end of loadUrlByType and again by the failure-layout retry. It starts as
     * the "secondWebURL" extra, and most branches replace it. When it is empty, no URL is loaded.
     */
    private String webUrl = "";
    /**
     * Set from the extras in onCreate. getStringExtra returns null for a missing key, so the ""
     * defaults hold only when there is no intent; the equals checks and TextUtils.isEmpty both
     * treat null as not matching or empty.
     */
    private String productId = "";
    private String assignmentId = "";
    private String assetId = "";
    private String noteId = "";
    private String extraMessage = "";
    private String htmlData = "";

    /**
     * These six values are read only by buildQueryParams. Each one is left out of the query when
     * it is empty, zero or false.
     */
    private String channel = "";
    private double amount;
    private boolean fixedAmount;
    private String reservedText = "";
    private String ticketId = "";
    private String payMethod = "";

    public SimpleWebActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // pageUrl is an inherited field holding the page-type key that loadUrlByType and
            // isWithdrawPage compare against. pageName starts as the same key, and most branches
            // overwrite it with a display name.
            pageUrl = intent.getStringExtra("TYPE");
            productId = intent.getStringExtra("productId");
            assignmentId = intent.getStringExtra("assignmentId");
            assetId = intent.getStringExtra("assetId");
            noteId = intent.getStringExtra("noteId");
            extraMessage = intent.getStringExtra("extraMessage");
            channel = intent.getStringExtra("channel");
            // A default of 0 means buildQueryParams leaves out the amount parameter.
            amount = intent.getDoubleExtra("amount", 0);
            ticketId = intent.getStringExtra("ticketId");
            fixedAmount = intent.getBooleanExtra("fixedAmount",false);
            pageName = pageUrl;
            // Base URL for the "h5" branch. It is also the URL that gets loaded as is when the
            // type matches no branch, or matches a branch that never assigns webUrl.
            webUrl = intent.getStringExtra("secondWebURL");
            htmlData = intent.getStringExtra("htmlData");
        }
        // Pairs with the unregister call in onDestroy. From this point the @Subscribe methods
        // below receive their tagged events on the main thread.
        RxBus.get().register(this);// 订阅事件

        // The top-bar defaults are applied first, so the per-type title and right-hand text that
        // loadUrlByType sets come after them.
        initTopBar();
        loadUrlByType();
    }

    /**
     * Calls initViews, then fixes the bar layout: back button and title shown; close button,
     * right-hand login text and share button hidden.
     */
    public void initTopBar() {
        initViews();
        setBackButtonVisibility(View.VISIBLE);
        setCloseWebButtonVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        setLoginVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);

        setBackButtonImage(R.drawable.top_menu_back);
        setTitleLayoutBackground(R.color.color_top_bar_background);
    }

    /**
     * Each check is written as "constant".equals(pageUrl), so a null type matches no branch. URL
     * branches only assign webUrl, and the final block loads it. Inline-HTML branches load
     * htmlData themselves and leave webUrl untouched, so the final block also loads it if the
     * secondWebURL extra was non-empty.
     */
    public void loadUrlByType() {
        if ("pay_error".equals(pageUrl)) {
            // 支付失败提示页面
            pageName = "支付失败";
            setTitle("未完成支付的原因");
            // The third argument of getUrl is query text appended by the caller, written with a
            // leading "&"; an empty string adds nothing.
            webUrl = HttpUrl.getUrl(HttpUrl.PAY_ERROR, 4, "");
        } else if ("MESSAGE".equals(pageUrl)) {// 消息中心
            setTitle("消息中心");
            pageName = "消息中心";
            webUrl = HttpUrl.getUrl(HttpUrl.MESSAGE_LIST, 3, "");
        } else if ("feedback".equals(pageUrl)) {// 用户反馈
            setTitle("用户反馈");
            pageName = "用户反馈";
            // The user's phone goes into the query. The "提交" text set next becomes the right-hand
            // button, and onClick turns a tap on it into a call to the page's JavaScript
            // callback().
            webUrl = HttpUrl.getUrl(HttpUrl.FEEDBACK, 3,"&phone="+dataSetService.getUserInfoGlobal().getUserPhone());
            setLoginTextWithColor("提交", R.color.color_top_bar_right_text);
        } else if ("question".equals(pageUrl)) {// 常见问题
            setTitle("常见问题");
            pageName = "常见问题";
            webUrl = HttpUrl.getUrl(HttpUrl.QUESTION, 3,"&isExpand="+dataSetService.getUserInfoGlobal().isExpand());
        } else if ("activity".equals(pageUrl)) {// 标题和链接由Intent传入
            // Title and URL both come from extras ("title" and "url"), and pageName stays as the
            // key "activity". If the intent is null, webUrl keeps the secondWebURL value.
            Intent intent = getIntent();
            if (intent != null) {
                String title = intent.getStringExtra("title");
                setTitle(title);
                webUrl = intent.getStringExtra("url");
            }

        } else if ("trust_us".equals(pageUrl)) {// 信任考拉
            setTitle("AI考拉");
            pageName = "AI考拉";
            webUrl = HttpUrl.getUrl(HttpUrl.TRUST_US, 5, "");
        } else if ("invite_user".equals(pageUrl)) {// 邀请好友
            setTitle("邀请好友");
            pageName = "邀请好友";
            webUrl = HttpUrl.getUrl(HttpUrl.INVITE_USER, 3, "");
        } else if ("agreement".equals(pageUrl)) {// 注册协议
            setTitle("AI考拉注册服务协议 ");
            pageName = "注册协议";
            webUrl = HttpUrl.getUrl(HttpUrl.AGREEMENT, 3, "");
        } else if ("withdraw_notice".equals(pageUrl)) {// 提现须知
            setTitle("提现须知");
            pageName = "提现须知";
            webUrl = HttpUrl.getUrl(HttpUrl.WITHDRAW_TIPS, 3, "");
        } else if ("product_introduction_time".equals(pageUrl)) {// 产品介绍
            setTitle("产品介绍");
            pageName = "产品介绍";
            webUrl = HttpUrl.getUrl(HttpUrl.PRODUCTON_INTRODUCTION, 1,
                    "&productId=" + productId);
        } else if ("debt_introduction_time".equals(pageUrl)) {// 产品介绍
            setTitle("产品介绍");
            pageName = "产品介绍";
            webUrl = HttpUrl.getUrl(HttpUrl.PRODUCTON_INTRODUCTION, 1,
                    "&productId=" + productId + "&assignmentId=" + assignmentId);
        } else if ("new_user_product_introduction".equals(pageUrl)) {// 产品介绍
            setTitle("产品介绍");
            pageName = "产品介绍";
            webUrl = HttpUrl.getUrl(HttpUrl.PRODUCT_INTRODUCTION, 3, "");
        }else if("product_introduction_demand".equals(pageUrl)){//产品介绍
            setTitle("产品介绍");
            pageName = "产品介绍";
            webUrl = HttpUrl.getUrl(HttpUrl.PRODUCTON_INTRODUCTION, 3,
                    "&productId=" + productId);
        } else if ("product_introduction".equals(pageUrl)) {// 产品说明
            setTitle("产品说明");
            pageName = "产品说明";
            webUrl = HttpUrl.getUrl(HttpUrl.PRODUCT_INTRODUCTION, 3, "");
        } else if ("service_agreement".equals(pageUrl)) {// AI考拉服务协议
            setTitle("AI考拉服务协议");
            pageName = "服务协议";
            // The stored ID card number is decrypted with 3DES-CBC. Any exception, including one
            // from a null value, clears id, so no id parameter is sent.
            String id = dataSetService.getUserInfoGlobal().getIdCardNumber();
            try {
                id = Encrypt.decrypt_3des_cbc(id, "klxv4qvsSuuRkbTaolkAp54Z",
                        "kllcIv08");
            } catch (Exception e) {
                id = "";
            }
            String userName = "";
            // Only the last four characters are exposed, behind a fixed mask. For example,
            // decrypted "ABCDEFGH" gives "&id=**************EFGH", while a result of three
            // characters or fewer adds nothing.
            if(!TextUtils.isEmpty(id) && id.length()>3){
                userName = "&id=**************" + id.substring(id.length()-4,id.length());
            }
            webUrl = HttpUrl.getUrl(HttpUrl.SERVICE_AGREEMENT, 3, userName);
        } else if ("publicNum".equals(pageUrl)) {// AI考拉微信
            setTitle("AI考拉微信");
            pageName = "AI考拉微信";
            webUrl = HttpUrl.getUrl(HttpUrl.ATTENTION_WEIXIN, 3, "");
        } else if ("media".equals(pageUrl)) {// 媒体报道
            setTitle("媒体报道");
            pageName = "媒体报道";
            // This branch builds the full query itself from the common params plus klg_from.
            webUrl = HttpUrl.getUrl(HttpUrl.MEDIA_REPORT, -1, HttpUrl.getCommonParams() + "&klg_from=kllc");
        } else if ("joinUs".equals(pageUrl)) {// 加入我们
            setTitle("加入我们");
            pageName = "加入我们";
            // The constant is used as the complete URL, without going through getUrl.
            webUrl = HttpUrl.JOIN_US;
        } else if ("checkInvestment".equals(pageUrl)) {// 查看投资
            setTitle("查看投资");
            pageName = "查看投资";
            webUrl = HttpUrl.getUrl(HttpUrl.VIEW_INVEST, 4, "");
        } else if ("riskAssessment".equals(pageUrl)) {// 风险评估
            setTitle("风险评估");
            pageName = "风险评估";
            // Opened from settings, the page gets from_page=personal; any other extraMessage,
            // including null, adds no parameter.
            if ("fromSettingPage".equals(extraMessage)) {
                // 从设置页面进入
                webUrl = HttpUrl.getUrl(HttpUrl.RISK_ASSESSMENT, 4, "&from_page=personal");
            } else {
                webUrl = HttpUrl.getUrl(HttpUrl.RISK_ASSESSMENT, 4, "");
            }
        } else if ("contractForLease".equals(pageUrl)) {// 借款合同
            setTitle("借款合同");
            pageName = "借款合同";
            webUrl = HttpUrl.getUrl(HttpUrl.CONTRACT_FOR_LEASE, 4, "");
        } else if ("serviceProtocol".equals(pageUrl)) {// 服务协议
            setTitle("服务协议");
            pageName = "服务协议";
            webUrl = HttpUrl.getUrl(HttpUrl.AGREEMENT_AI, 4, "");
        } else if ("serviceProtocolSection".equals(pageUrl)) {// 服务协议
            setTitle("服务协议");
            pageName = "服务协议";
            webUrl = HttpUrl.getUrl(HttpUrl.AGREEMENT_AI_SECTION, 4, "");
        } else if ("protocalDebt".equals(pageUrl)) {// 债权转让协议
            setTitle("债权转让协议");
            pageName = "债权转让协议";
            webUrl = HttpUrl.getUrl(HttpUrl.PROTOCAL_DEBT, 4, "");
        } else if ("riskReveal".equals(pageUrl)) {// 风险揭示书
            setTitle("风险揭示书");
            pageName = "风险揭示书";
            webUrl = HttpUrl.getUrl(HttpUrl.RISK_REVEAL, 4, "");
        } else if ("security".equals(pageUrl)) {// 安全保障
            setTitle("安全保障");
            pageName = "安全保障";
            webUrl = HttpUrl.getUrl(HttpUrl.VIEW_SECURITY, 4, "");
        } else if ("report".equals(pageUrl)) {// 运营报告
            setTitle("运营报告");
            pageName = "运营报告";
            webUrl = HttpUrl.getUrl(HttpUrl.REPORT, 4, "");
        } else if ("enterpriseQualification".equals(pageUrl)) {// 企业资质
            setTitle("企业资质");
            pageName = "企业资质";
            webUrl = HttpUrl.getUrl(HttpUrl.ENTERPRISE_QUALIFICATION, 4, "");
        }else if ("myReward".equals(pageUrl)) {//我的奖励
            setTitle("我的奖励");
            pageName = "我的奖励";
            webUrl = HttpUrl.getUrl(HttpUrl.MY_REWARD, 4, "&isExpand="+dataSetService.getUserInfoGlobal().isExpand());
        }else if ("newuser_gift".equals(pageUrl)) {// 新手福利
            // No title is set here, and pageName remains "newuser_gift".
            webUrl = HttpUrl.getUrl(HttpUrl.NEW_USER_PACK, 4, "");
        } else if ("vipLevelInfo".equals(pageUrl)) {// 等级说明页面
            // A statistics event is logged each time this branch runs, before the page loads.
            StatisticsUtils.statisticsEvent(this, "等级说明页面", "页面访问数");
            setTitle("会员等级说明");
            pageName = "会员等级说明";
            webUrl = HttpUrl.getUrl(HttpUrl.VIP_LEVEL_INFO, 4, "");
        } else if ("toOriginAccount".equals(pageUrl)) {// 原账户
            setTitle("原账户");
            pageName = "原账户";
            webUrl = HttpUrl.getUrl(HttpUrl.ORIGINAL_ACCOUNT, 4,"&isExpand="+dataSetService.getUserInfoGlobal().isExpand());
        } else if ("recharge_withdraw_record".equals(pageUrl)) {// 充值/提现记录
            setTitle("充值/提现记录");
            pageName = "充值/提现记录";
            webUrl = HttpUrl.getUrl(HttpUrl.RECHARGE_RECORD, 4, "");
        } else if ("trade_record".equals(pageUrl)) {// 交易明细
            setTitle("交易明细");
            pageName = "交易明细";
            webUrl = HttpUrl.getUrl(HttpUrl.TRADE_RECODE, 4, "");
        } else if ("cash_flow_record".equals(pageUrl)) {// 资金流水
            setTitle("资金流水");
            pageName = "资金流水";
            // extraMessage chooses the record type. Any value other than withdraw, earning or
            // product, including null, loads the list with no type filter.
            if ("withdraw".equals(extraMessage)) {
                webUrl = HttpUrl.getUrl(HttpUrl.CASH_FLOW_RECORD, 4, "&type=withdraw");
            } else if ("earning".equals(extraMessage)) {
                webUrl = HttpUrl.getUrl(HttpUrl.CASH_FLOW_RECORD, 4, "&type=earning");
            } else if ("product".equals(extraMessage)) {
                webUrl = HttpUrl.getUrl(HttpUrl.CASH_FLOW_RECORD, 4, "&type=product");
            } else {
                webUrl = HttpUrl.getUrl(HttpUrl.CASH_FLOW_RECORD, 4, "");
            }
        } else if ("kaolaschool".equals(pageUrl)) {// 考拉学堂
            setTitle("考拉学堂");
            pageName = "考拉学堂";
            webUrl = HttpUrl.getUrl(HttpUrl.KAOLA_SCHOOL, 4, "");
        } else if ("knowkaola".equals(pageUrl)) {// 了解考拉
            setTitle("了解考拉");
            pageName = "了解考拉";
            webUrl = HttpUrl.getUrl(HttpUrl.KNOW_KAOLA, -1, "");
        } else if ("assetsNotes".equals(pageUrl)) {// 对应债权
            setTitle("对应债权");
            pageName = "对应债权";
            webUrl = HttpUrl.getUrl(HttpUrl.ASSETS_NOTES, 4, "&assetId=" + assetId);
        } else if ("noteRepayment".equals(pageUrl)) {// 债权回款计划
            setTitle("债权回款计划");
            pageName = "债权回款计划";
            webUrl = HttpUrl.getUrl(HttpUrl.NOTE_REPAYMENT, 4, "&assetId=" + assetId + "&noteId=" + noteId);
        } else if ("cashFlow".equals(pageUrl)) {// 收益明细
            setTitle("收益明细");
            pageName = "收益明细";
            webUrl = HttpUrl.getUrl(HttpUrl.CASH_FLOW, 4, "");
        } else if ("depositoryKnowledge".equals(pageUrl)) {// 引导开户了解详情
            setTitle("银行资金存管");
            pageName = "引导开户了解详情";
            webUrl = HttpUrl.getUrl(HttpUrl.DEPOSITORY_KNOWLEDGE, 4, "");
        } else if ("rechargeHtml".equals(pageUrl)) {// 充值
            setTitle("充值");
            // This and the other inline-HTML branches clear the inherited syncTitle flag, load
            // htmlData as UTF-8 HTML with a null final argument, show the web view and hide the
            // failure layout. pageName stays as the type key.
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("rechargeAndBuyHtml".equals(pageUrl)) {// 充值
            setTitle("充值");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("withdrawHtml".equals(pageUrl)) {// 提现
            setTitle("提现");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("openAccountHtml".equals(pageUrl)) {// 开通存管账户
            setTitle("开通存管账户");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("unbindBankHtml".equals(pageUrl)) {// 解绑银行卡
            setTitle("解绑银行卡");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("bindBankHtml".equals(pageUrl)) {// 绑定银行卡
            setTitle("绑定银行卡");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("updateBankHtml".equals(pageUrl)) {// 更换银行卡
            setTitle("更换银行卡");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("modifyMobileHtml".equals(pageUrl)) {// 更换预留手机号
            setTitle("更换预留手机号");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("lazyRuleHtml".equals(pageUrl)){ //余额自动投资功能介绍
            setTitle("余额自动投资功能介绍");
            pageName = "余额自动投资功能介绍";
            webUrl = HttpUrl.getUrl(HttpUrl.LAZY_RULE, 3,"");
        } else if ("expandFourInformation".equals(pageUrl)) {
            setTitle("开户");
            pageName = "开户";
            webUrl = HttpUrl.getUrl(HttpUrl.EXPAND_FOUR_INFORMATION, 4,"");
        } else if ("bindCardFourInformation".equals(pageUrl)) {
            setTitle("绑卡");
            pageName = "绑卡";
            webUrl = HttpUrl.getUrl(HttpUrl.BIND_CARD_FOUR_INFORMATION, 4,"&type=bindNewCard");
        } else if ("couponDescriptionHtml".equals(pageUrl)) {
            setTitle("优惠券说明");
            pageName = "优惠券说明";
            webUrl = HttpUrl.getUrl(HttpUrl.COUPON_DESCRIPTION, 3,"");
        } else if ("demandDetailHtml".equals(pageUrl)) {
            setTitle("快转明细");
            pageName = "快转明细";
            webUrl = HttpUrl.getUrl(HttpUrl.DEMAND_DETAIL, 4,"");
        } else if ("assetsTradeOriginalHtml".equals(pageUrl)) {
            // extraMessage serves three roles here: the title, the page name and the productName
            // parameter. productId is also appended.
            setTitle(extraMessage);
            pageName = extraMessage;
            webUrl = HttpUrl.getUrl(HttpUrl.ASSETS_TRADE_ORIGINAL, 4,"&productId="+productId+"&productName="+extraMessage);
        } else if ("newUserTaskHtml".equals(pageUrl)) {
            setTitle("新手礼包");
            pageName = "新手礼包";
            webUrl = HttpUrl.getUrl(HttpUrl.NEW_USER_TASK, 4,"");
        } else if ("newUserTaskHtml_answer".equals(pageUrl)) {
            setTitle("新手礼包");
            pageName = "新手礼包";
            webUrl = HttpUrl.getUrl(HttpUrl.NEW_USER_TASK_ANSWER, 4,"");
        } else if ("userProductsSettled".equals(pageUrl)) {
            setTitle("已结算资产");
            pageName = "已结算资产";
            webUrl = HttpUrl.getUrl(HttpUrl.USER_PRODUCTS_SETTLED , 4,"");
        } else if ("invest_12month".equals(pageUrl)) {
            // Like eduReinvest below, this branch sets no title or page name.
            webUrl = HttpUrl.getUrl(HttpUrl.INVEST_12MONTH , 1,"");
        } else if ("eduReinvest".equals(pageUrl)) {
            webUrl = HttpUrl.getUrl(HttpUrl.EDU_REINVEST , 1,"");
        } else if ("userAuthHtml".equals(pageUrl)) {
            setTitle("用户授权");
            syncTitle = false;
            webView.loadHtmlData(htmlData, "text/html; charset=UTF-8", null);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        } else if ("guangwangRechangeTeach".equals(pageUrl)) {// 大额充值
            setTitle("大额充值");
            pageName = "大额充值";
            webUrl = HttpUrl.getUrl(HttpUrl.GUANWANG_RECHARGE_TEACH, 4, "");
        } else if ("supportBank".equals(pageUrl)) {// 支持的银行
            setTitle("支持的银行");
            pageName = "支持的银行";
            webUrl = HttpUrl.getUrl(HttpUrl.SUPPORT_BANK, 4, "");
        } else if ("helpCentre".equals(pageUrl)) {// 我的客服
            setTitle("我的客服");
            pageName = "我的客服";
            webUrl = HttpUrl.getUrl(HttpUrl.HELP_CENTRE, 4, "");
        } else if ("expandReward".equals(pageUrl)) {// 开户
            setTitle("开户");
            pageName = "开户";
            webUrl = HttpUrl.getUrl(HttpUrl.EXPAND_REWARD, 4, "");
        } else if ("vip_center".equals(pageUrl)) {
            setTitle("会员中心");
            pageName = "会员中心";
            webUrl = HttpUrl.getUrl(HttpUrl.VIP_CENTER, 4, "");
        } else if ("userProducts".equals(pageUrl)) {// 在投总资产
            setTitle("在投总资产");
            pageName = "在投总资产";
            webUrl = HttpUrl.getUrl(HttpUrl.USER_PRODUCTS, 4, "");
        } else if ("totalBill".equals(pageUrl)) {// 总账单
            setTitle("总账单");
            pageName = "总账单";
            webUrl = HttpUrl.getUrl(HttpUrl.TOTAL_BILL, 4, "");
        }else if("msite_recharge".equals(pageUrl)){
            setTitle("充值");
            pageName = "充值";
            // extraMessage is treated as raw query text and prefixed with "&", so "orderId=7"
            // becomes "&orderId=7"; an empty or null value adds nothing.
            if(!TextUtils.isEmpty(extraMessage)){
                webUrl = HttpUrl.getUrl(HttpUrl.MSITE_RECHARGE, 4, "&"+extraMessage);
            }else{
                webUrl = HttpUrl.getUrl(HttpUrl.MSITE_RECHARGE, 4, "");
            }
        }else if("orderDetail".equals(pageUrl)){
            setTitle("订单详情");
            pageName = "订单详情";
            if(!TextUtils.isEmpty(extraMessage)){
                webUrl = HttpUrl.getUrl(HttpUrl.MSITE_ORDER_DETAIL, 4, "&"+extraMessage);
            }else{
                webUrl = HttpUrl.getUrl(HttpUrl.MSITE_ORDER_DETAIL, 4, "");
            }
        }else if("invest".equals(pageUrl)){
            // The title and page name are cleared, and every parameter comes from
            // buildQueryParams.
            setTitle("");
            pageName = "";
            String param = buildQueryParams();
            webUrl = HttpUrl.getUrl(HttpUrl.INVEST,4,param);
        }else if("before_invest".equals(pageUrl)){
            setTitle("");
            pageName = "";
            String param = buildQueryParams();
            webUrl = HttpUrl.getUrl(HttpUrl.BEFORE_INVEST,4,param);
        }else if("privacy_instructions".equals(pageUrl)){
            setTitle("");
            pageName = "";
            String param = buildQueryParams();
            webUrl = HttpUrl.getUrl(HttpUrl.MSITE_PRIVACY,4,param);
        } else if ("h5".equals(pageUrl)) {// 在传入的链接后追加参数
            setTitle("");
            pageName = "";
            String param = buildQueryParams();
            // Merges the built parameters into the caller's secondWebURL instead of a URL from
            // HttpUrl.
            webUrl = URLConvertUtil.composeURL(webUrl,param);
        }

        // Shared final step: logs the URL, loads it, shows the web view and hides the failure
        // layout. It is skipped when webUrl is null or empty.
        if (!TextUtils.isEmpty(webUrl)) {
            LogUtil.e("WEB URL:", webUrl);
            webView.loadUrl(webUrl);
            webView.setVisibility(View.VISIBLE);
            webView.setFailureLayoutVisible(false);
        }
    }

    /**
     * Builds a query fragment in a fixed order: channel, productId, amount, ticketId, payMethod,
     * fixedAmount. Each part starts with "&". For example, channel "app", productId "P1", amount
     * 100.0, empty ticketId and payMethod, and fixedAmount true give
     * "&channel=app&productId=P1&amount=100.0&fixedAmount=true". With nothing set it returns "".
     */
    private String buildQueryParams(){
        String channelParam = !TextUtils.isEmpty(channel) ? "&channel=" + channel : "";
        String productIdParam = !TextUtils.isEmpty(productId) ? "&productId=" + productId : "";
        // Double concatenation always writes a decimal point, so an amount of 100 is sent as
        // "100.0".
        String amountParam = (amount != 0) ? "&amount=" + amount : "";
        String ticketIdParam = !TextUtils.isEmpty(ticketId) ? "&ticketId=" + ticketId : "";
        String payMethodParam = !TextUtils.isEmpty(payMethod) ? "&payMethod=" + payMethod : "";
        // Only true is ever written; false leaves the parameter out.
        String fixedAmountParam = fixedAmount ? "&fixedAmount=" + fixedAmount : "";
        return String.format( "%s%s%s%s%s%s",channelParam, productIdParam, amountParam, ticketIdParam, payMethodParam,fixedAmountParam);
    }
    /**
     * Returns the web view's original URL. isNotCallbackUrl matches against this value.
     */
    public String getCurrentUrl() {
        return webView.getOriginalUrl();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method then dispatches on the view id.
        super.onClick(v);
        int viewId = v.getId();
        // Right-hand title text: runs the page's global JavaScript callback(), for example the
        // feedback page's "提交".
        if (viewId == R.id.mp_commomtitle_login_tv) {// 调用页面的callback
            webView.loadUrl("javascript:callback()");
        } else if (viewId == R.id.loading_failure_layout) {// 加载失败
            // Retries only when webUrl is set, so an inline-HTML page opened without secondWebURL
            // is not reloaded here.
            if (!TextUtils.isEmpty(webUrl)) {
                webView.loadUrl(webUrl);
                webView.setVisibility(View.VISIBLE);
                webView.setFailureLayoutVisible(false);
            }
        } else if (viewId == R.id.mp_commomtitle_back_tv) {
            // The back button walks the web history rather than closing; only the close button
            // finishes the activity.
            webView.goBack();
        } else if (viewId == R.id.mp_commomtitle_close_web_btn) {
            finish();
        }
    }

    /**
     * Reloads whatever page is showing now, not webUrl. It marks the current page with
     * setCurPageIgnore, then loads the original URL after passing it through composeURL. All three
     * event handlers below use this method.
     */
    public void reloadPage() {
        String originalUrl = webView.getOriginalUrl();
        webView.setCurPageIgnore();
        webView.loadUrl(URLConvertUtil.composeURL(originalUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy WebView
        try {
            // Done inside try so that an exception while unregistering or destroying the web view
            // is only printed and never leaves onDestroy.
            RxBus.get().unregister(this);
            if (webView != null) {
                webView.destroyWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key press on the withdraw page is consumed (true, with no action). Every
        // other key or page falls through to the base handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (isWithdrawPage()) {
                interceptBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void closeWebPage() {
        // The base close handling runs first. After that, the withdraw page stays open, and any
        // other page is finished through finishPage.
        super.closeWebPage();

        if (isWithdrawPage()) {
            interceptBack();
        } else {
            finishPage();
        }
    }

    /**
     * 提现页面不响应返回键，提现完成后由回调地址关闭页面
     */
    private void interceptBack() {
    }

    /**
     * Exact match on "withdrawHtml"; the null check keeps the call safe before pageUrl is set.
     */
    private boolean isWithdrawPage() {
        return pageUrl != null && pageUrl.equals("withdrawHtml");
    }

    /**
     * Returns false when the current URL contains any of these callback or VIP-center fragments,
     * and true otherwise. It uses substring matching, so a fragment anywhere in the URL counts.
     */
    private boolean isNotCallbackUrl() {
         String [] urls = {HttpUrl.USER_ACTIVE_CALLBACK,HttpUrl.RECHARGE_WAIT_CALLBACK,HttpUrl.INVEST_CALLBACK,
                 HttpUrl.RECHARGE_CALLBACK,HttpUrl.WITHDRAW_CALLBACK,HttpUrl.BIND_BANKCARD_CALLBACK,HttpUrl.UNBIND_BANKCARD_CALLBACK,
                 HttpUrl.MODIFY_MOBILE_CALLBACK,HttpUrl.USER_AUTH_CALLBACK, Api.VIP_CENTER
         };
         for (String url : urls){
             if (getCurrentUrl().contains(url)){
                return false;
             }
         }
         return true;
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("REFRESH_ASSET")
            }
    )
    public void handleRefreshAsset(String params) {
            // The payload is ignored. The page reloads only for a logged-in user whose current URL
            // is not one of the callback pages.
            if (Utils.isLogin() && isNotCallbackUrl()){
                reloadPage();
            }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("REFRESH_PAGE")
            }
    )
    public void handleRefreshPage(JSONArray params) {
        // Ignored while this activity is the top activity, so only a page behind another screen
        // gets reloaded.
        if (ActivityManager.getInstance().getTopActivity() == this){
            return;
        }

            // Each entry is a fragment. The first one found in the original URL triggers a single
            // reload and ends the loop; for example, ["recharge"] reloads a page whose URL path
            // contains "recharge". An entry that throws JSONException is printed and skipped.
            for (int i = 0; i < params.length(); i++) {
                try {
                    // This local variable shadows the inherited pageName field.
                    String pageName = params.getString(i);
                    if (webView != null && webView.getOriginalUrl() != null && webView.getOriginalUrl().contains(pageName)) {
                        reloadPage();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("LOGIN_SUCCESS_RECEIVER")
            }
    )
    public void handleLoginSuccessReceiver(String params) {
                // Reloads unconditionally, whatever the payload and whether or not this activity
                // is on top.
                reloadPage();
    }
}
