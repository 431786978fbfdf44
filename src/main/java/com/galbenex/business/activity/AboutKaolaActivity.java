/*
 * Shows the about page: a top bar, then rows for the website, the public account, Weibo, media
 * reports and company qualifications, each opening a browser or a routed web page when clicked.
 * onCreate sets the layout, sets up the top bar and then binds the views. While binding, it fills
 * the public-account label from the injected DataSetService's default app config. A single onClick
 * picks the action by view id, records an analytics event and then navigates. Results reaching
 * onActivityResult are passed on to the Umeng share API.
 */
package com.galbenex.business.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

@Route(path = "/app/AboutKaolaActivity")
public class AboutKaolaActivity extends KLBaseActivity {
    /**
     * Filled in by the ARouter injector, which looks it up by this exact path; bindViews reads it,
     * so injection has to happen before onCreate reaches bindViews.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

	private TextView followWechatView;//公众号的tv显示
	private TextView webTv;//官网的tv
	private LinearLayout webLayout;
    private LinearLayout publicNumLayout;
    private LinearLayout sinaLayout;
    private LinearLayout mediaLayout;
    private LinearLayout enterpriseQualificationLayout;//企业资质
    private ImageView webRedDotView;

    /**
     * Reused across clicks: it is cleared before each event, so only the clicked row's key and
     * value go to MobclickAgent.
     */
    HashMap<String, String> eventParams = new HashMap<>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTopBar and bindViews, since both look up views in it.
        setContentView(R.layout.about_koala_layout);
        
        initTopBar();
        bindViews();
	}
    
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Finds the clickable rows and registers this activity as their listener. It reads
	 * dataSetService, so the ARouter injection must already have run.
	 */
	private void bindViews(){
        webLayout = (LinearLayout)findViewById(R.id.web_layout);
        webLayout.setOnClickListener(this);

		webTv = (TextView) findViewById(R.id.web_tv);
        publicNumLayout = (LinearLayout)findViewById(R.id.public_num_layout);
        publicNumLayout.setOnClickListener(this);

        sinaLayout = (LinearLayout)findViewById(R.id.sina_layout);
        sinaLayout.setOnClickListener(this);

        mediaLayout = (LinearLayout) findViewById(R.id.media_layout);
        mediaLayout.setOnClickListener(this);

        enterpriseQualificationLayout = (LinearLayout) findViewById(R.id.enterprise_qualification_layout);
        enterpriseQualificationLayout.setOnClickListener(this);

        followWechatView = (TextView) findViewById(R.id.follow_wechat_view);
        // The config is fetched twice. The label keeps its layout text when the config is null or
        // its text is empty.
        if (dataSetService.getDefaultAppConfig() != null) {
            String wechatFollow = dataSetService.getDefaultAppConfig().getWechatFollow();
            if (!TextUtils.isEmpty(wechatFollow)) {
                followWechatView.setText(wechatFollow);
            }
        }

        webRedDotView = (ImageView) findViewById(R.id.web_red_dot_view);
    }
	
	/**
	 * Only the title and the back button are shown; the share, login and webview-share controls
	 * are hidden.
	 */
	private void initTopBar() {
        initViews();
        setTitleVisibility(View.VISIBLE);
        setShareVisibility(View.GONE);
        setLoginVisibility(View.GONE);
        setBackButtonVisibility(View.VISIBLE);
        setWebviewShareVisibility(View.GONE);

        setBackButtonImage(R.drawable.top_menu_back);
        setTitleLayoutBackground(R.color.color_top_bar_background);
        setTitle("关于示例");
	}
	
	
    @Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		// The back control comes from the base top bar, and clicking it closes this page.
		if(id == R.id.mp_commomtitle_back_tv){
			finish();
		}else if (id == R.id.web_layout) {
            eventParams.clear();
            eventParams.put("关于考拉页面", "示例官网");
            MobclickAgent.onEvent(this, "关于考拉页面", eventParams);
            // Stores false for the website red-dot flag once the site row is clicked.
            SPUtils.setBoolean(this, "kaolalicai_sp", "IS_SHOW_RED_DOT_WEB", false);
            String trim = "http://" + webTv.getText().toString().trim();
            Uri uri = Uri.parse(trim);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if (id == R.id.public_num_layout) {
            eventParams.clear();
            eventParams.put("关于考拉页面", "微信公众号");
            MobclickAgent.onEvent(this, "关于考拉页面", eventParams);

            // The web page is reached by route with a TYPE extra; this page sends publicNum, media
            // or enterpriseQualification.
            ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "publicNum").navigation();
        } else if (id == R.id.sina_layout) {
            eventParams.clear();
            eventParams.put("关于考拉页面", "新浪微博");
            MobclickAgent.onEvent(this, "关于考拉页面", eventParams);

            // Unlike the website row, the Weibo row opens a fixed URI from HttpUrl rather than the
            // text on screen.
            Uri uri = Uri.parse(HttpUrl.WEIBO_URI);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if (id == R.id.media_layout) {
            // These two rows record their event through StatisticsUtils instead of MobclickAgent
            // with eventParams.
            StatisticsUtils.statisticsEvent(this, "关于考拉页面", "媒体报道");
            ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "media").navigation();
        } else if (id == R.id.enterprise_qualification_layout) {
            StatisticsUtils.statisticsEvent(this, "关于考拉页面", "企业资质");
            ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "enterpriseQualification").navigation();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result so the Umeng share SDK can finish a flow started from
		// this page.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
