/*
 * Holds one user's profile, account flags, questionnaire and authorization objects, and bound bank
 * card details as a mutable bean with a getter and a setter for each field. String fields start as
 * empty strings, booleans as false and ints as zero, while the authorization and questionnaire
 * fields start as null. A reader of a fresh instance therefore gets blanks rather than null for
 * text but must check the two object fields. No setter validates its input, so passing null to a
 * setter stores null and the matching getter then returns it.
 */
package com.galbenex.opensource.constants;

import com.galbenex.opensource.bean.AuthorizationBean;
import com.galbenex.opensource.bean.QuestionnaireModel;

/**
 * 文件描述：用户信息
 */

public class UserInfoGlobal {

    private String userName = "";

    private String userPhone = "";

    /**
     * Kept apart from DataSetConstant.UID; nothing in this class copies one into the other, so
     * both must be set if they are to agree.
     */
    private String userId = "";

    /**
     * Kept apart from DataSetConstant.A_TOKEN in the same way; setting one leaves the other
     * unchanged.
     */
    private String userToken = "";

    private boolean realNameVerified;

    private boolean bankBound;

    /**
     * Kept apart from DataSetConstant.GESTURE_STATUS; this class does not read or update that
     * flag.
     */
    private boolean gestureEnabled;

    private String email = "";

    private String avatarUrl = "";

    private String nickname = "";

    private String idCardNumber = "";

    /**
     * Defaults to zero and has no enforced range, so the meaning of each level rests entirely with
     * the code that sets it.
     */
    private int riskLevel;

    /**
     * Same as riskLevel: an unchecked int whose zero default cannot be told apart from a status of
     * zero that was set on purpose.
     */
    private int accountStatus;

    private String address = "";

    private boolean questionnaireDone;

    /**
     * Null until setAuthorization is called; unlike the string fields it has no empty default.
     */
    private AuthorizationBean authorization;

    private QuestionnaireModel questionnaire;

    /**
     * 真实姓名
     */
    private String userRealName = "";

    /**
     * 是否新手
     */
    private boolean newUser;

    /**
     * 是否已开通存管账户
     */
    private boolean expand;

    /**
     * False by default, and nothing here derives it from the other flags.
     */
    private boolean vip;

    /**
     * 绑定银行卡：银行名称、卡号、卡号后四位、银行简称、预留手机号、单日和单笔限额
     */
    private String phoneBankName = "";

    /**
     * The full number and its short form are separate fields; neither is derived from the other,
     * so a change to one must be matched by a change to the other.
     */
    private String phoneBankCardNumber = "";

    private String phoneBankCardNumberShort = "";

    private String phoneBankAbbreviation = "";

    private String phoneBankCardMobile = "";

    /**
     * Both limits are whole ints defaulting to zero, so a zero limit cannot be told apart from a
     * limit never set.
     */
    private int phoneQuotaPerDayLimit;

    private int phoneQuotaPerTransaction;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    public void setRealNameVerified(boolean realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    public boolean isBankBound() {
        return bankBound;
    }

    public void setBankBound(boolean bankBound) {
        this.bankBound = bankBound;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isQuestionnaireDone() {
        return questionnaireDone;
    }

    public void setQuestionnaireDone(boolean questionnaireDone) {
        this.questionnaireDone = questionnaireDone;
    }

    public AuthorizationBean getAuthorization() {
        return authorization;
    }

    /**
     * Stores the passed reference itself, so later changes made to that bean through another
     * reference also show through this object.
     */
    public void setAuthorization(AuthorizationBean authorization) {
        this.authorization = authorization;
    }

    public QuestionnaireModel getQuestionnaire() {
        return questionnaire;
    }

    /**
     * Stores the reference as given, like setAuthorization; passing null clears it back to the
     * initial state.
     */
    public void setQuestionnaire(QuestionnaireModel questionnaire) {
        this.questionnaire = questionnaire;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Returns the expand flag, whose meaning is given in the field's own comment rather than by
     * its name.
     */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getPhoneBankName() {
        return phoneBankName;
    }

    public void setPhoneBankName(String phoneBankName) {
        this.phoneBankName = phoneBankName;
    }

    public String getPhoneBankCardNumber() {
        return phoneBankCardNumber;
    }

    public void setPhoneBankCardNumber(String phoneBankCardNumber) {
        this.phoneBankCardNumber = phoneBankCardNumber;
    }

    public String getPhoneBankCardNumberShort() {
        return phoneBankCardNumberShort;
    }

    /**
     * Accepts any string, so a short form that does not match phoneBankCardNumber is stored
     * without complaint.
     */
    public void setPhoneBankCardNumberShort(String phoneBankCardNumberShort) {
        this.phoneBankCardNumberShort = phoneBankCardNumberShort;
    }

    public String getPhoneBankAbbreviation() {
        return phoneBankAbbreviation;
    }

    public void setPhoneBankAbbreviation(String phoneBankAbbreviation) {
        this.phoneBankAbbreviation = phoneBankAbbreviation;
    }

    public String getPhoneBankCardMobile() {
        return phoneBankCardMobile;
    }

    public void setPhoneBankCardMobile(String phoneBankCardMobile) {
        this.phoneBankCardMobile = phoneBankCardMobile;
    }

    public int getPhoneQuotaPerDayLimit() {
        return phoneQuotaPerDayLimit;
    }

    /**
     * Takes any int, negative included; no check compares it with the per-transaction limit.
     */
    public void setPhoneQuotaPerDayLimit(int phoneQuotaPerDayLimit) {
        this.phoneQuotaPerDayLimit = phoneQuotaPerDayLimit;
    }

    public int getPhoneQuotaPerTransaction() {
        return phoneQuotaPerTransaction;
    }

    public void setPhoneQuotaPerTransaction(int phoneQuotaPerTransaction) {
        this.phoneQuotaPerTransaction = phoneQuotaPerTransaction;
    }
}
