/*
 * Draws one step of the new-user progress row: a name, value, unit and description, a status
 * circle, and left and right connector lines. The constructors inflate and bind the layout.
 * setData fills the texts and applies styles by status. MainNewUserPanel then uses the line
 * methods to color the connectors after setData has run.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.business.bean.NewUserStepBean;

public class MainNewUserStep extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.view_line_left)
    View mViewLineLeft;
    @BindView(R.id.iv_circle)
    ImageView mIvCircle;
    @BindView(R.id.view_line_right)
    View mViewLineRight;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout mLlDesc;

    public MainNewUserStep(Context context) {
        super(context);
        init(context);
    }

    public MainNewUserStep(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainNewUserStep(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_new_user_step, this);
        ButterKnife.bind(this);
    }

    public void setData(int position,NewUserStepBean data) {
        // Returns on null data or on a cleared binding. Each text below is set only when its value
        // is non-null, so a null keeps the text already shown.
        if(data == null){
            return;
        }
        if(mTvValue == null){
            return;
        }
        if(data.getValue() != null){
            mTvValue.setText(data.getValue());
        }

        if(data.getDesc() != null){
            mTvDesc.setText(data.getDesc());
        }

        if(data.getUnit() != null){
            mTvUnit.setText(data.getUnit());
        }

        if(data.getName()!= null){
            mTvName.setText(data.getName());
        }

        // Line visibility and status styling apply only when a status is present.
        if(data.getStatus() != null){
            mViewLineLeft.setAlpha(1.0f);
            // Position 1 hides the left line and position 3 hides the right line, since those ends
            // have no neighbour. Position 2 keeps both, and nothing here makes a hidden line
            // visible again.
            if(position == 1){
                mViewLineLeft.setVisibility(View.INVISIBLE);
            }else if(position == 3){
                mViewLineRight.setVisibility(View.INVISIBLE);
            }



            // prepare and done are drawn dimmed at alpha 0.3 with the muted name color, while
            // doing is drawn at full alpha with the highlight color. done also swaps in a
            // different circle drawable. Any other status leaves the previous styling in place.
            if(data.getStatus().equals("prepare")){
                mLlDesc.setAlpha(0.3f);
                mIvCircle.setImageResource(R.drawable.img_main_new_user_circle);
                mIvCircle.setAlpha(0.3f);
                mTvName.setTextColor(Color.parseColor("#999999"));
            }else if(data.getStatus().equals("doing")){
                mLlDesc.setAlpha(1.0f);
                mIvCircle.setImageResource(R.drawable.img_main_new_user_circle);
                mIvCircle.setAlpha(1.0f);
                mTvName.setTextColor(Color.parseColor("#FF1C1F"));
            }else if(data.getStatus().equals("done")){
                mLlDesc.setAlpha(0.3f);
                mIvCircle.setImageResource(R.drawable.img_main_new_user_right);
                mIvCircle.setAlpha(0.3f);
                mTvName.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Sets the highlight or the default color on the connector. MainNewUserPanel calls these only
     * with true, after resetLineColors.
     */
    public void setLineLeftStatus(boolean isHighlight){
        if(isHighlight){
            mViewLineLeft.setBackgroundColor(Color.parseColor("#FF1C1F"));
        }else{
            mViewLineLeft.setBackgroundColor(Color.parseColor("#DDDDDD"));
        }

    }
    public void setLineRightStatus(boolean isHighlight){
        if(isHighlight){
            mViewLineRight.setBackgroundColor(Color.parseColor("#FF1C1F"));
        }else{
            mViewLineRight.setBackgroundColor(Color.parseColor("#DDDDDD"));
        }

    }

    /**
     * Sets both connectors to the default color, so a new round of highlights starts with none
     * lit.
     */
    public void resetLineColors(){
        mViewLineLeft.setBackgroundColor(Color.parseColor("#DDDDDD"));
        mViewLineRight.setBackgroundColor(Color.parseColor("#DDDDDD"));
    }
}
