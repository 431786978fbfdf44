/*
 * Wraps Android's CountDownTimer to count down a number of steps of secondSpeed milliseconds. It
 * reports the remaining step count on each tick and finishes through a callback. Each instance
 * holds at most one timer, because starting again cancels the previous one. The static maps are
 * process-wide state kept apart for each flow.
 */
package com.galbenex.opensource.utils;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时工具：每 secondSpeed 毫秒回调一次剩余的次数
 */
public class CountDownTimerUtil {
    /**
     * 各手机号最近一次发送验证码的时间（秒），用于再次进入页面时继续倒计时
     */
    public static Map<String, Long> loginCountTimerMap = new HashMap<>();
    /**
     * Same kind of entries as loginCountTimerMap, kept for sign-up; lives as long as the process.
     */
    public static Map<String, Long> signUpCountTimerMap = new HashMap<>();
    public static Map<String, Long> modifyPwdCountTimerMap = new HashMap<>();

    private long secondSpeed = 1000;
    private CountDownTimer timer;

    public interface CountDownTimerCallback {
        void onTick(int count);

        void onFinish();
    }

    /**
     * Must be set before startTimer for the timer's interval to use it.
     */
    public CountDownTimerUtil setSecondSpeed(long secondSpeed) {
        this.secondSpeed = secondSpeed;
        return this;
    }

    /**
     * 开始倒计时，count 为次数，已有的倒计时会被取消
     */
    public CountDownTimerUtil startTimer(int count, final CountDownTimerCallback callback) {
        cancelTimer();
        // count * secondSpeed is computed as a long because secondSpeed is a long.
        timer = new CountDownTimer(count * secondSpeed, secondSpeed) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    // Rounds up: with count 60 and 1000 ms, a first tick at about 59998 ms left
                    // gives (59998 + 999) / 1000 = 60, not 59.
                    callback.onTick((int) ((millisUntilFinished + secondSpeed - 1) / secondSpeed));
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
        return this;
    }

    public void cancelTimer() {
        if (timer != null) {
            // Nulling the field makes repeated cancels harmless.
            timer.cancel();
            timer = null;
        }
    }
}
