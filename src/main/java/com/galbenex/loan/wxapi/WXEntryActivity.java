/*
 * Handles WeChat SDK responses: a mini-program launch response becomes navigation inside the app,
 * and any other response type goes to the inherited share callback handling. A non-empty extMsg is
 * parsed as JSON into an action bean whose fields become MainActivity extras. Otherwise
 * MainActivity opens if it is alive, and the splash screen opens in a new task if not. The
 * activity finishes after every mini-program response.
 */
package com.galbenex.loan.wxapi;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //获取小程序传递的数据
			String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg; //获取小程序中传递的extMsg数据
			// Null and empty extMsg both take the plain launch path.
			if (extraData != null && !extraData.equals("")) {
				openMainFromAction(extraData);
			} else {
				if (!ActivityMapManager.isActivityAlive("MainActivity")) {
					ARouter.getInstance().build("/app/SplashActivity")
							.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							.navigation();
				} else {
					ARouter.getInstance().build("/app/MainActivity")
							.navigation();
				}
			}
			finish();
		} else {//不是微信小程序回调的数据依然按分享回调处理
			super.onResp(resp);
		}
	}
	private void openMainFromAction(String extraData) {
		try {
			// Parsing errors are caught, so a malformed extMsg opens no screen, but onResp still
			// finishes the activity.
			ActivityActionBean actionBean = JSON.parseObject(extraData, ActivityActionBean.class);
			if (actionBean != null) {
				ARouter.getInstance().build("/app/MainActivity")
						.withInt("type", actionBean.getType())
						.withString("reloadURL", actionBean.getLinkUrl())
						.withLong("amount", actionBean.getDefaultAmount())
						.withString("channel", actionBean.getOrderChnl())
						.withString("productId", actionBean.getProductId())
                        .withString("assetId", actionBean.getAssetId())
						.withString("jumpType", "miniProgram")
						.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.navigation();
			}
		} catch (Exception e) {

		}
	}
}
