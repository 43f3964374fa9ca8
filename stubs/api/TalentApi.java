// API stand-in, talent area: positions, resumes, their favourites, applications and recruitment notices.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "job" (positions: title, congye, yuexin, region as class ids; projectid), "job_collection"
 * {userid, jobid}, "jianli" (resumes: type "1" the one personal resume of a user, "2" group resumes
 * whose pid is the creating user; nianxian, yuexin, gangwei, region as class ids), "jianli_collection"
 * {userid, jianliid}, "yingpin" (applications: userid applicant, did the position owner, jianliid,
 * ystatus "0" new / "10" rejected / "20" accepted). Publishing a position sends a flag "101" notice to
 * the personal users of its city; applying sends a flag "9" notice to the position owner.
 */
public class TalentApi implements ApiServer.Area {

    private final Store store;

    public TalentApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.project_jobs_all", this::jobs);
        routes.put("api.project_job_info", this::jobInfo);
        routes.put("api.project_job_add", this::jobAdd);
        routes.put("api.project_job_addcollection", r -> toggle("job_collection", "jobid", "job", r));
        routes.put("api.project_job_collection_del", r -> uncollect("job_collection", "jobid", r));
        routes.put("api.jianli", this::resumes);
        routes.put("api.jianli_info", this::resumeInfo);
        routes.put("api.jianli_add", this::resumeAdd);
        routes.put("api.jianli_isonline", this::resumeOnline);
        routes.put("api.jianli_del", this::resumeDelete);
        routes.put("api.jianli_addcollection", r -> toggle("jianli_collection", "jianliid", "jianli", r));
        routes.put("api.jianli_collection_del", r -> uncollect("jianli_collection", "jianliid", r));
        routes.put("api.addyingping", this::apply);
        routes.put("api.yingpin", this::applications);
        routes.put("api.yingpin_yesno", this::answer);
        routes.put("api.yingpin_del", this::applicationDelete);
        routes.put("content.jianliinfo", this::resumePage);
    }

    /** userid "": online positions (cityid, titleid filters); otherwise the user's favourite positions. */
    private Object jobs(Req r) {
        String userid = r.get("userid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject j : store.table("job")) {
            boolean keep = userid.isEmpty()
                    ? "1".equals(j.getString("isonline")) && matches(r.get("cityid"), j.getString("city"))
                    && classMatches(r.get("titleid"), j.getString("title"))
                    : store.collection("job_collection", userid, "jobid", j.getString("id")) != null;
            if (keep) {
                rows.add(jobView(j, userid));
            }
        }
        return list(Store.page(Store.newestFirst(rows), r));
    }

    private Object jobInfo(Req r) {
        JSONObject j = store.byId("job", r.get("id"));
        if (j == null) {
            return Reply.fail("该职位不存在或已删除");
        }
        JSONObject o = Reply.ok("");
        o.put("data", jobView(j, r.get("userid")));
        return o;
    }

    private Object jobAdd(Req r) {
        String userid = r.get("userid");
        JSONObject owner = store.user(userid);
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        for (String k : new String[]{"title", "congye", "yuexin", "xuqiunum", "province", "city", "xuqiu"}) {
            if (r.get(k).trim().isEmpty()) {
                return Reply.fail("请完善职位信息");
            }
        }
        JSONObject j = r.get("id").isEmpty() ? new JSONObject() : store.byId("job", r.get("id"));
        if (j == null || !r.get("id").isEmpty() && !userid.equals(j.getString("userid"))) {
            return Reply.fail("该职位不存在或已删除");
        }
        for (String k : new String[]{"userid", "title", "congye", "yuexin", "xuqiu", "xuqiunum", "province", "city", "area", "projectid"}) {
            j.put(k, r.get(k));
        }
        j.put("isonline", r.get("isonline").isEmpty() ? "1" : r.get("isonline"));
        if (!r.get("id").isEmpty()) {
            return Reply.ok("修改成功");
        }
        store.insert("job", j);
        for (JSONObject u : store.table("users")) {
            if ("1".equals(u.getString("type")) && !userid.equals(u.getString("id")) && j.getString("city").equals(u.getString("city"))) {
                JSONObject n = new JSONObject();
                n.put("userid", u.getString("id"));
                n.put("flag", "101");
                n.put("pid", j.getString("id"));
                n.put("title", store.displayName(owner) + "邀请您应聘");
                n.put("description", store.name(j.getString("title")) + "，月薪" + store.name(j.getString("yuexin")));
                n.put("http", "");
                n.put("zhiwei", store.name(j.getString("title")));
                n.put("yuexin", store.name(j.getString("yuexin")));
                n.put("congye", store.name(j.getString("congye")));
                n.put("company", store.displayName(owner));
                n.put("avatar", logo(owner));
                store.insert("notice", n);
            }
        }
        return Reply.ok("发布成功");
    }

    /** type "0" online resumes (city, gangwei filters), "1" the user's personal one, "2" the user's group ones, "3" the user's favourites. */
    private Object resumes(Req r) {
        String type = r.get("type");
        String userid = r.get("userid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject j : store.table("jianli")) {
            boolean mine = userid.equals(j.getString("userid"));
            boolean keep;
            if ("0".equals(type)) {
                keep = "1".equals(j.getString("isonline")) && matches(r.get("city"), j.getString("city"))
                        && classMatches(r.get("gangwei"), j.getString("gangwei"));
            } else if ("3".equals(type)) {
                keep = store.collection("jianli_collection", userid, "jianliid", j.getString("id")) != null;
            } else {
                keep = mine && type.equals(j.getString("type"));
            }
            if (keep) {
                rows.add(resumeView(j));
            }
        }
        return list(Store.page(Store.newestFirst(rows), r));
    }

    private Object resumeInfo(Req r) {
        JSONObject j = store.byId("jianli", r.get("id"));
        if (j == null) {
            return Reply.fail("该简历不存在或已删除");
        }
        String id = j.getString("id");
        JSONObject d = resumeView(j);
        d.put("star", j.getString("star") == null ? "0" : j.getString("star"));
        d.put("collectionnum", String.valueOf(store.collectors("jianli_collection", "jianliid", id)));
        d.put("iscollection", store.collection("jianli_collection", r.get("userid"), "jianliid", id) == null ? "0" : "1");
        JSONObject owner = store.user(j.getString("userid"));
        d.put("tel", owner == null ? "" : owner.getString("mobile"));
        d.put("http", "http://" + r.host + "/index.php?m=content.jianliinfo&id=" + id);
        JSONArray team = new JSONArray();
        for (JSONObject m : store.table("jianli")) {
            if ("2".equals(m.getString("type")) && j.getString("userid").equals(m.getString("pid")) && !id.equals(m.getString("id"))) {
                team.add(resumeView(m));
            }
        }
        d.put("tuandui", team);
        JSONObject o = Reply.ok("");
        o.put("data", d);
        return o;
    }

    /** Saves a new resume (id "") or over the user's resume with that id. */
    private Object resumeAdd(Req r) {
        String userid = r.get("userid");
        if (store.user(userid) == null) {
            return Reply.fail("请先登录");
        }
        if (r.get("name").trim().isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        JSONObject j = r.get("id").isEmpty() ? new JSONObject() : own("jianli", r.get("id"), userid);
        if (j == null) {
            return Reply.fail("该简历不存在或已删除");
        }
        for (String k : new String[]{"userid", "pid", "name", "status", "nianxian", "yuexin", "gangwei", "jingli", "headimgurl", "province", "city", "area"}) {
            j.put(k, r.get(k));
        }
        j.put("type", "1".equals(r.get("type")) ? "1" : "2");
        if (!r.get("id").isEmpty()) {
            return Reply.ok("保存成功");
        }
        j.put("isonline", "1");
        j.put("star", "0");
        store.insert("jianli", j);
        return Reply.ok("创建成功");
    }

    private Object resumeOnline(Req r) {
        JSONObject j = own("jianli", r.get("id"), r.get("userid"));
        if (j == null) {
            return Reply.fail("该简历不存在或已删除");
        }
        boolean on = "1".equals(r.get("isonline"));
        j.put("isonline", on ? "1" : "0");
        return Reply.ok(on ? "上线成功" : "下线成功");
    }

    private Object resumeDelete(Req r) {
        JSONObject j = own("jianli", r.get("id"), r.get("userid"));
        if (j == null) {
            return Reply.fail("该简历不存在或已删除");
        }
        store.table("jianli").remove(j);
        store.table("jianli_collection").removeIf(c -> j.getString("id").equals(c.getString("jianliid")));
        return Reply.ok("删除成功");
    }

    /** Applies with the user's personal resume to the position owner did. */
    private Object apply(Req r) {
        String userid = r.get("userid");
        String did = r.get("did");
        JSONObject resume = null;
        for (JSONObject j : store.table("jianli")) {
            if (userid.equals(j.getString("userid")) && "1".equals(j.getString("type"))) {
                resume = j;
            }
        }
        if (store.user(did) == null) {
            return Reply.fail("该职位不存在或已删除");
        } else if (userid.equals(did)) {
            return Reply.fail("不能应聘自己发布的职位");
        } else if (resume == null) {
            return Reply.fail("请先在我的简历中填写个人简历");
        }
        for (JSONObject y : store.table("yingpin")) {
            if (userid.equals(y.getString("userid")) && did.equals(y.getString("did")) && "0".equals(y.getString("ystatus"))) {
                return Reply.fail("您已投递过简历，请耐心等待回复");
            }
        }
        JSONObject y = new JSONObject();
        y.put("userid", userid);
        y.put("did", did);
        y.put("jianliid", resume.getString("id"));
        y.put("ystatus", "0");
        store.insert("yingpin", y);
        JSONObject n = new JSONObject();
        n.put("userid", did);
        n.put("flag", "9");
        n.put("pid", resume.getString("id"));
        n.put("title", "您收到一份新简历");
        n.put("description", resume.getString("name") + "应聘了您发布的职位");
        n.put("http", "");
        n.put("name", resume.getString("name"));
        n.put("jianlipid", "2".equals(resume.getString("type")) ? resume.getString("pid") : "0");
        n.put("congye", store.name(resume.getString("nianxian")));
        n.put("province", store.name(resume.getString("province")));
        n.put("city", store.name(resume.getString("city")));
        n.put("gangwei", store.name(resume.getString("gangwei")));
        n.put("avatar", resume.getString("headimgurl"));
        store.insert("notice", n);
        return Reply.ok("应聘成功，请等待对方回复");
    }

    /** The resumes sent to the user, each with its application's yid and ystatus. */
    private Object applications(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject y : store.table("yingpin")) {
            JSONObject j = store.byId("jianli", y.getString("jianliid"));
            if (r.get("userid").equals(y.getString("did")) && j != null) {
                JSONObject v = resumeView(j);
                v.put("yid", y.getString("id"));
                v.put("ystatus", y.getString("ystatus"));
                v.put("addtime", y.getString("addtime"));
                rows.add(v);
            }
        }
        return list(Store.page(Store.newestFirst(rows), r));
    }

    private Object answer(Req r) {
        JSONObject y = store.byId("yingpin", r.get("yid"));
        String val = r.get("val");
        if (y == null || !r.get("userid").equals(y.getString("did"))) {
            return Reply.fail("该应聘不存在或已删除");
        } else if (!"10".equals(val) && !"20".equals(val)) {
            return Reply.fail("操作失败");
        } else if (!"0".equals(y.getString("ystatus"))) {
            return Reply.fail("该简历已处理过");
        }
        y.put("ystatus", val);
        return Reply.ok("20".equals(val) ? "已接受" : "已拒绝");
    }

    private Object applicationDelete(Req r) {
        Set<String> ids = ids(r.get("id"));
        boolean removed = store.table("yingpin").removeIf(y -> ids.contains(y.getString("id")) && r.get("userid").equals(y.getString("did")));
        return removed ? Reply.ok("删除成功") : Reply.fail("删除失败");
    }

    private Object resumePage(Req r) {
        JSONObject j = store.byId("jianli", r.get("id"));
        if (j == null) {
            return Reply.notFound("jianli " + r.get("id"));
        }
        JSONObject v = resumeView(j);
        return Reply.page(v.getString("name"), v.getString("name") + " " + v.getString("gangwei"), v.getString("jingli"));
    }

    /** Collect or uncollect: the row {userid, key: id} is added when missing, else removed. */
    private Object toggle(String table, String key, String target, Req r) {
        String userid = r.get("userid");
        String id = r.get(key);
        if (store.user(userid) == null || store.byId(target, id) == null) {
            return Reply.fail("收藏失败");
        }
        return Reply.ok(store.toggleCollection(table, key, userid, id) ? "收藏成功" : "已取消收藏");
    }

    private Object uncollect(String table, String key, Req r) {
        boolean removed = !store.uncollect(table, key, r.get("userid"), r.get(key)).isEmpty();
        return removed ? Reply.ok("取消收藏成功") : Reply.fail("取消收藏失败");
    }

    private JSONObject jobView(JSONObject j, String userid) {
        JSONObject v = new JSONObject();
        v.put("id", j.getString("id"));
        v.put("userid", j.getString("userid"));
        for (String k : new String[]{"title", "yuexin", "congye", "province", "city", "area"}) {
            v.put(k, store.name(j.getString(k)));
            v.put(k + "id", j.getString(k) == null ? "" : j.getString(k));
        }
        v.putAll(Store.pick(j, "xuqiu", "xuqiunum", "isonline", "addtime"));
        v.put("address", (v.getString("province") + " " + v.getString("city") + " " + v.getString("area")).trim());
        JSONObject project = store.byId("project", j.getString("projectid"));
        v.put("projectid", project == null ? "" : project.getString("title"));
        v.put("projectidid", project == null ? "" : project.getString("id"));
        JSONObject owner = store.user(j.getString("userid"));
        v.put("company", owner == null ? "" : store.displayName(owner));
        v.put("companylogo", owner == null ? "" : logo(owner));
        v.put("headimgurl", owner == null ? "" : logo(owner));
        v.put("tel", owner == null ? "" : owner.getString("mobile"));
        v.put("iscollection", store.collection("job_collection", userid, "jobid", j.getString("id")) == null ? "0" : "1");
        return v;
    }

    /** A resume as the lists and forms read it: class and region titles with their ids. */
    private JSONObject resumeView(JSONObject j) {
        JSONObject v = Store.pick(j, "id", "type", "name", "status", "jingli", "headimgurl", "isonline", "addtime");
        for (String k : new String[]{"nianxian", "gangwei", "yuexin", "province", "city", "area"}) {
            v.put(k, store.name(j.getString(k)));
            v.put(k + "id", j.getString(k) == null ? "" : j.getString(k));
        }
        return v;
    }

    private String logo(JSONObject u) {
        String logo = u.getString("companylogo");
        return logo != null && !logo.isEmpty() ? logo : u.getString("headimgurl") == null ? "" : u.getString("headimgurl");
    }

    private JSONObject own(String table, String id, String userid) {
        JSONObject row = store.byId(table, id);
        return row != null && userid.equals(row.getString("userid")) ? row : null;
    }

    private boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** An empty filter, the class itself, or its parent group. */
    private boolean classMatches(String wanted, String classid) {
        if (wanted.isEmpty() || wanted.equals(classid)) {
            return true;
        }
        JSONObject c = store.byId("classes", classid);
        return c != null && wanted.equals(c.getString("parentid"));
    }

    private static Set<String> ids(String list) {
        Set<String> ids = new HashSet<>(Arrays.asList(list.split(",")));
        ids.remove("");
        return ids;
    }

    private static JSONObject list(List<JSONObject> rows) {
        JSONObject o = Reply.ok("");
        o.put("list", rows);
        return o;
    }
}
