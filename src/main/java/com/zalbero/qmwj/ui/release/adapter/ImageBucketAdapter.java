/*
 * Binds each photo album to a list row showing its name with the image count in brackets, and uses
 * the album's first image as the cover thumbnail loaded through Glide. Taps on the row container
 * are registered as child clicks on the base adapter, so the owner of the adapter handles them.
 */
package com.zalbero.qmwj.ui.release.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.ui.release.bean.ImageBucket;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageBucketAdapter extends BaseQuickAdapter<ImageBucket, BaseViewHolder> {

    public ImageBucketAdapter(List<ImageBucket> data) {
        super(R.layout.item_image_bucket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBucket item) {
        // The divider is hidden only at position 0, so it appears as a separator above every row
        // but the first.
        helper.setVisible(R.id.item_image_bucket_linearLayout_dividerLine,helper.getAdapterPosition() == 0 ? false : true)
                .setText(R.id.item_image_bucket_tv,item.bucketName + "(" + item.count + ")")
                .addOnClickListener(R.id.item_image_bucket_ll);
        // Reading imageList.get(0) requires each bucket to hold at least one image; an empty list
        // throws IndexOutOfBoundsException here.
        Glide.with(MyApplication.getInstance())
                .load(item.imageList.get(0).getImagePath())//加载的路径
                .placeholder(R.color.image_gray)//图片未加载成功时的默认图片
                .error(R.drawable.icon_empty)//加载失败的图片
                .crossFade()//设置淡入淡出效果
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存缩放后的图片
                .centerCrop()//填满ImageView
                .into((ImageView) helper.getView(R.id.item_image_bucket_iv));

    }
}
