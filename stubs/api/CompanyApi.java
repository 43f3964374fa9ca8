// API stand-in, company area: company directory and details, collected companies, profile lists, service phone.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Companies are the users of type "2"; collections are rows of "company_collection" (userid, companyid). */
public class CompanyApi implements ApiServer.Area {

    private static final Pattern ZIZHI = Pattern.compile("companyzizhi\\[(\\d+)]\\[(name|url)]");
    private static final Pattern IMG = Pattern.compile("companyimglist\\[(\\d+)]");

    private final Store store;

    public CompanyApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.company_list", this::list);
        routes.put("api.company_info", this::info);
        routes.put("api.company_addcollection", this::toggleCollect);
        routes.put("api.company_collection_del", this::uncollect);
        routes.put("api.siteconfig", this::siteConfig);
        routes.put("content.companyinfo", this::page);
        // the profile form sends its lists as indexed fields and the type id as companytype:
        // store those, then let the account area's handler set the plain fields
        final ApiServer.Handler update = routes.get("api.userUpdateInfo");
        routes.put("api.userUpdateInfo", r -> {
            profileLists(r);
            return update.handle(r);
        });
    }

    /** type "1" approved companies (city and company type filters), "2" the user's collected ones. */
    private Object list(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        if ("2".equals(r.get("type"))) {
            for (JSONObject c : Store.newestFirst(collections(r.get("userid")))) {
                JSONObject u = company(c.getString("companyid"));
                if (u != null) {
                    rows.add(u);
                }
            }
        } else {
            Set<String> types = new HashSet<>(Arrays.asList(r.get("companytype").split(",")));
            types.remove("");
            for (JSONObject u : store.table("users")) {
                String typeid = u.getString("companytypeid");
                JSONObject type = store.byId("classes", typeid);
                if ("2".equals(u.getString("type")) && "30".equals(u.getString("cauthentication"))
                        && (r.get("city").isEmpty() || r.get("city").equals(u.getString("companycity")))
                        && (types.isEmpty() || types.contains(typeid) || (type != null && types.contains(type.getString("parentid"))))) {
                    rows.add(u);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject u : Store.page(rows, r)) {
            JSONObject item = new JSONObject();
            item.put("id", u.getString("id"));
            item.put("company", u.getString("company"));
            item.put("companytype", store.name(u.getString("companytypeid")));
            item.put("city", store.name(u.getString("companycity")));
            item.put("companylogo", u.getString("companylogo"));
            list.add(item);
        }
        JSONObject o = Reply.ok("");
        o.put("list", list);
        return o;
    }

    private Object info(Req r) {
        JSONObject u = company(r.get("id"));
        if (u == null) {
            return Reply.fail("该公司不存在");
        }
        JSONObject pub = store.publicUser(u);
        JSONObject data = new JSONObject();
        for (String k : new String[]{"company", "companytype", "companyaddtime", "companyproject", "headimgurl", "qyzlshenhe"}) {
            data.put(k, pub.getString(k));
        }
        data.put("city", pub.getString("companyprovince") + " " + pub.getString("companycity"));
        data.put("tel", u.getString("mobile"));
        data.put("star", u.getString("star") == null ? "0" : u.getString("star"));
        data.put("collectionnum", String.valueOf(store.collectors("company_collection", "companyid", u.getString("id"))));
        data.put("iscollection", store.collection("company_collection", r.get("userid"), "companyid", u.getString("id")) == null ? "0" : "1");
        data.put("http", "http://" + r.host + "/index.php?m=content.companyinfo&id=" + u.getString("id"));
        data.put("companyimglist", pub.getJSONArray("companyimglist"));
        data.put("companyzizhi", pub.getJSONArray("companyzizhi"));
        JSONObject o = Reply.ok("");
        o.put("data", data);
        return o;
    }

    /** Adds the company to the user's collection, or removes it when it is there already. */
    private Object toggleCollect(Req r) {
        String userid = r.get("userid");
        if (store.user(userid) == null || company(r.get("companyid")) == null) {
            return Reply.fail("收藏失败");
        }
        boolean collected = store.toggleCollection("company_collection", "companyid", userid, r.get("companyid"));
        return Reply.ok(collected ? "收藏成功" : "已取消收藏");
    }

    /** Removes the user's collections of a comma list of company ids. */
    private Object uncollect(Req r) {
        boolean removed = !store.uncollect("company_collection", "companyid", r.get("userid"), r.get("companyid")).isEmpty();
        return removed ? Reply.ok("已取消收藏") : Reply.fail("未找到要取消收藏的公司");
    }

    private Object siteConfig(Req r) {
        JSONObject data = new JSONObject();
        data.put("kefutel", store.config.getString("kefu_mobile"));
        JSONObject o = Reply.ok("");
        o.put("data", data);
        return o;
    }

    /** The shared web page of a company. */
    private Object page(Req r) {
        JSONObject u = company(r.get("id"));
        if (u == null) {
            return Reply.notFound("company " + r.get("id"));
        }
        return Reply.page(u.getString("company"), u.getString("company"), store.name(u.getString("companytypeid")),
                u.getString("companyproject"));
    }

    /** companyzizhi[i][name|url], companyimglist[i] and companytype (an id) of the profile form. */
    private void profileLists(Req r) {
        JSONObject u = store.user(r.get("id"));
        if (u == null) {
            return;
        }
        if (r.params.containsKey("companytype")) {
            u.put("companytypeid", r.get("companytype"));
        }
        TreeMap<Integer, JSONObject> zizhi = new TreeMap<>();
        TreeMap<Integer, String> imgs = new TreeMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            Matcher m = ZIZHI.matcher(e.getKey());
            Matcher i = IMG.matcher(e.getKey());
            if (m.matches()) {
                zizhi.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new JSONObject()).put(m.group(2), e.getValue());
            } else if (i.matches()) {
                imgs.put(Integer.parseInt(i.group(1)), e.getValue());
            }
        }
        if (!zizhi.isEmpty()) {
            u.put("companyzizhi", new JSONArray(zizhi.values()));
        }
        if (!imgs.isEmpty()) {
            u.put("companyimglist", new JSONArray(imgs.values()));
        }
    }

    private JSONObject company(String id) {
        JSONObject u = store.user(id);
        return u != null && "2".equals(u.getString("type")) ? u : null;
    }

    private List<JSONObject> collections(String userid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.table("company_collection")) {
            if (userid.equals(c.getString("userid"))) {
                out.add(c);
            }
        }
        return out;
    }
}
