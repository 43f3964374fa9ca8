/*
 * Binds points-mall products to items showing a center-cropped image, a title and a points price.
 * It registers two child click targets, so the hosting screen can tell a tap on the whole item
 * from a tap on its button through the adapter's child-click listener.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.bean.IntegralMallBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralMallAdapter extends BaseQuickAdapter<IntegralMallBean, BaseViewHolder> {
    public IntegralMallAdapter() {
        super(R.layout.item_integral_mall);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMallBean item) {
        // Glide is bound to the application instance rather than the adapter's context, so this
        // load is not tied to the hosting screen's lifecycle.
        Glide.with(MyApplication.getInstance()).load(BaseContent.getCompleteImageUrl(item.getImgurl())).dontAnimate().centerCrop().placeholder(R.drawable.placehold_icon).into((ImageView) helper.getView(R.id.item_mall_img));
        helper.setText(R.id.item_mall_tv_title, item.getTitle()).setText(R.id.item_mall_tv_num, item.getIntegral())
                .addOnClickListener(R.id.item_integral_mall_main)
                .addOnClickListener(R.id.item_mall_btn);
    }
}
