// Stand-in for the Umeng share SDK (not served): collects what is to be shared; open() records it and shares nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private static ShareAction sLastOpened;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private String title;
    private String targetUrl;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Would show the share board; the stand-in only remembers this share as the last one opened. */
    public void open() {
        synchronized (ShareAction.class) {
            // The listener is never called here, unlike the SDK, which reports the share result to
            // it.
            sLastOpened = this;
        }
    }

    // ------------------------------------------------------------ stand-in accessors for tests

    /** The last share opened, or null. */
    public static synchronized ShareAction getLastOpened() {
        return sLastOpened;
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return displayList.clone();
    }

    /** The text given with withText, else the media's description. */
    public String getText() {
        return text != null ? text : media != null ? media.getDescription() : null;
    }

    /** The title given with withTitle, else the media's title. */
    public String getTitle() {
        return title != null ? title : media != null ? media.getTitle() : null;
    }

    /** The link given with withTargetUrl, else the media's url. */
    public String getTargetUrl() {
        return targetUrl != null ? targetUrl : media != null ? media.toUrl() : null;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public UMShareListener getCallback() {
        return callback;
    }
}
