/*
 * Renders a grid of local images for picking, loading each thumbnail with Glide and marking
 * selected items with their 1-based order in the shared selectedPaths list. A failed load marks
 * the item as broken through the request listener. A later tap on a broken item shows a toast
 * instead of forwarding the position to the registered OnItemClickListener. Because the
 * constructor keeps the caller's list itself, changes the caller makes to selectedPaths show up
 * the next time a cell is bound.
 */
package com.zalbero.qmwj.ui.release.adapter;

import android.graphics.Color;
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

public class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Selection order is the list order, and it decides the number drawn on each selected cell.
     */
    private List<String> selectedPaths;

    public ImageGridAdapter(List<ImageItem> data, List<String> selectedPaths) {
        super(R.layout.item_image_grid, data);
        this.selectedPaths = selectedPaths;
    }

    /**
     * item点击的回调
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImageItem item) {
        if (item.isSelected) {
            // Linear scan for this image's path; a match at index 2 shows "3" on the badge.
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (item.getImagePath().equals(selectedPaths.get(i))) {
                    helper.setText(R.id.item_image_grid_isselected,"" + (i + 1))
                            .setBackgroundRes(R.id.item_image_grid_isselected,R.drawable.selected_num2)
                            .setBackgroundRes(R.id.item_image_grid_text,R.drawable.bgd_relatly_line);
                }
            }
        } else {
            // Unselected cells explicitly clear the badge text and backgrounds, because recycled
            // holders keep whatever a previous selected item set.
            helper.setText(R.id.item_image_grid_isselected,"")
                    .setBackgroundRes(R.id.item_image_grid_isselected,R.drawable.selected_num)
                    .setBackgroundColor(R.id.item_image_grid_text, Color.TRANSPARENT);
        }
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
                        // Flags the item so the click handler below rejects it; returning false
                        // lets Glide still display the error drawable.
                        item.setError(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into((ImageView) helper.getView(R.id.item_image_grid_iv));

        helper.setOnClickListener(R.id.item_image_grid_iv,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so it reflects where the
                // holder currently sits. setOnItemClickListener must have been called before the
                // first tap on a loaded image, since it is invoked without a check.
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
