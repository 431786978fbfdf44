/*
 * Shows a confirmation screen built from two int extras, an amount and a day count, both 0 when
 * the extra is absent. onCreate sets the layout and reads the extras before initView, because
 * initView writes those fields into the text views. Page start and end are reported to Umeng
 * analytics in onResume and onPause. The title back control and the confirm button both finish the
 * screen, and every destroy sends the "cn.galbenex.galbenex.changetab2" broadcast.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 领取体验金成功页
 */
public class MPGetExperiSuccessActivity extends MPBaseActivity {
    private TextView experienceTv, blockDayTv;
    private Button checkBtn;
    private int blockDay;
    private int experienceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_continue_fix_layout);

        Intent intent = getIntent();
        if (intent != null) {
            blockDay = intent.getIntExtra("blockDay", 0);
            experienceMoney = intent.getIntExtra("experience", 0);
        }
        initTitleView();
        initView();
    }

    /**
     * 初始化标题栏控件
     */
    private void initTitleView() {
        initCommonTitleLayout();
        isShowLeftImage(View.VISIBLE);
        isShowRightImage(View.GONE);
        isShowCenterImageIv(View.GONE);
        isShowPageNameTv(View.VISIBLE);
        isShowRightMessageTv(View.GONE);
        setLeftImage(R.drawable.top_menu_back);
        setCommTitleLayoutBg(R.color.color_orange_btn_enable);
        setPageName("续投成功");
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        experienceTv = (TextView) findViewById(R.id.experience_tv);
        checkBtn = (Button) findViewById(R.id.check_sure_btn);
        blockDayTv = (TextView) findViewById(R.id.block_day_tv);

        checkBtn.setOnClickListener(this);
        // Utils.getMoney formats the amount with zero decimals, and the ¥ sign and a space go in
        // front.
        experienceTv.setText("¥ " + Utils.getMoney(experienceMoney, 0));
        blockDayTv.setText(blockDay + "天");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("续投成功");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("续投成功");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.mp_commomtitle_back_tv:
                finish();
                break;

            case R.id.check_sure_btn:
                finish();
                break;

            default:
                break;
        }
        // This runs after any click that reaches this override, including ids not matched above.
        overridePendingTransition(R.anim.nothing_anim,
                R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {

        // Sent before super.onDestroy() on every destroy, whether the screen closed by back or by
        // the button, so receivers hear of it either way.
        Intent intent1 = new Intent("cn.galbenex.galbenex.changetab2");
        sendBroadcast(intent1);

        super.onDestroy();
    }

}
