/*
 * A countdown layout made of separate hour, minute, second and tenth-of-second text views, plus an
 * optional end hint. The caller passes the remaining milliseconds to setRemainTime each time the
 * display should update.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;

/**
 * 剩余时间布局
 */
public class RemainTimeView extends LinearLayout {

    @BindView(R.id.tv_remain_time_hour)
    TextView mTvRemainTimeHour;
    @BindView(R.id.tv_remain_time_minute)
    TextView mTvRemainTimeMinute;
    @BindView(R.id.tv_remain_time_second)
    TextView mTvRemainTimeSecond;
    @BindView(R.id.tv_remain_time_millisecond)
    TextView mTvRemainTimeMillisecond;
    @BindView(R.id.tv_end_hint)
    TextView mTvEndHint;

    public RemainTimeView(Context context) {
        super(context);
        initView(context);
    }

    public RemainTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RemainTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The two-argument inflate attaches the layout to this view, so ButterKnife can find the child
     * ids inside it.
     */
    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_remain_time,this);

        ButterKnife.bind(this);

    }

    public void setEndHint(String hint) {

        // A null hint hides the row. An empty string still shows it, with no text.
        if (hint != null) {

            mTvEndHint.setText(hint);
            mTvEndHint.setVisibility(VISIBLE);

        } else {
            mTvEndHint.setVisibility(GONE);
        }

    }

    /**
     * 设置剩余时间
     * @param millis 剩余毫秒数
     */
    public void setRemainTime(long millis) {

        // Only the tenths digit is shown. For 3,723,456 ms, 456 / 100 gives 4.
        mTvRemainTimeMillisecond.setText(String.format("%1s", (millis % 1000 / 100)));

        long seconds = millis / 1000;

        // Continuing the example, 3,723 s gives 3 s in the minute, shown as "03".
        mTvRemainTimeSecond.setText(String.format("%02d", (seconds % 60)));

        long minutes = (seconds / 60);

        // 62 minutes gives "02" after removing whole hours.
        mTvRemainTimeMinute.setText(String.format("%02d", (minutes % 60)));

        long hours = (minutes / 60);

        // Hours do not wrap at 24. 62 minutes gives "01", and 100 hours shows as "100".
        mTvRemainTimeHour.setText(String.format("%02d", hours));

    }

}
