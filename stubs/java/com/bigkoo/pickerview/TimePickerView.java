// Stand-in for the pickerview library (not served): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date dialog. OK reports the picked day, keeping the time of day of the start date.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private Integer submitColor;
        private Integer cancelColor;
        private int subCalSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month and day are the only columns here. */
        public Builder setType(Type type) {
            return this;
        }

        /** Unit labels of the columns; the platform's date picker shows its own. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /** The date shown first. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The first and last day that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Colour of the column dividers; the platform's date picker keeps its own look. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** Text size of the rows; the platform's date picker keeps its own look. */
        public Builder setContentSize(int size) {
            return this;
        }

        /** Text size (sp) of the OK and cancel buttons. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Colour of the picked row; the platform's date picker keeps its own look. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** Both forms show as a dialog here. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Calendar selected;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        selected = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
    }

    public void show() {
        final DatePicker picker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        picker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        builder.listener.onTimeSelect(selected.getTime(), null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.submitColor);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.cancelColor);
    }

    private void style(Button button, Integer color) {
        if (color != null) {
            button.setTextColor(color);
        }
        if (builder.subCalSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        }
    }
}
