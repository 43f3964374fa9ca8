/*
 * Provides one shared instance. After init stores a content resolver, it queries external image
 * rows for bucket id, bucket name and file path, and collects them into ImageBucket objects.
 */
package com.zalbero.qmwj.ui.release;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalbero.qmwj.ui.release.bean.ImageBucket;
import com.zalbero.qmwj.ui.release.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from the media store and groups them into albums (buckets).
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private ContentResolver cr;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Must be called before getImagesBucketList, which uses the resolver stored here.
     */
    public void init(Context context) {
        cr = context.getContentResolver();
    }

    /**
     * One bucket per album, each with its pictures in the media store's order; albums with more
     * pictures come first.
     */
    public List<ImageBucket> getImagesBucketList() {
        String[] columns = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        // No selection or sort order is given, so every external image row is read.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the bucket id, 1 the name and 2
                // the path.
                String id = cursor.getString(0);
                ImageBucket bucket = buckets.get(id);
                // The first row of a bucket creates it. For example, rows (A, p1), (B, p2), (A,
                // p3) give A with p1, p3 and count 2, then B with p2 and count 1.
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(1);
                    bucket.imageList = new ArrayList<>();
                    buckets.put(id, bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(2);
                bucket.imageList.add(item);
                bucket.count++;
            }
            cursor.close();
        }
        // A null cursor yields an empty list. The sort order comes from ImageBucket's own
        // comparison.
        List<ImageBucket> list = new ArrayList<>(buckets.values());
        Collections.sort(list);
        return list;
    }
}
