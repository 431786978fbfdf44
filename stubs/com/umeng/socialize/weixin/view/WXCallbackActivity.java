// Stand-in for the Umeng share SDK's WeChat callback activity (not served): records WeChat's answer and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Unlike the SDK, WeChat's intent never reaches these.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    private static BaseResp sLastResp;

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        synchronized (WXCallbackActivity.class) {
            sLastResp = resp;
        }
        finish();
    }

    /** Stand-in accessor: the last WeChat response handed to onResp, or null. */
    public static synchronized BaseResp getLastResp() {
        return sLastResp;
    }
}
