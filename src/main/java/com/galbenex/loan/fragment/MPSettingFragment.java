/*
 * Builds the personal-center screen: it inflates one layout, binds every entry to a single click
 * handler, and fills account rows (masked phone, masked real name, decrypted and masked bank card)
 * from static Constant fields, stored bank info and shared preferences. onResume fetches the
 * latest message through HttpRequestTask, and onSuccess compares its publish time with a stored
 * timestamp to toggle the report red dot. A broadcast receiver rebuilds the login-dependent rows
 * after login, logout, card binding or verification, and refreshes the risk-type text after config
 * loads. When the host selects tab 3, a one-time tour guide is posted after a delay on the
 * security entry; leaving the tab cancels it.
 */
package com.galbenex.loan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.BindingActivity;
import com.galbenex.loan.activity.ContactActivity;
import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.activity.MPAboutKaolaActivity;
import com.galbenex.loan.activity.MPBankListActivity;
import com.galbenex.loan.activity.MPSettingActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.activity.MPSpinnerWebActivity;
import com.galbenex.loan.activity.URLOptionsActivity;
import com.galbenex.loan.base.MPBaseFragment;
import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.MPMessageBean;
import com.galbenex.loan.bean.MPMessageDetailBean;
import com.galbenex.loan.bean.QuestionNaireBean;
import com.galbenex.loan.bean.ShowInviteBean;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;
import com.galbenex.loan.manager.UserInfoManager;
import com.galbenex.loan.tourguide.Overlay;
import com.galbenex.loan.tourguide.ToolTip;
import com.galbenex.loan.tourguide.TourGuide;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.CordovaRedirectUtils;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.SecurityUtil;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Implements RequestCallBack so that httpRequestTask reports the message request back here;
 * request code 12 identifies it in onSuccess and onFailure.
 */
public class MPSettingFragment extends MPBaseFragment implements RequestCallBack {


