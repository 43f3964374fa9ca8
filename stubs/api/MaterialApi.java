// API stand-in, materials area: material lists, detail, collecting, publishing, deleting;
// intentional customers; the user's own job posts.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Tables: "cailiao" (type "1" 供应 / "2" 采购; ids for classid, danwei and region; guige [{key,value}]),
 * "cailiao_collection" {userid, cailiaoid}, "yixiang" {userid = owner, kehuid = the user who
 * opened a chat, flag, time}, "job" (the job posts of ReleasePositionActivity: ids for title,
 * yuexin, congye). A new material post sends a "1122" notice (read by the procurement notice tab)
 * to the companies of its city.
 */
public class MaterialApi implements ApiServer.Area {

    private final Store store;

    public MaterialApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.cailiao", this::list);
        routes.put("api.cailiao_info", r -> store.postInfo(r, "cailiao", "材料", new String[]{"guige", "imgurllist"},
                "id", "type", "title", "price", "xuqiuliang", "audit", "collectionnum"));
        routes.put("api.cailiao_addcollection", r -> store.collectPost(r, "cailiao", "材料"));
        routes.put("api.cailiao_collection_del", r -> store.uncollectPosts(r, "cailiao", "材料"));
        routes.put("api.cailiao_add", this::add);
        routes.put("api.cailiao_del", r -> store.deletePosts(r, "cailiao", "材料"));
        routes.put("content.cailiaoinfo", r -> store.postPage(r, "cailiao"));
        routes.put("api.addyixiang", this::addCustomer);
        routes.put("api.yixiang", this::customers);
        routes.put("api.yixiang_del", this::deleteCustomers);
        routes.put("api.project_jobs", this::myJobs);
        routes.put("api.project_jobs_isonline", this::jobOnline);
        routes.put("api.project_job_del", this::deleteJobs);
    }

    /**
     * type "1"/"2": approved posts of that type; "3": the user's collection; "4"/"5": the user's own
     * supply/purchase posts. classid (comma list, a class or its parent) and city filter.
     */
    private Object list(Req r) {
        String type = r.get("type");
        String userid = r.get("userid");
        List<String> classids = Arrays.asList(r.get("classid").split(","));
        String city = r.get("city");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : store.table("cailiao")) {
            boolean match;
            if ("3".equals(type)) {
                match = store.collection("cailiao_collection", userid, "cailiaoid", c.getString("id")) != null;
            } else if ("4".equals(type) || "5".equals(type)) {
                match = userid.equals(c.getString("userid")) && String.valueOf(Integer.parseInt(type) - 3).equals(c.getString("type"));
            } else {
                match = type.equals(c.getString("type")) && "10".equals(c.getString("audit"));
            }
            JSONObject cls = store.byId("classes", c.getString("classid"));
            boolean inClass = r.get("classid").isEmpty() || classids.contains(c.getString("classid"))
                    || (cls != null && classids.contains(cls.getString("parentid")));
            if (match && inClass && (city.isEmpty() || city.equals(c.getString("city")))) {
                JSONObject item = Store.pick(c, "id", "type", "title", "price", "addtime");
                item.put("flag", "材料");
                item.put("classid", store.name(c.getString("classid")));
                item.put("city", store.name(c.getString("city")));
                item.put("danwei", store.name(c.getString("danwei")));
                rows.add(item);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    private Object add(Req r) {
        boolean supply = "1".equals(r.get("type"));
        String refusal = store.postRefusal(r, "[12]", "材料", Store.num(r.get(supply ? "price" : "xuqiuliang")) > 0 ? null
                : supply ? "请输入正确的材料单价" : "请输入正确的材料需求数量");
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        JSONObject u = store.user(r.get("userid"));
        JSONObject c = new JSONObject();
        for (String k : new String[]{"userid", "type", "title", "classid", "price", "xuqiuliang", "danwei",
                "province", "city", "area", "projectid"}) {
            c.put(k, r.get(k));
        }
        JSONArray guige = new JSONArray();
        for (int i = 0; r.params.containsKey("guige[" + i + "][key]"); i++) {
            JSONObject kv = new JSONObject();
            kv.put("key", r.get("guige[" + i + "][key]"));
            kv.put("value", r.get("guige[" + i + "][value]"));
            guige.add(kv);
        }
        c.put("guige", guige);
        JSONArray imgs = new JSONArray();
        for (int i = 0; !r.get("imgurllist[" + i + "]").isEmpty(); i++) {
            imgs.add(r.get("imgurllist[" + i + "]"));
        }
        c.put("imgurllist", imgs);
        c.put("audit", "10");
        c.put("collectionnum", "0");
        store.insert("cailiao", c);
        for (JSONObject company : store.table("users")) {
            if ("2".equals(company.getString("type")) && c.getString("city").equals(company.getString("companycity"))
                    && company != u) {
                store.insert("notice", notice(company.getString("id"), c, u));
            }
        }
        return Reply.ok("发布成功");
    }

    /** A "1122" notice of a new material post (type "2" = material, s_type its own type). */
    private JSONObject notice(String userid, JSONObject c, JSONObject owner) {
        JSONObject n = new JSONObject();
        n.put("userid", userid);
        n.put("flag", "1122");
        n.put("pid", c.getString("id"));
        n.put("type", "2");
        n.put("s_type", c.getString("type"));
        n.put("title", c.getString("title"));
        n.put("className", store.name(c.getString("classid")));
        n.put("province", store.name(c.getString("province")) + " " + store.name(c.getString("city")));
        n.put("price", "1".equals(c.getString("type")) ? c.getString("price") : c.getString("xuqiuliang"));
        n.put("danwei", store.name(c.getString("danwei")));
        n.put("gongsi", store.displayName(owner));
        n.put("avatar", owner.getString("headimgurl"));
        n.put("description", ("1".equals(c.getString("type")) ? "供应：" : "采购：") + c.getString("title"));
        return n;
    }

    /** The viewer (userid) opened a chat with the owner of mobile: the viewer becomes the owner's customer. */
    private Object addCustomer(Req r) {
        JSONObject owner = store.userByMobile(r.get("mobile"));
        JSONObject viewer = store.user(r.get("userid"));
        if (owner == null || viewer == null || owner == viewer) {
            return Reply.fail("添加意向客户失败");
        }
        for (JSONObject y : store.table("yixiang")) {
            if (owner.getString("id").equals(y.getString("userid")) && viewer.getString("id").equals(y.getString("kehuid"))
                    && r.get("flag").equals(y.getString("flag"))) {
                y.put("time", Store.now());
                return Reply.ok("");
            }
        }
        JSONObject y = new JSONObject();
        y.put("userid", owner.getString("id"));
        y.put("kehuid", viewer.getString("id"));
        y.put("flag", r.get("flag"));
        y.put("time", Store.now());
        store.insert("yixiang", y);
        return Reply.ok("");
    }

    /** The user's customers of one flag, newest first, 10 a page. */
    private Object customers(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject y : store.table("yixiang")) {
            JSONObject kehu = store.user(y.getString("kehuid"));
            if (kehu != null && r.get("userid").equals(y.getString("userid")) && r.get("flag").equals(y.getString("flag"))) {
                JSONObject item = new JSONObject();
                item.put("yid", y.getString("id"));
                item.put("name", store.displayName(kehu));
                item.put("mobile", kehu.getString("mobile"));
                item.put("logo", kehu.getString("headimgurl"));
                item.put("time", y.getString("time"));
                item.put("addtime", y.getString("time"));
                rows.add(item);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    private Object deleteCustomers(Req r) {
        List<String> ids = Arrays.asList(r.get("yid").split(","));
        boolean removed = store.table("yixiang").removeIf(y -> ids.contains(y.getString("id"))
                && r.get("userid").equals(y.getString("userid")));
        return removed ? Reply.ok("删除成功") : Reply.fail("请选择要删除的客户");
    }

    /** The user's own job posts, newest first, with class titles. */
    private Object myJobs(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject j : store.table("job")) {
            if (r.get("userid").equals(j.getString("userid"))) {
                JSONObject item = Store.pick(j, "id", "isonline", "addtime");
                for (String k : new String[]{"title", "yuexin", "congye"}) {
                    item.put(k, store.name(j.getString(k)));
                }
                rows.add(item);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    private Object jobOnline(Req r) {
        JSONObject j = store.byId("job", r.get("id"));
        if (j == null || !r.get("userid").equals(j.getString("userid")) || !r.get("isonline").matches("[01]")) {
            return Reply.fail("修改失败");
        }
        j.put("isonline", r.get("isonline"));
        return Reply.ok("修改成功");
    }

    private Object deleteJobs(Req r) {
        List<String> ids = Arrays.asList(r.get("id").split(","));
        boolean removed = store.table("job").removeIf(j -> ids.contains(j.getString("id"))
                && r.get("userid").equals(j.getString("userid")));
        return removed ? Reply.ok("删除成功") : Reply.fail("删除失败");
    }
}
