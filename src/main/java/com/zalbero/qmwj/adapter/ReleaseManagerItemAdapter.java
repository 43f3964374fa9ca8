/*
 * Shows each button bean of the list as one text cell with its button name. Cells are recycled,
 * and only the text is set again on each bind.
 */
package com.zalbero.qmwj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ReleaseManagerButtonBean;

import java.util.List;

/**
 * The buttons of one release group; a type "0" button has an empty name and stays a blank cell.
 */
public class ReleaseManagerItemAdapter extends BaseAdapter {

    /**
     * Null until setData; getCount then reports 0.
     */
    private List<ReleaseManagerButtonBean> list;

    public void setData(List<ReleaseManagerButtonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            // Inflated against the parent without attaching, so the XML layout params apply while
            // the grid adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_button, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_release_button_tv)).setText(list.get(position).getBtnName());
        return convertView;
    }
}
