/*
 * Handles two broadcasts for a verification-code flow and reports to the SmsCallback given at
 * construction. For an incoming SMS, each part with a non-empty sender and body is scanned for a
 * standalone six-digit number, and any code found goes to onCodeReceived. A countdown broadcast
 * carries the remaining time, which becomes either a tick or a finish signal.
 */
package com.galbenex.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.galbenex.business.callback.SmsCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信接收广播接收器
 * 用于监听和处理短信验证码获取及发送状态倒计时
 *
 */
public class SmsReceiver extends BroadcastReceiver {
    // 短信回调接口
    private SmsCallback callback;

    /**
     * 构造方法
     * @param callback 短信回调接口实例
     */
    public SmsReceiver(SmsCallback callback) {
        this.callback = callback;
    }

    /**
     * 接收广播时触发
     * 处理短信接收和倒计时逻辑
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 处理短信接收事件
        if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
            // Each element of pdus is one raw PDU parsed on its own, so the callback can fire once
            // for every part that holds a code.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                String messageBody = smsMessage.getMessageBody();
                if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress()) && !TextUtils.isEmpty(messageBody)) {
                    // 提取验证码
                    String code = extractVerificationCode(messageBody);
                    if (!TextUtils.isEmpty(code)) {
                        if (callback != null) {
                            callback.onCodeReceived(code);
                        }
                    }
                }
            }
        }
        // 处理短信倒计时事件
        else if ("cn.galbenex.auto.code.time".equals(action)) {
            // A missing authTime extra defaults to 0 and counts as finished: 5 gives
            // onCountdownTick(5), while 0 or a negative value gives onCountdownFinished.
            int leftTime = intent.getIntExtra("authTime", 0);
            if (leftTime > 0) {
                callback.onCountdownTick(leftTime);
            } else {
                callback.onCountdownFinished();
            }
        }
    }

    /**
     * 从短信内容中提取6位验证码
     * @param content 短信内容
     * @return 提取到的验证码，若不存在则返回null
     */
    private String extractVerificationCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        // 6位纯数字，前后不能出现数字
        Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }
}
