/*
 * Fills an ad gallery from a list of carousel banners. An empty list hides the gallery and clears
 * its dots. Otherwise the banners' picture links become the gallery images and a click listener is
 * attached. The default listener records an optional statistics event and then redirects with the
 * tapped banner's action, found by its position in the same list.
 */
package com.galbenex.business.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galbenex.business.R;
import com.galbenex.business.widget.MyAdGallery;
import com.galbenex.opensource.bean.CarouselBannerBean;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.StatisticsUtils;

import java.util.List;

/**
 * 轮播图：把运营位的图片放进广告轮播，点击时按 action 跳转
 */
public class BannerUtil {

    /**
     * @param type       轮播的类型，交给轮播控件
     * @param eventId    点击时统计的事件名，为空时不统计
     * @param listener   点击的处理，为空时按 banner 的 action 跳转
     */
    public static void updateCarouselBannerView(final Context context, int type, MyAdGallery gallery, FrameLayout container,
                                                LinearLayout dotLayout, final List<CarouselBannerBean> beans,
                                                final String eventId, MyAdGallery.MyOnItemClickListener listener) {
        // For a null or empty list, auto-scroll stops before the gallery is hidden, so it does not
        // keep scrolling while hidden. The dots are removed, and the container's visibility is
        // left as it is.
        if (beans == null || beans.size() == 0) {
            gallery.stopAutoScroll();
            gallery.setVisibility(View.GONE);
            dotLayout.removeAllViews();
            return;
        }
        gallery.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // Links are copied in list order, so gallery position i matches beans.get(i), which the
        // click handler relies on.
        String[] imageUrls = new String[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            imageUrls[i] = beans.get(i).getPicLink();
        }
        // No extra views are passed (null); the focused and normal dot drawables style the
        // indicator in dotLayout.
        gallery.setupAdsWithoutExtraViews(context, type, imageUrls, null, 3000, dotLayout,
                R.drawable.dot_focused, R.drawable.dot_normal);
        // A caller-supplied listener replaces the default completely, so in that case neither the
        // statistics event nor the redirect happens.
        if (listener == null) {
            listener = new MyAdGallery.MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (eventId != null) {
                        // The banner's title is sent as the event value under eventId.
                        StatisticsUtils.statisticsEvent(context, eventId, beans.get(position).getTitle());
                    }
                    // The redirect runs whether or not an event was recorded.
                    RedirectActivityUtils.redirectPage(context, beans.get(position).getAction());
                }

                @Override
                public void onItemShow(View view, int position) {
                }
            };
        }
        gallery.setMyOnItemClickListener(listener);
    }
}
