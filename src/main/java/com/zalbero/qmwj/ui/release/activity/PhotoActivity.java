/*
 * A full-screen pager over the list drr, with a title showing position over total. onCreate parses
 * the list, adds the delete action when it is allowed and calls show. show builds a new adapter,
 * moves to a position and refreshes the title, and the page listener keeps the title current on
 * swipes. delete edits drr in place and then calls show again, so drr is the one state that the
 * title, the adapter and the returned result all read.
 */
package com.zalbero.qmwj.ui.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.view.EaseTitleBar;

import org.json.JSONArray;

import java.util.List;

/**
 * Shows the pictures of drr full screen, starting at ID. Entries are local paths, "url:" + a path
 * on the site, or full URLs. Unless canDelet is false, 删除 removes the shown picture and the
 * remaining list goes back as drr with result 102; the screen closes when none is left.
 */
public class PhotoActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ViewPager viewPager;
    private List<String> drr;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        viewPager = (ViewPager) findViewById(R.id.activity_photo_vp);
        drr = FastJsonUtils.getObjectsList(getIntent().getStringExtra("drr"), String.class);
        // Defaults to true, so deleting is allowed unless the caller passes false.
        if (getIntent().getBooleanExtra("canDelet", true)) {
            titleBar.setRightText("删除");
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // ID is the starting index, or 0 when the extra is absent.
        show(getIntent().getIntExtra("ID", 0));
    }

    private void show(int position) {
        // The adapter keeps the default getItemPosition, so notifyDataSetChanged would leave pages
        // that were already built showing removed pictures; a new adapter rebuilds every page.
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.setCurrentItem(position);
        // Called directly because setCurrentItem fires onPageSelected only when the position
        // changes, and after a new adapter position 0 does not change.
        showTitle();
    }

    private void showTitle() {
        // The title is 1-based: item 0 of 3 shows "1/3".
        titleBar.setTitle((viewPager.getCurrentItem() + 1) + "/" + drr.size());
    }

    private void delete() {
        int position = viewPager.getCurrentItem();
        // Removes the entry from drr itself, which the new adapter in show then reads.
        drr.remove(position);
        JSONArray jsonArray = new JSONArray();
        for (String s : drr) {
            jsonArray.put(s);
        }
        Intent intent = new Intent();
        intent.putExtra("drr", jsonArray.toString());
        // The result is set again on each delete, so the last list wins when the screen closes.
        setResult(102, intent);
        if (drr.isEmpty()) {
            finish();
        } else {
            // Stays at the same index, which now holds the next picture. Deleting the last of 3
            // (index 2) leaves 2 pictures and shows index 1.
            show(Math.min(position, drr.size() - 1));
        }
    }

    /**
     * The "url:" prefix is 4 characters long, so "url:a/b.jpg" becomes
     * getCompleteImageUrl("a/b.jpg"); any other string is loaded as it is.
     */
    private static String source(String s) {
        if (s.startsWith("url:")) {
            return BaseContent.getCompleteImageUrl(s.substring(4));
        }
        return s;
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return drr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the ImageView itself, so the key returned by instantiateItem is that
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotoActivity.this)
                    .load(source(drr.get(position)))
                    .placeholder(R.color.image_gray)
                    .error(R.drawable.icon_empty)
                    .into(imageView);
            // The view is added before it is returned, because the pager looks for its pages
            // inside container.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the key the pager hands back, which is the ImageView created in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
