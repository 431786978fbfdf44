package com.galbenex.opensource.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 文件描述：友盟分享回调
 */
public interface ShareCallback {
    /**
     * 分享成功的回调
     * @param platform 所分享到的平台
     */
    void onShareSuccess(SHARE_MEDIA platform);

    /**
     * 分享失败的回调
     * @param platform 所分享到的平台
     * @param error 错误信息
     */
    void onShareFailure(SHARE_MEDIA platform, Throwable error);

    /**
     * 分享取消的回调
     * @param platform 所分享到的平台
     */
    void onShareCancel(SHARE_MEDIA platform);
}
