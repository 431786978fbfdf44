/*
 * Requests the app configuration and passes a successful reply to MPDataParse.parseAppConfigData.
 * The tag 27 given to HttpRequestTask is the code the callback switches on, and failures are
 * ignored.
 */
package com.galbenex.loan.utils;

import android.content.Context;

import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;

public class CommonRequestUtil {
	
	public static void getConfigMsg(final Context context){
		String channel = Utils.getChannelVaue(context);
		boolean isFirstDownAPP = SPUtils.getBoolean(context, "kaolalicai_sp", "IS_FIRST_DOWNLOAD_APP", true);
        // For channel "abc" on a first install, the extra query is
        // "&multi=1&chnl=abc&isNewUser=true". The flag defaults to true when the preference was
        // never written.
        String url = MPHttpUrl.getUrl(MPHttpUrl.CONFIG_MSG, 1, "&multi="+1+"&chnl="+channel+"&isNewUser="+isFirstDownAPP);

        new HttpRequestTask(context).execute(url, new RequestCallBack()
        {
            @Override
            public void onSuccess(int request_code, Object result)
            {
                switch (request_code)
                {
                	// Only code 27, the one passed to execute below, is handled; any other code is
                	// skipped silently.
                	case 27:
	                {
	                	MPDataParse.parseAppConfigData(context, result.toString());
	                }
                    break;
                }
            }

            @Override
            public void onFailure(int request_code, int error_type, String msg)
            {
            }
        }, 27);
	}
}
