/*
 * Binds HomeCommonBean items to rows showing a coloured bracket prefix and title, a status word
 * derived from the item's type code, the city, and the add time. Two flags shape every row: isEdit
 * shows the selection icon, and isType switches the prefix between the item's flag and its class
 * id. Each setter rebinds all rows.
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

public class HomeMechanicsAdapter extends BaseQuickAdapter<HomeCommonBean, BaseViewHolder> {

    /**
     * When true, each row shows its selection icon.
     */
    private boolean isEdit;
    /**
     * Holds the status label computed in convert; it is rewritten on every bind.
     */
    private String type;
    /**
     * Chooses the bracket prefix: true uses the item's flag, false uses its class id.
     */
    private boolean isType;

    public HomeMechanicsAdapter() {
        super(R.layout.item_home_common);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeCommonBean item) {
        ImageView iv_select = helper.getView(R.id.item_home_common_iv_select);
        // The divider is hidden only on the first row, so dividers appear between rows.
        helper.setVisible(R.id.item_home_common_v_divider, helper.getAdapterPosition() != 0)
                .setVisible(R.id.item_home_common_iv_select, isEdit);
        // This state is overwritten a few lines below by the isSelect string check, so the string
        // decides what is shown.
        helper.getView(R.id.item_home_common_iv_select).setSelected(item.isSelected());
        // Type codes "1", "2" and "3" each get their own label. Any other value, including null,
        // falls through to the fourth label.
        if (TextUtils.equals("1", item.getType())) {
            type = "采购";
        } else if (TextUtils.equals("2", item.getType())) {
            type = "出售";
        } else if (TextUtils.equals("3", item.getType())) {
            type = "出租";
        } else {
            type = "求租";
        }
        // The prefix is built as "[" + value + "] ", and its length bounds the coloured span. For
        // example, class id "A" gives "[A] " of length 4, so characters 0 to 3 take the title-bar
        // colour and the title stays plain.
        SpannableStringBuilder style = new SpannableStringBuilder((isType ? "[" + item.getFlag() + "] " : "[" + item.getClassid() + "] ") + item.getTitle());
        style.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.title_bar_bg)), 0, (isType ? "[" + item.getFlag() + "] " : "[" + item.getClassid() + "] ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_common_tv_title, style)
                .setText(R.id.item_common_tv_status, type)
                .setText(R.id.item_common_tv_address, item.getCity())
                .setText(R.id.item_common_tv_date, BaseMethod.getDateTime(item.getAddtime(), "yyyy-MM-dd"));
        // 设置选中状态
        if (TextUtils.equals("1", item.getIsSelect())) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
    }

    /**
     * 设置是否可编辑
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        isEdit = editable;
        // Rebinds every row so icon visibility follows the new flag.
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

    public void setType(boolean type) {
        isType = type;
        // Rebinds every row so each title switches to the other prefix source.
        notifyDataSetChanged();
    }
}
