// API stand-in, account area: password change, user fields, feedback, invite config, city list,
// search, recruitment notices and the agreement / notice web pages.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "feedback" {userid, content}, "integralconfig" (one row: yaoqing, yqsyjs), "hotcity"
 * {id} (city ids shown as hot), "hotsearch" {title}, "pages" {id, title, content} (content.ubb).
 * Search reads "jianli" (resumes), "job" (positions), "shebei", "cailiao", "project" and the company users.
 */
public class AccountApi implements ApiServer.Area {

    private final Store store;

    public AccountApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.updatePassword", this::updatePassword);
        routes.put("api.userUpdateInfo", this::updateInfo);
        routes.put("api.feedback", this::feedback);
        routes.put("api.integralconfig", this::integralConfig);
        routes.put("api.getcitylist", this::cityList);
        routes.put("api.hot_search", this::hotSearch);
        routes.put("api.search", this::search);
        routes.put("content.ubb", this::agreementPage);
        routes.put("content.noticev", this::noticePage);
        routes.put("/", this::recruitment);
    }

    private Object updatePassword(Req r) {
        JSONObject u = store.userByMobile(r.get("mobile"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        if (!u.getString("password").equalsIgnoreCase(r.get("ypassword"))) {
            return Reply.fail("当前密码不正确");
        }
        if (r.get("npassword").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        u.put("password", r.get("npassword"));
        return Reply.ok("修改成功");
    }

    /** Sets every sent field the user row has (id names the user; id, mobile, password stay). */
    private Object updateInfo(Req r) {
        JSONObject u = store.user(r.get("id"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        Set<String> fixed = new HashSet<>(Arrays.asList("id", "m", "mobile", "password", "type"));
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!fixed.contains(e.getKey()) && u.containsKey(e.getKey())) {
                u.put(e.getKey(), e.getValue());
            }
        }
        return Reply.ok("修改成功");
    }

    private Object feedback(Req r) {
        if (r.get("content").trim().isEmpty()) {
            return Reply.fail("请输入反馈意见");
        }
        JSONObject row = new JSONObject();
        row.put("userid", r.get("userid"));
        row.put("content", r.get("content"));
        store.insert("feedback", row);
        return Reply.ok("提交成功，感谢您的反馈");
    }

    /** Invite rules; the invite link points at the register page of the host asked. */
    private Object integralConfig(Req r) {
        List<JSONObject> rows = store.table("integralconfig");
        JSONObject data = rows.isEmpty() ? new JSONObject() : Store.copy(rows.get(0));
        data.put("yaoqinghttp", "http://" + r.host + "/index.php?m=content.ubb&id=2");
        JSONObject o = Reply.ok("");
        o.put("data", data);
        return o;
    }

    /** Every city of the region tree (kid 3388); hotlist holds those named in "hotcity". */
    private Object cityList(Req r) {
        JSONArray hot = new JSONArray();
        JSONArray all = new JSONArray();
        for (JSONObject province : store.children("3388")) {
            for (JSONObject city : store.children(province.getString("id"))) {
                JSONObject c = new JSONObject();
                c.put("id", city.getString("id"));
                c.put("parentid", province.getString("id"));
                c.put("title", city.getString("title"));
                all.add(c);
                if (store.byId("hotcity", city.getString("id")) != null) {
                    hot.add(c);
                }
            }
        }
        JSONObject o = Reply.ok("");
        o.put("hotlist", hot);
        o.put("list", all);
        return o;
    }

    private Object hotSearch(Req r) {
        JSONArray rst = new JSONArray();
        for (JSONObject h : store.table("hotsearch")) {
            JSONObject t = new JSONObject();
            t.put("title", h.getString("title"));
            rst.add(t);
        }
        JSONObject o = Reply.errno("0", "");
        o.put("rst", rst);
        return o;
    }

    /**
     * Rows whose title (name, company) holds the keyword, by type: 1 people (resumes t1, positions
     * t6), 2 machines, 3 materials, 4 projects, 7 companies, 5 all; newest first, 10 a page.
     */
    private Object search(Req r) {
        String type = r.get("type");
        String key = r.get("keyword").trim();
        boolean all = "5".equals(type);
        List<JSONObject> rows = new ArrayList<>();
        if (all || "1".equals(type)) {
            for (JSONObject p : store.table("jianli")) {
                if ("1".equals(p.getString("isonline")) && (has(p, "name", key) || store.name(p.getString("gangwei")).contains(key))) {
                    JSONObject item = item(p, 1, "name", "type", "headimgurl");
                    for (String k : new String[]{"nianxian", "gangwei", "province", "city", "area"}) {
                        item.put(k, store.name(p.getString(k)));
                    }
                    rows.add(item);
                }
            }
            for (JSONObject j : store.table("job")) {
                JSONObject u = store.user(j.getString("userid"));
                if ("1".equals(j.getString("isonline")) && store.name(j.getString("title")).contains(key) && u != null) {
                    JSONObject item = item(j, 6);
                    for (String k : new String[]{"title", "yuexin", "congye"}) {
                        item.put(k, store.name(j.getString(k)));
                    }
                    item.put("company", u.getString("company"));
                    item.put("companylogo", u.getString("companylogo"));
                    rows.add(item);
                }
            }
        }
        String[][] goods = {{"2", "shebei"}, {"3", "cailiao"}};
        for (String[] g : goods) {
            if (all || g[0].equals(type)) {
                for (JSONObject s : store.table(g[1])) {
                    if (has(s, "title", key) && "10".equals(s.getString("audit"))) {
                        JSONObject item = item(s, Integer.parseInt(g[0]), "title", "type", "price");
                        for (String k : new String[]{"classid", "city", "danwei"}) {
                            item.put(k, store.name(s.getString(k)));
                        }
                        rows.add(item);
                    }
                }
            }
        }
        if (all || "4".equals(type)) {
            for (JSONObject p : store.table("project")) {
                if (has(p, "title", key) && "10".equals(p.getString("audit"))) {
                    JSONObject item = item(p, 4, "title", "endtime");
                    item.put("classid", store.name(p.getString("classid")));
                    item.put("gongchengxuqiu", store.needsText(p.getString("id")));
                    rows.add(item);
                }
            }
        }
        if (all || "7".equals(type)) {
            for (JSONObject u : store.table("users")) {
                if ("2".equals(u.getString("type")) && "30".equals(u.getString("cauthentication")) && has(u, "company", key)) {
                    JSONObject item = item(u, 7, "company", "companylogo");
                    item.put("addtime", u.getString("companyaddtime"));
                    item.put("companytype", store.name(u.getString("companytypeid")));
                    item.put("city", store.name(u.getString("companycity")));
                    rows.add(item);
                }
            }
        }
        JSONObject o = Reply.errno("0", "");
        o.put("rst", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    private static boolean has(JSONObject row, String field, String key) {
        String v = row.getString(field);
        return v != null && v.contains(key);
    }

    private static JSONObject item(JSONObject row, int t, String... keys) {
        JSONObject o = new JSONObject();
        o.put("t", t);
        o.put("id", row.getString("id"));
        o.put("addtime", row.getString("addtime"));
        o.putAll(Store.pick(row, keys));
        return o;
    }

    /** Recruitment notices of the user (notice flags 9 and 101) as plain titles, 10 a page. */
    private Object recruitment(Req r) {
        List<String> titles = new ArrayList<>();
        for (JSONObject n : Store.newestFirst(store.table("notice"))) {
            if (r.get("userid").equals(n.getString("userid"))
                    && ("9".equals(n.getString("flag")) || "101".equals(n.getString("flag")))) {
                titles.add(n.getString("title"));
            }
        }
        JSONObject o = Reply.errno("0", "");
        o.put("rst", Store.page(titles, r));
        return o;
    }

    private Object agreementPage(Req r) {
        return page(store.byId("pages", r.get("id")));
    }

    private Object noticePage(Req r) {
        return page(store.byId("notice", r.get("id")));
    }

    private static Object page(JSONObject row) {
        if (row == null) {
            return Reply.notFound("page");
        }
        String body = row.getString("content") != null ? row.getString("content") : row.getString("description");
        return Reply.page(row.getString("title"), row.getString("title"), body);
    }
}
