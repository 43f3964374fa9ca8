// API stand-in, projects area: project lists, details, collecting, publishing, deleting, bid
// invitations; also the class lists, notice lists and share texts that every area reads.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "project" (ids for class, way and region), "project_collection" {userid, projectid},
 * "notice" {userid, flag, pid, title, ...} (flag "1" = bid invitation, sent to the companies of a
 * project's city when it is published), "sharetxt" {name, text}. A project's needs are the rows of
 * "job", "shebei" and "cailiao" whose projectid is the project's id.
 */
public class ProjectApi implements ApiServer.Area {

    private final Store store;

    public ProjectApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.getTwoClassList", this::twoClassList);
        routes.put("api.getThreeClassList", this::threeClassList);
        routes.put("api.noticelist", this::noticeList);
        routes.put("api.sharetxt", this::shareTxt);
        routes.put("api.project_list", this::list);
        routes.put("api.project_info", this::info);
        routes.put("api.project_addcollection", this::toggleCollect);
        routes.put("api.project_collection_del", this::uncollect);
        routes.put("api.project_add", this::add);
        routes.put("api.project_del", this::delete);
        routes.put("content.projectinfo", this::page);
    }

    /** The classes under kid, each with its children: [{id,title,child:[{id,title,child:[]}]}]. */
    private Object twoClassList(Req r) {
        JSONObject o = Reply.ok("");
        o.put("list", tree(r.get("kid"), 2));
        return o;
    }

    private Object threeClassList(Req r) {
        JSONObject o = Reply.ok("");
        o.put("list", tree(r.get("kid"), 3));
        return o;
    }

    private JSONArray tree(String parentid, int depth) {
        JSONArray out = new JSONArray();
        for (JSONObject c : store.children(parentid)) {
            JSONObject item = new JSONObject();
            item.put("id", c.getString("id"));
            item.put("title", c.getString("title"));
            item.put("child", depth > 1 ? tree(c.getString("id"), depth - 1) : new JSONArray());
            out.add(item);
        }
        return out;
    }

    /** A user's notices, newest first, optionally of one flag; sent in both envelopes the callers read. */
    private Object noticeList(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : store.table("notice")) {
            if (r.get("userid").equals(n.getString("userid"))
                    && (r.get("flag").isEmpty() || r.get("flag").equals(n.getString("flag")))) {
                rows.add(n);
            }
        }
        List<JSONObject> page = Store.page(Store.newestFirst(rows), r);
        for (int i = 0; i < page.size(); i++) {
            if ("1".equals(page.get(i).getString("flag"))) {
                page.set(i, Store.copy(page.get(i)));
                page.get(i).put("gongchengxuqiu", store.needsText(page.get(i).getString("pid")));
            }
        }
        JSONObject o = Reply.ok("");
        o.put("errno", "0");
        o.put("list", page);
        o.put("rst", page);
        return o;
    }

    /** Share texts by name (xiangm, company, shebei ...), one "sharetxt" row each. */
    private Object shareTxt(Req r) {
        JSONObject data = new JSONObject();
        for (JSONObject t : store.table("sharetxt")) {
            data.put(t.getString("name"), t.getString("text"));
        }
        JSONObject o = Reply.ok("");
        o.put("data", data);
        return o;
    }

    /**
     * type "1" approved projects (city and class filters), "2" projects the user was invited to
     * bid on, "3" the user's own, "4" the user's favourites, "5" the user's own approved ones.
     */
    private Object list(Req r) {
        String type = r.get("type");
        String userid = r.get("userid");
        Set<String> classes = new HashSet<>(Arrays.asList(r.get("classid").split(",")));
        classes.remove("");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : store.table("project")) {
            boolean mine = userid.equals(p.getString("userid"));
            boolean approved = "10".equals(p.getString("audit"));
            boolean keep;
            if ("1".equals(type)) {
                keep = approved && (r.get("city").isEmpty() || r.get("city").equals(p.getString("city")));
            } else if ("2".equals(type)) {
                keep = invited(userid, p.getString("id"));
            } else if ("3".equals(type)) {
                keep = mine;
            } else if ("4".equals(type)) {
                keep = store.collection("project_collection", userid, "projectid", p.getString("id")) != null;
            } else {
                keep = mine && approved;
            }
            if (keep && (classes.isEmpty() || classes.contains(p.getString("classid"))
                    || classes.contains(parentOf(p.getString("classid"))))) {
                JSONObject item = new JSONObject();
                item.put("id", p.getString("id"));
                item.put("title", p.getString("title"));
                item.put("classid", store.name(p.getString("classid")));
                item.put("gongchengxuqiu", store.needsText(p.getString("id")));
                item.put("endtime", p.getString("endtime"));
                item.put("addtime", p.getString("addtime"));
                rows.add(item);
            }
        }
        JSONObject o = Reply.ok("");
        o.put("list", Store.page(Store.newestFirst(rows), r));
        return o;
    }

    private Object info(Req r) {
        JSONObject p = store.byId("project", r.get("id"));
        if (p == null) {
            return Reply.fail("该项目不存在或已删除");
        }
        String id = p.getString("id");
        JSONObject d = new JSONObject();
        for (String k : new String[]{"title", "code", "starttime", "endtime", "content", "audit"}) {
            d.put(k, p.getString(k));
        }
        for (String k : new String[]{"type", "classid", "province", "city", "area"}) {
            d.put(k, store.name(p.getString(k)));
        }
        d.put("imgurllist", p.getJSONArray("imgurllist") == null ? new JSONArray() : p.getJSONArray("imgurllist"));
        d.put("iscollection", store.collection("project_collection", r.get("userid"), "projectid", id) == null ? "0" : "1");
        d.put("iscollectionnum", String.valueOf(store.collectors("project_collection", "projectid", id)));
        JSONObject owner = store.user(p.getString("userid"));
        d.put("companytel", owner == null ? "" : owner.getString("mobile"));
        d.put("company", owner == null ? "" : store.displayName(owner));
        String logo = owner == null ? null : owner.getString("companylogo");
        d.put("headimgurl", logo != null && !logo.isEmpty() ? logo : owner == null ? "" : owner.getString("headimgurl"));
        d.put("http", "http://" + r.host + "/index.php?m=content.projectinfo&id=" + id);
        d.put("job", needs("job", id, "xuqiunum"));
        d.put("shebei", needs("shebei", id, "shuliang", "danwei"));
        d.put("cailiao", needs("cailiao", id, "xuqiuliang", "danwei"));
        JSONObject o = Reply.ok("");
        o.put("data", d);
        return o;
    }

    /** The rows of a table linked to the project, as {title, key...}; the unit id as its title. */
    private JSONArray needs(String table, String projectid, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject row : store.table(table)) {
            if (projectid.equals(row.getString("projectid"))) {
                JSONObject n = new JSONObject();
                n.put("title", store.name(row.getString("title")));
                for (String k : keys) {
                    // counts stay numbers; only the unit is a class id
                    n.put(k, "danwei".equals(k) ? store.name(row.getString(k)) : row.getString(k));
                }
                out.add(n);
            }
        }
        return out;
    }

    private Object toggleCollect(Req r) {
        if (store.user(r.get("userid")) == null || store.byId("project", r.get("projectid")) == null) {
            return Reply.fail("收藏失败");
        }
        boolean collected = store.toggleCollection("project_collection", "projectid", r.get("userid"), r.get("projectid"));
        return Reply.ok(collected ? "收藏成功" : "已取消收藏");
    }

    private Object uncollect(Req r) {
        boolean removed = !store.uncollect("project_collection", "projectid", r.get("userid"), r.get("projectid")).isEmpty();
        return removed ? Reply.ok("取消收藏成功") : Reply.fail("取消收藏失败");
    }

    /** Adds an approved project and invites the other companies of its city to bid. */
    private Object add(Req r) {
        JSONObject owner = store.user(r.get("userid"));
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        if (r.get("title").isEmpty() || r.get("classid").isEmpty() || r.get("city").isEmpty()) {
            return Reply.fail("项目信息不完整");
        }
        JSONObject p = new JSONObject();
        for (String k : new String[]{"userid", "title", "classid", "starttime", "endtime", "type", "province", "city", "area", "content"}) {
            p.put(k, r.get(k));
        }
        JSONArray imgs = new JSONArray();
        for (int i = 0; !r.get("imgurllist[" + i + "]").isEmpty(); i++) {
            imgs.add(r.get("imgurllist[" + i + "]"));
        }
        p.put("imgurllist", imgs);
        p.put("audit", "10");
        store.insert("project", p);
        p.put("code", String.format("XM%06d", Long.parseLong(p.getString("id"))));
        for (JSONObject u : store.table("users")) {
            if ("2".equals(u.getString("type")) && p.getString("city").equals(u.getString("companycity")) && u != owner) {
                JSONObject n = new JSONObject();
                n.put("userid", u.getString("id"));
                n.put("flag", "1");
                n.put("pid", p.getString("id"));
                n.put("title", p.getString("title"));
                n.put("className", store.name(p.getString("classid")));
                n.put("endtime", p.getString("endtime"));
                n.put("description", "招标邀请：" + p.getString("title"));
                store.insert("notice", n);
            }
        }
        return Reply.ok("发布成功");
    }

    /** Deletes the user's own projects of a comma list of ids. */
    private Object delete(Req r) {
        List<String> ids = Arrays.asList(r.get("id").split(","));
        boolean removed = store.table("project").removeIf(p -> ids.contains(p.getString("id"))
                && r.get("userid").equals(p.getString("userid")));
        return removed ? Reply.ok("删除成功") : Reply.fail("删除失败");
    }

    /** The shared page of a project (the "http" of its details). */
    private Object page(Req r) {
        JSONObject p = store.byId("project", r.get("id"));
        if (p == null) {
            return Reply.notFound("project " + r.get("id"));
        }
        return Reply.page(p.getString("title"), p.getString("title"), p.getString("content"));
    }

    private boolean invited(String userid, String projectid) {
        for (JSONObject n : store.table("notice")) {
            if ("1".equals(n.getString("flag")) && userid.equals(n.getString("userid")) && projectid.equals(n.getString("pid"))) {
                return true;
            }
        }
        return false;
    }

    private String parentOf(String classid) {
        JSONObject c = store.byId("classes", classid);
        return c == null ? "" : c.getString("parentid");
    }
}
