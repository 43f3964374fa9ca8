// Stand-in for the pickerview library (not served): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog with one to three linked columns (for example province, city, district). OK reports
 * the picked index of each column; a column that is absent or empty reports -1.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private Integer submitColor;
        private Integer cancelColor;
        private int subCalSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Text size (sp) of the OK and cancel buttons. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        /** Colour of the picked row; the platform's column keeps its own look. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** Text size of the rows; the platform's column keeps its own look. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        /** Both forms show as a dialog here. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int selected1;
    private int selected2;
    private int selected3;
    private NumberPicker column1;
    private NumberPicker column2;
    private NumberPicker column3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        selected1 = 0;
        selected2 = 0;
        selected3 = 0;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        column1 = addColumn(columns);
        column2 = options2 != null ? addColumn(columns) : null;
        column3 = options3 != null ? addColumn(columns) : null;
        fill(column1, options1, selected1);
        fillLevel2(selected2, selected3);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLevel2(0, 0);
            }
        });
        if (column2 != null) {
            column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLevel3(0);
                }
            });
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(columns)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected1 = index(column1, options1);
                        selected2 = index(column2, level2());
                        selected3 = index(column3, level3());
                        // The view argument is always null in this stub, unlike the pickerview
                        // library, which passes the clicked submit view.
                        builder.listener.onOptionsSelect(selected1, selected2, selected3, null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.submitColor);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.cancelColor);
    }

    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker column = new NumberPicker(builder.context);
        column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private void fillLevel2(int position2, int position3) {
        if (column2 != null) {
            fill(column2, level2(), position2);
            fillLevel3(position3);
        }
    }

    private void fillLevel3(int position3) {
        if (column3 != null) {
            fill(column3, level3(), position3);
        }
    }

    private List<T> level2() {
        int i = index(column1, options1);
        return options2 == null || i < 0 || i >= options2.size() ? null : options2.get(i);
    }

    private List<T> level3() {
        int i = index(column1, options1);
        int j = index(column2, level2());
        if (options3 == null || i < 0 || i >= options3.size() || j < 0 || j >= options3.get(i).size()) {
            return null;
        }
        return options3.get(i).get(j);
    }

    /** Shows the items' text in the column; an empty list shows one blank row. */
    private static void fill(NumberPicker column, List<?> items, int position) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(Math.min(Math.max(position, 0), texts.length - 1));
    }

    private static int index(NumberPicker column, List<?> items) {
        return column == null || items == null || items.isEmpty() ? -1 : column.getValue();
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
