/*
 * Carries one user's profile and account state: identity strings, flags, level, and references to
 * nested beans for bank card, assets, VIP info, authorization, repayment, service account and
 * balance info. Each getter and setter stores and returns its value unchanged, except
 * getCreated_from, which turns null or empty into an empty string. Nested beans are held by
 * reference, so editing the object from getUserAsset changes what this bean returns next. Nothing
 * is initialized here: object fields start null, flags false and ints zero.
 */
package com.galbenex.business.bean;

import android.text.TextUtils;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.opensource.bean.AuthorizationBean;
import com.galbenex.opensource.bean.QuestionnaireModel;
import com.galbenex.opensource.bean.SuccessResultBean;
import com.galbenex.opensource.bean.VipInfoBean;

public class UserinfoBean {

    private String uid;
    private String phone;
    private String id_card;
    private String token;
    private String createdAt;
    private boolean hasPayPassword;
    private int userLevel; //用户等级
    private String userLevelName; //用户等级名称
    private QuestionnaireModel questionnaire;
    @Deprecated
    private UserChangePhoneBean userChangePhone;
    /**
     * Accessed through isExpand and setIsExpand.
     */
    private boolean isExpand;
    private boolean hasBankcard;
    private boolean showNewProducts;
    private BankcardInfoBean bankcard; // 用户银行卡
    private UserAssetsInfoBean userAsset;
    private VipInfoBean vipInfo;
    /**
     * Accessed through getIsNewUser and setIsNewUser, not the usual "is" getter.
     */
    private boolean isNewUser;
    private String created_from;
    /**
     * Accessed through isLazy and setIsLazy.
     */
    private boolean isLazy;
    private AuthorizationBean authorization;
    private boolean hasWechatTicket;
    // 试着懒人展示的风格
    @Deprecated
    private LazyConfigDetailBean lazyConfig;

    //本月运营
    private MainRepaymentInfoBean repaymentInfo;
    //运营天数
    private int operationDays;
    private ServiceAccountBean serviceAccount;

    private BalanceInfoBean balanceInfo;

    public boolean isLazy() {
        return isLazy;
    }

    public void setIsLazy(boolean lazy) {
        isLazy = lazy;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * Returns the shared asset bean or null; its money getters floor negatives at zero.
     */
    public UserAssetsInfoBean getUserAsset() {
        return userAsset;
    }

    public void setUserAsset(UserAssetsInfoBean userAsset) {
        this.userAsset = userAsset;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public QuestionnaireModel getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(QuestionnaireModel questionnaire) {
        this.questionnaire = questionnaire;
    }

    public UserChangePhoneBean getUserChangePhone() {
        return userChangePhone;
    }

    public void setUserChangePhone(UserChangePhoneBean userChangePhone) {
        this.userChangePhone = userChangePhone;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isHasBankcard() {
        return hasBankcard;
    }

    public void setHasBankcard(boolean hasBankcard) {
        this.hasBankcard = hasBankcard;
    }

    public boolean isShowNewProducts() {
        return showNewProducts;
    }

    public void setShowNewProducts(boolean showNewProducts) {
        this.showNewProducts = showNewProducts;
    }

    public BankcardInfoBean getBankcard() {
        return bankcard;
    }

    public void setBankcard(BankcardInfoBean bankcard) {
        this.bankcard = bankcard;
    }

    /**
     * Plain stored flag, false until setIsNewUser(true).
     */
    public boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    /**
     * TextUtils.isEmpty is true for null and for length zero, so both cases give "", and "app"
     * stays "app"; callers never receive null here.
     */
    public String getCreated_from() {
        if (TextUtils.isEmpty(created_from)) {
            return "";
        } else {
            return created_from;
        }
    }

    /**
     * Stores null as given; only the getter maps it to "".
     */
    public void setCreated_from(String created_from) {
        this.created_from = created_from;
    }

    public AuthorizationBean getAuthorization() {
        return authorization;
    }

    public void setAuthorization(AuthorizationBean authorization) {
        this.authorization = authorization;
    }

    public boolean isHasWechatTicket() {
        return hasWechatTicket;
    }

    public void setHasWechatTicket(boolean hasWechatTicket) {
        this.hasWechatTicket = hasWechatTicket;
    }

    /**
     * Returns the deprecated field; the method itself is not marked deprecated.
     */
    public LazyConfigDetailBean getLazyConfig() {
        return lazyConfig;
    }

    public void setLazyConfig(LazyConfigDetailBean lazyConfig) {
        this.lazyConfig = lazyConfig;
    }

    public MainRepaymentInfoBean getRepaymentInfo() {
        return repaymentInfo;
    }

    public void setRepaymentInfo(MainRepaymentInfoBean repaymentInfo) {
        this.repaymentInfo = repaymentInfo;
    }

    /**
     * Plain int, zero until set, with no range check.
     */
    public int getOperationDays() {
        return operationDays;
    }

    public void setOperationDays(int operationDays) {
        this.operationDays = operationDays;
    }

    public SuccessResultBean getSuccessDisplay() {
        return successDisplay;
    }

    public void setSuccessDisplay(SuccessResultBean successDisplay) {
        this.successDisplay = successDisplay;
    }

    /**
     * Declared after its accessors, which Java allows.
     */
    private SuccessResultBean successDisplay;

    public ServiceAccountBean getServiceAccount() {
        return serviceAccount;
    }

    public void setServiceAccount(ServiceAccountBean serviceAccount) {
        this.serviceAccount = serviceAccount;
    }

    /**
     * Returns the stored reference, null until setBalanceInfo is called.
     */
    public BalanceInfoBean getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfoBean balanceInfo) {
        this.balanceInfo = balanceInfo;
    }
}
