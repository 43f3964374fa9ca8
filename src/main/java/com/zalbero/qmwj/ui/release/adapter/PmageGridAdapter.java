/*
 * Displays local images in the same grid layout as the picker, but without selection state. Each
 * thumbnail loads through Glide, and a failed load flags the item as broken. A tap on a healthy
 * image forwards its current adapter position to the registered OnItemClickListener, while a tap
 * on a broken one shows a toast.
 */
package com.zalbero.qmwj.ui.release.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.ui.release.bean.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PmageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    /**
     * Must be set through setOnItemClickListener before the user taps a loaded image, because
     * onClick calls it directly.
     */
    private PmageGridAdapter.OnItemClickListener mOnItemClickListener;

    public PmageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_image_grid, data);
    }

    /**
     * item点击的回调
     *
     * @param listener
     */
    public void setOnItemClickListener(PmageGridAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImageItem item) {
        Glide.with(MyApplication.getInstance())
                .load(item.imagePath)//加载的路径
                .placeholder(R.color.image_gray)//图片未加载成功时的默认图片
                .crossFade()//设置淡入淡出效果
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存缩放后的图片
                .centerCrop()//填满ImageView
                .error(R.drawable.icon_empty)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Marks the item broken so later taps only show a toast; returning false
                        // keeps Glide's error drawable in place.
                        item.setError(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into((ImageView) helper.getView(R.id.item_image_grid_iv));

        // The selection badge from the shared grid layout is hidden for every cell, since this
        // adapter has no selection.
        helper.setVisible(R.id.item_image_grid_isselected, false)
                .setOnClickListener(R.id.item_image_grid_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error flag is set asynchronously by the Glide listener, so a tap
                        // before a load fails is still forwarded.
                        if (!item.isError())
                            mOnItemClickListener.onItemClick(helper.getAdapterPosition());
                        else
                            Toast.makeText(mContext, "文件失效！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
