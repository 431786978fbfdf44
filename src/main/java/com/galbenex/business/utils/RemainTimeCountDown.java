/*
 * A CountDownTimer that passes each remaining time to an optional RemainTimeView. When it ends, it
 * sets the view to zero and hands the stored remark to an optional callback. remark is read only
 * at the finish, so it can be set at any time before then; an unset remark arrives as null.
 */
package com.galbenex.business.utils;

import android.os.CountDownTimer;

import com.galbenex.business.widget.RemainTimeView;

/**
 * 产品剩余时间的倒计时：每次计时刷新剩余时间，结束时带上备注（产品ID）回调
 */
public class RemainTimeCountDown extends CountDownTimer {

    public interface RemainTimeViewCallback {
        void onFinish(String remark);
    }

    private final RemainTimeView remainTimeView;
    private final RemainTimeViewCallback callback;
    /**
     * Not final and not set by the constructor; it stays null unless setRemark is called.
     */
    private String remark;

    public RemainTimeCountDown(long millisInFuture, long countDownInterval, RemainTimeView remainTimeView,
                               RemainTimeViewCallback callback) {
        super(millisInFuture, countDownInterval);
        this.remainTimeView = remainTimeView;
        this.callback = callback;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEndHint(String hint) {
        if (remainTimeView != null) {
            remainTimeView.setEndHint(hint);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (remainTimeView != null) {
            remainTimeView.setRemainTime(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (remainTimeView != null) {
            // The last tick may still show time left, so zero is set here so the view always ends
            // at 0.
            remainTimeView.setRemainTime(0);
        }
        if (callback != null) {
            callback.onFinish(remark);
        }
    }
}
