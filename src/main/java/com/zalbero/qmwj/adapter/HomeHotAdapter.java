/*
 * Feeds an AdapterView with at most five IndexBean entries of the home hot list, reusing the
 * item_home_common layout through a ViewHolder kept in each row's tag. For each row it builds a
 * label from the entry's flag and type, draws it in the title bar colour in front of the title,
 * and fills in the city and a yyyy-MM-dd date. setData replaces the list and refreshes the view.
 */
package com.zalbero.qmwj.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.IndexBean;
import com.zalbero.qmwj.utils.UIUtils;

import java.util.List;

public class HomeHotAdapter extends BaseAdapter {

    private List<IndexBean> list;

    /**
     * Scratch label shared across getView calls; it is reset at the start of each row before it is
     * rebuilt.
     */
    private String type;

    /**
     * The list is kept by reference; null is allowed and shows no rows.
     */
    public void setData(List<IndexBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Shows at most five rows: null gives 0, seven entries give 5, three entries give 3.
        return list == null ? 0 : list.size() > 5 ? 5 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here, so callers should pass only positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its four TextViews in the tag; a recycled row
        // reads them back, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the root of item_home_common
            // are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_common, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_common_tv_title);
            holder.tv_address = (TextView) convertView.findViewById(R.id.item_common_tv_address);
            holder.tv_date = (TextView) convertView.findViewById(R.id.item_common_tv_date);
            holder.tv_status = (TextView) convertView.findViewById(R.id.item_common_tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The status view is hidden on every bind, and the flag and type label go into the title
        // instead.
        holder.tv_status.setVisibility(View.GONE);
        // Machinery maps type 1-3 to 采购, 出售 and 出租, and anything else to 求租. Materials map type 1
        // to 供应, and anything else to 求购. Other flags have no type label.
        type = "";
        if ("机械".equals(list.get(position).getFlag())) {
            if (TextUtils.equals("1",list.get(position).getType())) {
                type="采购";
            }else if (TextUtils.equals("2",list.get(position).getType())){
                type="出售";
            }else if (TextUtils.equals("3",list.get(position).getType())){
                type="出租";
            }else {
                type="求租";
            }
        } else if("材料".equals(list.get(position).getFlag())){
            if (TextUtils.equals("1",list.get(position).getType())) {
                type="供应";
            }else {
                type="求购";
            }
        }
        // The flag and label are joined inside the brackets: flag 材料 with type 1 gives "[材料供应] "
        // before the title, and the colour span covers those seven characters.
        SpannableStringBuilder style = new SpannableStringBuilder("[" + list.get(position).getFlag()+type + "] " + list.get(position).getTitle());
        style.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.title_bar_bg)), 0, ("[" + list.get(position).getFlag()+type + "] ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_title.setText(style);
        holder.tv_address.setText(list.get(position).getCity());
        holder.tv_date.setText(BaseMethod.getDateTime(list.get(position).getAddtime(), "yyyy-MM-dd"));
        return convertView;
    }

    /**
     * Holds a row's TextViews so getView can refill a recycled row without looking them up again.
     */
    class ViewHolder {
        TextView tv_title, tv_address, tv_date, tv_status;
    }
}
