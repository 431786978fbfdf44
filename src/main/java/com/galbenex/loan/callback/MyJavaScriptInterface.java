/*
 * Bridge object exposed to page JavaScript. The page hands over share content, which is stored
 * here. Through an optional listener, that content also decides whether a share icon is shown.
 */
package com.galbenex.loan.callback;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

//定义一个Interface类，用来让js调用android HTML5与Android通信
public class MyJavaScriptInterface {
	
	private String shareContent;
	
	private  OnMyJavaScriptListener listener;

	@JavascriptInterface
	public void getShareContent(String jsonStr) {
		//在这里取得js传过来的json值, 这里也可以继续解析json值
		setShareContent(jsonStr);
		// TextUtils.isEmpty treats null and an empty string alike, so either one hides the icon.
		if(TextUtils.isEmpty(jsonStr)){
			if(listener != null)
				listener.isShowShareIcon(false);
		} else {
			if(listener != null)
				listener.isShowShareIcon(true);
		}
			
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	
	public void setOnMyJavaScriptListener(OnMyJavaScriptListener listener){
		this.listener = listener;
	}
	
	public static interface OnMyJavaScriptListener{
		void isShowShareIcon(boolean isShareEnable);
	}

}