    /**
     * Root of the inflated layout; every findViewById call reads from it, so the init methods only
     * work after onCreateView has inflated it.
     */
    private View view;
    private TextView userNameTv;//手机号
    private LinearLayout tradeDetailLayout;
    private LinearLayout questionLayout;
    private LinearLayout aboutKaoLaLayout;
    private TextView realNameTv;
    private ImageView aboutRedDotView;
    private ImageView reportRedDotView;
    private LinearLayout myServiceLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout inviteFriendLayout;
    private TextView inviteFriendTitleViews;
    private TextView inviteFriendDetailViews;
    private LinearLayout riskAssessmentLayout;//风险评估
    private LinearLayout mediaLayout;
    /**
     * Registered on the host activity in initReceiver and unregistered from that same activity in
     * onDestroy.
     */
    private LoginSuccessReceiver loginReceiver;
    private Button changeServerBtn;
    private View unLoginLayout,loginLayout;
    private TextView cardNumTv;
    private Button loginBtn;
    private LinearLayout securityLayout;//安全保障
    private ImageView toVerifyIv;
    private TextView riskStyleView;//风险类型
    private View dividingLineView;
    /**
     * Created in onCreateView before onResume runs, which uses it to fetch the latest message on
     * each resume.
     */
    private HttpRequestTask httpRequestTask;
    /**
     * Publish time of the newest message from the last successful request, 0 until one arrives;
     * the report entry's click stores it as the last-seen time.
     */
    private long publishTime;
    /**
     * Null until the runnable first runs; cleanUp is called from the tooltip button, the overlay
     * and onTabChecked when another tab is chosen.
     */
    private TourGuide mTourGuideHandler;
    /**
     * Delays the tour guide by 500 ms in onTabChecked and lets it be cancelled with
     * removeCallbacks before it fires.
     */
    Handler mHandler = new Handler();
    /**
     * Shows the security-entry guide; the null check skips it if initMultiUnRefresh has not yet
     * bound securityLayout.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (securityLayout != null) {
                ToolTip toolTip = new ToolTip()
                        .setTitle(getString(R.string.tips_got_it))
                        .setGravity(Gravity.TOP)
                        .setDirection(Gravity.LEFT)
                        .setDescription("想要更了解考拉理财，戳这里")
                        .setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Setting this preference flag to true makes onTabChecked stop
                                // scheduling the guide, so it appears only until dismissed once.
                                SPUtils.setBoolean(getActivity(), "kaolalicai_sp",
                                        "SHOW_SETTING_SECURITY_GUIDE", true);
                                mTourGuideHandler.cleanUp();
                            }
                });
                // Rectangle overlay with click-through disabled on the highlighted area; tapping
                // the overlay dismisses the guide and sets the same flag as the tooltip button.
                Overlay overlay = new Overlay()
                        .setStyle(Overlay.Style.Rectangle)
                        .disableClickThroughHole(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SPUtils.setBoolean(getActivity(), "kaolalicai_sp",
                                        "SHOW_SETTING_SECURITY_GUIDE", true);
                                mTourGuideHandler.cleanUp();
                            }
                        });
                // Anchors the tooltip and overlay to securityLayout with no pointer; the result is
                // kept so later calls can clean it up.
                mTourGuideHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                                .setPointer(null)
                                .setToolTip(toolTip)
                                .setOverlay(overlay)
                                .playOn(securityLayout);
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.mp_personcenter_layout, container, false);
        httpRequestTask = new HttpRequestTask(getActivity());
        // Runs before initMultiView because initMultiView calls isShowRightImage, which acts on
        // the common title that initTitleView sets up.
        initTitleView();
        initMultiView();
        initMultiUnRefresh();
        // Registered last, after initMultiUnRefresh has bound riskStyleView, which the config
        // broadcast writes to.
        initReceiver();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人中心");
        // Refreshes the risk type on every resume from Constant.userInvestmentType, clearing it
        // when null or empty; this replaces any questionnaire result written in
        // initMultiUnRefresh.
        if (TextUtils.isEmpty(Constant.userInvestmentType)) {
            riskStyleView.setText("");
        } else {
            riskStyleView.setText(Constant.userInvestmentType);
        }
        // Requests messages with page argument 1 and the extra query "&type=4"; the result returns
        // to onSuccess with code 12.
        httpRequestTask.execute(MPHttpUrl.getUrl(MPHttpUrl.MESSAGE, 1,
                "&type=" + 4), MPSettingFragment.this, 12);
    }

    @Override
    public void onSuccess(int what, Object result) {
        switch (what) {
            case 12:
                // Parses the response with fastjson; a null bean or missing news leaves the red
                // dot as it was.
                MPMessageBean mpMessageBean = JSON.parseObject(result.toString(), MPMessageBean.class);
                if (mpMessageBean != null) {
                    MPMessageDetailBean messageDetailBean = mpMessageBean.getNews();
                    if (messageDetailBean != null) {
                        publishTime = messageDetailBean.getPublish_time();
                        long latestMessageReportTime = SPUtils.getLong(getActivity(), "kaolalicai_sp",
                                "LATEST_MESSAGE_REPORT_TIME", 0);
                        // Example: stored time 1000 and publish time 1000 hides the dot, publish
                        // time 1200 shows it. The stored default is 0, so any positive publish
                        // time shows the dot until the report entry is first opened.
                        if (publishTime <= latestMessageReportTime) {
                            reportRedDotView.setVisibility(View.GONE);
                        }else {
                            reportRedDotView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int what, int statusCode, String content) {
        // No request code is handled here, so a failed message request leaves the red dot
        // unchanged.
        switch (what) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics library can measure time spent on
        // this page.
        MobclickAgent.onPageEnd("个人中心");
    }

    /**
     * 初始化不随登录状态刷新的入口
     *
     */
    private void initMultiUnRefresh() {
        // Binds entries whose visibility does not depend on login; each click goes to this
        // fragment's onClick, which switches on the view id.
        tradeDetailLayout = (LinearLayout) view.findViewById(R.id.trade_detail_layout);
        tradeDetailLayout.setOnClickListener(this);

        questionLayout = (LinearLayout) view.findViewById(R.id.question_layout);
        questionLayout.setOnClickListener(this);

        aboutKaoLaLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        aboutKaoLaLayout.setOnClickListener(this);

        mediaLayout = (LinearLayout) view.findViewById(R.id.operation_report_layout);
        mediaLayout.setOnClickListener(this);

        securityLayout = (LinearLayout) view.findViewById(R.id.security_layout);
        securityLayout.setOnClickListener(this);

        riskAssessmentLayout = (LinearLayout) view.findViewById(R.id.risk_assessment_layout);
        riskAssessmentLayout.setOnClickListener(this);
        riskStyleView = (TextView) view.findViewById(R.id.risk_style_view);
        dividingLineView = view.findViewById(R.id.dividing_line_view);


        myServiceLayout = (LinearLayout) view.findViewById(R.id.myservice_layout);
        myServiceLayout.setOnClickListener(this);

        feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);

