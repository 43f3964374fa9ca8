/*
 * Shows at most size entries of drr as fixed-height image cells. Each cell is a plain ImageView
 * built in code, not inflated. The prefix of an entry chooses where the image comes from. context
 * is set only by setData; before that drr is empty, so no cell is requested.
 */
package com.zalbero.qmwj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only grid of company photos, at most size cells. An entry is "url:" plus a path on the
 * server, or a local file path.
 */
public class CompanyCertificatePictureAdapter extends BaseAdapter {

    private Context context;
    private List<String> drr = new ArrayList<>();
    private int size;

    public void setData(Context context, List<String> drr, int size) {
        this.context = context;
        this.drr = drr;
        this.size = size;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 5 paths with size 3 give 3 cells, and size 0 hides the grid.
        return Math.min(drr.size(), size);
    }

    @Override
    public Object getItem(int position) {
        return drr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is the ImageView itself, because getView returns the bare ImageView.
        ImageView img = (ImageView) convertView;
        if (img == null) {
            img = new ImageView(context);
            // AbsListView.LayoutParams fits a grid or list parent; the height is 80dp converted to
            // pixels by UIUtils.dp2px.
            img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(80)));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = drr.get(position);
        if (path.startsWith("url:")) {
            // substring(4) removes the four-character "url:" prefix, so "url:a/b.jpg" loads
            // "a/b.jpg" under the server root.
            Glide.with(context).load("https://www.app-server.example/" + path.substring(4))
                    .placeholder(R.drawable.placehold_icon).into(img);
        } else {
            // Any entry without the prefix is read as a path on the device.
            Glide.with(context).load(new File(path)).placeholder(R.drawable.placehold_icon).into(img);
        }
        return img;
    }
}
