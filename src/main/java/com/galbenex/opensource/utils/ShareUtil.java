/*
 * Builds and opens a share panel for a ShareBean through the share SDK's ShareAction, choosing the
 * media from the bean's type: a web link, an image, an image with a QR code composed onto it, or a
 * mini program card. startShare wraps the caller's ShareCallback in a UMShareListener that adds
 * toasts and statistics events per platform. It then calls parseShareContent and turns any
 * exception that method throws into a failure toast. Picture data comes either from base64 in the
 * bean, decoded up front, or from a link. For the QR type with only a link, Glide downloads the
 * picture first while a LoadingDialog is shown.
 */
package com.galbenex.opensource.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbenex.opensource.bean.ShareBean;
import com.galbenex.opensource.callback.ShareCallback;
import com.galbenex.opensource.widget.LoadingDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareUtil {

    /**
     * These four values are compared against shareBean.getType(); any other type opens no share
     * panel.
     */
    private static final int SHARE_LINK = 0;

    private static final int SHARE_QR_IMAGE = 1;

    private static final int SHARE_IMAGE = 2;

    private static final int SHARE_MINI = 3;

    /**
     * Width and height passed to compositeQRBitmap for the QR code drawn onto the shared picture.
     */
    public static final int QR_DEFAULT_VALUE = 240;

    private static void parseShareContent(Activity activity, ShareBean shareBean, UMShareListener shareListener) {
        List<Integer> platforms = shareBean.getPlatforms();
        SHARE_MEDIA[] displaylist = null;
        if (platforms != null && platforms.size() > 0) {
            displaylist = new SHARE_MEDIA[platforms.size()];
            for (int i = 0; i < platforms.size(); i++) {
                // Platform codes 0 to 3 map to the four SHARE_MEDIA targets. Any other code leaves
                // its slot null, so [0, 5] gives {WEIXIN, null}.
                if (platforms.get(i) == 0) {
                    displaylist[i] = SHARE_MEDIA.WEIXIN;
                } else if (platforms.get(i) == 1) {
                    displaylist[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (platforms.get(i) == 2) {
                    displaylist[i] = SHARE_MEDIA.QQ;
                } else if (platforms.get(i) == 3) {
                    displaylist[i] = SHARE_MEDIA.QZONE;
                }
            }
        } else {
            // A null or empty platform list falls back to the two WEIXIN targets.
            displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        }
        int shareType = shareBean.getType();
        String title = shareBean.getTitle();
        String shareContent = shareBean.getContent();
        String picLink = shareBean.getPicLink();
        String picData = shareBean.getPicData();
        String linkUrl = shareBean.getLink();
        String miniPath = shareBean.getPath();
        String miniUserName = shareBean.getMiniUserName();
        Bitmap bitmap = null;
        if (picData != null) {
            // The length is checked before decoding so an oversized payload is never decoded.
            // 13,000,000 base64 characters is about 9,750,000 bytes of image data.
            if (picData.length() > 13000000) {
                ToastUtils.showToast(activity, "分享失败，图片太大");
                return;
            }
            bitmap = ImageUtil.getBitmapFromBase64(picData);
            // Both early returns show a toast but never call shareListener, so the caller's
            // ShareCallback hears nothing.
            if (bitmap == null) {
                ToastUtils.showToast(activity, "分享失败，图片异常");
                return;
            }
        }
        if (shareType == SHARE_LINK) {
            UMWeb web = new UMWeb(linkUrl);
            web.setTitle(title);
            web.setDescription(shareContent);
            // The thumbnail uses the decoded bitmap when picData was given, and falls back to
            // picLink otherwise (see crateUMImage).
            web.setThumb(crateUMImage(activity, picLink, bitmap));
            new ShareAction(activity).setDisplayList(displaylist)
                    .withMedia(web)
                    .setCallback(shareListener).open();
        } else if (shareType == SHARE_QR_IMAGE) {
            // The QR composite needs a Bitmap in hand, so a link-only picture is downloaded first
            // and shared later from the Glide callback.
            if (bitmap != null) {
                qrPicToShare(activity, shareListener, displaylist, linkUrl, bitmap);
            } else {
                qrPicDownloadToShare(activity, shareListener, displaylist, picLink, linkUrl);
            }
        } else if (shareType == SHARE_IMAGE) {
            UMImage image = crateUMImage(activity, picLink, bitmap);
            new ShareAction(activity).setDisplayList(displaylist).withMedia(image).setCallback(shareListener).open();
        } else if (shareType == SHARE_MINI) {
            // linkUrl is passed to the UMMin constructor, and miniPath and miniUserName are set on
            // top. The display list still comes from platforms.
            UMMin umMin = new UMMin(linkUrl);
            umMin.setThumb(crateUMImage(activity, picLink, bitmap));
            umMin.setTitle(title);
            umMin.setDescription(shareContent);
            umMin.setPath(miniPath);
            umMin.setUserName(miniUserName);
            new ShareAction(activity)
                    .withMedia(umMin)
                    .setDisplayList(displaylist)
                    .setCallback(shareListener).open();
        }
        // Reached for every type, including unknown ones. In the QR download path it runs before
        // the download completes.
        Config.OpenEditor = false;
    }

    /**
     * Draws a QR code for linkUrl onto bitmap at QR_DEFAULT_VALUE by QR_DEFAULT_VALUE and shares
     * the result as a plain image.
     */
    private static void qrPicToShare(Activity activity, UMShareListener shareListener,
                                     SHARE_MEDIA[] displaylist, String linkUrl, Bitmap bitmap) {
        Bitmap compositeBitmap = ImageHandleUtil.compositeQRBitmap(bitmap, QR_DEFAULT_VALUE,
                QR_DEFAULT_VALUE, linkUrl);
        UMImage image = new UMImage(activity, compositeBitmap);
        new ShareAction(activity).setDisplayList(displaylist).withMedia(image).setCallback(shareListener).open();
    }

    private static void qrPicDownloadToShare(final Activity activity, final UMShareListener umShareListener,
                                             final SHARE_MEDIA[] displaylist, String picLink, final String linkUrl) {
        // The dialog is shown before the load starts. Each of the three Glide outcomes below
        // dismisses it.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // Glide.with(activity) ties the request to the activity's lifecycle, so the download can
        // be cleared if the activity stops.
        Glide.with(activity).load(picLink).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                loadingDialog.dismiss();
                qrPicToShare(activity, umShareListener, displaylist, linkUrl, bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                loadingDialog.dismiss();
                // A failed download only shows a toast, and neither umShareListener nor the
                // caller's ShareCallback is notified.
                ToastUtils.showToast(activity, "分享失败了哦");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // Covers a request cleared before it finished, so the dialog does not stay on
                // screen.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Prefers the in-memory bitmap and uses the picLink URL only when bitmap is null.
     */
    public static UMImage crateUMImage(Activity activity, String picLink, Bitmap bitmap) {
        UMImage umImage = null;
        if (bitmap != null) {
            umImage = new UMImage(activity, bitmap);
        } else {
            umImage = new UMImage(activity, picLink);
        }
        return umImage;
    }

    /**
     * Entry point. A null shareBean does nothing and invokes no callback.
     */
    public static void startShare(final Activity activity, ShareBean shareBean, final ShareCallback shareCallback) {
        //友盟分享回调接口
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Success always shows a toast. A statistics event is logged only for the five
                // platforms listed, and then the caller's callback runs.
                ToastUtils.showToast(activity, "分享成功");
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "微信好友");
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "朋友圈");
                } else if (share_media == SHARE_MEDIA.QQ) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "QQ好友");
                } else if (share_media == SHARE_MEDIA.QZONE) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "QQ空间");
                } else if (share_media == SHARE_MEDIA.SINA) {
                    StatisticsUtils.statisticsEvent(activity, "分享成功", "新浪微博");
                }
                if (shareCallback != null) {
                    shareCallback.onShareSuccess(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Mirrors onResult: a failure toast, a per-platform statistics event, then
                // onShareFailure with the throwable.
                ToastUtils.showToast(activity, "分享失败");
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "微信好友");
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "朋友圈");
                } else if (share_media == SHARE_MEDIA.QQ) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "QQ好友");
                } else if (share_media == SHARE_MEDIA.QZONE) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "QQ空间");
                } else if (share_media == SHARE_MEDIA.SINA) {
                    StatisticsUtils.statisticsEvent(activity, "分享失败", "新浪微博");
                }
                if (shareCallback != null) {
                    shareCallback.onShareFailure(share_media, throwable);
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                // Cancellation shows no toast and logs no statistics; only the caller's callback
                // is told.
                if (shareCallback != null) {
                    shareCallback.onShareCancel(share_media);
                }
            }
        };

        if (shareBean != null) {
            // Only exceptions thrown synchronously inside parseShareContent are caught here.
            // Errors inside the Glide callbacks happen later and bypass this handler.
            try {
                parseShareContent(activity, shareBean, umShareListener);
            } catch (Exception e) {
                ToastUtils.showToast(activity, "分享失败，请重试");
            }
        }
    }


}
