/*
 * Static factory methods that each build a new LinkedHashMap of string request parameters for one
 * server call, so callers get the keys in insertion order. Most methods add the current user id,
 * read at call time through MyApplication.getInstance().getBaseSharePreference().readUserId(),
 * next to the caller's arguments. The audit-list builders near the end also add fixed flag and
 * type literals. No state is kept between calls, so each returned map is independent and the
 * caller may change it.
 */
package com.zalbero.qmwj.base;

import android.text.TextUtils;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.bean.AddressBean;
import com.zalbero.qmwj.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Has no fields and only static methods, so the builders can be called in any order and share
 * nothing.
 */
public class S_RequestParams {
    /**
     * 获取用户id的请求参数
     */
    public static Map<String, String> getUserIdParams() {
        // A LinkedHashMap keeps entries in put order, so both map.toString() in the log below and
        // any iteration by the sender see userid first.
        Map<String, String> map = new LinkedHashMap<>();
        // The user id is read from shared preferences on every call rather than stored here, so a
        // login or logout between calls shows up in the next map.
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("===========获取用户id的请求参数", map.toString());
        return map;
    }

    /**
     * 登录或找回密码请求参数
     */
    public static Map<String, String> getLoginParams(String mobile, String password) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        // The password goes into the returned map unchanged; only the log line below leaves it
        // out.
        map.put("password", password);
        // 日志中不输出密码
        LogUtils.e("=========登录或找回密码请求参数", "{mobile=" + mobile + "}");
        return map;
    }

    /**
     * 注册请求参数
     */
    public static Map<String, String> getRegisteParams(String username, String password, String type) {
        Map<String, String> map = new LinkedHashMap<>();
        // The username argument is sent under the key mobile, the same key the login map uses.
        map.put("mobile", username);
        map.put("password", password);
        map.put("type", type);
        return map;
    }

    /*
     * 获取注册验证码的请求参数
     */
    public static Map<String, String> getRegisteCodeParams(String type, String mobile) {
        Map<String, String> map = new LinkedHashMap<>();
        // Unlike the login and register maps, type is put before mobile here, and with a
        // LinkedHashMap that is the order iteration yields.
        map.put("type", type);
        map.put("mobile", mobile);
        return map;
    }

    /**
     * 投诉反馈的请求参数
     */
    public static Map<String, String> getFeedBackParams(String content) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("content", content);
        // content comes first and userid second, the reverse of the list builders further down;
        // key order matters only to code that iterates the map.
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /**
     * 设置成默认地址的请求参数
     */
    public static Map<String, String> setDefaultAddress(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        // delDefaultAddress below builds the same two keys in the same order, so the two maps
        // cannot be told apart by their content.
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /**
     * 删除地址的请求参数
     */
    public static Map<String, String> delDefaultAddress(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /**
     * 编辑收货地址的请求参数
     */
    public static Map<String, String> editAddress(AddressBean addressBean) {
        // addressBean must not be null, because each getter is called on it directly.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // TextUtils.isEmpty is true for both null and a zero-length string, so a bean without an
        // id gives eight keys (userid, name, mobile, province, city, area, address, isdefault),
        // while a bean with an id gives nine, with id placed right after userid.
        if (!TextUtils.isEmpty(addressBean.getId())) {
            map.put("id", addressBean.getId());
        }
        map.put("name", addressBean.getName());
        map.put("mobile", addressBean.getMobile());
        // The province, city and area keys carry the bean's id getters, not its names.
        map.put("province", addressBean.getProvinceId());
        map.put("city", addressBean.getCityId());
        map.put("area", addressBean.getAreaId());
        map.put("address", addressBean.getAddress());
        map.put("isdefault", addressBean.getIsdefault());
        return map;
    }

    /**
     * 按id获取文本的请求参数
     */
    public static Map<String, String> getText(String id) {
        // No user id is added here; only the text id is sent.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        return map;
    }

    /*
    * 获取材料详情的请求参数
    * */
    public static Map<String, String> getMaterialDetail(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
    * 材料收藏的请求参数
    * */
    public static Map<String, String> getMaterialCollect(String cailiaoid) {
        Map<String, String> map = new LinkedHashMap<>();
        // The collect builders share one shape: an item id under a type-specific key (cailiaoid,
        // companyid, projectid, shebeiid, jobid, jianliid), followed by userid.
        map.put("cailiaoid", cailiaoid);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 通过城市名获取城市id请求参数
     * */
    public static Map<String, String> getCityId(String city) {
        Map<String, String> map = new LinkedHashMap<>();
        // The city name is sent under the key name, not city.
        map.put("name", city);
        return map;
    }

    /*
     * 获取选择的城市是否有数据请求参数
     * */
    public static Map<String, String> getCityHasData(String cityid) {
        Map<String, String> map = new LinkedHashMap<>();
        // Only the city id is sent, with no user id.
        map.put("cityid", cityid);
        return map;
    }

    /*
    * 获取人才招聘详情数据
    * */
    public static Map<String, String> getTalentDetail(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        // The talent, project, machine and company detail builders, like getMaterialDetail above,
        // all produce {id, userid} in that order.
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 获取项目详情数据
     * */
    public static Map<String, String> getProjectDetail(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 获取机械详情数据
     * */
    public static Map<String, String> getMachineDetail(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 获取公司详情的请求参数
     * */
    public static Map<String, String> getCompanyDetail(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 公司收藏的请求参数
     * */
    public static Map<String, String> getCompanyCollect(String companyid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("companyid", companyid);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 项目收藏的请求参数
     * */
    public static Map<String, String> getProjectCollect(String projectid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("projectid", projectid);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 机械收藏的请求参数
     * */
    public static Map<String, String> getMachineCollect(String shebeiid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("shebeiid", shebeiid);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 职位收藏的请求参数
     * */
    public static Map<String, String> getTalentCollect(String jobid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("jobid", jobid);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
     * 简历收藏的请求参数
     * */
    public static Map<String, String> getJianLiCollect(String jianliid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("jianliid", jianliid);
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return map;
    }

    /*
    * 贷款列表请求参数
    * */
    public static Map<String, String> getLoanListParams(String type, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        // page is taken as a string, so the caller formats the page number; nothing here checks it
        // or adds a pagesize.
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("type", type);
        map.put("page", page);
        return map;
    }

    /*
    * 申请贷款提交的请求参数
    * */
    public static Map<String, String> getLoanPostParams(String projectid, String money, String fenqi, String huankuan) {
        Map<String, String> map = new LinkedHashMap<>();
        // All four loan values are stored as the caller's strings without parsing, so amounts and
        // instalment values are sent exactly as given.
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("projectid", projectid);
        map.put("money", money);
        map.put("fenqi", fenqi);
        map.put("huankuan", huankuan);
        return map;
    }

    /*
    * 项目提交联系人请求参数
    * */
    public static Map<String, String> addCalentParams(String mobile, String flag) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("mobile", mobile);
        // flag is passed through from the caller, unlike the audit builders below, which fix it.
        map.put("flag", flag);
        return map;
    }

    /*
    * 已签到已认领已订阅联系人请求参数
    * */
    public static Map<String, String> getCalentParams(String flag, String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // Here the caller also chooses flag, together with the page.
        map.put("flag", flag);
        map.put("page", page);
        return map;
    }

    /*
    * 应聘请求参数
    * */
    public static Map<String, String> getYingPinParams(String did) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // The caller's id is sent under the key did.
        map.put("did", did);
        return map;
    }

    /*
    * 获取修改密码请求参数
    * */
    public static Map<String, String> getChangePwdParams(String ypassword, String npassword) {
        Map<String, String> map = new LinkedHashMap<>();
        // This map carries the stored phone number from readUserPhone instead of a userid,
        // followed by the two password arguments under ypassword and npassword in argument order.
        map.put("mobile", MyApplication.getInstance().getBaseSharePreference().readUserPhone());
        map.put("ypassword", ypassword);
        map.put("npassword", npassword);
        return map;
    }

    /*
    * 获取兑换礼品列表
    * */
    public static Map<String, String> getIntegralExchangeListParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // Only userid and page are sent; no pagesize or flag is added.
        map.put("page", page);

        return map;
    }

    /*
    * 企业入驻审核
    * */
    public static Map<String, String> getCommpanyApproveParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        // flag and type are fixed literals, and getPersonalApproveParams below differs from this
        // map only in those two values.
        map.put("flag","11");
        map.put("type","1");
        return map;
    }

    /*
    * 个人入驻审核
    * */
    public static Map<String, String> getPersonalApproveParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        map.put("flag","10");
        map.put("type","2");
        return map;
    }

    /*
    * 企业招聘审核
    * */
    public static Map<String, String> getCommpanyRecruitmentParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        // The recruitment, bid, procurement and personal-recruit builders set only a fixed flag
        // and no type key, so each of their maps has exactly three entries: userid, page, flag.
        map.put("flag","9");
        return map;
    }

    /*
    * 企业招投标审核
    * */
    public static Map<String, String> getCommpanyBidinvitationParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        map.put("flag","1");
        return map;
    }

    /*
    * 企业采购审核
    * */
    public static Map<String, String> getCommpanyProcurementParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        // Like every other value here, the flag literal is stored as a string, not as a number.
        map.put("flag","1122");
        return map;
    }

    /*
    * 个人招聘审核
    * */
    public static Map<String, String> getPersonalRecruitParams(String page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        map.put("page", page);
        // This map has the same three-key shape as the builders above, with its own flag literal.
        map.put("flag","101");
        return map;
    }
}
