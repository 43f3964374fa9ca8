// API stand-in, mall area: shipping addresses, the integral mall with exchanges, company loans.

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Addresses ("address": userid, name, mobile, province/city/area ids, address, isdefault "1"/"0");
 * gifts ("gift") are exchanged for the user's integral into "exchange" rows; a company's credit
 * line is its "loanquota" less the money of its loans ("loan": userid, projectid, money, fenqi,
 * huankuan). A project qualifies for a loan when it is approved (audit "10") and has no loan yet.
 * Address regions are picked from class 1 (全国城市), whose provinces seed-mall.json links to the
 * provinces of the region tree.
 */
public class MallApi implements ApiServer.Area {

    private final Store store;

    public MallApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.users_address", this::addresses);
        routes.put("api.users_address_add", this::saveAddress);
        routes.put("api.users_address_default", this::setDefault);
        routes.put("api.users_address_del", this::deleteAddress);
        routes.put("api.users_get_address_default", this::defaultAddress);
        routes.put("api.gift", this::gifts);
        routes.put("api.gift_info", this::giftInfo);
        routes.put("api.exchangegift", this::exchange);
        routes.put("api.exchangegiftlist", this::exchanges);
        routes.put("api.daikuan", this::loans);
        routes.put("api.daikuanlist", this::loanProjects);
        routes.put("api.daikuan_add", this::applyLoan);
    }

    private List<JSONObject> addressesOf(String userid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : store.table("address")) {
            if (userid.equals(a.getString("userid"))) {
                out.add(a);
            }
        }
        return out;
    }

    private JSONObject ownAddress(Req r) {
        JSONObject a = store.byId("address", r.get("id"));
        return a != null && r.get("userid").equals(a.getString("userid")) ? a : null;
    }

    /** An address as the app reads it: region names, and their ids for editing. */
    private JSONObject shown(JSONObject a) {
        JSONObject o = Store.pick(a, "id", "name", "mobile", "address", "isdefault");
        for (String k : new String[]{"province", "city", "area"}) {
            o.put(k, store.name(a.getString(k)));
            o.put(k + "Id", a.getString(k));
        }
        return o;
    }

    private Object addresses(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject a : addressesOf(r.get("userid"))) {
            list.add(shown(a));
        }
        JSONObject o = Reply.ok("");
        o.put("list", list);
        return o;
    }

    /** Adds an address, or edits the user's address with the given id. */
    private Object saveAddress(Req r) {
        if (store.user(r.get("userid")) == null) {
            return Reply.fail("请先登录");
        }
        if (r.get("name").trim().isEmpty() || r.get("mobile").trim().isEmpty() || r.get("province").isEmpty()) {
            return Reply.fail("请填写完整的地址信息");
        }
        JSONObject a = r.params.containsKey("id") ? ownAddress(r) : new JSONObject();
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        for (String k : new String[]{"userid", "name", "mobile", "province", "city", "area", "address"}) {
            a.put(k, r.get(k));
        }
        a.put("isdefault", "0");
        if (a.getString("id") == null) {
            store.insert("address", a);
        }
        if ("1".equals(r.get("isdefault"))) {
            makeDefault(a);
        }
        return Reply.ok("保存成功");
    }

    private void makeDefault(JSONObject a) {
        for (JSONObject other : addressesOf(a.getString("userid"))) {
            other.put("isdefault", other == a ? "1" : "0");
        }
    }

    private Object setDefault(Req r) {
        JSONObject a = ownAddress(r);
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        makeDefault(a);
        return Reply.ok("设置成功");
    }

    private Object deleteAddress(Req r) {
        JSONObject a = ownAddress(r);
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        store.table("address").remove(a);
        return Reply.ok("删除成功");
    }

    /** The default address, as one object under list; status "0" when the user has none. */
    private Object defaultAddress(Req r) {
        for (JSONObject a : addressesOf(r.get("userid"))) {
            if ("1".equals(a.getString("isdefault"))) {
                JSONObject o = Reply.ok("");
                o.put("list", shown(a));
                return o;
            }
        }
        return Reply.fail("暂无默认地址");
    }

    private static JSONObject gift(JSONObject g) {
        JSONObject o = Store.pick(g, "id", "title", "integral", "content", "imgurl");
        JSONArray images = g.getJSONArray("imgurllist");
        o.put("imgurllist", images == null ? new JSONArray() : images);
        return o;
    }

    /** One page of gifts and the user's integral. */
    private Object gifts(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject g : Store.page(store.table("gift"), r)) {
            list.add(gift(g));
        }
        JSONObject u = store.user(r.get("userid"));
        JSONObject o = Reply.ok("");
        o.put("list", list);
        o.put("integral", u == null ? "0" : u.getString("integral"));
        return o;
    }

    private Object giftInfo(Req r) {
        JSONObject g = store.byId("gift", r.get("id"));
        if (g == null) {
            return Reply.fail("礼品不存在");
        }
        JSONObject o = Reply.ok("");
        o.put("data", gift(g));
        return o;
    }

    /** Takes the gift's integral off the user and records the exchange with the shipping address. */
    private Object exchange(Req r) {
        JSONObject u = store.user(r.get("userid"));
        JSONObject g = store.byId("gift", r.get("giftid"));
        JSONObject a = store.byId("address", r.get("addressid"));
        if (u == null || g == null) {
            return Reply.fail("礼品不存在");
        }
        if (a == null || !r.get("userid").equals(a.getString("userid"))) {
            return Reply.fail("请选择收货地址");
        }
        long have = Store.num(u.getString("integral"));
        long price = Store.num(g.getString("integral"));
        if (have < price) {
            return Reply.fail("积分不足，无法兑换");
        }
        u.put("integral", String.valueOf(have - price));
        JSONObject e = new JSONObject();
        e.put("userid", u.getString("id"));
        e.put("giftid", g.getString("id"));
        e.put("addressid", a.getString("id"));
        store.insert("exchange", e);
        return Reply.ok("兑换成功");
    }

    /** The user's exchanges, newest first, under data. */
    private Object exchanges(Req r) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject e : store.table("exchange")) {
            if (r.get("userid").equals(e.getString("userid"))) {
                mine.add(e);
            }
        }
        JSONArray data = new JSONArray();
        for (JSONObject e : Store.page(Store.newestFirst(mine), r)) {
            JSONObject g = store.byId("gift", e.getString("giftid"));
            JSONObject item = Store.pick(g, "title", "imgurl");
            item.put("addtime", e.getString("addtime"));
            data.add(item);
        }
        JSONObject o = Reply.ok("");
        o.put("data", data);
        return o;
    }

    private List<JSONObject> loansOf(String userid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : store.table("loan")) {
            if (userid.equals(l.getString("userid"))) {
                out.add(l);
            }
        }
        return out;
    }

    /** The quota of the user's company less the money of its loans. */
    private BigDecimal creditLeft(String userid) {
        JSONObject q = store.find("loanquota", "userid", userid);
        BigDecimal left = new BigDecimal(q == null ? "0" : q.getString("edu"));
        for (JSONObject l : loansOf(userid)) {
            left = left.subtract(new BigDecimal(l.getString("money")));
        }
        return left;
    }

    private static String day(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.num(seconds) * 1000));
    }

    private Object loans(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject l : Store.newestFirst(loansOf(r.get("userid")))) {
            JSONObject p = store.byId("project", l.getString("projectid"));
            JSONObject item = Store.pick(l, "money");
            item.put("daitime", l.getString("addtime"));
            item.put("project", project(p));
            list.add(item);
        }
        JSONObject o = Reply.ok("");
        o.put("edu", creditLeft(r.get("userid")).toPlainString());
        o.put("list", list);
        return o;
    }

    /** A project as the loan screens show it: end date, class title and first image. */
    private JSONObject project(JSONObject p) {
        JSONObject o = Store.pick(p, "id", "title");
        o.put("endtime", day(p.getString("endtime")));
        o.put("classid", store.name(p.getString("classid")));
        o.put("gongchengxuqiu", p.getString("content") == null ? "" : p.getString("content"));
        JSONArray images = p.getJSONArray("imgurllist");
        o.put("imgurl", images == null || images.isEmpty() ? "" : images.getString(0));
        return o;
    }

    private boolean qualifies(JSONObject p) {
        return "10".equals(p.getString("audit")) && store.find("loan", "projectid", p.getString("id")) == null;
    }

    /** The user's projects that qualify for a loan (type "1") or not (type "0"). */
    private Object loanProjects(Req r) {
        boolean wanted = "1".equals(r.get("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : store.table("project")) {
            if (r.get("userid").equals(p.getString("userid")) && qualifies(p) == wanted) {
                rows.add(p);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject p : Store.page(Store.newestFirst(rows), r)) {
            list.add(project(p));
        }
        JSONObject o = Reply.ok("");
        o.put("list", list);
        return o;
    }

    private Object applyLoan(Req r) {
        JSONObject p = store.byId("project", r.get("projectid"));
        if (p == null || !r.get("userid").equals(p.getString("userid")) || !qualifies(p)) {
            return Reply.fail("该项目不符合贷款条件");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.get("money").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的贷款金额");
        }
        int fenqi = r.getInt("fenqi", 0);
        int day = r.getInt("huankuan", 0);
        if (money.signum() <= 0 || fenqi < 1 || fenqi > 12 || day < 1 || day > 31) {
            return Reply.fail("请填写正确的贷款信息");
        }
        if (money.compareTo(creditLeft(r.get("userid"))) > 0) {
            return Reply.fail("贷款金额超出可贷款额度");
        }
        JSONObject l = new JSONObject();
        l.put("userid", r.get("userid"));
        l.put("projectid", p.getString("id"));
        l.put("money", money.toPlainString());
        l.put("fenqi", String.valueOf(fenqi));
        l.put("huankuan", String.valueOf(day));
        store.insert("loan", l);
        return Reply.ok("申请已提交");
    }
}