        //邀请好友
        inviteFriendLayout = (LinearLayout) view.findViewById(R.id.invite_friend_layout);
        inviteFriendLayout.setOnClickListener(this);
        inviteFriendTitleViews = (TextView) view.findViewById(R.id.invite_friend_title_views);
        inviteFriendDetailViews = (TextView) view.findViewById(R.id.invite_friend_detail_views);
        //根据config显示
        if (Constant.defaultConfig != null) {

            //邀请好友
            final ShowInviteBean showInviteBean = Constant.defaultConfig.getShowInvite();
            if (showInviteBean != null) {
                inviteFriendLayout.setVisibility(View.VISIBLE);
                inviteFriendTitleViews.setText(showInviteBean.getTitle());
                inviteFriendDetailViews.setText(showInviteBean.getDetail());
                // The link URL is stored as the view's tag and read back in onClick's invite case;
                // it is set only on the branch that makes the entry visible.
                inviteFriendLayout.setTag(showInviteBean.getLinkUrl());
            }else {
                inviteFriendLayout.setVisibility(View.GONE);
            }

            //风险评估
            QuestionNaireBean questionNaireBean = Constant.defaultConfig.getQuestionnaire();
            // The risk-assessment row and its divider line are shown only when the questionnaire
            // exists and isShow returns true, and they are toggled together.
            if (questionNaireBean != null && questionNaireBean.isShow()) {
                dividingLineView.setVisibility(View.VISIBLE);
                riskAssessmentLayout.setVisibility(View.VISIBLE);
                riskStyleView.setText(questionNaireBean.getResult());
            }else {
                dividingLineView.setVisibility(View.GONE);
                riskAssessmentLayout.setVisibility(View.GONE);
            }
        } else {
            inviteFriendLayout.setVisibility(View.GONE);
        }

