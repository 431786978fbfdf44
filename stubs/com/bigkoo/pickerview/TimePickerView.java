// Stand-in for the Bigkoo Android-PickerView library (not served): a minimal date picker dialog that reports the chosen date.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The date wheels sit in an AlertDialog around a platform DatePicker here, not in the library's
 * own wheel view.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final Calendar selected = Calendar.getInstance();
    private Dialog dialog;
    private DatePicker datePicker;

    TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clampToRange();
    }

    private void clampToRange() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    public void show() {
        datePicker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH), null);
        dialog = new AlertDialog.Builder(builder.context)
                .setView(datePicker)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        returnData();
                    }
                })
                .setNegativeButton(builder.cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        dialog.show();
        if (dialog instanceof AlertDialog) {
            Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            Button cancel = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (ok != null) {
                ok.setTextColor(builder.submitColor);
            }
            if (cancel != null) {
                cancel.setTextColor(builder.cancelColor);
            }
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Hands the date on the wheels to the listener, as the submit button does, and closes the picker. */
    public void returnData() {
        if (datePicker != null) {
            // Only the date is taken from the picker; the time of day stays that of the initial
            // date, as no time wheels exist here.
            selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            clampToRange();
        }
        if (builder.listener != null) {
            builder.listener.onTimeSelect(selected.getTime(), builder.clickView);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private View clickView;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int contentSize = 18;
        private boolean cyclic;
        private boolean cancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The flags are stored but never read: this stub always shows a date-only picker, while
         * the library shows the wheels the flags turn on.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /**
         * Ignored here, as is isCyclic: no text size or looping wheels are applied, unlike the
         * library.
         */
        public Builder setContentSize(int size) {
            this.contentSize = size;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
