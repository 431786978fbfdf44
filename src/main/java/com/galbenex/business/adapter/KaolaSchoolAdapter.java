/*
 * Binds school beans into rows that show a logo, loaded with ImageHandleUtil from the bean's
 * drawable picture, and a title.
 */
package com.galbenex.business.adapter;

import android.content.Context;

import com.galbenex.business.R;
import com.galbenex.business.bean.KoalaSchoolBean;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.utils.ImageHandleUtil;

import java.util.List;

public class KaolaSchoolAdapter extends BaseQuickAdapter<KoalaSchoolBean> {

    public KaolaSchoolAdapter(Context context, List<KoalaSchoolBean> datas) {
        super(context, datas);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kaola_school_layout;
    }

    @Override
    public void convert(ViewHolderHelper helper, int position) {
        // The item is read from the base adapter's getData list rather than from a field kept by
        // this class.
        KoalaSchoolBean bean = getData().get(position);
        ImageHandleUtil.loadImageView(getContext(), helper.getImageView(R.id.iv_logo), bean.getDrawablePic());
        helper.setText(R.id.tv_title, bean.getTitle());
    }
}
