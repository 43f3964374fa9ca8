/*
 * Fills a fixed six-cell grid of home-screen shortcuts. getCount reports six cells, and getView
 * picks each cell's icon and label from its position alone, so no data list backs this adapter.
 * Cell views are recycled through a ViewHolder stored in each view's tag.
 */
package com.zalbero.qmwj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.qmwj.R;

public class HomeMainAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        // This count must match the position branches in getView, which cover positions 0 through
        // 5.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when the grid has none to recycle. Its child lookups are
        // cached in a holder stored as the view's tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_main_gridview, null);
            holder.gridview_picture = convertView.findViewById(R.id.item_home_main_gridview_picture);
            holder.gridview_text = convertView.findViewById(R.id.item_home_main_gridview_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each position maps to one fixed icon and label pair. A position above 5 matches no
        // branch and would keep whatever the recycled view last showed.
        if (position == 0) {
            holder.gridview_picture.setImageResource(R.drawable.home_talents_icon);
            holder.gridview_text.setText("建安人员");
        } else if (position == 1) {
            holder.gridview_picture.setImageResource(R.drawable.home_material_icon);
            holder.gridview_text.setText("材料供应");
        } else if (position == 2) {
            holder.gridview_picture.setImageResource(R.drawable.home_machine_icon);
            holder.gridview_text.setText("机械租赁");
        } else if (position == 3) {
            holder.gridview_picture.setImageResource(R.drawable.home_project_icon);
            holder.gridview_text.setText("项目展示");
        } else if (position == 4) {
            holder.gridview_picture.setImageResource(R.drawable.home_company_icon);
            holder.gridview_text.setText("合作单位");
        } else if (position == 5) {
            holder.gridview_picture.setImageResource(R.drawable.home_mall_icon);
            holder.gridview_text.setText("会员商城");
        }
        return convertView;
    }

    /**
     * Holds the two child views of one grid cell so a recycled cell can reuse them.
     */
    class ViewHolder {
        ImageView gridview_picture;
        TextView gridview_text;
    }
}
