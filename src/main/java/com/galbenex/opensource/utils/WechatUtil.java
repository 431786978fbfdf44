package com.galbenex.opensource.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description 微信相关
 */

public class WechatUtil {
    /**
     * 跳转到微信小程序
     *
     * @param appKey        string 移动应用APPID
     * @param originalId    string 小程序的原始id
     * @param path          string 解析扫码后返回的路径参数,解析参数,电价路径，例如dall/index?query=抠脚
     * @param miniProgramType string 值为test:测试版本，preview:预览版，其他为正式版
     */
    public static void goToMiniProgram(Context context, String appKey, String originalId, String path, String miniProgramType) {
        // The API is created per call with the given app ID; installation and SDK support are
        // checked before building the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appKey);
        if (!isSupportWX(api)) {
            ToastUtils.showToast(context, "请安装最新的微信App");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId; // 填小程序原始id
        req.path = path;                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // A null miniProgramType throws here; any value other than "test" or "preview" opens the
        // release version.
        switch (miniProgramType) {
            case "test":
                req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
                break;
            case "preview":
                req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                break;
            default:
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                break;
        }

        // Returns immediately; whether the launch succeeded is not reported to the caller.
        api.sendReq(req);

    }

    public static boolean isSupportWX(IWXAPI api) {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.SDK_INT;
    }
}
