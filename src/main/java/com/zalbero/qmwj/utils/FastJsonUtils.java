package com.zalbero.qmwj.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to bean conversion over fastjson. fastjson's parser also takes single-quoted JSON, which
 * ReleaseManagerFragment's built-in button lists use. A null or empty text gives null.
 */
public class FastJsonUtils {

    public static <T> List<T> getObjectsList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
