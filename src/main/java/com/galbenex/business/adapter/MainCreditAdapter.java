/*
 * Pages credit banners in a ViewPager, each page an image sized from the screen width that opens a
 * web page when tapped. instantiateItem inflates a page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes the view. A click logs a statistics event whose name depends on login state and the
 * model's description, then opens the model's URL after passing it through composeURL.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbenex.business.R;
import com.galbenex.business.widget.MainCreditView;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;

import java.util.List;

public class MainCreditAdapter extends PagerAdapter {

    private Context context;
    private List<MainCreditView.MainCreditModel> models;

    public MainCreditAdapter(Context context, List<MainCreditView.MainCreditModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_credit, null);
        ImageView ivCredit = (ImageView) view.findViewById(R.id.iv_credit);
        ivCredit.measure(0, 0);
        // The cast requires the image's parent in item_main_credit to be a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCredit.getLayoutParams();
        // Width is the screen width minus 70dp, and height keeps a 590:160 ratio using integer
        // arithmetic. Example: a 1080px screen at density 3 gives 1080 - 210 = 870 wide and 160 *
        // 870 / 590 = 235 high.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 70);
        params.height = 160 * params.width / 590;
        ivCredit.setLayoutParams(params);
        ivCredit.setImageResource(models.get(position).getImageRes());
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                if (Utils.isLogin()) {
                    // position is captured by the listener, so models must keep the same order
                    // while pages are alive.
                    StatisticsUtils.statisticsEvent(context, "home_login_click_" + models.get(position).getDesc());
                } else {
                    StatisticsUtils.statisticsEvent(context, "home_unlogin_click_" + models.get(position).getDesc());
                }
                String url = models.get(position).getUrl();
                ActivityUtil.jumpToSimpleWebviewUrl(context, URLConvertUtil.composeURL(url));
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null model list yields zero pages instead of throwing.
        return models != null ? models.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
