/*
 * Static builders that each return a new LinkedHashMap of string request parameters for one server
 * call, keeping the keys in insertion order. Most add the current user id, read from shared
 * preferences at call time, and several list builders fix pagesize at "10". Some put optional
 * filters only when they are non-empty. A few take the user id as an argument, and
 * getCompanyListParams adds it only when BaseMethod.isLogin() is true. Many write the finished map
 * to the log through LogUtils.e before returning it.
 */
package com.zalbero.qmwj.base;

import android.text.TextUtils;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no fields and only static methods, so nothing is shared between calls.
 */
public class Z_RequestParams {

    /**
     * 空白接口请求参数
     */
    public static Map<String, String> getEmptyParams() {
        // Returns an empty but modifiable map for calls that need no parameters; a caller may
        // still add entries to it.
        Map<String, String> map = new LinkedHashMap<>();

        return map;
    }

    /**
     * 通过userid获取用户信息的公共接口请求参数
     */
    public static Map<String, String> getUserIdParams() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /**
     * 通过userid获取用户信息的公共接口请求参数
     */
    public static Map<String, String> getUserIdParams(String flag) {
        // This overload of getUserIdParams appends the caller's flag after userid.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("flag", flag);
        return map;
    }

    /**
     * 根据类型获取新闻列表的请求参数
     */
    public static Map<String, String> getNewsListParams(String classid, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("classid", classid);
        map.put("page", page);
        // pagesize is fixed at "10", so callers can only choose the page; no user id is sent.
        map.put("pagesize", "10");
        return map;
    }

