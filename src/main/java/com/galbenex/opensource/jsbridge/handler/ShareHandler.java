/*
 * Starts a native share from a web page request. It copies the JSON fields of data into a
 * ShareBean, including a platforms list of integers, and passes it to ShareUtil.startShare. The
 * result returns through a ShareCallback whose three methods each reply with a code, the platform
 * name and the user's phone. The injected dataSetService must be set before any of those callbacks
 * run, which the constructor ensures. Parse errors and a context that is not an Activity are
 * logged, and nothing is replied.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.bean.ShareBean;
import com.galbenex.opensource.callback.ShareCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler extends BaseHandler implements BridgeHandler {

    /**
     * Set by ShareHandler$$ARouter$$Autowired during construction. Every share callback reads the
     * user's phone from it.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    private Context context;

    public ShareHandler(Context context) {
        this.context = context;
        // Injection must run here, before handle can start a share, or the callbacks would find
        // dataSetService still null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void handle(String data, final CallBackFunction function) {
        try {
            JSONObject json = new JSONObject(data);

            if (json != null) {
                int type = json.optInt("type", 0);
                String title = json.optString("title", "");
                String content = json.optString("content", "");
                String picLink = json.optString("picLink", "");
                // Unlike the other text fields, picData defaults to null rather than an empty
                // string, so a missing field reaches the ShareBean as null.
                String picData = json.optString("picData", null);
                String url = json.optString("url", "");
                JSONArray array = json.optJSONArray("platforms");
                String path = json.optString("path", "");
                String miniUserName = json.optString("miniUserName", "");

                ShareBean shareBean = new ShareBean();
                shareBean.setType(type);
                shareBean.setTitle(title);
                shareBean.setContent(content);
                shareBean.setPicLink(picLink);
                shareBean.setPicData(picData);
                shareBean.setLink(url);
                shareBean.setPath(path);
                shareBean.setMiniUserName(miniUserName);
                /* 将platform信息*/
                List<Integer> platforms = new ArrayList<>();
                // Non-numeric entries become 0 through optInt. A missing or empty "platforms"
                // leaves the list empty, and that empty list is still set on the bean.
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        platforms.add(array.optInt(i));
                    }
                }

                shareBean.setPlatforms(platforms);
                // The cast needs the constructor's context to be an Activity. Otherwise the
                // ClassCastException lands in the outer catch, no share starts and no reply is
                // sent.
                ShareUtil.startShare((Activity) context, shareBean, new ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA media) {
                        // Success replies code 0. If building the JSON throws a JSONException, the
                        // reply still goes out with whatever fields were set before the failure.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", 0);
                            json.put("platformName", getPlatformName(media));
                            json.put("phone", dataSetService.getUserInfoGlobal().getUserPhone());
                        } catch (JSONException e) {
                            LogUtil.e("Log.Error", "Exception");
                        }
                        if (function != null) {
                            function.onCallBack(json.toString());
                        }
                    }

                    @Override
                    public void onShareFailure(SHARE_MEDIA media, Throwable e) {
                        // A failure and a cancel produce the same payload shape with code 1. The
                        // reply does not say which of the two occurred.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", 1);
                            json.put("platformName", getPlatformName(media));
                            json.put("phone", dataSetService.getUserInfoGlobal().getUserPhone());
                        } catch (JSONException exception) {
                            LogUtil.e("Log.Error", "Exception");
                        }
                        if (function != null) {
                            function.onCallBack(json.toString());
                        }
                    }

                    @Override
                    public void onShareCancel(SHARE_MEDIA media) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", 1);
                            json.put("platformName", getPlatformName(media));
                            json.put("phone", dataSetService.getUserInfoGlobal().getUserPhone());
                        } catch (JSONException e) {
                            LogUtil.e("Log.Error", "Exception");
                        }
                        if (function != null) {
                            function.onCallBack(json.toString());
                        }
                    }
                });

            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }

    }

    /**
     * Maps the five known SHARE_MEDIA values to short names, so WEIXIN_CIRCLE gives "wxtimeline".
     * Any other platform, or null, yields an empty name.
     */
    private String getPlatformName(SHARE_MEDIA media) {
        String platformName = "";
        if (media == SHARE_MEDIA.WEIXIN) {
            platformName = "weixin";
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            platformName = "wxtimeline";
        } else if (media == SHARE_MEDIA.QQ) {
            platformName = "qq";
        } else if (media == SHARE_MEDIA.QZONE) {
            platformName = "qzone";
        } else if (media == SHARE_MEDIA.SINA) {
            platformName = "sina";
        }
        return platformName;
    }
}
