/*
 * Lists the phone's albums and passes a pick from a grid screen back to this screen's caller.
 * onCreate reads the pick mode, the current selection drr and the limit size, then loads the
 * buckets from AlbumHelper. A tap calls openAlbum, which starts a grid for result.
 * onActivityResult then either forwards the pick and closes, or stores the grid's drr so the next
 * album opens with that selection.
 */
package com.zalbero.qmwj.ui.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.ui.release.AlbumHelper;
import com.zalbero.qmwj.ui.release.adapter.ImageBucketAdapter;
import com.zalbero.qmwj.ui.release.bean.ImageBucket;
import com.zalbero.qmwj.ui.release.bean.ImageItem;
import com.zalbero.qmwj.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's albums. Tapping one opens its pictures: ImageGridActivity to pick several
 * (extras drr and size), PImageGridActivity to pick one (isSingle). A pick is passed back to the
 * caller as it came (24 with drr, 23 with uri); a grid's cancel (no data) keeps this list open, and
 * its back (25) keeps the selection for the next album.
 */
public class TestPicActivity extends BaseActivity {

    /**
     * The request code for every grid started by openAlbum; results that come back under any other
     * code are ignored.
     */
    private static final int PICK = 1;

    private List<ImageBucket> buckets;
    private boolean isSingle;
    private String drr;
    private int size;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pic);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("相册");
        titleBar.leftBack(this);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        drr = getIntent().getStringExtra("drr");
        // Falls back to an empty JSON array when the caller passes no selection, so the grid
        // always receives a list text.
        if (drr == null) {
            drr = "[]";
        }
        // The limit is 9 pictures unless the caller passes another size.
        size = getIntent().getIntExtra("size", 9);

        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        buckets = helper.getImagesBucketList();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_test_pic_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ImageBucketAdapter adapter = new ImageBucketAdapter(buckets);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openAlbum(buckets.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void openAlbum(ImageBucket bucket) {
        // Fresh items each time: the grid marks them as it goes.
        ArrayList<ImageItem> dataList = new ArrayList<>();
        for (ImageItem i : bucket.imageList) {
            ImageItem item = new ImageItem();
            // Only the path is copied, so every item starts unselected and not marked as an error.
            item.imagePath = i.imagePath;
            dataList.add(item);
        }
        Intent intent = new Intent(this, isSingle ? PImageGridActivity.class : ImageGridActivity.class);
        intent.putExtra("album", bucket.bucketName);
        // An ArrayList of Serializable ImageItem objects, so it can travel as a Serializable
        // extra.
        intent.putExtra("dataList", dataList);
        // The single picker gets no selection or limit, since it returns one uri rather than a
        // list.
        if (!isSingle) {
            intent.putExtra("drr", drr);
            intent.putExtra("size", size);
        }
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A grid that closes without data leaves this list open and drr unchanged.
        if (requestCode != PICK || data == null) {
            return;
        }
        if (resultCode == 24 || resultCode == 23) {
            // The grid's intent is passed on unchanged, so the caller reads the same drr or uri
            // extra.
            setResult(resultCode, data);
            finish();
        } else if (resultCode == 25) {
            // The grid's drr replaces the selection that is sent with the next album.
            drr = data.getStringExtra("drr");
        }
    }
}
