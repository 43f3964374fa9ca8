/*
 * Binds the team members from a talent's detail to rows showing a head image, name, years of
 * experience, location and post.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TalentDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PartenerAdapter extends BaseQuickAdapter<TalentDetailBean.TuanduiBean, BaseViewHolder> {
    public PartenerAdapter() {
        super(R.layout.item_partner_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentDetailBean.TuanduiBean item) {
        // The head image path is appended to a fixed server prefix and loads without animation
        // behind a placeholder.
        Glide.with(mContext).load("https://www.app-server.example/" + item.getHeadimgurl()).dontAnimate()
                .placeholder(R.drawable.placehold_icon)
                .into((ImageView) helper.getView(R.id.item_partener_img));
        // The location joins province, city and area with single spaces. For example, parts "A",
        // "B" and "C" read "A B C".
        helper.setText(R.id.item_partener_tv_name, item.getName())
                .setText(R.id.item_partener_tv_year, item.getNianxian())
                .setText(R.id.item_partener_tv_address, item.getProvince() + " " + item.getCity() + " " + item.getArea())
                .setText(R.id.item_partener_tv_type, item.getGangwei());
    }
}
