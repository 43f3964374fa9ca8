// API stand-in, machinery area: machine lists, detail, collecting, posting and deleting machines.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Machine rows ("shebei") keep ids (classid, danwei, province, city, area); answers give titles.
 * type "1" 采购, "2" 出售, "3" 出租, "4" 求租. Collections are rows of "shebei_collection"
 * (userid, shebeiid). Class lists and share texts are served by ProjectApi.
 */
public class MachineApi implements ApiServer.Area {

    private final Store store;

    public MachineApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.shebei", this::list);
        routes.put("api.shebei_info", this::info);
        routes.put("api.shebei_addcollection", this::collect);
        routes.put("api.shebei_collection_del", this::uncollect);
        routes.put("api.shebei_add", this::add);
        routes.put("api.shebei_del", this::delete);
        routes.put("content.shebeiinfo", this::page);
    }

    /**
     * type "1".."4": approved posts of that type; "6".."9": the user's own posts of type 1..4;
     * "5": the machines the user collected. classid (comma list) and city filter; newest first.
     */
    private Object list(Req r) {
        String type = r.get("type");
        String userid = r.get("userid");
        List<String> classids = r.get("classid").isEmpty() ? null : Arrays.asList(r.get("classid").split(","));
        String city = r.get("city");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : store.table("shebei")) {
            boolean mine = userid.equals(m.getString("userid"));
            boolean match;
            if ("5".equals(type)) {
                match = store.collection("shebei_collection", userid, "shebeiid", m.getString("id")) != null;
            } else if (type.matches("[6-9]")) {
                match = mine && String.valueOf(Integer.parseInt(type) - 5).equals(m.getString("type"));
            } else {
                match = type.equals(m.getString("type")) && "10".equals(m.getString("audit"));
            }
            if (match && (classids == null || classids.contains(m.getString("classid")))
                    && (city.isEmpty() || city.equals(m.getString("city")))) {
                JSONObject item = new JSONObject();
                for (String k : new String[]{"id", "type", "title", "price", "addtime"}) {
                    item.put(k, m.getString(k));
                }
                item.put("flag", "机械");
                item.put("classid", store.name(m.getString("classid")));
                item.put("city", store.name(m.getString("city")));
                item.put("danwei", store.name(m.getString("danwei")));
                rows.add(item);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    private Object info(Req r) {
        JSONObject m = store.byId("shebei", r.get("id"));
        if (m == null) {
            return Reply.fail("该机械信息不存在");
        }
        JSONObject owner = store.user(m.getString("userid"));
        JSONObject d = new JSONObject();
        for (String k : new String[]{"id", "type", "title", "xinghao", "price", "shuliang", "audit", "collectionnum"}) {
            String v = m.getString(k);
            d.put(k, v == null ? "" : v);
        }
        for (String k : new String[]{"classid", "danwei", "province", "city", "area"}) {
            d.put(k, store.name(m.getString(k)));
        }
        JSONArray imgs = m.getJSONArray("imgurllist");
        d.put("imgurllist", imgs == null ? new JSONArray() : imgs);
        d.put("company", owner == null ? "" : store.displayName(owner));
        d.put("tel", owner == null ? "" : owner.getString("mobile"));
        d.put("headimgurl", owner == null ? "" : owner.getString("headimgurl"));
        d.put("iscollection", store.collection("shebei_collection", r.get("userid"), "shebeiid", m.getString("id")) != null ? "1" : "0");
        d.put("http", "http://" + r.host + "/index.php?m=content.shebeiinfo&id=" + m.getString("id"));
        JSONObject o = Reply.ok("");
        o.put("data", d);
        return o;
    }

    /** Collects the machine, or, when the user has collected it already, takes the collection back. */
    private Object collect(Req r) {
        JSONObject m = store.byId("shebei", r.get("shebeiid"));
        if (m == null || store.user(r.get("userid")) == null) {
            return Reply.fail(m == null ? "该机械信息不存在" : "请先登录");
        }
        boolean collected = store.toggleCollection("shebei_collection", "shebeiid", r.get("userid"), m.getString("id"));
        count(m, collected ? 1 : -1);
        return Reply.ok(collected ? "收藏成功" : "取消收藏成功");
    }

    private Object uncollect(Req r) {
        List<JSONObject> removed = store.uncollect("shebei_collection", "shebeiid", r.get("userid"), r.get("shebeiid"));
        for (JSONObject c : removed) {
            count(store.byId("shebei", c.getString("shebeiid")), -1);
        }
        return removed.isEmpty() ? Reply.fail("请选择要取消收藏的机械") : Reply.ok("取消收藏成功");
    }

    private Object add(Req r) {
        JSONObject u = store.user(r.get("userid"));
        String type = r.get("type");
        if (u == null) {
            return Reply.fail("请先登录");
        } else if (!"30".equals(u.getString("authentication"))) {
            return Reply.fail("个人认证通过审核后,方可进行此操作");
        } else if (!type.matches("[1-4]") || r.get("title").isEmpty() || r.get("classid").isEmpty()) {
            return Reply.fail("请填写机械名称和分类");
        } else if (("2".equals(type) || "3".equals(type)) && Store.num(r.get("price")) <= 0) {
            return Reply.fail("请输入正确的机械价格");
        } else if (("1".equals(type) || "4".equals(type)) && Store.num(r.get("shuliang")) <= 0) {
            return Reply.fail("请输入正确的机械数量");
        } else if (r.get("danwei").isEmpty() || r.get("province").isEmpty() || r.get("city").isEmpty()) {
            return Reply.fail("请选择机械单位和所在地区");
        }
        JSONObject m = new JSONObject();
        for (String k : new String[]{"userid", "type", "title", "classid", "xinghao", "price", "shuliang", "danwei",
                "province", "city", "area", "projectid"}) {
            m.put(k, r.get(k));
        }
        // imgurllist[i] fields, kept in the order of i
        Map<Integer, String> imgs = new TreeMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().matches("imgurllist\\[\\d+\\]")) {
                imgs.put(Integer.parseInt(e.getKey().replaceAll("\\D", "")), e.getValue());
            }
        }
        m.put("imgurllist", new JSONArray(new ArrayList<Object>(imgs.values())));
        m.put("audit", "10");
        m.put("collectionnum", "0");
        store.insert("shebei", m);
        return Reply.ok("发布成功");
    }

    /** Deletes the user's own machines of a comma list of ids, with their collections. */
    private Object delete(Req r) {
        int n = 0;
        for (String id : r.get("id").split(",")) {
            JSONObject m = store.byId("shebei", id.trim());
            if (m != null && r.get("userid").equals(m.getString("userid"))) {
                store.table("shebei").remove(m);
                store.table("shebei_collection").removeIf(c -> m.getString("id").equals(c.getString("shebeiid")));
                n++;
            }
        }
        return n > 0 ? Reply.ok("删除成功") : Reply.fail("请选择要删除的机械");
    }

    /** The web page the share link opens. */
    private Object page(Req r) {
        JSONObject m = store.byId("shebei", r.get("id"));
        if (m == null) {
            return Reply.notFound("shebei " + r.get("id"));
        }
        String title = m.getString("title").replace("&", "&amp;").replace("<", "&lt;");
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + store.name(m.getString("classid")) + " " + store.name(m.getString("city")) + "</p></body></html>");
    }

    /** Moves the machine's collection count by one. */
    private static void count(JSONObject m, int by) {
        if (m != null) {
            m.put("collectionnum", String.valueOf(Math.max(0, Store.num(m.getString("collectionnum")) + by)));
        }
    }
}
