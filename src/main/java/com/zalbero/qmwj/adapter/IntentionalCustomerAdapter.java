/*
 * Binds prospective-customer items to rows showing an avatar, name, phone and a short date. It
 * adds an edit mode in which each row shows a selection icon. setEditable flips the mode and
 * rebinds all rows, and getEditable reports it so callers can toggle.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.YiXiangClientBean;
import com.zalbero.qmwj.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntentionalCustomerAdapter extends BaseQuickAdapter<YiXiangClientBean, BaseViewHolder> {
    /**
     * Starts false, so rows first appear without selection icons.
     */
    private boolean isEdit = false;

    public IntentionalCustomerAdapter() {
        super(R.layout.item_intentional_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiXiangClientBean item) {
        // The divider is hidden on the first row only. The selection icon swaps its image per item
        // rather than relying on a selected state.
        helper.setVisible(R.id.item_intentional_customer_v_divider, helper.getAdapterPosition() != 0)
                .setVisible(R.id.item_intentional_iv_select, isEdit)
                .setImageResource(R.id.item_intentional_iv_select, item.isSelect() ? R.drawable.agree_02 : R.drawable.selector_trading);
        // The logo path is appended to a fixed server prefix, and the default head image covers
        // the load.
        Glide.with(mContext).load("https://www.app-server.example/" + item.getLogo()).dontAnimate()
                .placeholder(R.drawable.userheadimg)
                .into((CircleImageView) helper.getView(R.id.idtem_intentional_img));
        // substring(2) drops the first two year digits, so the yyyy/MM/dd pattern shows as
        // yy/MM/dd. This needs getDateTime to return at least two characters.
        helper.setText(R.id.idtem_intentional_name, item.getName())
                .setText(R.id.idtem_intentional_tel, item.getMobile())
                .setText(R.id.idtem_intentional_date, BaseMethod.getDateTime(item.getTime(), "yyyy/MM/dd").substring(2));
    }

    /**
     * 设置是否可编辑
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        isEdit = editable;
        // Rebinds every row so icon visibility follows the new mode.
        notifyDataSetChanged();
    }

    /**
     * 获取当前是否可编辑
     *
     * @return true-可编辑，false-不可编辑
     */
    public boolean getEditable() {
        return isEdit;
    }
}
