// API stand-in, shell area: home page, city lookup, login/register, user info, news, uploads.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShellApi implements ApiServer.Area {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    public ShellApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.index", this::index);
        routes.put("api.getcityidbyname", this::cityIdByName);
        routes.put("api.chkisdatabycittid", this::cityHasData);
        routes.put("api.login", this::login);
        routes.put("api.userInfo", this::userInfo);
        routes.put("api.send_text", this::consult);
        routes.put("api.is_show", this::isShow);
        routes.put("api.getfriends", this::friends);
        routes.put("api.news", this::newsClasses);
        routes.put("api.newslist", this::newsList);
        routes.put("content.newsinfo", this::newsPage);
        routes.put("api.sendMsg", this::sendMsg);
        routes.put("api.reg", this::register);
        routes.put("api.findPassword", this::findPassword);
        routes.put("/sms", this::sms);
        routes.put("/kindeditor/php/uploadApi.php", this::upload);
    }

    /** Home page data for a city: banners, project classes, hot items, machines, materials, companies, gifts. */
    private Object index(Req r) {
        String cityid = r.get("cityid");
        JSONObject o = Reply.ok("");
        JSONArray topad = new JSONArray();
        for (JSONObject ad : store.table("topad")) {
            topad.add(Store.pick(ad, "id", "title", "imgurl", "http"));
        }
        o.put("topad", topad);
        JSONArray project = new JSONArray();
        for (JSONObject c : store.children("3385")) {
            project.add(Store.pick(c, "id", "title", "imgurl"));
        }
        o.put("project", project);
        List<JSONObject> hot = new ArrayList<>();
        hot.addAll(listRows("shebei", "机械", cityid));
        hot.addAll(listRows("cailiao", "材料", cityid));
        hot.addAll(listRows("project", "项目", cityid));
        o.put("hot", first(Store.newestFirst(hot), 5));
        o.put("shebei", first(Store.newestFirst(listRows("shebei", "机械", cityid)), 5));
        o.put("cailiao", first(Store.newestFirst(listRows("cailiao", "材料", cityid)), 5));
        JSONArray company = new JSONArray();
        for (JSONObject u : store.table("users")) {
            if ("2".equals(u.getString("type")) && "30".equals(u.getString("cauthentication"))
                    && (cityid.isEmpty() || cityid.equals(u.getString("companycity")))) {
                company.add(Store.pick(u, "id", "company", "companylogo"));
            }
        }
        o.put("company", company);
        JSONArray shop = new JSONArray();
        for (JSONObject g : first(store.table("gift"), 4)) {
            shop.add(Store.pick(g, "id", "title", "imgurl", "integral"));
        }
        o.put("shop", shop);
        return o;
    }

    /** Rows of a machine/material/project table in a city (all when cityid is empty), as list items. */
    private List<JSONObject> listRows(String table, String flag, String cityid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (cityid.isEmpty() || cityid.equals(row.getString("city"))) {
                JSONObject item = Store.pick(row, "id", "title", "type", "price", "addtime");
                item.put("flag", flag);
                item.put("classid", store.name(row.getString("classid")));
                item.put("city", store.name(row.getString("city")));
                item.put("danwei", store.name(row.getString("danwei")));
                out.add(item);
            }
        }
        return out;
    }

    private Object cityIdByName(Req r) {
        String name = r.get("name").trim();
        for (JSONObject province : store.children("3388")) {
            for (JSONObject city : store.children(province.getString("id"))) {
                String title = city.getString("title");
                if (!name.isEmpty() && (title.equals(name) || title.equals(name + "市") || name.equals(title + "市"))) {
                    JSONObject o = Reply.ok("");
                    o.put("cityid", city.getString("id"));
                    o.put("provinceid", province.getString("id"));
                    return o;
                }
            }
        }
        return Reply.fail("当前城市尚未开通服务");
    }

    private Object cityHasData(Req r) {
        String cityid = r.get("cityid");
        boolean has = false;
        for (String table : new String[]{"shebei", "cailiao", "project"}) {
            has |= store.find(table, "city", cityid) != null;
        }
        has |= store.find("users", "companycity", cityid) != null;
        JSONObject o = Reply.ok(has ? "" : "该城市暂无数据");
        o.put("isdata", has ? "1" : "0");
        return o;
    }

    private Object login(Req r) {
        JSONObject u = store.userByMobile(r.get("mobile"));
        if (u == null) {
            return Reply.fail("该手机号尚未注册");
        }
        if (!u.getString("password").equalsIgnoreCase(r.get("password"))) {
            return Reply.fail("密码错误");
        }
        JSONObject o = Reply.ok("登录成功");
        o.put("data", store.publicUser(u));
        return o;
    }

    private Object userInfo(Req r) {
        JSONObject u = store.user(r.get("userid"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject o = Reply.ok("");
        o.put("data", store.publicUser(u));
        return o;
    }

    /** The online service account (config kefu_mobile), errno "1" on success. */
    private Object consult(Req r) {
        JSONObject kefu = store.userByMobile(store.config.getString("kefu_mobile"));
        if (kefu == null) {
            return Reply.errno("0", "暂无在线客服");
        }
        JSONObject o = Reply.errno("1", "");
        JSONObject rst = new JSONObject();
        rst.put("mobile", kefu.getString("mobile"));
        rst.put("headimgurl", kefu.getString("headimgurl"));
        o.put("rst", rst);
        return o;
    }

    private Object isShow(Req r) {
        JSONObject o = Reply.errno("1", "");
        JSONObject rst = new JSONObject();
        rst.put("is_show", store.config.getString("is_show"));
        o.put("rst", rst);
        return o;
    }

    /** Chat contacts for a comma list of user ids or mobiles (chat user names are mobiles). */
    private Object friends(Req r) {
        JSONArray list = new JSONArray();
        for (String key : r.get("userids").split(",")) {
            String k = key.trim();
            JSONObject u = store.userByMobile(k);
            if (u == null) {
                u = store.user(k);
            }
            if (u != null) {
                JSONObject f = Store.pick(u, "id", "mobile", "headimgurl");
                f.put("name", store.displayName(u));
                list.add(f);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", list);
        return o;
    }

    private Object newsClasses(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject c : store.table("newsclass")) {
            list.add(Store.pick(c, "id", "title"));
        }
        JSONObject o = Reply.ok("");
        o.put("list", list);
        return o;
    }

    private Object newsList(Req r) {
        String classid = r.get("classid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : store.table("news")) {
            if (classid.isEmpty() || classid.equals(n.getString("classid"))) {
                JSONObject item = Store.pick(n, "id", "classid", "title", "imgurl", "addtime");
                item.put("http", "http://" + r.host + "/index.php?m=content.newsinfo&id=" + n.getString("id"));
                rows.add(item);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    /** The web page of one news item (opened by the app's web view from the list's http). */
    private Object newsPage(Req r) {
        JSONObject n = store.byId("news", r.get("id"));
        if (n == null) {
            return Reply.notFound("news " + r.get("id"));
        }
        return Reply.page(n.getString("title"), n.getString("title"), n.getString("content"));
    }

    /** SMS code: type "1" register (mobile must be new), "2" find password (mobile must exist). */
    private Object sendMsg(Req r) {
        String mobile = r.get("mobile");
        boolean known = store.userByMobile(mobile) != null;
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        } else if ("1".equals(r.get("type")) && known) {
            return Reply.fail("该手机号已注册");
        } else if ("2".equals(r.get("type")) && !known) {
            return Reply.fail("该手机号尚未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        JSONObject o = Reply.ok("验证码已发送");
        o.put("code", code);
        return o;
    }

    /** The SMS the phone with this mobile received last (the start command's user reads it there). */
    private Object sms(Req r) {
        String code = store.smsCodes.get(r.get("mobile"));
        if (code == null) {
            return Reply.fail("没有收到短信");
        }
        JSONObject o = Reply.ok("您的验证码是" + code);
        o.put("code", code);
        return o;
    }

    private Object register(Req r) {
        String mobile = r.get("mobile");
        if (mobile.isEmpty() || r.get("password").isEmpty()) {
            return Reply.fail("请输入手机号和密码");
        }
        if (store.userByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        JSONObject u = store.newUser(mobile, r.get("password"), r.get("type").isEmpty() ? "1" : r.get("type"));
        JSONObject o = Reply.ok("注册成功");
        o.put("userid", u.getString("id"));
        return o;
    }

    private Object findPassword(Req r) {
        JSONObject u = store.userByMobile(r.get("mobile"));
        if (u == null) {
            return Reply.fail("该手机号尚未注册");
        }
        if (r.get("password").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        u.put("password", r.get("password"));
        return Reply.ok("密码重置成功");
    }

    /** kindeditor upload: multipart file part imgFile → errno "0" and url relative to the site root. */
    private Object upload(Req r) {
        Req.Part file = r.files.get("imgFile");
        JSONObject o;
        if (file == null || file.data.length == 0) {
            o = Reply.errno("1", "请选择要上传的文件");
            o.put("url", "");
            return o;
        }
        o = Reply.errno("0", "上传成功");
        o.put("url", store.saveUpload(file.filename, file.data));
        return o;
    }

    private static <T> List<T> first(List<T> rows, int n) {
        return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
    }
}
