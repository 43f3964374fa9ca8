/*
 * Shows each string in the list inside a recent-images label, with the same upload icon on every
 * row.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PullToRefreshAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PullToRefreshAdapter(List<String> list) {
        // The list passed here becomes the adapter's data.
        super(R.layout.item_image_bucket, list);
    }

    @Override protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.item_image_bucket_tv, "最近图片（" + item + "）")
                .setImageResource(R.id.item_image_bucket_iv, R.drawable.icon_upload);
    }
}
