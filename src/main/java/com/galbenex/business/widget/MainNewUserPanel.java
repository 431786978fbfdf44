/*
 * Shows a three-step new-user progress panel with a banner image and an action button. The
 * constructors inflate the layout, bind the views, and attach listeners to the image and the steps
 * row that log an event and open a web page. setData then fills the three MainNewUserStep children
 * and recolors the connecting lines from the step statuses. It also wires the button to redirect
 * using the bean's button action.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.business.bean.NewUserStepsBean;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;

public class MainNewUserPanel extends LinearLayout {

    /**
     * Kept for the click listeners, which log events and start navigation with it.
     */
    private Context context;
    @BindView(R.id.view_first)
    MainNewUserStep mViewFirst;
    @BindView(R.id.view_second)
    MainNewUserStep mViewSecond;
    @BindView(R.id.view_third)
    MainNewUserStep mViewThird;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.iv_main)
    ImageView mIvMain;
    @BindView(R.id.ll_steps)
    LinearLayout mLlSteps;

    public MainNewUserPanel(Context context) {
        super(context);
        init(context);
    }

    public MainNewUserPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainNewUserPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_new_user_panel, this);
        ButterKnife.bind(this);
        // Both click targets take the same path: the event name is picked by login state, then the
        // web view opens with the key newUserTaskHtml.
        if(mIvMain != null){
            mIvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.isLogin()){
                        StatisticsUtils.statisticsEvent(MainNewUserPanel.this.context,"\u9996\u9875_\u5df2\u767b\u5f55_\u70b9\u51fb_\u4e09\u91cd\u793cbanner");
                    }else {
                        StatisticsUtils.statisticsEvent(MainNewUserPanel.this.context,"\u9996\u9875_\u672a\u767b\u5f55_\u70b9\u51fb_\u4e09\u91cd\u793cbanner");
                    }
                    ActivityUtil.jumpToSimpleWebview(MainNewUserPanel.this.context, "newUserTaskHtml");
                }
            });
        }

        if(mLlSteps != null){
            mLlSteps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.isLogin()){
                        StatisticsUtils.statisticsEvent(MainNewUserPanel.this.context,"\u9996\u9875_\u5df2\u767b\u5f55_\u70b9\u51fb_\u4e09\u91cd\u793cbanner");
                    }else {
                        StatisticsUtils.statisticsEvent(MainNewUserPanel.this.context,"\u9996\u9875_\u672a\u767b\u5f55_\u70b9\u51fb_\u4e09\u91cd\u793cbanner");
                    }
                    ActivityUtil.jumpToSimpleWebview(MainNewUserPanel.this.context, "newUserTaskHtml");
                }
            });
        }
    }


    public void setData(final NewUserStepsBean data){
        // Returns early on null data or on a cleared binding, leaving the panel as it was.
        if(data == null){
            return;
        }
        if(mViewFirst == null){
            return;
        }

        // Positions 1 to 3 tell each step which end of its row is the outer edge.
        mViewFirst.setData(1,data.getFirst());
        mViewSecond.setData(2,data.getSecond());
        mViewThird.setData(3,data.getThird());

        // The resets run before the highlight checks so that lines lit by an earlier call are
        // cleared; reversing the order would wipe the new highlights.
        mViewFirst.resetLineColors();
        mViewSecond.resetLineColors();
        mViewThird.resetLineColors();

        // A connector lights up when the step on its right is doing or done. With statuses done,
        // doing and prepare, only the first step's right line and the second step's left line are
        // highlighted. The status comparison is case-sensitive.
        if(data.getSecond() != null){
            if(data.getSecond().getStatus() != null){
                if(data.getSecond().getStatus().equals("doing") || data.getSecond().getStatus().equals("done")){
                    mViewFirst.setLineRightStatus(true);
                    mViewSecond.setLineLeftStatus(true);
                }
            }
        }
        if(data.getThird() != null){
            if(data.getThird().getStatus() != null){
                if(data.getThird().getStatus().equals("doing") || data.getThird().getStatus().equals("done")){
                    mViewSecond.setLineRightStatus(true);
                    mViewThird.setLineLeftStatus(true);
                }
            }
        }

        // Without a button action, the button keeps its previous text and listener. Without button
        // text, it keeps its previous text but still gets a new listener.
        if(data.getButtonAction() != null){
            if(data.getButtonAction().getButtonText() != null){
                mBtnConfirm.setText(data.getButtonAction().getButtonText());
            }
            mBtnConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the captured bean at click time. The event is logged only
                    // when button text exists, while the redirect runs in every case.
                    if(Utils.isLogin()){
                        if(data.getButtonAction().getButtonText()!=null){
                            StatisticsUtils.statisticsEvent(context,"\u9996\u9875_\u5df2\u767b\u5f55_\u70b9\u51fb_\u9876\u90e8\u6309\u94ae\u5f15\u5bfc\u6ce8\u518c", "buttonName", data.getButtonAction().getButtonText());
                        }
                    }else{
                        if(data.getButtonAction().getButtonText()!=null){
                            StatisticsUtils.statisticsEvent(context,"\u9996\u9875_\u672a\u767b\u5f55_\u70b9\u51fb_\u9876\u90e8\u6309\u94ae\u5f15\u5bfc\u6ce8\u518c", "buttonName", data.getButtonAction().getButtonText());
                        }
                    }
                    RedirectActivityUtils.redirectPage(context,data.getButtonAction());
                }
            });
        }
    }
}
