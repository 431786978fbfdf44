/*
 * Intent action strings for broadcast receivers: one action defined by the app and the platform's
 * SMS-received broadcast action.
 */
package com.galbenex.business.constants;

public class ReceiverAction {

    /**
     * 自动提取短信验证码
     */
    public static final String AUTO_CODE_TIME_ACTION = "cn.galbenex.auto.code.time";

    /**
     * SMS received的广播事件
     */
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

}
