/*
 * Draws each publish section as a title, a section icon picked from the item's image code, and a
 * grid of the section's buttons filled by a new ReleaseManagerItemAdapter. A tap on a grid button
 * reaches the listener as the section's adapter position and the button index. Buttons whose type
 * is "0" are the exception and do not reach it.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ReleaseManagerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我要发布
 */
public class ReleaseManagerAdapter extends BaseQuickAdapter<ReleaseManagerBean, BaseViewHolder> {
    public interface OnReleaseManagerClickListener {
        void onClickRelease(int groupPosition, int childPosition);
    }

    public OnReleaseManagerClickListener listener;

    public ReleaseManagerAdapter(OnReleaseManagerClickListener listener) {
        super(R.layout.item_release);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReleaseManagerBean item) {
        helper.setText(R.id.item_release_tv_title, item.getTitle());
        // Codes "1" to "5" each pick an icon. Any other code sets none, so the view keeps the
        // image it already had. A null code throws NullPointerException from the string switch.
        switch (item.getImage()) {
            case "1":
                helper.setImageResource(R.id.item_release_iv, R.drawable.release_01);
                break;
            case "2":
                helper.setImageResource(R.id.item_release_iv, R.drawable.release_02);
                break;
            case "3":
                helper.setImageResource(R.id.item_release_iv, R.drawable.release_03);
                break;
            case "4":
                helper.setImageResource(R.id.item_release_iv, R.drawable.release_04);
                break;
            case "5":
                helper.setImageResource(R.id.item_release_iv, R.drawable.release_05);
                break;
        }
        GridView gv = helper.getView(R.id.item_release_gv);
        // Created fresh on each bind, so a recycled row's grid shows only this item's buttons.
        ReleaseManagerItemAdapter rAdapter = new ReleaseManagerItemAdapter();
        gv.setAdapter(rAdapter);
        rAdapter.setData(item.getButtons());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Buttons of type "0" do nothing on tap. The grid position indexes
                // item.getButtons() directly because that same list filled the grid.
                if(!TextUtils.equals(item.getButtons().get(position).getType(), "0")) {
                    listener.onClickRelease(helper.getAdapterPosition(), position);
                }
            }
        });
    }
}
