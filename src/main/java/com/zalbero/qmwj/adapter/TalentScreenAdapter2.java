/*
 * Binds child category entries as chips and highlights the one whose id equals the stored classid.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 人才筛选
 */
public class TalentScreenAdapter2 extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    private String classid;

    /**
     * It does not refresh the list, so it must be called before the data is set; TalentNameAdapter
     * does this on every bind.
     */
    public void setClassid(String classid) {
        this.classid = classid;
    }

    public TalentScreenAdapter2() {
        super(R.layout.item_talent_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        TextView title = helper.getView(R.id.item_talent_screen_text);
        title.setText(item.getTitle());

        // A match gets the blue button background and blue text. TextUtils.equals also treats two
        // null values as equal, so an entry with a null id matches a null classid.
        if (TextUtils.equals(item.getId(), classid)) {
            title.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_talent_blue_btn));
            title.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
        }
    }
}
