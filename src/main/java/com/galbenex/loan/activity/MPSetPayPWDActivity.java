/*
 * Lets the user set a six-digit transaction password and sends it to the server. Two text watchers
 * re-check both fields on every edit and switch the confirm button's background between enabled
 * and unable looks. A click re-validates the entries and starts PAYTask. PAYTask first fetches a
 * one-time token by GET, then encrypts both entries and POSTs them with that token. On success it
 * stores the has-password flag in memory and in shared preferences and closes the screen.
 * Analytics events record each click and outcome.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPAsyncTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPHttpsUtil;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description: 设置交易密码页面
 */
public class MPSetPayPWDActivity extends MPBaseActivity {

    /**
     * Confirm button; its background only changes how it looks, so clicks still reach onClick,
     * which validates the input on its own.
     */
    Button loan_bug_deal;
    EditText paypwd_pay;
    EditText paypwd_again;

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so each task run owns one dialog.
     */
    private Dialog dialog_loading;

    // 提交用户信息
    private HashMap<String, Object> postMap;

    /**
     * Two-step request: a token GET and then the password POST, run off the UI thread, with the
     * result string parsed back on the UI thread.
     */
    private class PAYTask extends MPAsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog_loading = LoadingDialog
                    .createLoadingDialog(MPSetPayPWDActivity.this, Constant.TIP_LIST
                            .get(Constant.TIP_INDEX));
            // Advances the shared static tip index so the next loading dialog shows the next tip,
            // wrapping to 0 at the end; with 3 tips, index 2 becomes 3 and is reset to 0.
            Constant.TIP_INDEX++;
            if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
                Constant.TIP_INDEX = 0;
            }
            dialog_loading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // An empty string is the failure signal that onPostExecute checks for.
            String result = "";
            try {
                // The "upp" passed here matches the tt=upp sent with the POST; the token comes
                // back in field "t".
                result = MPHttpsUtil.doGet(MPHttpUrl.getUTOKEN("upp"));
                JSONObject jo = new JSONObject(result);
                // If the token call's code is not 0, its own response is returned unchanged, so
                // onPostExecute shows that response's msg or handles its code.
                if (jo.getInt("code") == 0) {
                    // Both entries are encrypted separately with the same key and IV; put
                    // overwrites the earlier values on a repeat submit.
                    postMap.put("paypwd",
                            Encrypt.encrypt_3des_cbc(paypwd_pay.getText().toString(),
                                                     "klxv4qvsSuuRkbTaolkAp54Z",
                                                     "kllcIv08"));
                    postMap.put("repaypwd",
                            Encrypt.encrypt_3des_cbc(paypwd_again.getText().toString(),
                                                     "klxv4qvsSuuRkbTaolkAp54Z",
                                                     "kllcIv08"));
                    result = MPHttpsUtil.doPost(MPHttpUrl.getUrl(MPHttpUrl.UPDATEPAYPASSWORD,
                            1, "&tt=upp&uToken=" + jo.getString("t")), postMap);
                }
            } catch (Exception e) {
                // Any failure, including a JSON parse error, is reported and turned into the
                // empty-result failure path.
                Utils.postException(e, MPSetPayPWDActivity.this);
                result = "";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so the dialog never stays up, whatever the parsing below does.
            dialog_loading.dismiss();
            try {
                if (result.equals("")) {
                    StatisticsUtils.statisticsEvent(MPSetPayPWDActivity.this, STA_KEY2, "设置失败");
                    ToastUtils.showToast(MPSetPayPWDActivity.this, "设置失败,请重试", Toast.LENGTH_SHORT);
                } else {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getInt("code") == 0) {
                        // The in-memory flag and the persisted boolean are both set, so the new
                        // state holds for this process and after a restart.
                        Constant.HAS_PAYPASSWORD = true;
                        SPUtils.setBoolean(MPSetPayPWDActivity.this, "kaolalicai_sp",
                                "HAS_PAYPASSWORD", true);
                        ToastUtils.showToast(MPSetPayPWDActivity.this, jo.getString("msg"),
                                Toast.LENGTH_SHORT);
                        StatisticsUtils.statisticsEvent(MPSetPayPWDActivity.this, STA_KEY2, "设置成功");
                        // Closes the screen only on success; on failure the user stays and can
                        // retry.
                        finish();
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    } else {
                        StatisticsUtils.statisticsEvent(MPSetPayPWDActivity.this, STA_KEY2, "设置失败");
                        // Code 3 sends the user to log in again and shows no toast; any other
                        // nonzero code shows the server's msg.
                        if (jo.getInt("code") == 3) {
                            Utils.restartLogin(MPSetPayPWDActivity.this);
                        } else {
                            ToastUtils.showToast(MPSetPayPWDActivity.this, jo.getString("msg"),
                                    Toast.LENGTH_SHORT);
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed response lands here and shows the same generic failure toast as an
                // empty result.
                Utils.postException(e, MPSetPayPWDActivity.this);
                ToastUtils.showToast(MPSetPayPWDActivity.this, "设置失败,请重试", Toast.LENGTH_SHORT);
                StatisticsUtils.statisticsEvent(MPSetPayPWDActivity.this, STA_KEY2, "设置失败");
            }
        }
    }

    /**
     * STA_KEY1 labels click events; STA_KEY2 labels outcome and back-navigation events.
     */
    public static final String STA_KEY1 = "设置交易密码页面";
    public static final String STA_KEY2 = "设置交易密码页面_设置交易密码成功率";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paypwd);
        // The title is set up before initView, and initView runs before initData, so postMap is
        // created before any click can start the task.
        initTitleView();
        initView();
        initData();
    }

    /**
     * Shows only the back image and page title, on the orange button colour.
     */
    private void initTitleView() {
        initCommonTitleLayout();
        isShowLeftImage(View.VISIBLE);// 左图片
        isShowRightImage(View.GONE);// 右图片
        isShowCenterImageIv(View.GONE);// 标题图片
        isShowPageNameTv(View.VISIBLE);// 标题文字
        isShowRightMessageTv(View.GONE);
        setLeftImage(R.drawable.top_menu_back);
        setCommTitleLayoutBg(R.color.color_orange_btn_enable);// 设置标题背景颜色
        setPageName("设置交易密码");
    }

    /**
     * 友盟页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause for page-duration tracking.
        MobclickAgent.onPageStart("设置交易密码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置交易密码");
        MobclickAgent.onPause(this);
    }

    // 初始化组件
    private void initView() {
        loan_bug_deal = (Button) findViewById(R.id.loan_bug_deal);
        paypwd_pay = (EditText) findViewById(R.id.paypwd_pay);
        paypwd_again = (EditText) findViewById(R.id.paypwd_again);
        // The activity itself handles the click, which is routed by view id in onClick.
        loan_bug_deal.setOnClickListener(this);
        // Starts with the unable look because both fields are empty.
        loan_bug_deal.setBackgroundResource(R.drawable.btn_unable_selector);

        // 设置密码
        paypwd_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled look only when both fields have exactly 6 characters and match:
                // "123456"/"123456" enables, while "12345"/"12345" or "123456"/"123457" does not.
                if (!Utils.isNull(paypwd_pay) && !Utils.isNull(paypwd_again)) {
                    if (paypwd_pay.getText().toString().length() == 6 && paypwd_again.getText().toString().length() == 6 && Utils.isEquals(paypwd_pay, paypwd_again)) {
                        loan_bug_deal.setBackgroundResource(R.drawable.btn_enable_selector);
                    } else {
                        loan_bug_deal.setBackgroundResource(R.drawable.btn_unable_selector);
                    }
                } else {
                    loan_bug_deal.setBackgroundResource(R.drawable.btn_unable_selector);
                }
            }
        });

        // Same check as the first watcher, so editing either field re-evaluates the pair.
        paypwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!Utils.isNull(paypwd_pay) && !Utils.isNull(paypwd_again)) {
                    if (paypwd_pay.getText().toString().length() == 6 && paypwd_again.getText().toString().length() == 6 && Utils.isEquals(paypwd_pay, paypwd_again)) {
                        loan_bug_deal.setBackgroundResource(R.drawable.btn_enable_selector);
                    } else {
                        loan_bug_deal.setBackgroundResource(R.drawable.btn_unable_selector);
                    }
                } else {
                    loan_bug_deal.setBackgroundResource(R.drawable.btn_unable_selector);
                }
            }
        });
    }

    private void initData() {
        // Reused for every submit; the task overwrites the same two keys each time.
        postMap = new HashMap<String, Object>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loan_bug_deal:
                // Stays true unless the task is actually launched, and it picks which click event
                // is logged.
                boolean isFromErrorMsg = true;
                if (Utils.isNull(paypwd_pay)) {
                    ToastUtils.showToast(this, "交易密码不能为空,请输入", Toast.LENGTH_SHORT);
                } else {
                    if (Utils.isNull(paypwd_again)) {
                        ToastUtils.showToast(this, "请再次确认交易密码", Toast.LENGTH_SHORT);
                    } else {
                        if (paypwd_pay.getText().toString().length() != 6 && paypwd_again.getText().toString().length() != 6) {
                            ToastUtils.showToast(this, "交易密码不能少于6位数,请重新输入", Toast.LENGTH_SHORT);
                        } else if (!Utils.isEquals(paypwd_pay, paypwd_again)) {
                            ToastUtils.showToast(this, "两次输入的密码不一致,请重新输入", Toast.LENGTH_SHORT);
                        } else {
                            // The string argument is not read by doInBackground.
                            new PAYTask().execute("");
                            isFromErrorMsg = false;
                        }
                    }
                }

                if (isFromErrorMsg) {
                    StatisticsUtils.statisticsEvent(this, STA_KEY1, "确定设置（错误提示）");
                } else {
                    StatisticsUtils.statisticsEvent(this, STA_KEY1, "确定设置（下一步）");
                }
                break;
            // Back arrow in the title bar; it logs before closing, with its own exit animation.
            case R.id.mp_commomtitle_back_tv:
                StatisticsUtils.statisticsEvent(this, STA_KEY1, "顶部栏返回");
                finish();
                overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                break;
        }
    }

    @Override
    public void backStatistic() {
        super.backStatistic();
        StatisticsUtils.statisticsEvent(this, STA_KEY2, "物理键返回/滑动返回");
    }

}
