/*
 * Collects a six-character trade password in a dialog-style screen and returns it to the caller as
 * the "pwd" extra with result 5001. If Constant.HAS_PAYPASSWORD is false, the user is sent to
 * PayPWDActivity and this screen finishes before any view is built. Otherwise the layout is
 * inflated by hand, with a second layout as fallback if the first fails. isNewLayout records which
 * layout is in use so the confirm handler reads the matching input field. The forget button logs
 * an analytics event chosen by pageType and opens ResetPwdActivity, and setContentView runs last,
 * once every listener is attached.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.MPEditTextKeyboard;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 交易密码输入页面
 */
public class MPPwdActivity extends MPBaseActivity {
    private String money = "";
    // 区分不同页面
    int pageType = 0;
    /**
     * Reused for each analytics event and cleared before every put, so each event carries one key.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    private TextView loan_bug_bank;//银行信息
    private String card_name;
    private String card_id;
    /**
     * When true, the fallback layout is in use, pwdEt is set and loan_bug_pwd stays null; when
     * false it is the other way round.
     */
    boolean isNewLayout = false;
    View rootView;
    MPEditTextKeyboard loan_bug_pwd = null;
    MPEditTextKeyboard pwdEt = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Constant.HAS_PAYPASSWORD) {
            Intent result = new Intent(MPPwdActivity.this, PayPWDActivity.class);
            startActivity(result);
            overridePendingTransition(
                    R.anim.slide_right_in, R.anim.nothing_anim);
            finish();
            // The return stops the rest of onCreate from running on a screen that is already
            // finishing.
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getStringExtra("money");// 金额
            pageType = intent.getIntExtra("pageType", -1);// 页面类型：0为活期提现，1为活转定期，2、3为定期提现
        }
        final LayoutInflater inflater = LayoutInflater.from(this);
        rootView = null;


        // Any exception while inflating the first layout or casting its password field switches to
        // the fallback layout, after the exception is passed to Utils.postException.
        try {// 加载失败时改用新布局
            isNewLayout = false;
            rootView = inflater.inflate(R.layout.dialog_buy, null);
            loan_bug_pwd = (MPEditTextKeyboard) rootView.findViewById(R.id.loan_bug_pwd);
        } catch (Exception e) {
            Utils.postException(e, this);
            isNewLayout = true;
            rootView = inflater.inflate(R.layout.dialog_withdraw_new, null);
            pwdEt = (MPEditTextKeyboard) rootView.findViewById(R.id.pwd_input_et);
        }
        LinearLayout dialogView = (LinearLayout) rootView.findViewById(R.id.dialog_view);


        TextView dealNumTv = (TextView) rootView
                .findViewById(R.id.loan_bug_dealnum);
        loan_bug_bank = (TextView) rootView.findViewById(R.id.loan_bug_bank);
        Button cancelBtn = (Button) rootView.findViewById(R.id.loan_bug_cancel);
        Button dealBtn = (Button) rootView.findViewById(R.id.loan_bug_deal);
        final Button forgetBtn = (Button) rootView.findViewById(R.id.loan_forgetpay);

        // 取出银行名称和账号
        card_name = Constant.card
                .get(checkVerify()).getBank();
        // Both lookups use checkVerify(), which returns 0, so the first entry of Constant.card is
        // used. The list must hold at least one card.
        card_id = Constant.card
                .get(checkVerify()).getAccount_number();
        // card_id must have at least four characters; a shorter value makes substring throw.
        String str = card_id.substring(card_id.length() - 4, card_id.length());
        // An empty amount, or one below 0.01 such as "0.005", hides the amount line. A value like
        // "12.5" is shown through Utils.getMoney with 2 decimals. A non-numeric value makes
        // parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) < 0.01) {
            dealNumTv.setVisibility(View.GONE);
        } else {
            dealNumTv.setText("¥" + Utils.getMoney(Double.parseDouble(money), 2));
        }
        //隐藏银行信息内容UI
        loan_bug_bank.setVisibility(View.GONE);
        dealBtn.setText("确定");

        dealBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reads whichever password field belongs to the inflated layout.
                if (!isNewLayout) {
                    if (!TextUtils.isEmpty(loan_bug_pwd.getInputText())) {
                        try {
                            if (loan_bug_pwd.getInputText().length() > 0) {
                                // Exactly six characters are required. Five characters, for
                                // example, show the six-digit toast and keep the screen open. Only
                                // the length is checked, not whether the characters are digits.
                                if (loan_bug_pwd.getInputText().length() == 6) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pwd", loan_bug_pwd.getInputText());
                                    // The caller reads the password from the "pwd" extra under
                                    // result code 5001.
                                    setResult(5001, intent);

                                    finish();
                                } else {
                                    ToastUtils.showToast(MPPwdActivity.this, "交易密码必须是6位数字", 0);
                                }
                            } else {
                                ToastUtils.showToast(MPPwdActivity.this, "交易密码不能为空,请输入", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            Utils.postException(e, MPPwdActivity.this);
                            ToastUtils.showToast(MPPwdActivity.this, "获取数据异常,请稍后重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils.showToast(MPPwdActivity.this, "交易密码不能为空,请输入交易密码", Toast.LENGTH_SHORT);
                    }
                } else {
                    if (!TextUtils.isEmpty(pwdEt.getText())) {
                        try {
                            // The fallback field follows the same rule: length 6 returns the text
                            // with 5001, and any other length shows the toast.
                            if (pwdEt.length() == 6) {
                                Intent intent = new Intent();
                                intent.putExtra("pwd", pwdEt.getText().toString());
                                setResult(5001, intent);

                                finish();
                            } else {
                                ToastUtils.showToast(MPPwdActivity.this, "交易密码必须是6位数字", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            Utils.postException(e, MPPwdActivity.this);
                            ToastUtils.showToast(MPPwdActivity.this, "获取数据异常,请稍后重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils.showToast(MPPwdActivity.this, "交易密码不能为空,请输入交易密码", Toast.LENGTH_SHORT);
                    }

                }
            }
        });
        forgetBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Types 2 and 3 log the same event. Any other value, such as -1 from a missing
                // extra, logs nothing but still opens the reset screen.
                if (pageType == 0) {// 活期提现
                    map.clear();
                    map.put("活期提现页面", "忘记密码");
                    MobclickAgent.onEvent(MPPwdActivity.this, "活期提现页面", map);

                } else if (pageType == 1) {// 活转定
                    map.clear();
                    map.put("活转定期页面", "忘记密码");
                    MobclickAgent.onEvent(MPPwdActivity.this, "活转定期页面", map);

                } else if (pageType == 2) {// 定期提现
                    map.clear();
                    map.put("定期提现页面", "忘记密码");
                    MobclickAgent.onEvent(MPPwdActivity.this, "定期提现页面", map);

                } else if (pageType == 3) {// 定期提现
                    map.clear();
                    map.put("定期提现页面", "忘记密码");
                    MobclickAgent.onEvent(MPPwdActivity.this, "定期提现页面", map);

                }

                Intent intent = new Intent(MPPwdActivity.this, ResetPwdActivity.class);
                intent.putExtra("INFO", true);
                startActivity(intent);

                overridePendingTransition(
                        R.anim.slide_right_in, R.anim.nothing_anim);
            }
        });
        // Only the first layout's field gets a show listener, so the fallback layout never
        // scrolls.
        if (loan_bug_pwd != null) {
            loan_bug_pwd.setShowListener(new MPEditTextKeyboard.keyboardShowListener() {

                @Override
                public void onShow() {

                    // The position is measured after a 300 ms delay posted to the main thread.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            int l[] = new int[2];
                            forgetBtn.getLocationOnScreen(l);
                            // Reserves 240 dp below the forget button. If the button's bottom plus
                            // 240 dp passes the screen height, the root scrolls by the overflow
                            // plus 45 dp. Example at 3 px per dp on a 1920 px screen, with the
                            // button top at 1500 and height 100: 1500+100+720 = 2320, the overflow
                            // is 400, and the scroll goes to 400+135 = 535.
                            if ((l[1] + forgetBtn.getHeight() + Utils.dp2px(MPPwdActivity.this, 240))
                                    > ScreenUtils.getScreenHeight(MPPwdActivity.this)) {
                                int y = l[1] + forgetBtn.getHeight() + Utils.dp2px(MPPwdActivity.this, 240)
                                        - ScreenUtils.getScreenHeight(MPPwdActivity.this);//键盘需要覆盖的高度
                                rootView.scrollTo(0, y + Utils.dp2px(MPPwdActivity.this, 45));
                            }
                        }
                    }, 300);
                }

                @Override
                public void onDismiss() {
                    // Scrolling back to 0 undoes any offset applied in onShow.
                    rootView.scrollTo(0, 0);
                }
            });
        }
        // 取消按钮关闭页面
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The view is attached only after all listeners are set; the early-return path never
        // reaches this call.
        setContentView(rootView);
    }

    /**
     * 获取用户绑定银行卡
     *
     * @return 银行卡索引
     */
    private int checkVerify() {
        // Always 0, so the card index used above is always the first bound card.
        return 0;
    }
}
