/*
 * Backs each nested category list. setData stores the comma-separated selected ids and the child
 * list, and getView draws each child, reusing rows through a holder stored as the view's tag. A
 * child whose id appears among the selected ids gets selected text and a visible marker.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类
 */
public class PositionNameItemAdapter extends BaseAdapter {
    private List<TypeBean> list;
    /**
     * Starts empty, so nothing is marked before an id string is given.
     */
    private List<String> classids=new ArrayList<>();
    private String classid;

    public void setData(String classid, List<TypeBean> list) {
        this.classid=classid;
        // A null or empty classid leaves classids as it was before this call.
        if(!TextUtils.isEmpty(classid)) {
            // Pieces are not trimmed: "3,7" gives "3" and "7", but "3, 7" gives " 7", which does
            // not match an id of "7".
            classids = Arrays.asList(classid.split(","));
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_name_item, null);
            helper = new ViewHolder(convertView);
            // The holder is kept as the tag so a recycled view skips the id lookups.
            convertView.setTag(helper);
        } else {
            helper = (ViewHolder) convertView.getTag();
        }

        helper.v_divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        helper.textView.setText(list.get(position).getTitle());
        helper.textView.setSelected(classids.contains(list.get(position).getId()));
        // INVISIBLE keeps the marker's space, so titles stay aligned whether or not a child is
        // selected.
        helper.img.setVisibility(classids.contains(list.get(position).getId()) ?View.VISIBLE :View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_position_name_item_v_divider)
        View v_divider;
        @BindView(R.id.item_position_name_item_tv)
        TextView textView;
        @BindView(R.id.item_position_name_item_img)
        ImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