    /**
     * 获取我发布的职位列表请求参数
     */
    public static Map<String, String> getTalentListParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        map.put("pagesize", "10");
        // map.toString() prints every key and value, so the log line includes the user id.
        LogUtils.e("=====获取我发布的职位列表请求参数", map.toString());
        return map;
    }

    /**
     * 删除我发布的职位请求参数
     */
    public static Map<String, String> getDeleteTalentParams(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("id", id);
        LogUtils.e("=====获取删除职位请求参数", map.toString());
        return map;
    }

    /**
     * 设置上下线职位请求参数
     */
    public static Map<String, String> getSetTalentOnlineParams(String id, String isonline) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("id", id);
        map.put("isonline", isonline);
        LogUtils.e("=====获取上下线职位请求参数", map.toString());
        return map;
    }

    /**
     * 获取材料列表的请求参数
     */
    public static Map<String, String> getMaterialListParams(String userid, String type, String classid, String page, String city) {
        Map<String, String> map = new LinkedHashMap<>();
        // userid comes from the argument here, not from shared preferences, so the caller decides
        // which id is sent.
        map.put("userid", userid);
        map.put("type", type);
        map.put("page", page);
        map.put("pagesize", "10");
        // classid and city are optional because TextUtils.isEmpty skips null and empty values; for
        // example, classid "" with city "5" gives {userid, type, page, pagesize=10, city=5}.
        if (!TextUtils.isEmpty(classid)) {
            map.put("classid", classid);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        LogUtils.e("===========获取材料列表请求参数", map.toString());
        return map;
    }

    /**
     * 获取机械列表的请求参数
     */
    public static Map<String, String> getMachineListParams(String userid, String type, String classid, String page, String city) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", userid);
        map.put("type", type);
        map.put("page", page);
        map.put("pagesize", "10");
        // Uses the same optional-filter rules and key order as getMaterialListParams.
        if (!TextUtils.isEmpty(classid)) {
            map.put("classid", classid);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        LogUtils.e("===========获取机械列表请求参数", map.toString());
        return map;
    }

    /**
     * 获取项目列表的请求参数
     */
    public static Map<String, String> getProjectListParams(String userid, String type, String classid, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", userid);
        map.put("type", type);
        map.put("page", page);
        map.put("pagesize", "10");
        if (!TextUtils.isEmpty(classid)) {
            map.put("classid", classid);
        }
        // Unlike the material and machine lists, city always comes from the stored selected city
        // id rather than an argument, and it is put without any emptiness check.
        map.put("city", MyApplication.getInstance().getBaseSharePreference().readSelectCityID());
        LogUtils.e("===========获取项目列表请求参数", map.toString());
        return map;
    }

    /**
     * 获取我的项目列表的请求参数
     */
    public static Map<String, String> getMyProjectListParams(String userid, String type, String classid, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", userid);
        map.put("type", type);
        map.put("page", page);
        map.put("pagesize", "10");
        if (!TextUtils.isEmpty(classid)) {
            map.put("classid", classid);
        }
        // Leaving out the city key is the only difference from getProjectListParams; the log tag
        // is the same as in that method.
        LogUtils.e("===========获取项目列表请求参数", map.toString());
        return map;
    }

    /**
     * 获取公司列表的请求参数
     */
    public static Map<String, String> getCompanyListParams(String type, String companytype, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        // The user id is added only when BaseMethod.isLogin() returns true, so a logged-out caller
        // gets a map that starts at type.
        if (BaseMethod.isLogin()) {
            map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        }
        map.put("type", type);
        map.put("page", page);
        // companytype is skipped when null or empty, while city is always taken from the stored
        // selection.
        if (!TextUtils.isEmpty(companytype)) {
            map.put("companytype", companytype);
        }
        map.put("city", MyApplication.getInstance().getBaseSharePreference().readSelectCityID());
        LogUtils.e("===========获取公司列表", map.toString());
        return map;
    }

    /**
     * 收藏请求参数
     */
    public static Map<String, String> collectCompanyParams(String companyid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("companyid", companyid);
        return map;
    }

    /**
     * 积分商城列表
     */
    public static Map<String, String> giftListParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        // pagesize is fixed at "10", the same as the other paged lists in this class.
        map.put("pagesize", "10");
        return map;
    }

    /**
     * 积分商城详情
     */
    public static Map<String, String> giftDetailsParams(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        // Only the gift id is sent, with no user id.
        map.put("id", id);
        return map;
    }

    /**
     * 积分兑换请求参数
     */
    public static Map<String, String> giftExchangeParams(String giftid, String addressid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // giftid and addressid are passed through as given, after the stored user id.
        map.put("giftid", giftid);
        map.put("addressid", addressid);
        return map;
    }

    /*
    * 简历上下线请求参数
    * */
    public static Map<String, String> resumeIsonlineParams(String id, String isonline) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("id", id);
        map.put("isonline", isonline);
        // Concatenating the map to an empty string calls its toString for the log.
        LogUtils.e("参数", "" + map);
        return map;
    }

    /**
     * 简历搜库请求参数
     */
    public static Map<String, String> resumeAllParams(String userid, String titleid, String page, String cityid) {
        Map<String, String> map = new LinkedHashMap<>();
        // Both userid and cityid come from the arguments and are put without emptiness checks, so
        // a null argument becomes a null value in the map.
        map.put("userid", userid);
        map.put("titleid", titleid);
        map.put("page", page);
        map.put("pagesize", "10");
        map.put("cityid", cityid);
        return map;
    }

    /**
     * 获取消息列表的请求参数
     */
    public static Map<String, String> getNoticeListParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        map.put("pagesize", "10");
        return map;
    }

    /**
     * 按城市获取首页数据的请求参数
     */
    public static Map<String, String> getIndexParams(String cityid) {
        Map<String, String> map = new LinkedHashMap<>();
        // Only the city id is sent, with no user id.
        map.put("cityid", cityid);
        return map;
    }

    /**
     * 批量删除收藏机械的请求参数
     */
    public static Map<String, String> getCancelMechanicsParams(String shebeiid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // The batch-delete builders store the caller's string as a single value under shebeiid,
        // cailiaoid or jianliid; no splitting or joining happens here.
        map.put("shebeiid", shebeiid);
        LogUtils.e("=====批量删除收藏機械", map.toString());
        return map;
    }

    /**
     * 批量删除收藏材料的请求参数
     */
    public static Map<String, String> getCancelMaterialsParams(String cailiaoid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("cailiaoid", cailiaoid);
        LogUtils.e("=====批量删除收藏材料", map.toString());
        return map;
    }

    /**
     * 批量删除收藏简历的请求参数
     */
    public static Map<String, String> getCancelResumeParams(String jianliid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("jianliid", jianliid);
        LogUtils.e("=====批量删除收藏简历", map.toString());
        return map;
    }

    /**
     * 删除联系人请求参数
     */
    public static Map<String, String> delClientsParams(String companyid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // The argument is named companyid but is stored under the key yid, the same key that
        // talentYesnoParams uses.
        map.put("yid", companyid);
        return map;
    }

    /**
     * 同意或者拒绝接口
     */
    public static Map<String, String> talentYesnoParams(String yid, String val) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("yid", yid);
        // val is passed through unchanged after yid.
        map.put("val", val);
        LogUtils.e("=====同意或者拒绝应聘", map.toString());
        return map;
    }

    /**
     * 全局搜索查询数据
     */
    public static Map<String, String> getSearchListParams(String type, String keyword, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        // No pagesize is set here, unlike the paged list builders above, and keyword is stored
        // even when it is null or empty.
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("type", type);
        map.put("keyword", keyword);
        map.put("page", page);
        LogUtils.e("==============搜索数据的请求参数", map.toString());
        return map;
    }
}
