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
        routes.put("api.shebei_info", r -> store.postInfo(r, "shebei", "机械", new String[]{"imgurllist"},
                "id", "type", "title", "xinghao", "price", "shuliang", "audit", "collectionnum"));
        routes.put("api.shebei_addcollection", r -> store.collectPost(r, "shebei", "机械"));
        routes.put("api.shebei_collection_del", r -> store.uncollectPosts(r, "shebei", "机械"));
        routes.put("api.shebei_add", this::add);
        routes.put("api.shebei_del", r -> store.deletePosts(r, "shebei", "机械"));
        routes.put("content.shebeiinfo", r -> store.postPage(r, "shebei"));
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

    private Object add(Req r) {
        String type = r.get("type");
        String refusal = store.postRefusal(r, "[1-4]", "机械",
                ("2".equals(type) || "3".equals(type)) && Store.num(r.get("price")) <= 0 ? "请输入正确的机械价格"
                : ("1".equals(type) || "4".equals(type)) && Store.num(r.get("shuliang")) <= 0 ? "请输入正确的机械数量" : null);
        if (refusal != null) {
            return Reply.fail(refusal);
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
}
