/*
 * Caches the user profile as one JSON string in the "kaolalicai_sp" preferences under
 * "JSON_USER_INFO", converting to and from UserinfoModel through GsonUtil. Saving ignores empty
 * strings and null models. Clearing writes an empty string, which reads treat as no data. Reads
 * never return null: a missing entry, or a parse that returns null, yields a fresh empty model.
 */
package com.galbenex.loan.manager;

import android.content.Context;
import android.text.TextUtils;

import com.galbenex.loan.bean.MPUserBankBean;
import com.galbenex.loan.http.model.UserinfoModel;
import com.galbenex.loan.utils.GsonUtil;
import com.galbenex.loan.utils.SPUtils;

import java.util.List;

/** 
 * 用户相关信息管理者
 *
 */
public class UserInfoManager {
	
	/**
	 * 更新用户信息
	 * @param context
	 * @param response
	 */
	public static void saveUserInfo(Context context, String response){
		// An empty response is skipped so it cannot overwrite stored data; use clearUserInfo to
		// erase the entry.
		if (!TextUtils.isEmpty(response)){
			SPUtils.setString(context, "kaolalicai_sp", "JSON_USER_INFO", response);
		}
	}
	
	/**
	 * 更新用户信息
	 * @param context
	 * @param model
	 */
	public static void saveUserInfo(Context context, UserinfoModel model){
		if (model != null){
			saveUserInfo(context, GsonUtil.modelToJson(model));
		}
	}
	
	/**
	 * 获取用户信息
	 * @param context
	 * @return
	 */
	public static UserinfoModel getUserInfo(Context context){
		UserinfoModel userModel;
		String response = SPUtils.getString(context, "kaolalicai_sp", "JSON_USER_INFO", "");
		if (!TextUtils.isEmpty(response)){
			userModel = GsonUtil.jsonToModel(response, UserinfoModel.class);
			if (userModel != null)
				return userModel;
		}
		userModel = new UserinfoModel();
		return userModel;
	}
	
	/**
	 * 清除用户信息
	 * @param context
	 */
	public static void clearUserInfo(Context context){
		SPUtils.setString(context, "kaolalicai_sp", "JSON_USER_INFO", "");
	}
	
	/**
	 * 获取绑定的银行卡
	 * @param context
	 * @return
	 */
	public static MPUserBankBean getUserBankInfo(Context context){
		List<MPUserBankBean> bankcards = getUserInfo(context).getBankcards();
		// When the list is non-empty, the stored JSON is read and parsed a second time to take the
		// first card. With no cards, an empty bean is returned instead of null.
		return (bankcards != null && bankcards.size() > 0) ? getUserInfo(context).getBankcards().get(0) : new MPUserBankBean();
	}
}
