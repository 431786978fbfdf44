package com.galbenex.opensource.callback;

/**
 * Asks the host to show a share or copy menu. The value of shareOrCopy selects which actions
 * appear.
 */
public interface ShowMenuCallback {
    /**
     * @param shareOrCopy 1 只分享，2 只复制，3 分享 + 复制
     * @param webText     分享的标题
     * @param url         链接地址
     * @param imgUrl      图片 url
     */
    void onShowMenu(int shareOrCopy, String webText, String url, String imgUrl);
}
