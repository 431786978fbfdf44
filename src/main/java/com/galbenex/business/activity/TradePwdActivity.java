/*
 * Shows a payment password dialog with the trade amount and returns the entered password to the
 * caller. onCreate reads money and pageType from the intent, inflates the dialog layout, and wires
 * the custom keyboard's show, hide and finish listeners. It then sets the amount label before
 * making the dialog the content view. When input finishes, the password comes back under the "pwd"
 * extra with result code 5001. The close button finishes without setting a result, and forget
 * password logs an analytics event chosen by pageType before opening the reset screen.
 */
package com.galbenex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.widget.MyKeyboard;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 交易时弹框输入密码
 */
public class TradePwdActivity extends KLBaseActivity implements View.OnClickListener {

    // 内嵌布局的密码输入框
    private MyKeyboard keyboard = null;
    private String money = "";
    /**
     * Starts at 0 but becomes -1 when the intent has no pageType extra; only values 0 to 3 log an
     * event.
     */
    private int pageType = 0;

    private View dialogView;
    private Button forgetPwdButton;
    private TextView dealNumTextView;
    private ImageView closeImageView;

    /**
     * Reused for every analytics event and cleared before each put, so each event carries a single
     * entry.
     */
    HashMap<String, String> eventParams = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getStringExtra("money");
            pageType = intent.getIntExtra("pageType", -1);
        }
        // 初始化输入框界面
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_buy, null);

        // 设置用户密码输入
        keyboard = (MyKeyboard) dialogView.findViewById(R.id.loan_bug_pwd);
        keyboard.setShowListener(keyboardShowListener);
        keyboard.setInputOver(inputFinishListener);

        closeImageView = (ImageView) dialogView.findViewById(R.id.close_dialog_view);
        closeImageView.setOnClickListener(this);

        dealNumTextView = (TextView) dialogView.findViewById(R.id.loan_bug_dealnum);
        forgetPwdButton = (Button) dialogView.findViewById(R.id.loan_forgetpay);
        forgetPwdButton.setOnClickListener(this);
        // 显示交易金额，金额过小时隐藏
        if (NumberUtil.parseStringNumberToDouble(money) < 0.01) {
            dealNumTextView.setVisibility(View.GONE);
        } else {
            dealNumTextView.setText("¥" + NumberUtil.getFormatNumberString(Double.parseDouble(money), 2));
        }

        setContentView(dialogView);
    }

    /**
     * 密码显示键盘监听器
     */
    MyKeyboard.OnMyKeyboardListener keyboardShowListener = new MyKeyboard.OnMyKeyboardListener() {

        @Override
        public void onShow() {
            // After 300 ms, scrolls the dialog up by the gap between the forget-password button's
            // bottom plus 240dp and the screen height, plus 45dp. At 3x density on a 1920px
            // screen, a button at y 1200 that is 100px tall gives 1200 + 100 + 720 - 1920 = 100,
            // so the scroll is 100 + 135 = 235px. Math.abs keeps the amount non-negative.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] positions = new int[2];
                    forgetPwdButton.getLocationOnScreen(positions);// 获取按钮当前的location位置
                    int min = positions[1] + forgetPwdButton.getHeight() + Utils.dp2px(TradePwdActivity.this, 240) - ScreenUtils
                            .getScreenHeight(TradePwdActivity.this);
                    dialogView.scrollTo(0, Math.abs(min) + Utils.dp2px(TradePwdActivity.this, 45));
                }
            }, 300);
        }

        @Override
        public void onHide() {
            // Resets the scroll so the dialog returns to its laid-out position.
            dialogView.scrollTo(0, 0);
        }
    };

    MyKeyboard.InputFinishListener inputFinishListener = new MyKeyboard.InputFinishListener() {

        @Override
        public void onInputFinish(String pwdString) {
            Intent intent = new Intent();
            // The password is read from the keyboard itself, not from the callback argument.
            intent.putExtra("pwd", keyboard.getInputText());
            // Callers must match result code 5001 to read the "pwd" extra.
            setResult(5001, intent);
            TradePwdActivity.this.finish();
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.close_dialog_view) {
            finish();
        } else if (id == R.id.loan_forgetpay) {
            if (pageType == 0) {
                eventParams.clear();
                eventParams.put("快转提现页面", "忘记密码");
                MobclickAgent.onEvent(this, "快转提现页面", eventParams);
            } else if (pageType == 1) {
                eventParams.clear();
                eventParams.put("活转定期页面", "忘记密码");
                MobclickAgent.onEvent(this, "活转定期页面", eventParams);
            } else if (pageType == 2) {
                eventParams.clear();
                eventParams.put("定期提现页面", "忘记密码");
                MobclickAgent.onEvent(this, "定期提现页面", eventParams);
            } else if (pageType == 3) {
                eventParams.clear();
                eventParams.put("定期提现页面", "忘记密码");
                MobclickAgent.onEvent(this, "定期提现页面", eventParams);
            }

            // Runs for every pageType, including -1 where no event was logged, and passes INFO as
            // true.
            ARouter.getInstance().build("/module_login/activity/ResetLoginPwdActivity").withBoolean("INFO", true).navigation();
        }
    }
}
