/*
 * Runs one HTTPS request off the main thread and turns the server's JSON reply into a callback.
 * Before the request it can show a loading dialog with a rotating tip text. The background step
 * performs a POST or GET through MPHttpsTools. The completion step closes the dialog, parses the
 * body as an MPResponseBean and dispatches on its code to MPRequestCallBack.
 */
package com.galbenex.loan.http;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.widget.LoadingDialog;

import java.util.Map;

public class MPHttpRequestTask extends MPAsyncTask<Object, Integer, Object> {
	private Context context;// 上下文
	private MPRequestCallBack callBack;// 返回JSON后的回调方法
	private Dialog dialog_loading;// 加载对话框
	private boolean isShowDialog = true;// 是否显示等待对话框
	private Map<String, Object> paramsMap;// 访问URL的参数
	private String url;// 访问的URL
	/**
	 * Only the value 1 selects POST with paramsMap; every other value falls to a GET of url alone,
	 * and paramsMap is then not sent.
	 */
	private int requestType;// 请求方式，1.post方式2.get方式
	private int requestPage;// 页面标志

	public MPHttpRequestTask(Context ctx, int requestType, String url, boolean isShowDialog, MPRequestCallBack callBack, Map<String, Object> paramsMap, int requestPage) {
		this.context = ctx;
		this.isShowDialog = isShowDialog;
		this.callBack = callBack;
		this.paramsMap = paramsMap;
		this.requestType = requestType;
		this.url = url;
		this.requestPage = requestPage;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isShowDialog) {
			dialog_loading = LoadingDialog.createLoadingDialog(context, Constant.TIP_LIST.get(Constant.TIP_INDEX));
			// TIP_INDEX is shared static state, so successive dialogs cycle through the tips; with
			// three tips the indices shown run 0, 1, 2, 0.
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}
			dialog_loading.show();
		}
	}

	@Override
	protected String doInBackground(Object... params) {
		// Any exception leaves the result as the empty string, which cannot become a response
		// bean, so with a callback set it ends in onFail with the network-error text.
		String result = "";
		try {
			if (requestType == 1) {
				result = MPHttpsTools.doHttpsPost(url, paramsMap);
			} else {
				result = MPHttpsTools.doHttpsGet(url);
			}
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		try {
			MPResponseBean mpbean = JSON.parseObject(result.toString(), MPResponseBean.class);
			if (callBack != null) {
				// Code 0 passes on only the data part, code 3 goes to onExpire, and any other code
				// sends the server's msg to onFail, each with the caller's requestPage.
				if (mpbean.getCode() == 0) {
					callBack.onSuccess(mpbean.getData(), requestPage);
				} else if (mpbean.getCode() == 3) {
					callBack.onExpire(mpbean.getMsg(), requestPage);
				} else {
					callBack.onFail(mpbean.getMsg(), requestPage);
				}
			}
		} catch (Exception e) {
			if (callBack != null) {
				callBack.onFail(context.getResources().getString(R.string.net_error_refresh), requestPage);
			}
		}
	}
	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
	}
}
