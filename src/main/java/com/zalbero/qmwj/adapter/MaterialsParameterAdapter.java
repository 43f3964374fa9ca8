package com.zalbero.qmwj.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ParameterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Editable spec rows (key and value) of the material forms; typed text is written straight back
 * into the bound bean, and the close icon is a child click for removing the row.
 */
public class MaterialsParameterAdapter extends BaseQuickAdapter<ParameterBean, BaseViewHolder> {

    public MaterialsParameterAdapter() {
        super(R.layout.item_materical_parameter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ParameterBean item) {
        helper.addOnClickListener(R.id.item_materical_parameter_iv);
        bindText((EditText) helper.getView(R.id.item_materical_parameter_et_key), item, true);
        bindText((EditText) helper.getView(R.id.item_materical_parameter_et_value), item, false);
    }

    private void bindText(EditText et, final ParameterBean item, final boolean isKey) {
        // A recycled row still carries the watcher of its previous bean: drop it before filling
        // in this bean's text, so neither bean gets the other's input.
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        et.setText(isKey ? item.getKey() : item.getValue());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isKey) {
                    item.setKey(s.toString());
                } else {
                    item.setValue(s.toString());
                }
            }
        };
        et.addTextChangedListener(watcher);
        et.setTag(watcher);
    }
}
