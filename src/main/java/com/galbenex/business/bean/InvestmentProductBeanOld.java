/*
 * Describes one non-debt-transfer product row. It holds rates, size and progress, the user's
 * purchase totals and earnings, button text and state, timing values, a flow status code, and
 * nested ProductBean entries. Most money-like setters clamp negative input to zero: interest,
 * principal, quota, purchase_quota, rate, accumulated_earning and assetExpectedValue. The rate_up,
 * rate_year, rate_base and rate_base_complex setters store values unchanged, negatives included.
 * getPrincipal and getInterest also clamp on read, while the remaining getters return the stored
 * field as is.
 */
package com.galbenex.business.bean;

import java.io.Serializable;
import java.util.List;

//投资-非债转产品列表Bean
public class InvestmentProductBeanOld implements Serializable {
    /**
     * Kept non-negative by setInterest and again by getInterest.
     */
    private double interest;             //利息(精确到小数点后三位)
    private String product_id;            //产品ID
    private String name;                //名称
    private double rate;                //利率
    private double rate_base;        //基础收益率
    private double rate_base_complex;        //基础收益率(复投或者浮动利率显示)
    private int type;                    //类型
    private double quota;                //发行规模
    private double principal;            //发行进度
    private boolean isRecommend;        //是否推荐
    private int term;                    //期限
    private double purchase_quota;     //用户申购过的总额
    private double accumulated_earning;   //累计收益
    private double assetExpectedValue;      //资产预期收益
    private double rate_up;
    private String rate_up_text;//活期增息文案
    private String rate_year_str;
    private double rate_year; //系统计算好的全年利率。
    private boolean disable;
    private String purchaseText; //按钮文本
    private String disableToast; //灰色按钮显示文本
    /**
     * An int count of seconds, so its range is bounded by Integer.MAX_VALUE.
     */
    private int leftSeconds;//快速复投标的的开售时间（秒）
    private int timeLimit;//云尊的标识
    private int blockPeriod;//锁定天数
    /**
     * Stored as any int; nothing here restricts it to the listed codes.
     */
    private int iconStatus;//流转状态 0、禁止转发(通用) 1、持有满90天(有效) 2、持有不足90天 3、未绑定银行卡 4、未完成风险评测 5、黑名单 6、反抓取 7、风险提示
    private String description; //惠生利复投计划
    private boolean isCanBuy;//是否可转发
    private boolean isHideAsset; //原首页的资产页面是否隐藏：隐藏：true 显示：false
    private boolean showWithdraw; // 是否显示撤单的按钮，标准产品类型云尊宝、散标的标，投资、购买体验金、满减券、送券、加息券来源的标
    /**
     * Null until setList is called.
     */
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public String getRate_up_text() {
        return rate_up_text;
    }

    public void setRate_up_text(String rate_up_text) {
        this.rate_up_text = rate_up_text;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Clamps again on read, so a negative value that reaches the field without going through
     * setPrincipal still reads as 0. For example, a field holding -3.5 returns 0.
     */
    public double getPrincipal() {
        return principal < 0 ? 0 : principal;
    }

    /**
     * Negative input is stored as 0, for example setPrincipal(-10) stores 0 while
     * setPrincipal(250.5) stores 250.5.
     */
    public void setPrincipal(double principal) {
        this.principal = principal < 0 ? 0 : principal;
    }

    /**
     * No clamp here; the value is non-negative only because setQuota clamped it on the way in.
     */
    public double getQuota() {
        return quota;
    }

    /**
     * For example, setQuota(-1) stores 0.
     */
    public void setQuota(double quota) {
        this.quota = quota < 0 ? 0 : quota;
    }

    /**
     * Clamps like the others, so getPurchase_quota returns 0 for a negative input.
     */
    public void setPurchase_quota(double purchase_quota) {
        this.purchase_quota = purchase_quota < 0 ? 0 : purchase_quota;
    }

    /**
     * Read-side clamp, matching getPrincipal.
     */
    public double getInterest() {
        return interest < 0 ? 0 : interest;
    }

    public void setInterest(double interest) {
        this.interest = interest < 0 ? 0 : interest;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getRate() {
        return rate;
    }

    /**
     * For example, setRate(-0.02) stores 0 and setRate(0.085) stores 0.085.
     */
    public void setRate(double rate) {
        this.rate = rate < 0 ? 0 : rate;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * The accessor pair is isRecommend and setIsRecommend, so tools matching JavaBeans names by
     * property see different names for the getter and the setter.
     */
    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public double getPurchase_quota() {
        return purchase_quota;
    }


    public double getAccumulated_earning() {
        return accumulated_earning;
    }

    /**
     * Earnings below zero are stored as 0.
     */
    public void setAccumulated_earning(double accumulated_earning) {
        this.accumulated_earning = accumulated_earning < 0 ? 0 : accumulated_earning;
    }

    public double getAssetExpectedValue() {

        return assetExpectedValue;
    }

    /**
     * Expected asset value below zero is stored as 0; the getter returns the stored field without
     * clamping again.
     */
    public void setAssetExpectedValue(double assetExpectedValue) {
        this.assetExpectedValue = assetExpectedValue < 0 ? 0 : assetExpectedValue;
    }

    public double getRate_up() {
        return rate_up;
    }

    /**
     * Unlike rate, this setter keeps negative values.
     */
    public void setRate_up(double rate_up) {
        this.rate_up = rate_up;
    }


    public String getRate_year_str() {
        return rate_year_str;
    }


    public void setRate_year_str(String rate_year_str) {
        this.rate_year_str = rate_year_str;
    }

    public double getRate_year() {
        return rate_year;
    }

    public void setRate_year(double rate_year) {
        this.rate_year = rate_year;
    }

    /**
     * Named get rather than is, though it returns a boolean.
     */
    public boolean getDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public String getPurchaseText() {
        return purchaseText;
    }

    public void setPurchaseText(String purchaseText) {
        this.purchaseText = purchaseText;
    }

    public String getDisableToast() {
        return disableToast;
    }

    public void setDisableToast(String disableToast) {
        this.disableToast = disableToast;
    }

    public double getRate_base() {
        return rate_base;
    }

    public void setRate_base(double rate_base) {
        this.rate_base = rate_base;
    }

    public double getRate_base_complex() {
        return rate_base_complex;
    }

    public void setRate_base_complex(double rate_base_complex) {
        this.rate_base_complex = rate_base_complex;
    }

    public boolean isCanBuy() {
        return isCanBuy;
    }

    /**
     * Pairs with isCanBuy, mirroring the isRecommend and setIsRecommend naming.
     */
    public void setIsCanBuy(boolean isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getBlockPeriod() {
        return blockPeriod;
    }

    public void setBlockPeriod(int blockPeriod) {
        this.blockPeriod = blockPeriod;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public void setIconStatus(int iconStatus) {
        this.iconStatus = iconStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHideAsset() {
        return isHideAsset;
    }

    /**
     * The setter drops the field's "is" prefix, giving the isHideAsset and setHideAsset pair.
     */
    public void setHideAsset(boolean isHideAsset) {
        this.isHideAsset = isHideAsset;
    }

    public boolean isShowWithdraw() {
        return showWithdraw;
    }

    public void setShowWithdraw(boolean showWithdraw) {
        this.showWithdraw = showWithdraw;
    }
}
