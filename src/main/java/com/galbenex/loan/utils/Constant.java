/*
 * Holds process-wide static state: session and identity fields, cached account, bank cards and
 * configuration, broadcast action names, and key and IV strings. getLocaldata fills these fields
 * from a single shared-preferences file, decrypting the stored ID card and the first bank card.
 * clearData resets the same fields and keys, clears UserInfoManager and sends
 * LOGOUT_SUCCESS_RECEIVER. getLocaldata also seeds UserInfoManager when it holds no token, and
 * finishes by loading the tip list.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.R;
import com.galbenex.business.bean.AccountBean;
import com.galbenex.loan.bean.MPConfigBean;
import com.galbenex.loan.bean.MPLoanMsgBean;
import com.galbenex.loan.bean.MPUserBankBean;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.model.UserinfoModel;
import com.galbenex.loan.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Constant {
	public final static String WXappID = "YOUR_WX_APP_ID";
	public final static String WXappSecret = "YOUR_WX_APP_SECRET";
	public final static String qqAppID = "YOUR_QQ_APP_ID";
	public final static String qqAppSecret = "YOUR_QQ_APP_SECRET";
	public static String pushType = "";
	public static Activity pluginActivity;
	
	/**
	 * Returns the shared list itself, so callers see and can change the cached cards.
	 */
	public static List<MPUserBankBean> getCard() {
		return card;
	}

	public static void setCard(List<MPUserBankBean> card) {
		Constant.card = card;
	}

	/**
	 * Fixed once at class initialization as "objc_" followed by the millisecond clock at that
	 * moment, and unchanged for the life of the process.
	 */
	public static final String FOLLOW_ID = "objc_" + System.currentTimeMillis();
	
	public static String UPDATADATE = "";
	public static String GET_LOAN = "";
	public static int PLUGIN_VERSION = 11;
	public static String VERSION = "2.22.0";
	/**
	 * Starts equal to VERSION and is replaced in getLocaldata by the stored value, which also
	 * defaults to VERSION.
	 */
	public static String SERIVCE_VERSION = VERSION;
	public static boolean IS_DEBUG = false;
	public static String NETWORK_STATE = "";
	public static String PACEAGE = "";
	public static boolean MANDATORY_UPDATE = false;
	public static String ONLINE_SERVICE_GROUP = "service";
	public static boolean IS_SHOW_ONLINE_SERVICE_ENTRA = true;
	public static int PAYMENTS = 0;
	public static int PAYMENTS_DAY = 0;
	public static boolean FIRST_LOGIN = true;
	public static boolean GESTURE_STAUTS = false;
	public static String GESTURE_PWD = "";
	public static String GESTURE_SETTING = "";
	public static String ID_CARD = "";
	public static String ID_CARD_NAME = "";
	public static boolean IS_LOGIN = false;
	public static boolean IS_ACCOUNT = true;
	public static boolean isFirstRegist = false;
	public static Boolean IS_VERIFY = false;
	public static Boolean HAS_PAYPASSWORD = false;
	public static String USER_PHONE = "";
	public static String USER_PWD = "";
	public static boolean checkupdate = false;
	public static String LAST_USER_NAME = "";
	public static String UID = "";
	public static String ATOKEN = "";
	public static String user_info_dt_register = "20150203123513";
	
	public static AccountBean account = new AccountBean();
	public static List<MPUserBankBean> card = new ArrayList<MPUserBankBean>();
	public static List<String> TIP_LIST = new ArrayList<String>();
	public static int TIP_INDEX = 0;
	
	/**
	 * Replaced wholesale in getLocaldata by the stored config JSON; CommonViewHandler reads
	 * isLoanSwitch from it.
	 */
	public static MPConfigBean defaultConfig = new MPConfigBean();                   //默认应用配置
	public static MPLoanMsgBean defaultLoanMsgBean = new MPLoanMsgBean();            //默认借款配置
	public static String userInvestmentType = "";
	public static String tab = "";
	public static double totalAsset = 0; 
	
	public static final String CURRENT_TO_FIX_SUCCESS = "cn.galbenex.c2f.success"; 
			    
	public static final String CHANGE_TAB_TO_0 = "cn.galbenex.galbenex.changetab0"; 
	
	public static final String CHANGE_TAB_TO_1 = "cn.galbenex.galbenex.changetab1"; 
	public static final String CHANGE_TAB_TO_2 = "cn.galbenex.galbenex.changetab2";
	public static final String CHANGE_TAB_TO_3= "cn.galbenex.galbenex.changetab3";
	
	public static final String SHOW_ASSET_USER_GUIDE = "cn.galbenex.show_user_guide"; 
	
	public static final String REFRESH_MESSAGE_CENTER = "cn.galbenex.refresh.message.center"; 
	
	//登录成功
    public static final String LOGIN_SUCCESS_RECEIVER = "cn.galbenex.loginsuccess";
    public static final String VERIFY_SUCCESS_RECEIVER = "cn.galbenex.verify.success";
    //获取银行卡信息成功
    public static final String GETBANK_SUCCESS_RECEIVER = "cn.galbenex.getbanksuccess";
	//退出成功
	public static final String LOGOUT_SUCCESS_RECEIVER = "cn.galbenex.logout.success";
	//获取到配置后发广播
	public static final String GETCONFIG_SUCCESS = "cn.galbenex.getconfig.success";
	public static final String SMART_CONFIG_DATA_RECEIVER = "cn.galbenex.smartconfig.getdata.success";
    
    public static final String TICKET_HAS_NEWS_RECEIVER = "cn.galbenex.ticket.hasnews";	
    
    public static final String REFRESH_ASSET = "cn.galbenex.refresh";
    
    //手势密码广播
    public static final String GESTURE_SUCCESS = "cn.galbenex.gesture.success";
    
    public static final String AUTH_TIME_SERVICE = "com.galbenex.loan.service.AuthTimeService";
    public static final String AUTH_CODE_TIME_RECEIVER = "cn.galbenex.auto.code.time";
    
    public static final String  aiv = "YOUR_A_IV";
    public static final String  akey = "YOUR_A_KEY";
    public static final String  riv = "YOUR_R_IV";
    public static final String  rkey = "YOUR_R_KEY";
    public static final String  idiv = "YOUR_ID_IV";
    public static final String  idkey = "YOUR_ID_KEY";
    public static final String  cardiv = "YOUR_CARD_IV";
    public static final String  cardkey = "YOUR_CARD_KEY";
    
    
    public static final String  tokenkey = "YOUR_TOKEN_KEY";
    public static final String  tokenIv = "YOUR_TOKEN_IV";
    
    public static final String  REQUEST_KEY = "YOUR_REQUEST_KEY";
    
    /**
     * Not initialized here, so it stays null until something assigns it.
     */
    public static Map<String,String> bankBin ;

    
	/**
	 * When isBakc is true, context is also finished, which needs it to be an Activity. A failed
	 * cast is caught and ignored, so nothing is finished.
	 */
	public static void clearData(Context context,boolean isBakc)
	{
		IS_LOGIN = false;
		USER_PHONE = "";
		userInvestmentType = "";
		
		// New objects replace the old ones, so any reference taken earlier through getCard or
		// account still holds the previous user's data.
		card = new ArrayList<MPUserBankBean>();
		account = new AccountBean();
				
		SPUtils.setBoolean(context, "kaolalicai_sp", "IS_LOGIN", false);
		SPUtils.setString(context, "kaolalicai_sp", "USER_PHONE", "");
		SPUtils.setLong(context, "kaolalicai_sp", "IF_SETGESTURE_TIME", 0L);
		SPUtils.setString(context, "kaolalicai_sp", "USER_UID", "");
		SPUtils.setLong(context, "kaolalicai_sp", "IF_SETGESTURE_TIME", 0L);
		GESTURE_SETTING = "";
		ID_CARD_NAME = "";
		ID_CARD = "";
		ATOKEN = "";
		UID = "";
		IS_VERIFY = false;
		HAS_PAYPASSWORD = false;
		totalAsset = 0;
		isFirstRegist = false;
		
		SPUtils.setString(context, "kaolalicai_sp", "ATOKEN", "");
		SPUtils.setString(context, "kaolalicai_sp", "ID_CARD_NAME", "");
		SPUtils.setString(context, "kaolalicai_sp", "ID_CARD", "");
		SPUtils.setBoolean(context, "kaolalicai_sp", "IS_VERIFY", false);
		SPUtils.setBoolean(context, "kaolalicai_sp", "HAS_PAYPASSWORD", false);
		
		// These values match the defaults getLocaldata checks. "{}" for KLG_PATH makes it skip
		// card parsing, and "{}" for ACCOUNT parses to an empty AccountBean.
		SPUtils.setString(context, "kaolalicai_sp", "ACCOUNT", "{}");
		SPUtils.setString(context, "kaolalicai_sp", "KLG_PATH", "{}");
		SPUtils.setString(context, "kaolalicai_sp", "BANK_NAME", "银行卡号");
		UserInfoManager.clearUserInfo(context);

		// The broadcast is sent only after memory, preferences and UserInfoManager are reset, so
		// receivers already see the logged-out state.
		context.sendBroadcast(new Intent(Constant.LOGOUT_SUCCESS_RECEIVER));
		if (isBakc) {
			try {
				((Activity) context).finish();
			} catch (Exception e) {
			}
		}
	}
	
	public static void getLocaldata(Context context)
	{
		//获取用户信息数据
		USER_PHONE = SPUtils.getString(context, "kaolalicai_sp", "USER_PHONE", SPUtils.getString(context, "kaolalicai_sp", "USER_NAME", "")); //兼容旧的 USER_NAME 键
		UID =  SPUtils.getString(context, "kaolalicai_sp", "USER_UID", "");
		FIRST_LOGIN = SPUtils.getBoolean(context, "kaolalicai_sp", "IS_FIRST_LOGIN", true);
		// Gesture keys are prefixed with the phone just loaded, so USER_PHONE must be read first.
		// For phone "123" the key is "123GESTURE_STAUTS"; with no phone it is just
		// "GESTURE_STAUTS".
		GESTURE_STAUTS = SPUtils.getBoolean(context, "kaolalicai_sp",
				USER_PHONE + "GESTURE_STAUTS", false);
		GESTURE_PWD = SPUtils.getString(context, "kaolalicai_sp",
				USER_PHONE + "NEW_GESTURE_PWD", "");
		IS_LOGIN = SPUtils.getBoolean(context, "kaolalicai_sp", "IS_LOGIN", false);
		UPDATADATE = SPUtils.getString(context, "kaolalicai_sp", "UPDATE_DATE", "");
		ATOKEN = SPUtils.getString(context, "kaolalicai_sp", "ATOKEN" , "");
		IS_VERIFY = SPUtils.getBoolean(context, "kaolalicai_sp", "IS_VERIFY", false);
		HAS_PAYPASSWORD = SPUtils.getBoolean(context, "kaolalicai_sp", "HAS_PAYPASSWORD", false);
		ID_CARD_NAME = SPUtils.getString(context, "kaolalicai_sp", "ID_CARD_NAME" , "");
		ID_CARD = SPUtils.getString(context, "kaolalicai_sp", "ID_CARD" , "");
		// Only values longer than 20 characters are treated as encrypted and decrypted with the
		// ID-card key pair. Shorter or empty values are kept as read.
		if(!TextUtils.isEmpty(ID_CARD) && ID_CARD.length() > 20){
			ID_CARD = SecurityUtil.decrypt_3des(ID_CARD, Constant.idkey, Constant.idiv);
		}
		SERIVCE_VERSION = SPUtils.getString(context, "kaolalicai_sp", "SERIVCE_VERSION", VERSION);
		GET_LOAN = SPUtils.getString(context, "kaolalicai_sp", "GET_LOAN", "");
		
		//get account data
		String accountdata = SPUtils.getString(context, "kaolalicai_sp", "ACCOUNT", "{}");
		String configdata = SPUtils.getString(context, "kaolalicai_sp", "DEFAULT_APP_CONFIG_MSG", "{}");
		// With the "{}" defaults, both calls parse to beans with default fields, so account and
		// defaultConfig are set even when nothing was stored.
		account = JSON.parseObject(accountdata, AccountBean.class);
		defaultConfig = JSON.parseObject(configdata, MPConfigBean.class);

		
		
		String card_path = SPUtils.getString(context, "kaolalicai_sp", "KLG_PATH", "{}");
		// "{}" is the empty marker that clearData writes. Any other text is parsed as a JSON array
		// of MPUserBankBean, and only the first card is decrypted.
		if(!"{}".equals(card_path)) {
			card = JSON.parseArray(card_path, MPUserBankBean.class);
			if(card != null && card.size() > 0)
				 MPDataParse.decrypt_bankcard(context, card.get(0));
		}
			
		// When UserInfoManager has no token, a UserinfoModel is built from the fields loaded above
		// and saved, so it mirrors this state. An existing token leaves the stored user info
		// untouched.
		if (TextUtils.isEmpty(UserInfoManager.getUserInfo(context).getToken()))
		{
			UserinfoModel userinfo = new UserinfoModel();
			userinfo.setPhone(USER_PHONE);
			userinfo.setUid(UID);
			userinfo.setToken(ATOKEN);
			userinfo.setIs_verify(IS_VERIFY);
			userinfo.setHasPayPassword(HAS_PAYPASSWORD);
			userinfo.setReal_name(ID_CARD_NAME);
			userinfo.setId_card(ID_CARD);
			userinfo.setBankcards(card);
			UserInfoManager.saveUserInfo(context, GsonUtil.modelToJson(userinfo));
		}
		initLoading(context);
	}

	public static void initLoading(Context context) {
		// Arrays.asList returns a fixed-size list backed by the resource array, so adding to or
		// removing from TIP_LIST throws UnsupportedOperationException.
		TIP_LIST = Arrays.asList(context.getResources().getStringArray(R.array.kaola_tip));
	}

}