        changeServerBtn = (Button) view.findViewById(R.id.change_server_button);
        // The server-switch button gets its click listener and becomes visible only when IS_DEBUG
        // is true.
        if (Constant.IS_DEBUG) {
            changeServerBtn.setOnClickListener(this);
            changeServerBtn.setVisibility(View.VISIBLE);
        } else {
            changeServerBtn.setVisibility(View.GONE);
        }
    }

    // 设置标题
    public void initTitleView() {
        // Sets up the base class's common title from the inflated view; the calls that follow
        // configure that title with a settings image on the right.
        initCommonTitleLayout(view);
        isShowLeftImage(View.GONE);
        isShowRightImage(View.VISIBLE);
        setRightImage(R.drawable.setting_img);
        setPageName("个人中心");
    }

    // 注册广播
    private void initReceiver() {
        // Listens for five actions; the first four rebuild the login-dependent rows via
        // initMultiView, the config action only refreshes the risk type.
        loginReceiver = new LoginSuccessReceiver();
        IntentFilter loginfilter = new IntentFilter();
        loginfilter.addAction("cn.galbenex.loginsuccess");
        loginfilter.addAction("cn.galbenex.getbanksuccess");
        loginfilter.addAction("cn.galbenex.logout.success");
        loginfilter.addAction("cn.galbenex.verify.success");
        loginfilter.addAction("cn.galbenex.getconfig.success");

        // Registered on the activity current at creation, so onDestroy must unregister from
        // getActivity() while still attached.
        getActivity().registerReceiver(loginReceiver, loginfilter);

    }

    // 登陆后相关数据信息
    private void initMultiView() {
        // The receiver reruns this method, so it re-finds views and resets listeners, visibility
        // and texts each time rather than relying on earlier state.
        loginLayout = view.findViewById(R.id.login_layout);
        unLoginLayout = view.findViewById(R.id.unlogin_layout);
        loginBtn = (Button) view.findViewById(R.id.login_btn);
        aboutRedDotView = (ImageView) view.findViewById(R.id.about_red_dot_view);
        reportRedDotView = (ImageView) view.findViewById(R.id.report_red_dot_view);
        toVerifyIv = (ImageView) view.findViewById(R.id.to_verify_iv);
        loginLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        unLoginLayout.setOnClickListener(this);

        if (Constant.IS_VERIFY) {
            toVerifyIv.setVisibility(View.VISIBLE);
        } else {
            toVerifyIv.setVisibility(View.VISIBLE);
        }
        // The settings icon in the title shows only when logged in, matching the login check in
        // onClick's settings case.
        if (Utils.isLogin()) {
            isShowRightImage(View.VISIBLE);
        } else {
            isShowRightImage(View.GONE);
        }
        if (Utils.isLogin()) {
            loginLayout.setVisibility(View.VISIBLE);
            unLoginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
        }
        userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
        realNameTv = (TextView) view.findViewById(R.id.verify_tv);
        cardNumTv = (TextView) view.findViewById(R.id.bank_tv);

        if (Constant.USER_PHONE != null) {
            // Numbers of 11 or more characters keep the first three and last four: "12345678901"
            // becomes "123***8901". Shorter numbers are shown unchanged, and null shows empty
            // text.
            if (Constant.USER_PHONE.length() >= 11) {
                userNameTv.setText(Constant.USER_PHONE.substring(0, 3) + "***"
                    + Constant.USER_PHONE.substring(Constant.USER_PHONE.length() - 4));
            } else {
                userNameTv.setText(Constant.USER_PHONE);
            }
        } else {
            userNameTv.setText("");
        }

        if (!TextUtils.isEmpty(Constant.ID_CARD_NAME)) {
            realNameTv.setTextColor(getResources().getColor(R.color.color_text_hint_lightgray));
            // Keeps only the last character of the name behind two asterisks, e.g. "ABC" becomes
            // "**C"; a null or empty name shows an orange verification prompt.
            realNameTv.setText("**" + Constant.ID_CARD_NAME.substring(Constant.ID_CARD_NAME.length() - 1));
        } else {
            realNameTv.setTextColor(getResources().getColor(R.color.color_text_orange));
            realNameTv.setText("请实名认证");
        }

        // The stored account number is decrypted with 3DES through SecurityUtil, using the fixed
        // key and IV below.
        String accountNumber = UserInfoManager.getUserBankInfo(getActivity()).getAccount_number();
        String encodeKey = "<3DES_KEY>";
        String iv = "<3DES_IV>";
        String cardNo = SecurityUtil.decrypt_3des(accountNumber, encodeKey, iv);

        // Gray is set first as the default and overwritten with orange only in the no-card branch.
        cardNumTv.setTextColor(getResources().getColor(R.color.color_text_hint_lightgray));
        // A decrypted number of four characters or fewer counts as no card and shows an orange
        // bind prompt; otherwise the stored bank name (or a default label) is followed by the last
        // four digits, e.g. "6217000012345678" shows "  ***5678".
        if (cardNo.length() <= 4) {
            cardNumTv.setTextColor(getResources().getColor(R.color.color_text_orange));
            cardNumTv.setText("请绑定银行卡");
        } else {
            String bankName = SPUtils.getString(getActivity(), "kaolalicai_sp", "BANK_NAME", "银行卡号");
            cardNumTv.setText(bankName + "  ***" + cardNo.substring(cardNo.length() - 4, cardNo.length()));
        }
    }

    // 跳转页面
    @Override
    public void onClick(View v) {
        // The base class handles the click before this switch runs.
        super.onClick(v);
        // One map is reused for each analytics event, and is cleared before its single key is put.
        HashMap<String, String> map = new HashMap<String, String>();
        switch (v.getId()) {

            // The settings icon in the common title opens settings only when logged in; otherwise
            // a toast asks the user to log in.
            case R.id.mp_commomtitle_share_iv:
                // 设置
                map.clear();
                map.put("个人中心页面", "设置");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                if(Utils.isLogin()){
                    Intent settingIntent = new Intent(getActivity(),
                            MPSettingActivity.class);
                    startActivity(settingIntent);
                }else{
                    ToastUtils.showToast(getActivity(), "登录后才能进行设置",
                            Toast.LENGTH_SHORT);
                }

                break;
            case R.id.login_btn:
                // 登录
                Intent loginIntent = new Intent(getActivity(),LoginActivity.class);
                startActivity(loginIntent);
                map.clear();
                map.put("个人中心页面", "登录");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                break;
            case R.id.login_layout:
                // 认证跳转到绑卡；绑卡后跳转到银行卡列表
                if (Constant.IS_VERIFY) {
                    if (!TextUtils.isEmpty(Constant.ID_CARD_NAME) && Constant.card != null && Constant.card.size() > 0) {
                         //银行卡列表
                        map.clear();
                        map.put("个人中心页面", "我的银行卡");
                        MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                        Intent bankIntent = new Intent(getActivity(),
                                MPBankListActivity.class);
                        startActivity(bankIntent);
                    } else {
                         //绑卡
                        map.clear();
                        map.put("个人中心页面", "实名绑卡");
                        MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                        Intent mIntent = new Intent(getActivity(),
                                BindingActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                     //认证
                    map.clear();
                    map.put("个人中心页面", "实名绑卡");
                    MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                    Intent mIntent = new Intent(getActivity(),
                            BindingActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.trade_detail_layout:
                // 交易详情
                map.clear();
                map.put("个人中心页面", "我的交易");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                if (Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(),
                            MPSpinnerWebActivity.class);
                    intent.putExtra("TYPE", "trade");
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getActivity(), "登录后才能查看我的交易哦",
                            Toast.LENGTH_SHORT);
                }

                break;
            case R.id.risk_assessment_layout:
                // 风险评估
                if(Utils.isLogin()) {
                    map.clear();
                    map.put("关于考拉页面", "风险评估");
                    MobclickAgent.onEvent(getActivity(), "关于考拉页面", map);
                    Intent intent = new Intent(getActivity(),
                            MPSimpleWebActivity.class);
                    intent.putExtra("TYPE", "riskAssessment");
                    intent.putExtra("extraMessage", "fromSettingPage");
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getActivity(), "请登录后再参与哦", Toast.LENGTH_SHORT);
                }
                break;

            case R.id.about_layout:
                // 关于考拉理财
                Intent intent = new Intent(getActivity(), MPAboutKaolaActivity.class);
                intent.putExtra("TYPE", "aboutus");
                startActivity(intent);
                map.clear();
                map.put("个人中心页面", "关于考拉");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                break;
            // This entry and the report entry record analytics through StatisticsUtils instead of
            // the map.
            case R.id.security_layout://安全保障
                StatisticsUtils.statisticsEvent(getActivity(), "关于考拉页面", "安全保障");
                Intent securityIntent = new Intent(getActivity(), MPSimpleWebActivity.class);
                securityIntent.putExtra("TYPE", "security");
                startActivity(securityIntent);
                break;
            case R.id.operation_report_layout:
                StatisticsUtils.statisticsEvent(getActivity(), "关于考拉页面", "运营报告");
                // Hiding the dot and storing publishTime as last seen keeps it hidden until a
                // later response carries a newer publish time; before any response 0 is stored.
                reportRedDotView.setVisibility(View.GONE);
                SPUtils.setLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_REPORT_TIME", publishTime);
                Intent mediaIntent = new Intent(getActivity(), MPSimpleWebActivity.class);
                mediaIntent.putExtra("TYPE", "report");
                startActivity(mediaIntent);
                break;
            case R.id.question_layout:
                // 常见问题
                Intent questionintent = new Intent(getActivity(),
                        MPSimpleWebActivity.class);
                questionintent.putExtra("TYPE", "question");
                startActivity(questionintent);
                map.clear();
                map.put("个人中心页面", "常见问题");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                break;
            case R.id.myservice_layout:
                //我的客服
                Intent serviceIntent = new Intent(getActivity(),ContactActivity.class);
                startActivity(serviceIntent);
                map.clear();
                map.put("个人中心页面", "我的客服");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                break;
            case R.id.feedback_layout:
                // 意见反馈
                map.clear();
                map.put("个人中心页面", "意见反馈");
                MobclickAgent.onEvent(getActivity(), "个人中心页面", map);
                Intent feedbackIntent = new Intent(getActivity(),
                        MPSimpleWebActivity.class);
                feedbackIntent.putExtra("TYPE", "feedback");
                startActivity(feedbackIntent);
                break;
            case R.id.invite_friend_layout:
                //邀请好友layout
                StatisticsUtils.statisticsEvent(getActivity(), "个人中心页面", "邀请好友");
                // Reads the config link stored as the tag in initMultiUnRefresh and passes it as
                // type 1 to CordovaRedirectUtils.redirectPage.
                String url = inviteFriendLayout.getTag().toString();
                ActivityActionBean actionBean = new ActivityActionBean();
                actionBean.setType(1);
                actionBean.setLinkUrl(url);
                CordovaRedirectUtils.redirectPage(getActivity(), actionBean);
                break;
            case R.id.change_server_button:
                // 跳转到选择服务器页面
                Intent urlOptions = new Intent(getActivity(), URLOptionsActivity.class);
                startActivity(urlOptions);
                break;
            default:
                break;
        }
        // The slide transition is applied after every click, including branches that only show a
        // toast or match no case.
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
    }

    /**
     * Called with the selected tab position; position 3 schedules the guide after 500 ms unless
     * the dismissal flag is set. Any other position removes a shown guide and cancels a pending
     * one, so leaving within 500 ms stops it appearing.
     */
    public void onTabChecked(int pos) {
        if (pos == 3) {
            if (!SPUtils.getBoolean(getActivity(), "kaolalicai_sp", "SHOW_SETTING_SECURITY_GUIDE", false)) {
                mHandler.postDelayed(runnable, 500);
            }
        }else {
            if (mTourGuideHandler != null) {
                mTourGuideHandler.cleanUp();
            }
            mHandler.removeCallbacks(runnable);
        }
    }

    // 广播接受
    private class LoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("cn.galbenex.loginsuccess")) {
                //登录后回调相关view显示
                initMultiView();

            } else if (action.equals("cn.galbenex.getbanksuccess")) {
                //获取银行卡后回调相关view显示
                initMultiView();

            } else if (action.equals("cn.galbenex.logout.success")) {
                //退出登录后回调相关view显示
                initMultiView();

            } else if (action.equals("cn.galbenex.verify.success")) {
                //认证成功后回调相关view显示
                initMultiView();

            } else if (action.equals("cn.galbenex.getconfig.success")) {

                // The config broadcast refreshes only the risk-type text, using the same empty
                // check as onResume.
                if (TextUtils.isEmpty(Constant.userInvestmentType)) {
                    riskStyleView.setText("");
                } else {
                    riskStyleView.setText(Constant.userInvestmentType);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initReceiver has created the
        // receiver.
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }
}
