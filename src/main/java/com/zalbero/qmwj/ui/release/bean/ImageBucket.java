/*
 * Holds one local album's name, image count and images, and sorts albums with the larger count
 * first.
 */
package com.zalbero.qmwj.ui.release.bean;

import java.util.List;

/**
 * 本地图片相册分类相关
 */
public class ImageBucket implements Comparable<ImageBucket> {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;

    @Override public int compareTo(ImageBucket o) {
        // Other minus this gives descending order, e.g. counts 5 and 12 put 12 first.
        return o.count - this.count;
    }
}
