/*
 * Fills home-page mall cells from the IndexBean list given to setData. A view holder lets each
 * recycled cell keep its child views so that only the data is rebound. A null list counts as
 * empty.
 */
package com.zalbero.qmwj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.bean.IndexBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Member-mall gifts on the home page: picture, name and the integral it costs.
 */
public class HomeMallAdapter extends BaseAdapter {

    /**
     * Null until setData; getCount reports 0 in that case.
     */
    private List<IndexBean> list;

    public void setData(List<IndexBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout params on the item's XML root are not
            // applied and the list gives defaults.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_mall, null);
            holder.iv_img = convertView.findViewById(R.id.item_home_mall_iv_img);
            holder.tv_title = convertView.findViewById(R.id.item_home_mall_tv_title);
            holder.tv_integral = convertView.findViewById(R.id.item_home_mall_tv_integral);
            // The holder rides in the tag; the else branch relies on every convertView having been
            // built here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndexBean item = list.get(position);
        // The image path is made full by BaseContent.getCompleteImageUrl. dontAnimate swaps images
        // on recycled cells without a fade, and centerCrop fills the cell.
        Glide.with(parent.getContext()).load(BaseContent.getCompleteImageUrl(item.getImgurl())).dontAnimate().centerCrop().placeholder(R.drawable.placehold_icon).into(holder.iv_img);
        holder.tv_title.setText(item.getTitle());
        // The integral is followed by a literal suffix, so an integral of 200 shows as 200 plus
        // that suffix.
        holder.tv_integral.setText(item.getIntegral() + "积分");
        return convertView;
    }

    /**
     * Holds the three child views of one cell so recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView iv_img;
        TextView tv_title, tv_integral;
    }
}
