/*
 * Binds a user's published talent posts to rows showing the title, monthly pay, experience and
 * online state, plus a button whose text offers the opposite action. Edit mode reveals a selection
 * icon on each row. Two child click targets reach the host through the adapter's child-click
 * listener.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TalentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyReleaseAdapter extends BaseQuickAdapter<TalentBean, BaseViewHolder> {

    /**
     * When true, each row shows its selection icon.
     */
    private boolean isEdit;

    public MyReleaseAdapter() {
        super(R.layout.item_my_release);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentBean item) {
        // Only an isonline value of "1" counts as online. Any other value, including null, shows
        // the offline label and a button offering to go online.
        helper.setVisible(R.id.item_my_release_v_divider, helper.getAdapterPosition() != 0)
                .setVisible(R.id.item_my_release_iv_select, isEdit)
                .setText(R.id.item_my_release_tv_title, item.getTitle())
                .setText(R.id.item_my_release_tv_salary, item.getYuexin())
                .setText(R.id.item_my_release_tv_experience, "从业经验：" + item.getCongye())
                .setText(R.id.item_my_release_tv_online, TextUtils.equals("1", item.getIsonline()) ? "已上线" : "已下线")
                .setText(R.id.item_my_release_btn_online, TextUtils.equals("1", item.getIsonline()) ? "下线" : "上线")
                .addOnClickListener(R.id.item_my_release_ll)
                .addOnClickListener(R.id.item_my_release_btn_online);
        // The selected state uses the same "1" check, so the layout's state drawables can style
        // online and offline text differently.
        helper.getView(R.id.item_my_release_tv_online).setSelected(TextUtils.equals("1",item.getIsonline()));
        // The icon's selected state mirrors item.isSelected, and it is visible only in edit mode.
        helper.getView(R.id.item_my_release_iv_select).setSelected(item.isSelected());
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
