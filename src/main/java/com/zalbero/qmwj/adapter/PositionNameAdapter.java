/*
 * Draws each category group as a title above a nested non-scrolling list of its child categories.
 * A fresh PositionNameItemAdapter fills that list and marks children against the shared classid
 * string. A tap on a child reaches the listener as the group's adapter position and the child's
 * index.
 */
package com.zalbero.qmwj.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.view.NoScrollListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分类
 */
public class PositionNameAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    private String classid;


    /**
     * Comma-separated selected ids, handed to every nested list; setting them redraws all groups.
     */
    public void setClassid(String classid){
        this.classid=classid;
        notifyDataSetChanged();
    }

    public interface OnPositionNameClickListener {
        void onClickName(int groupPosition, int childPosition);
    }

    public OnPositionNameClickListener listener;

    public PositionNameAdapter(OnPositionNameClickListener listener) {
        super(R.layout.item_position_name);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.item_position_name_tv, item.getTitle());
        // A new inner adapter on each bind, so a recycled row's nested list keeps nothing from its
        // previous group.
        PositionNameItemAdapter pAdapter = new PositionNameItemAdapter();
        NoScrollListView lv = helper.getView(R.id.item_position_name_lv);
        lv.setAdapter(pAdapter);
        pAdapter.setData(classid,item.getChild());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getAdapterPosition is read when the tap happens, not at bind time, so it gives
                // the group's current place.
                listener.onClickName(helper.getAdapterPosition(), position);
            }
        });
    }
}
