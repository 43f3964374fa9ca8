/*
 * Holds the app's shared constants: two marker ints, build flags, and every server endpoint URL.
 * Each endpoint is a plain string built once by appending a path and query to mBaseUrl, so all
 * requests follow whatever host that field names. Callers take the strings as they are, append a
 * trailing id where the URL ends in "id=", and use getCompleteImageUrl to turn relative image
 * paths from responses into full addresses. Every field is a static final compile-time constant,
 * so Java copies the values into the classes that use them, and those classes must be recompiled
 * after any change here.
 */
package com.zalbero.qmwj.base;

public class BaseContent {
    /**
     * Both markers are negative, so they cannot clash with any zero-or-positive value they are
     * compared against; the code here gives them no other meaning.
     */
    public final static int FIRST = -1;
    public final static int SECOND = -2;

    /**
     * Although this is a non-static inner class, its boolean fields are compile-time constants, so
     * they can be read as BaseContent.Constants.X without any BaseContent instance.
     */
    public class Constants {
        public static final boolean IS_OFFICIAL = true;
        public static final boolean DEBUGLEVEL = false;
        public static final boolean DEFAULT_TOAST = true;
    }

    /**
     * Every endpoint below is built by concatenating this value, so it must end with a slash; the
     * paths added to it have no leading slash.
     */
    public static final String mBaseUrl = "https://www.api-host.example/";

