package com.galbenex.loan.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.widget.MPHolidayAnimation;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 节日动画页面
 */
public class MPHolidayActivity extends MPBaseActivity {

    MPHolidayAnimation defaultDrawView;

    private int imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_holiday);
        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing image id; it is passed to the animation view unchanged.
            imageId = intent.getIntExtra("imageID", -1);
        }
        defaultDrawView = (MPHolidayAnimation) this.findViewById(R.id.default_data_view);
        // Putting the surface on top with a transparent format lets the layout behind show through
        // the undrawn parts of the animation.
        defaultDrawView.setZOrderOnTop(true);
        defaultDrawView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        defaultDrawView.setImageId(imageId);

        // Drawing starts 300 ms later on the Timer thread, not the UI thread, so startDraw must
        // not touch views that are tied to the UI thread.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                defaultDrawView.startDraw();
            }
        }, 300);

    }

    /**
     * 屏蔽返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only on ACTION_DOWN, so the user cannot leave until the page
        // finishes by its own means.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Result 1100 is set before finishing so that the caller receives it.
        setResult(1100);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The broadcast is issued on every destroy, so whoever listens learns
        // that the holiday animation has ended however it closed.
        // 通知节日动画结束
        Intent intent = new Intent("cn.com.holiday.finish");
        sendBroadcast(intent);
        super.onDestroy();

    }
}
