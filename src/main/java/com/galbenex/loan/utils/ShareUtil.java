/*
 * Opens the share panel for a ShareBean, choosing target platforms from the bean's numeric codes
 * and building one of three payloads by its type. The payload is a titled link with a thumbnail,
 * an image fetched by Glide with a QR code of the link composited in, or a plain image. startShare
 * wraps the caller's ShareCallback in a listener that shows a toast and records a statistics event
 * per platform before forwarding the result. It then calls parseShareContent and turns any
 * synchronous exception from it into a retry toast.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.callback.ShareCallback;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class ShareUtil {

    /**
     * Values of ShareBean.getType(); any other value opens no panel.
     */
    private static final int SHARE_LINK = 0;
    private static final int SHARE_QR_IMAGE = 1;  // 图片中合成链接的二维码后分享
    private static final int SHARE_IMAGE = 2;    // 只分享图片

    private static void parseShareContent(final Activity activity, ShareBean shareBean, final UMShareListener umShareListener) {
        SHARE_MEDIA[] displayList;

        List<Integer> platforms = shareBean.getPlatforms();
        // Codes 0 to 3 map to WEIXIN, WEIXIN_CIRCLE, QQ and QZONE in that order, and a null or
        // empty list offers all four.
        if (platforms != null && platforms.size() > 0) {
            // The array keeps the list's length, so a code outside 0 to 3 leaves a null entry at
            // that position.
            displayList = new SHARE_MEDIA[platforms.size()];

            for (int i = 0; i < platforms.size(); i++) {
                if (platforms.get(i) == 0) {
                    displayList[i] = SHARE_MEDIA.WEIXIN;
                } else if (platforms.get(i) == 1) {
                    displayList[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (platforms.get(i) == 2) {
                    displayList[i] = SHARE_MEDIA.QQ;
                } else if (platforms.get(i) == 3) {
                    displayList[i] = SHARE_MEDIA.QZONE;
                }
            }
        } else {
            displayList = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE};
        }

        int shareType = shareBean.getType();
        String title = shareBean.getTitle();
        String text = shareBean.getContent();
        String picLink = shareBean.getPicLink();
        final String linkUrl = shareBean.getLink();

        // Only the link type passes title, text and target URL; the two image types send the media
        // alone.
        if (shareType == SHARE_LINK) {
            new ShareAction(activity).setDisplayList(displayList)
                    .withText(text)
                    .withTitle(title)
                    .withTargetUrl(linkUrl)
                    .withMedia(new UMImage(activity, picLink))
                    .setCallback(umShareListener).open();
        } else if (shareType == SHARE_QR_IMAGE) {
            // The dialog stays up while Glide loads the picture and is dismissed in each of the
            // three target callbacks below.
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // A final copy lets the anonymous target read the chosen list.
            final SHARE_MEDIA[] temp = displayList;
            Glide.with(activity).load(picLink).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    loadingDialog.dismiss();
                    // This runs after parseShareContent has returned, so an exception here falls
                    // outside startShare's try block.
                    Bitmap shareBitmap = ImageHandleUtil.compositeQRBitmap(resource, linkUrl);
                    final UMImage thumb = new UMImage(activity, shareBitmap);
                    new ShareAction(activity).setDisplayList(temp)
                            .withMedia(thumb)
                            .setCallback(umShareListener).open();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    loadingDialog.dismiss();
                    // A load failure ends the flow here. The listener's onError is not called, so
                    // ShareCallback hears nothing.
                    ToastUtils.showToast(activity, "分享失败了哦");
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Clearing the target also closes the dialog, so it is not left showing.
                    super.onLoadCleared(placeholder);
                    loadingDialog.dismiss();
                }
            });
        } else if (shareType == SHARE_IMAGE) {
            UMImage thumb = new UMImage(activity, picLink);
            new ShareAction(activity).setDisplayList(displayList)
                    .withMedia(thumb)
                    .setCallback(umShareListener).open();
        }
        //关闭自带客户端编辑界面
        Config.OpenEditor = false;
    }


    public static void startShare(final Activity activity, ShareBean shareBean, final ShareCallback shareCallback) {
        // Each outcome reaches shareCallback when it is non-null. Success and error first show a
        // toast and log an event whose value names the platform.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showToast(activity, "分享成功");
                if (platform == SHARE_MEDIA.WEIXIN) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "微信好友");
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "朋友圈");
                } else if (platform == SHARE_MEDIA.QQ) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "QQ好友");
                } else if (platform == SHARE_MEDIA.QZONE) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "QQ空间");
                } else if (platform == SHARE_MEDIA.SINA) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "新浪微博");
                }

                if (shareCallback != null) {
                    shareCallback.onShareSuccess(platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showToast(activity, "分享失败");
                if (platform == SHARE_MEDIA.WEIXIN) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "微信好友");
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "朋友圈");
                } else if (platform == SHARE_MEDIA.QQ) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "QQ好友");
                } else if (platform == SHARE_MEDIA.QZONE) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "QQ空间");
                } else if (platform == SHARE_MEDIA.SINA) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "新浪微博");
                }

                if (shareCallback != null) {
                    shareCallback.onShareFailure(platform, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onShareCancel(share_media);
                }
            }
        };
        // A null bean does nothing at all: no toast and no callback.
        if (shareBean != null) {
            try {
                parseShareContent(activity, shareBean, umShareListener);
            } catch (Exception e) {
                ToastUtils.showToast(activity, "分享失败，请重试");
            }
        }
    }
}
