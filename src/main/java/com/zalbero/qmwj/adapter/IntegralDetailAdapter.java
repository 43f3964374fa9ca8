/*
 * Binds points-history items to rows showing a title, the add date formatted as yyyy-MM-dd, and an
 * image.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.IntegralDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean,BaseViewHolder> {


    public IntegralDetailAdapter() {
        super(R.layout.item_integraldetail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean item) {
        helper.setText(R.id.item_integraldetail_title,item.getTitle())
                .setText(R.id.item_integraldetail_time, BaseMethod.getDateTime(item.getAddtime(),"yyyy-MM-dd"));
        // The image path is appended directly to a fixed server prefix rather than passed through
        // BaseContent. The placeholder icon shows while Glide loads.
        Glide.with(mContext).load("https://www.app-server.example/"+item.getImgurl()).placeholder(R.drawable.placehold_icon).into((ImageView)helper.getView(R.id.item_integraldetail_img));
    }

}
