/*
 * Shows a swipeable first-run guide built from three full-screen images in a ViewPager.
 * onPageSelected records the current page. A tap on any image only acts on the last page, where it
 * clears the IS_FIRST_LOGIN flag and opens MPMainActivity.
 */
package com.galbenex.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbenex.loan.R;
import com.galbenex.loan.adapter.GuideAdapter;
import com.galbenex.loan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener {

	//定义ViewPager对象
    private ViewPager vp;
     
    //定义ViewPager适配器
    private GuideAdapter vpAdapter;
     
    //定义一个ArrayList来存放View
    private List<View> views;
    
    /**
     * Array order sets page order, and the last index decides where taps take effect.
     */
    private static final int[] pics = { R.drawable.whatsnew_01,
			R.drawable.whatsnew_02, R.drawable.whatsnew_03 };
    
    //当前页
    private int currentPage = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		//初始化引导页面
        views = new ArrayList<View>(); 
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			iv.setBackgroundResource(pics[i]);
			views.add(iv);
			// Every page shares this activity as its click listener, so onClick checks currentPage
			// rather than which view was clicked.
			iv.setOnClickListener(this);
		}
        
        vp = (ViewPager) findViewById(R.id.viewpager);
        //初始化Adapter
        vpAdapter = new GuideAdapter(views);
         
        vp.setAdapter(vpAdapter);
        //绑定回调
        vp.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}

	@Override
	public void onClick(View v) {
		// With three images only page index 2 proceeds; taps on pages 0 and 1 do nothing.
		if (currentPage == pics.length - 1) {
			SPUtils.setBoolean(this, "kaolalicai_sp", "IS_FIRST_LOGIN", false);
			startActivity(new Intent(this, MPMainActivity.class));
			finish();
			overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
		}
	}

}