    /**
     * Kept separate from mBaseUrl so images can be served from another host; getCompleteImageUrl
     * is the only code here that reads it.
     */
    public static final String imgBaseUrl = "https://www.api-host.example/";
    /**
     * Most endpoints follow one pattern, base plus "index.php?m=api." plus an action name, so the
     * server picks the handler from the m parameter alone; any other parameters are added by the
     * caller.
     */
    public static final String GET_INDEX = mBaseUrl + "index.php?m=api.index";
    public static final String GET_LOACHOME = mBaseUrl + "index.php?m=api.daikuan";
    public static final String GET_LOANLIST = mBaseUrl + "index.php?m=api.daikuanlist"; //获得我的贷款借款记录
    public static final String POST_LOAN = mBaseUrl + "index.php?m=api.daikuan_add";//借款
    public static final String DEFAULT_ADDRESS = mBaseUrl + "index.php?m=api.users_get_address_default";//默认收货地址
    public static final String WRITE_ADDRESS = mBaseUrl + "index.php?m=api.users_address_add";//添加/编辑收货地址
    public static final String SETDEFAULT_ADDRESS = mBaseUrl + "index.php?m=api.users_address_default";//设置地址为默认地址
    public static final String GET_ADDRESS = mBaseUrl + "index.php?m=api.users_address";//获取地址列表
    public static final String DEL_ADDRESS = mBaseUrl + "index.php?m=api.users_address_del";//删除收货地址
    public static final String GET_UNREAD_NUM = mBaseUrl + "index.php?m=api.no_read";//获得未读消息
    public static final String GET_NOTICE_LIST = mBaseUrl + "index.php?m=api.noticelist";//获取系统消息
    public static final String GET_USERINFO = mBaseUrl + "index.php?m=api.userInfo";//获取用户信息
    public static final String GET_FRIENDS_LIST = mBaseUrl + "index.php?m=api.getfriends";//获取好友列表
    public static final String GET_TYPE_LIST = mBaseUrl + "index.php?m=api.getTwoClassList";//获取分类列表
    /**
     * This entry and GET_ALLCITY call the same getThreeClassList action and differ only in the kid
     * value fixed into the string, so changing that value changes which list the server returns.
     */
    public static final String GET_REGION_LIST = mBaseUrl + "index.php?m=api.getThreeClassList&kid=3388";//获取地区列表
    public static final String GET_CONSULT = mBaseUrl + "index.php?m=api.send_text";//发起聊天的时候的接口问题内容
    public static final String GET_EXCHANGEFITELIST = mBaseUrl + "index.php?m=api.exchangegiftlist";//查看礼品兑换记录
    public static final String EXCHANGE_GIFT = mBaseUrl + "index.php?m=api.exchangegift";//兑换礼品
    public static final String GET_GIFT_INFO = mBaseUrl + "index.php?m=api.gift_info";//查看礼品详情
    public static final String GET_GIFT = mBaseUrl + "index.php?m=api.gift";//查看礼品列表
    public static final String GET_JIFENCONFIG = mBaseUrl + "index.php?m=api.integralconfig";//查看积分规则
    public static final String UPDATE_USERINFO = mBaseUrl + "index.php?m=api.userUpdateInfo";//修改用户信息
    public static final String GO_LOGIN = mBaseUrl + "index.php?m=api.login";//登录
    public static final String GO_REGISTE = mBaseUrl + "index.php?m=api.reg";//注册
    public static final String GET_CODE = mBaseUrl + "index.php?m=api.sendMsg";//获取验证码
    public static final String FIND_PWD = mBaseUrl + "index.php?m=api.findPassword";//找回密码
    public static final String GET_FEEDBACK = mBaseUrl + "index.php?m=api.feedback";//意见反馈
    public static final String GET_SELECTCITY = mBaseUrl + "index.php?m=api.getcitylist";//获取当前城市列表
    public static final String GET_CITYID = mBaseUrl + "index.php?m=api.getcityidbyname";//根据城市名称获取城市id
    public static final String GET_CITYHASDATA = mBaseUrl + "index.php?m=api.chkisdatabycittid";//获取此城市是否有数据
    public static final String GET_ALLCITY = mBaseUrl + "index.php?m=api.getThreeClassList&kid=1";//获取所有城市列表
    /**
     * The URL ends in "id=", so callers append the message id directly, e.g. id 42 gives
     * "...noticev&id=42"; unlike the api routes, m names a content page here.
     */
    public static final String GET_H5 = mBaseUrl + "index.php?m=content.noticev&id=";//点击系统消息进入内容页
    public static final String GET_TEXT = mBaseUrl + "index.php?m=api.ubb";
    public static final String NEWS = mBaseUrl + "index.php?m=api.news";// 获取新闻资讯
    /**
     * Also ends in "id=" and needs the news id appended before use, the same way as GET_H5.
     */
    public static final String NEWS_INFO = mBaseUrl + "index.php?m=api.newsinfo&id=";
    public static final String NEWS_LIST = mBaseUrl + "index.php?m=api.newslist";
    public static final String GET_PROJECT_LIST = mBaseUrl + "index.php?m=api.project_list";//获取项目列表
    public static final String GET_COMPANY_LIST = mBaseUrl + "index.php?m=api.company_list";//获取企业列表
    public static final String GET_PROJECT_DETAILS = mBaseUrl + "index.php?m=api.project_info";//获取项目详情
    public static final String GET_COMPANYDETAIL = mBaseUrl + "index.php?m=api.company_info";//获取企业详情
    public static final String GET_COLLECT_COMPANY = mBaseUrl + "index.php?m=api.company_addcollection";//收藏企业
    public static final String GET_MECHANICS_LIST = mBaseUrl + "index.php?m=api.shebei";//获取设备列表
    public static final String GET_RESUME_LIST = mBaseUrl + "index.php?m=api.jianli";//获取简历列表
    public static final String GET_TALENT_LIST = mBaseUrl + "index.php?m=api.project_jobs";//获取人才库列表
    public static final String GET_MECHANICS_DETAIL = mBaseUrl + "index.php?m=api.shebei_info";//获取设备详情
    public static final String GO_RESUME_INFO = mBaseUrl + "index.php?m=api.jianli_info";//获取简历详情
    public static final String GET_COLLECT_MECHANICS = mBaseUrl + "index.php?m=api.shebei_addcollection";//收藏设备
    public static final String GO_JAINLICOLLECT = mBaseUrl + "index.php?m=api.jianli_addcollection";//收藏简历
    public static final String GO_TALENT_COLLECT = mBaseUrl + "index.php?m=api.project_job_addcollection";//收藏人才
    public static final String GO_COLLECT_RESUME = mBaseUrl + "index.php?m=api.jianli_collection_del";//取消收藏简历
    public static final String GO_COLLECT_POSITION = mBaseUrl + "index.php?m=api.project_job_collection_del";//取消收藏职位
    public static final String GO_YINGPIN = mBaseUrl + "index.php?m=api.addyingping";//应聘
    public static final String GO_CREATE_TALENT = mBaseUrl + "index.php?m=api.project_job_add";//保存人才库
    public static final String GO_DEAL_TALNET = mBaseUrl + "index.php?m=api.project_jobs_isonline";//是否上下架以及删除人才库
    public static final String GO_CREATE_PROJECT = mBaseUrl + "index.php?m=api.project_add";//发起投标
    public static final String GO_CREATE_MECHANICS = mBaseUrl + "index.php?m=api.shebei_add";//保存设备
    public static final String GO_DELETE_MECHANICS = mBaseUrl + "index.php?m=api.shebei_del";//删除设备
    public static final String GO_DELETE_PROJECT = mBaseUrl + "index.php?m=api.project_del";//删除保存项目
    public static final String GO_COLLECT_MECHANICS_LIST = mBaseUrl + "index.php?m=api.shebei_collection_del";//取消设备收藏
    public static final String GO_JOB_INFO = mBaseUrl + "index.php?m=api.project_job_info";//人才库详情
    public static final String GO_DELETE_COMPANY = mBaseUrl + "index.php?m=api.company_collection_del";//企业
    public static final String GO_DELETE_TALENT = mBaseUrl + "index.php?m=api.project_job_del";//人才库
    public static final String GO_RESUME_DEL = mBaseUrl + "index.php?m=api.jianli_del";//删除简历
    public static final String GO_COLLECT_ROJECT = mBaseUrl + "index.php?m=api.project_addcollection";//保存投标
    public static final String GO_COLLECT_ROJECT_ALL = mBaseUrl + "index.php?m=api.project_collection_del";
    public static final String GET_MATERICALS_COLLECT = mBaseUrl + "index.php?m=api.cailiao_addcollection";//材料库收藏
    public static final String GET_MATERICALS_DETAIL = mBaseUrl + "index.php?m=api.cailiao_info";//材料库详情
    public static final String GO_DELETE_MATERICALS = mBaseUrl + "index.php?m=api.cailiao_del";//删除材料库
    public static final String GO_COLLECT_MATERICALS_LIST = mBaseUrl + "index.php?m=api.cailiao_collection_del"; //取消材料库收藏
    public static final String GO_CREATE_MATERICALS = mBaseUrl + "index.php?m=api.cailiao_add";
    public static final String GO_RESUME_ISONLINE = mBaseUrl + "index.php?m=api.jianli_isonline"; //判断当前是否在线简历
    public static final String GO_RESUME_LIST_ALL = mBaseUrl + "index.php?m=api.project_jobs_all";//简历列表
    public static final String GO_RECEIVE_RESUME = mBaseUrl + "index.php?m=api.yingpin";//接收简历列表
    public static final String GO_YINGPIN_YESNO = mBaseUrl + "index.php?m=api.yingpin_yesno";//是否同意应聘
    public static final String GO_DEL_RECEIVE_RESUME = mBaseUrl + "index.php?m=api.yingpin_del";//接收的简历删除
    /**
     * The two upload URLs skip index.php and point at separate PHP scripts, both sending mode=1;
     * only the script name tells the logo upload apart from the general file upload.
     */
    public static final String GO_UPLOAD_LOG = mBaseUrl + "kindeditor/php/uploadApi2.php?mode=1"; //上传logo
    public static final String GO_UPLOAD_FILE = mBaseUrl + "kindeditor/php/uploadApi.php?mode=1";
    public static final String GO_ADD_RESUME = mBaseUrl + "index.php?m=api.jianli_add"; //添加简历
    public static final String GET_MATERICALS_LIST = mBaseUrl + "index.php?m=api.cailiao"; //材料库列表
    public static final String GET_SHARE_TXT = mBaseUrl + "index.php?m=api.sharetxt";//分享文案
    public static final String GET_SITECONFIG = mBaseUrl + "index.php?m=api.siteconfig";//站点配置
    public static final String CHANGE_PWD = mBaseUrl + "index.php?m=api.updatePassword";//修改密码
    /**
     * This one puts "api.php" after "index.php/" in the path, so it does not follow the pattern of
     * the other routes; any code that rebuilds URLs from the action name must keep that
     * difference.
     */
    public static final String GET_HOT_SEARCH_LIST = mBaseUrl + "index.php/api.php?m=api.hot_search";//热门搜索
    public static final String GET_SEARCH_LIST = mBaseUrl + "index.php?m=api.search";//搜索
    public static final String GET_PERSONAL_SEETING = mBaseUrl + "index.php?m=api.is_show";//个人设置
    public static final String SET_READ = mBaseUrl + "index.php?m=api.update_read";//设置已读
    public static final String GET_YIXAINGH = mBaseUrl + "index.php?m=api.yixiang"; //意向人员
    public static final String ADD_YIXAINGH = mBaseUrl + "index.php?m=api.addyixiang";//意向添加
    public static final String DEL_YIXIANGKEHU = mBaseUrl + "index.php?m=api.yixiang_del";//删除意向人员

    /**
     * Joins imgBaseUrl and url with no separator handling: "upload/a.jpg" becomes the base
     * followed by "upload/a.jpg", a path that starts with "/" gives a double slash, and a null url
     * adds the text "null", because that is how Java string concatenation treats null.
     */
    public static String getCompleteImageUrl(String url) {
        return imgBaseUrl + url;
    }

}
