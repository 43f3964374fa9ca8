/*
 * Binds each AddressBean to a row of the address management list. It marks the default address
 * with a checked icon and a blue label, masks the middle of the phone number and joins the address
 * parts into one line. Clicks on the row, set-default, edit and delete areas are passed to the
 * host through the adapter's child click listener.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.AddressBean;
import com.zalbero.qmwj.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressManageAdapter(List<AddressBean> data) {
        super(R.layout.item_addressmanage_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AddressBean item) {
        // Registering the four child views lets the host tell them apart by view id in one child
        // click callback.
        helper.addOnClickListener(R.id.item_addressmanage_ll_main);
        helper.addOnClickListener(R.id.item_addressmanage_ll_setmoren);
        helper.addOnClickListener(R.id.item_addressmanage_ll_edit);
        helper.addOnClickListener(R.id.item_addressmanage_ll_delete);
        ImageView img=helper.getView(R.id.item_addressmanage_cb);
        // Both branches set the icon and the label colour, so a recycled row never keeps the state
        // of the address it showed before.
        if ("1".equals(item.getIsdefault())) { // 默认地址
            img.setImageResource(R.drawable.agree_02);
            helper.setTextColor(R.id.item_addressmanage_tv_mr, UIUtils.getColor(R.color.text_blue_00bcd4));
        } else {
            helper.setTextColor(R.id.item_addressmanage_tv_mr, UIUtils.getColor(R.color.text_gray_858585));
            img.setImageResource(R.drawable.agree_01);
        }
        helper.setText(R.id.item_addressmanage_tv_name, item.getName());
        // Numbers of seven or more characters keep the first three characters and everything from
        // index 7, with four stars between them: 13812345678 becomes 138****5678. Shorter or empty
        // numbers are shown as they are, and null as an empty string.
        if (!TextUtils.isEmpty(item.getMobile()) && item.getMobile().length() >= 7) {
            helper.setText(R.id.item_addressmanage_tv_phone, item.getMobile().substring(0, 3) + "****" + item.getMobile().substring(7, item.getMobile().length()));
        } else {
            helper.setText(R.id.item_addressmanage_tv_phone, item.getMobile() == null ? "" : item.getMobile());
        }
        // The four parts are joined with no separator; a null part would appear as the text null.
        helper.setText(R.id.item_addressmanage_tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
    }
}
