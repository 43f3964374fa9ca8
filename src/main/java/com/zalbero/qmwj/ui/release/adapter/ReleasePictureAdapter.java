/*
 * Feeds a grid of picture cells from a list the caller owns and passes in through setData. Until
 * setData runs, getCount is 0, so getView never uses the null context or list. getCount, getItem
 * and getView share one rule: positions below the list size are pictures, and the position equal
 * to the size is the add cell.
 */
package com.zalbero.qmwj.ui.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;

import java.util.List;

/**
 * The picture row of a form: the chosen pictures (local paths, or "url:" + a path on the site for
 * pictures already uploaded), then an add cell while fewer than max are chosen.
 */
public class ReleasePictureAdapter extends BaseAdapter {

    private Context context;
    private List<String> pictures;
    private int max;

    public void setData(Context context, List<String> pictures, int max) {
        this.context = context;
        this.pictures = pictures;
        this.max = max;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (pictures == null) {
            return 0;
        }
        // With max 9, 4 pictures give 5 cells, the last being the add cell; 9 or more pictures
        // give exactly 9 cells and no add cell.
        return pictures.size() < max ? pictures.size() + 1 : max;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell.
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; the cast needs item_release_picture's root
        // view to be an ImageView.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_release_picture, parent, false));
        if (position == pictures.size()) {
            // Cancels any pending Glide load into a recycled cell, so it cannot later paint over
            // the add icon.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.icon_upload);
        } else {
            String s = pictures.get(position);
            Glide.with(context)
                    .load(s.startsWith("url:") ? BaseContent.getCompleteImageUrl(s.substring(4)) : s)
                    .placeholder(R.color.image_gray)
                    .error(R.drawable.icon_empty)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(imageView);
        }
        return imageView;
    }
}
