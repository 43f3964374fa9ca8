/*
 * Binds HomeCommonBean rows of the home supply and purchase list. Two flags shared by all rows
 * change the output: edit mode shows the select icon and is set through setEditable, which rebinds
 * every row, and showPrice adds a price only to entries of type 1. Each title starts with the
 * class id in brackets, drawn in the title bar colour.
 */
package com.zalbero.qmwj.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.HomeCommonBean;
import com.zalbero.qmwj.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeCommonAdapter extends BaseQuickAdapter<HomeCommonBean, BaseViewHolder> {

    /**
     * Both flags are read in convert; setShowPrice does not refresh the list, so it applies only
     * to rows bound after the call.
     */
    private boolean isEdit, showPrice;

    public HomeCommonAdapter() {
        super(R.layout.item_home_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCommonBean item) {
        ImageView iv_select = helper.getView(R.id.item_home_common_iv_select);
        // The divider is hidden on the first row only.
        helper.setVisible(R.id.item_home_common_v_divider, helper.getAdapterPosition() != 0)
                .setVisible(R.id.item_home_common_iv_select, isEdit);
        helper.getView(R.id.item_home_common_iv_select).setSelected(item.isSelected());
        // The prefix length is measured from the same text, so the span ends just before the
        // title: class id 12 gives the prefix "[12] " of five characters, coloured from 0 to 5.
        SpannableStringBuilder style = new SpannableStringBuilder("[" + item.getClassid() + "] " + item.getTitle());
        style.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.title_bar_bg)), 0, ("[" + item.getClassid() + "] ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_common_tv_title, style)
                .setText(R.id.item_common_tv_status, TextUtils.equals("1", item.getType()) ? "供应" : "采购")
                .setText(R.id.item_common_tv_address, item.getCity())
                .setText(R.id.item_common_tv_date, BaseMethod.getDateTime(item.getAddtime(), "yyyy-MM-dd"));
        // The price is shown as price元/unit only when showPrice is on and type is "1"; otherwise
        // the text is cleared so a recycled row drops an old price.
        if (showPrice && TextUtils.equals("1", item.getType())) {
            helper.setText(R.id.item_common_tv_price, item.getPrice() + "元/" + item.getDanwei());
        } else {
            helper.setText(R.id.item_common_tv_price, "");
        }
        // This runs after the setSelected call that uses isSelected, so getIsSelect equal to "1"
        // decides the selected state that is drawn.
        if (TextUtils.equals("1",item.getIsSelect())){
            iv_select.setSelected(true);
        }else {
            iv_select.setSelected(false);
        }
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getEditable() {
        return isEdit;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }
}
