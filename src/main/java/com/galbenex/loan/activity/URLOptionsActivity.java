/*
 * Activity subtype that holds a view for the current server address and the list of saved URLModel
 * entries.
 */
package com.galbenex.loan.activity;

import android.widget.TextView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.db.URLModel;

import java.util.List;

/**
 * 服务器地址选择页
 */
public class URLOptionsActivity extends MPBaseActivity {

	TextView currentAddrView;// 当前地址
	List<URLModel> urlModelList;// 保存的地址
}
