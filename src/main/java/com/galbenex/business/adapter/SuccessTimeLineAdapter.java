/*
 * Renders a vertical timeline of text entries, each row with a connecting line, a status icon and
 * text whose optional highlight substring is coloured. getView inflates a new row on every call
 * and ignores convertView. Each row is styled by its position: the first row gets larger text, and
 * the last hides its line so the timeline ends at the final dot.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.SuccessTimeLineModel;

import java.util.List;

public class SuccessTimeLineAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created once from the constructor's context and reused by every getView call.
     */
    private LayoutInflater inflater;
    private List<SuccessTimeLineModel> models;


    public SuccessTimeLineAdapter(Context context, List<SuccessTimeLineModel> models) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
    }



    @Override
    public int getCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return models;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.success_time_line_layout, null);
        //竖线
        View lineView = (View) view.findViewById(R.id.line_view);
        //小圆点
        final ImageView iconView = (ImageView) view.findViewById(R.id.timeline_icon_view);
        //文字
        TextView contentText = (TextView) view.findViewById(R.id.timeline_textview);

        // Example: with three models the line shows at positions 0 and 1 and is hidden at 2. With
        // one model, that row is both first and last, so it gets 16sp text and no line.
        if (position == models.size()-1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        //字体大小
        if (position==0) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        } else {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        }
        SuccessTimeLineModel model = models.get(position);
        if (model != null) {
            int iconType = model.getIconType();
            // Icon types 0, 1 and 2 select the start, progress and end drawables. Any other value
            // leaves the freshly inflated icon with its layout default.
            if(iconType == 0) {
                iconView.setBackgroundResource(R.drawable.timeline_start);

            }else if(iconType == 1) {
                iconView.setBackgroundResource(R.drawable.time_line_progress);
            }else if(iconType == 2){
                iconView.setBackgroundResource(R.drawable.time_line_end);
            }
            String text = model.getText();
            String highlight = model.getHighlight();
            if (!TextUtils.isEmpty(text)) {
                // Only the first occurrence is coloured, because indexOf returns the earliest
                // match. Example: text "paid 500 today" with highlight "500" gives start 5 and end
                // 8. SPAN_EXCLUSIVE_EXCLUSIVE then colours exactly those three characters.
                if (!TextUtils.isEmpty(highlight)&&text.indexOf(highlight)>-1) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
                    int start = text.indexOf(highlight);
                    int length= highlight.length();
                    int color = Color.parseColor("#f1973c");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    spannableString.setSpan(colorSpan,start,start+length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.setText(spannableString);
                }else {
                    contentText.setText(text);
                }



            }

        }

        return view;
    }

}
