/*
 * Supplies banner pages. createView makes one center-cropped ImageView per holder and keeps it,
 * and UpdateUI loads the page's URL into it with a placeholder, so createView must run first.
 */
package com.zalbero.qmwj.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zalbero.qmwj.R;

/**
 * One banner page: an image loaded from its full URL.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).placeholder(R.drawable.placehold_icon).into(imageView);
    }
}
