/*
 * A LinearLayout that inflates a layout holding a non-scrolling RecyclerView and shows
 * SmartProgressBean rows through SmartProgressAdapter in a vertical LinearLayoutManager. The
 * adapter is given the same list instance that setData later fills in place before notifying, so
 * rows change without creating a new adapter.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.business.adapter.SmartProgressAdapter;
import com.galbenex.opensource.bean.SmartProgressBean;

import java.util.ArrayList;
import java.util.List;

public class SmartProgressDetailView extends LinearLayout {
    @BindView(R.string.str_loading_wait) NoScrollRecycleView mRvMain;

    private List<SmartProgressBean> items;
    private SmartProgressAdapter adapter;

    public SmartProgressDetailView(Context context) {
        super(context);
        initView(context);
    }

    public SmartProgressDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartProgressDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_smart_progress_widget,this);
        // Binding must follow the inflate, because the RecyclerView is looked up inside the
        // hierarchy just added to this view.
        ButterKnife.bind(this);

        setupRecycler(context);
    }

    private void setupRecycler(Context context){
        mRvMain.setLayoutManager(new LinearLayoutManager(context));
        // This instance is shared with the adapter. Assigning a new list here later would
        // disconnect setData from what is shown.
        items = new ArrayList<>();
        adapter = new SmartProgressAdapter(context,items);
        mRvMain.setAdapter(adapter);
    }

    public void setData(List<SmartProgressBean> beans){
        // A null argument keeps the current rows but still triggers a refresh.
        if(beans != null) {
            items.clear();
            items.addAll(beans);
        }
        adapter.notifyDataSetChanged();
    }
}
