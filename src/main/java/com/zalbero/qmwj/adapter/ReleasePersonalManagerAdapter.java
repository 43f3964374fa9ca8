/*
 * Shows each talent-center button as its label over a background and icon chosen by position. The
 * first row gets the resume pair, and every later row gets the library pair.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ReleaseManagerButtonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 人才中心
 */
public class ReleasePersonalManagerAdapter extends BaseQuickAdapter<ReleaseManagerButtonBean, BaseViewHolder> {

    public ReleasePersonalManagerAdapter() {
        super(R.layout.item_release_personal);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReleaseManagerButtonBean item) {
        helper.setText(R.id.item_release_personal_tv, item.getBtnName());
        // Both branches set the background and the icon, so a recycled view never keeps another
        // row's look.
        if(helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.item_release_personal_rl, R.drawable.bg_resume)
                    .setImageResource(R.id.item_release_personal_iv, R.drawable.icon_resume);
        } else {
            helper.setBackgroundRes(R.id.item_release_personal_rl, R.drawable.bg_management)
                    .setImageResource(R.id.item_release_personal_iv, R.drawable.icon_library);
        }
    }
}
