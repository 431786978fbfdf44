/*
 * Shows the user's coupons in a list, one CouponBean per row. Rows that cannot be chosen are
 * dimmed, the chosen row gets a check mark, and each row shows its remaining days. The type given
 * to the constructor picks one logo for every row: 1 and 2 each map to a drawable.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbenex.business.R;
import com.galbenex.business.bean.CouponBean;
import com.galbenex.opensource.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * 我的优惠券
 */

public class MyCouponAdatper extends BaseQuickAdapter<CouponBean> {
    /**
     * Fixed for the adapter's lifetime; convert reads it only to choose the row logo.
     */
    private int couponType;
    public MyCouponAdatper(Context context, List<CouponBean> data, int type) {
        super(context, data);
        this.couponType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_coupon;
    }

    @Override
    public void convert(ViewHolderHelper helper, int position) {

        CouponBean couponBean = data.get(position);

        RelativeLayout myCouponLayout = (RelativeLayout) helper.findView(R.id.my_coupon_layout);
        if(couponBean.isCanSelect()){//可选中
            myCouponLayout.setAlpha(1.0f);
        }else {//不可选中
            myCouponLayout.setAlpha(0.4f);
        }
        if(couponBean.isSelect()){
            helper.findView(R.id.check_view).setVisibility(View.VISIBLE);
        }else{
            helper.findView(R.id.check_view).setVisibility(View.GONE);
        }
        helper.setText(R.id.coupon_detail_view, couponBean.getTitle());
        // getSurplus is the number of days left. Above 1 shows a formatted count, exactly 1 shows
        // a last-day label, and 0 or less clears the text so a recycled row shows nothing.
        // Example: 3 gives "剩余3天".
        if(couponBean.getSurplus() > 1){
            helper.setText(R.id.last_tip_coupon_view, String.format("剩余%d天",couponBean.getSurplus()));
        }else if(couponBean.getSurplus() == 1) {
            helper.setText(R.id.last_tip_coupon_view, "最后1天");
        }else {
            helper.setText(R.id.last_tip_coupon_view, "");
        }
        helper.setText(R.id.coupon_title_view, couponBean.loadShowTip());
        // With any other type the logo is not set here, so the image view keeps whatever it showed
        // before.
        if(couponType == 1){
            helper.getImageView(R.id.logo_type_view).setImageResource(R.drawable.icon_buy_popup_youhui);
        }else if (couponType == 2) {
            helper.getImageView(R.id.logo_type_view).setImageResource(R.drawable.icon_buy_popup_jiangli);
        }
    }

}
