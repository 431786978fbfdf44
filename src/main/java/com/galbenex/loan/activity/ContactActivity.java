/*
 * Shows a customer-service screen where each row copies a contact string from resources to the
 * clipboard, and some rows also act. One row opens a chat with an account picked at random from
 * qqL, one asks in a dialog before placing a phone call, and one opens MPSimpleWebActivity with
 * TYPE set to feedback. Every click goes through onClick, registered as the listener in initView
 * and initData, so both must run after setContentView. Analytics events reuse the single map
 * field, and openCLD is a separate static helper that starts another installed package's launcher
 * activity.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class ContactActivity extends MPBaseActivity {
	private RelativeLayout contact_qq,contact_qq2,contact_wechat,contact_email,contact_phone,feedbackLayout;
	/**
	 * Ids the chat row chooses from; the index computed in onClick stays in range for any
	 * non-empty array.
	 */
	String[] qqL = {"10000001","10000002","10000003","10000004"};
	/**
	 * Kept across calls so createDialog reuses one Dialog and only replaces its content.
	 */
	Dialog buyDialog;
	/**
	 * One map shared by every analytics event in this screen, including those fired from the
	 * dialog buttons.
	 */
	HashMap<String, String> map=new HashMap<String,String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_activity_contact);
		initView();
		initData();
	}	

	private void initView() {
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);

		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("我的客服");

		contact_qq = (RelativeLayout) findViewById(R.id.contact_qq);
		contact_qq2 = (RelativeLayout) findViewById(R.id.contact_qq2);
		contact_wechat = (RelativeLayout) findViewById(R.id.contact_wechat);
		contact_email = (RelativeLayout) findViewById(R.id.contact_email);
		contact_phone = (RelativeLayout) findViewById(R.id.contact_phone);
		feedbackLayout = (RelativeLayout) findViewById(R.id.contact_feedback);
		feedbackLayout.setOnClickListener(this);
	}
	
	private void initData() {
		contact_qq.setOnClickListener(this);
		contact_qq2.setOnClickListener(this);
		contact_wechat.setOnClickListener(this);
		contact_email.setOnClickListener(this);
		contact_phone.setOnClickListener(this);	
	}

	@Override
	public void onClick(View v) {
		// Fetched on every click, even those that never touch the clipboard.
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		switch (v.getId()) {
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		case R.id.contact_qq:			
			// Cleared first so keys from an earlier event are not sent again with this one.
			map.clear();
			map.put("我的客服页面点击", "QQ在线");
			MobclickAgent.onEvent(this, "我的客服页面点击", map);
			cmb.setText(getResources().getString(R.string.contact_qq));
			// pick one of the service accounts at random
			int qqS =(int)(Math.random()*qqL.length);
			// Math.random() is in [0,1), so with four ids 0.73 * 4 = 2.92 truncates to index 2,
			// and the index is always 0 to 3.
			openQQ(qqL[qqS]);
			break;
		case R.id.contact_qq2:
			cmb.setText(getResources().getString(R.string.contact_qq2));
			ToastUtils.showToast(ContactActivity.this, "官方QQ交流群已复制成功", Toast.LENGTH_SHORT);
			break;
		case R.id.contact_wechat:
			cmb.setText(getResources().getString(R.string.contact_wechat));	
			ToastUtils.showToast(ContactActivity.this, "考拉理财公众帐号已复制成功", Toast.LENGTH_SHORT);
			break;
		case R.id.contact_email:
			map.clear();
			map.put("我的客服页面", "客服邮箱");
			MobclickAgent.onEvent(this, "我的客服页面", map);
			cmb.setText(getResources().getString(R.string.contact_email));	
			ToastUtils.showToast(ContactActivity.this, "客服邮箱已复制成功", Toast.LENGTH_SHORT);
			break;
		case R.id.contact_phone:
			map.clear();
			map.put("我的客服页面", "客服热线");
			MobclickAgent.onEvent(this, "我的客服页面", map);
			// No call happens here; the number is dialled only if the user confirms in the dialog.
			createDialog("是否拨打电话联系考拉客服？", true);
			break;
		case R.id.contact_feedback:
			Intent feedbackIntent = new Intent(ContactActivity.this, MPSimpleWebActivity.class);
			feedbackIntent.putExtra("TYPE", "feedback");
			startActivity(feedbackIntent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		}
	}
	/**
	 * Inflates a fresh layout on each call and puts its dialog_view into the shared buyDialog, so
	 * texts and listeners always come from the newest inflation. The title argument fills the body
	 * text, while the header and both button labels are fixed.
	 */
	public void createDialog(String title,boolean isCall) {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_login,
				null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		Button unContact =  (Button) v.findViewById(R.id.account_login_none);
		Button contact =  (Button) v.findViewById(R.id.account_login_submit);
		TextView contentTv = (TextView)v.findViewById(R.id.loan_bug_bank);
		TextView titleTv = (TextView)v.findViewById(R.id.login_title);
		contentTv.setText(title);
		if (buyDialog == null) {
			buyDialog = new Dialog(this, R.style.loading_frame);
		}
		// Not cancelable, so only the two buttons below close the dialog.
		buyDialog.setCancelable(false);
		buyDialog.setContentView(layout, new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		titleTv.setText("联系客服");
		unContact.setText("暂不联系");
		contact.setText("马上联系");
		unContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("我的客服页面", "取消拨号");
				MobclickAgent.onEvent(ContactActivity.this, "我的客服页面", map);
				buyDialog.dismiss();
			}
		});
		contact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once instead of opening the dialer, which Android permits
				// only when the app holds the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
				startActivity(intent);
				map.clear();
				map.put("我的客服页面", "确定拨号");
				MobclickAgent.onEvent(ContactActivity.this, "我的客服页面", map);
				buyDialog.dismiss();				
			}
		});
		buyDialog.show();
	}
    /**
     * Builds a chat URI for the given id and hands it to whatever app handles that scheme. With no
     * such app, startActivity throws ActivityNotFoundException, which is reported through
     * Utils.postException and answered with a toast.
     */
    public void openQQ(String id) {
		try {
			String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="+id; 
		    Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
		    startActivity(intent);  	    		 
		} catch (Exception e) {
			Utils.postException(e, ContactActivity.this);
			ToastUtils.showToast(ContactActivity.this, "暂未检测 到可用的QQ程序", Toast.LENGTH_SHORT);
		}
    }
    /**
     * Starts the launcher activity of another package. getPackageInfo throws NameNotFoundException
     * when the package is not installed, and that exception, like any other here, is passed to
     * Utils.postException instead of propagating.
     */
    public static void openCLD(String packageName, Context context){ 
    	PackageManager packageManager = context.getPackageManager();
    	try {
    		PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
    		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
    		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    		resolveIntent.setPackage(pi.packageName);
    		List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);
    		// Takes the first launcher activity in the package; an empty list makes next() throw
    		// NoSuchElementException, which the catch below handles.
    		ResolveInfo ri = apps.iterator().next();
    		if (ri != null ) {
    			String className = ri.activityInfo.name;
    			Intent intent = new Intent(Intent.ACTION_MAIN);
    			intent.addCategory(Intent.CATEGORY_LAUNCHER);
    			ComponentName cn = new ComponentName(packageName, className);
    			intent.setComponent(cn);
    			context.startActivity(intent);
    		}
		} catch (Exception e) {
			// The caller gets no signal of failure beyond this report.
			Utils.postException(e, context);
		}
    } 
}
