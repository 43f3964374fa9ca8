// API stand-in: the in-memory state, seeded from seed.json, with the helpers the area classes share.

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every array of the seed file is a table of rows (JSONObject, values as strings). "config" holds
 * site settings, "userTemplate" the default fields of a user, "images" solid-colour PNGs (name →
 * hex colour) made at start and served under uploads/. Rows keep ids for classes and regions
 * (classid, province, city, area, danwei ...); answers turn them into titles with {@link #name}.
 */
public class Store {

    public final JSONObject config;
    private final JSONObject userTemplate;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Last SMS code sent per mobile. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private int uploadCount;

    public Store(Path seed) throws IOException {
        JSONObject root = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        JSONObject c = root.getJSONObject("config");
        config = c == null ? new JSONObject() : c;
        JSONObject t = root.getJSONObject("userTemplate");
        userTemplate = t == null ? new JSONObject() : t;
        List<Path> files = new ArrayList<>();
        files.add(seed);
        // each area may keep its own tables in seed-<area>.json beside seed.json
        try (java.util.stream.Stream<Path> more = Files.list(seed.getParent())) {
            more.filter(p -> p.getFileName().toString().matches("seed-.+\\.json")).sorted().forEach(files::add);
        }
        for (Path file : files) {
            JSONObject tablesOf = file == seed ? root : JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            for (String key : tablesOf.keySet()) {
                Object v = tablesOf.get(key);
                if (v instanceof JSONArray) {
                    List<JSONObject> rows = table(key);
                    for (Object o : (JSONArray) v) {
                        rows.add((JSONObject) o);
                    }
                }
            }
        }
        List<JSONObject> users = table("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject u = copy(userTemplate);
            u.putAll(users.get(i));
            users.set(i, u);
        }
        JSONObject images = root.getJSONObject("images");
        if (images != null) {
            for (String name : images.keySet()) {
                uploads.put(name, png(Color.decode("#" + images.getString(name))));
            }
        }
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JSONObject find(String table, String key, String value) {
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public JSONObject byId(String table, String id) {
        return find(table, "id", id);
    }

    public String nextId(String table) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString("id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds a row with a new id and, when it has none, addtime = now. */
    public JSONObject insert(String table, JSONObject row) {
        row.put("id", nextId(table));
        if (row.getString("addtime") == null) {
            row.put("addtime", now());
        }
        table(table).add(row);
        return row;
    }

    /** The user's row in a collection table (rows {userid, key = the item's id}), or null. */
    public JSONObject collection(String table, String userid, String key, String id) {
        for (JSONObject c : table(table)) {
            if (userid.equals(c.getString("userid")) && id.equals(c.getString(key))) {
                return c;
            }
        }
        return null;
    }

    /** How many users collected the item. */
    public int collectors(String table, String key, String id) {
        int n = 0;
        for (JSONObject c : table(table)) {
            n += id.equals(c.getString(key)) ? 1 : 0;
        }
        return n;
    }

    /** Collects the item for the user, or takes the collection back when it is there: true when it is collected now. */
    public boolean toggleCollection(String table, String key, String userid, String id) {
        JSONObject c = collection(table, userid, key, id);
        if (c != null) {
            table(table).remove(c);
            return false;
        }
        c = new JSONObject();
        c.put("userid", userid);
        c.put(key, id);
        insert(table, c);
        return true;
    }

    /** Takes back the user's collections of a comma list of item ids; the rows taken back. */
    public List<JSONObject> uncollect(String table, String key, String userid, String ids) {
        Set<String> wanted = new HashSet<>();
        for (String id : ids.split(",")) {
            wanted.add(id.trim());
        }
        List<JSONObject> removed = new ArrayList<>();
        for (Iterator<JSONObject> it = table(table).iterator(); it.hasNext(); ) {
            JSONObject c = it.next();
            if (userid.equals(c.getString("userid")) && wanted.contains(c.getString(key))) {
                it.remove();
                removed.add(c);
            }
        }
        return removed;
    }

    /**
     * The detail answer of a machine or material post (noun 机械 or 材料) of table ("shebei",
     * "cailiao"; collections in table_collection by tableid, share page content.tableinfo): the
     * fields as they are, class, unit and region ids as titles, the lists, the owner, whether the
     * user collected it.
     */
    public Object postInfo(Req r, String table, String noun, String[] lists, String... fields) {
        JSONObject row = byId(table, r.get("id"));
        if (row == null) {
            return Reply.fail("该" + noun + "信息不存在");
        }
        JSONObject owner = user(row.getString("userid"));
        JSONObject d = pick(row, fields);
        for (String k : new String[]{"classid", "danwei", "province", "city", "area"}) {
            d.put(k, name(row.getString(k)));
        }
        for (String k : lists) {
            JSONArray a = row.getJSONArray(k);
            d.put(k, a == null ? new JSONArray() : a);
        }
        d.put("company", owner == null ? "" : displayName(owner));
        d.put("tel", owner == null ? "" : owner.getString("mobile"));
        d.put("headimgurl", owner == null ? "" : owner.getString("headimgurl"));
        d.put("iscollection", collection(table + "_collection", r.get("userid"), table + "id", row.getString("id")) != null ? "1" : "0");
        d.put("http", "http://" + r.host + "/index.php?m=content." + table + "info&id=" + row.getString("id"));
        JSONObject o = Reply.ok("");
        o.put("data", d);
        return o;
    }

    /** Collects the post, or, when the user has collected it already, takes the collection back. */
    public Object collectPost(Req r, String table, String noun) {
        JSONObject row = byId(table, r.get(table + "id"));
        if (row == null || user(r.get("userid")) == null) {
            return Reply.fail(row == null ? "该" + noun + "信息不存在" : "请先登录");
        }
        boolean collected = toggleCollection(table + "_collection", table + "id", r.get("userid"), row.getString("id"));
        count(row, collected ? 1 : -1);
        return Reply.ok(collected ? "收藏成功" : "取消收藏成功");
    }

    /** Takes back the user's collections of a comma list of post ids. */
    public Object uncollectPosts(Req r, String table, String noun) {
        List<JSONObject> removed = uncollect(table + "_collection", table + "id", r.get("userid"), r.get(table + "id"));
        for (JSONObject c : removed) {
            count(byId(table, c.getString(table + "id")), -1);
        }
        return removed.isEmpty() ? Reply.fail("请选择要取消收藏的" + noun) : Reply.ok("取消收藏成功");
    }

    /** Moves the post's collection count by one. */
    private static void count(JSONObject row, int by) {
        if (row != null) {
            row.put("collectionnum", String.valueOf(Math.max(0, num(row.getString("collectionnum")) + by)));
        }
    }

    /**
     * Why the user may not add the post, or null: logged in, verified, type matching types, title,
     * class, unit and region given; amount is the area's own complaint about price or quantity.
     */
    public String postRefusal(Req r, String types, String noun, String amount) {
        JSONObject u = user(r.get("userid"));
        if (u == null) {
            return "请先登录";
        } else if (!"30".equals(u.getString("authentication"))) {
            return "个人认证通过审核后,方可进行此操作";
        } else if (!r.get("type").matches(types) || r.get("title").isEmpty() || r.get("classid").isEmpty()) {
            return "请填写" + noun + "名称和分类";
        } else if (amount != null) {
            return amount;
        } else if (r.get("danwei").isEmpty() || r.get("province").isEmpty() || r.get("city").isEmpty()) {
            return "请选择" + noun + "单位和所在地区";
        }
        return null;
    }

    /** Deletes the user's own posts of a comma list of ids, with their collections. */
    public Object deletePosts(Req r, String table, String noun) {
        int n = 0;
        for (String id : r.get("id").split(",")) {
            JSONObject row = byId(table, id.trim());
            if (row != null && r.get("userid").equals(row.getString("userid"))) {
                table(table).remove(row);
                table(table + "_collection").removeIf(c -> row.getString("id").equals(c.getString(table + "id")));
                n++;
            }
        }
        return n > 0 ? Reply.ok("删除成功") : Reply.fail("请选择要删除的" + noun);
    }

    /** The web page the share link of a post opens. */
    public Object postPage(Req r, String table) {
        JSONObject row = byId(table, r.get("id"));
        if (row == null) {
            return Reply.notFound(table + " " + r.get("id"));
        }
        String title = row.getString("title");
        return Reply.page(title, title, name(row.getString("classid")) + " " + name(row.getString("city")));
    }

    /** The kinds of needs a project has (rows of job, shebei, cailiao naming it), e.g. "人才、材料"; "" when none. */
    public String needsText(String projectid) {
        List<String> kinds = new ArrayList<>();
        String[][] tables = {{"job", "人才"}, {"shebei", "机械"}, {"cailiao", "材料"}};
        for (String[] t : tables) {
            if (find(t[0], "projectid", projectid) != null) {
                kinds.add(t[1]);
            }
        }
        return String.join("、", kinds);
    }

    /** The keys of a row, absent values as "". */
    public static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            String v = row.getString(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    /** A deep copy, so that rows never share nested lists. */
    public static JSONObject copy(JSONObject o) {
        return JSON.parseObject(JSON.toJSONString(o));
    }

    /** Unix seconds as a string, the form of every addtime. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The title of a class or region id ("classes" table); any other value is returned as it is. */
    public String name(String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        JSONObject c = byId("classes", id);
        return c == null ? id : c.getString("title");
    }

    public List<JSONObject> children(String parentid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : table("classes")) {
            if (parentid.equals(c.getString("parentid"))) {
                out.add(c);
            }
        }
        return out;
    }

    public JSONObject user(String id) {
        return byId("users", id);
    }

    public JSONObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    public JSONObject newUser(String mobile, String password, String type) {
        JSONObject u = copy(userTemplate);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("type", type);
        return insert("users", u);
    }

    /** A user as answers show it: no password, region and company type ids as titles. */
    public JSONObject publicUser(JSONObject u) {
        JSONObject o = copy(u);
        o.remove("password");
        for (String k : new String[]{"province", "city", "area", "companyprovince", "companycity", "companyarea"}) {
            o.put(k, name(u.getString(k)));
        }
        o.put("companytype", name(u.getString("companytypeid")));
        return o;
    }

    /** The chat display name: personal name|nickname|mobile, company company|nickname|mobile. */
    public String displayName(JSONObject u) {
        String first = "2".equals(u.getString("type")) ? u.getString("company") : u.getString("name");
        if (first != null && !first.isEmpty()) {
            return first;
        }
        String nick = u.getString("nickname");
        return nick != null && !nick.isEmpty() ? nick : u.getString("mobile");
    }

    /** Newest first by addtime, then by id. */
    public static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JSONObject r) -> num(r.getString("addtime")))
                .thenComparingLong(r -> num(r.getString("id"))).reversed());
        return out;
    }

    public static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** One page of rows by the request's page (from 1) and pagesize (default 10). */
    public static <T> List<T> page(List<T> rows, Req r) {
        int page = Math.max(1, r.getInt("page", 1));
        int size = Math.max(1, r.getInt("pagesize", 10));
        int from = (page - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Keeps an uploaded file and returns its path relative to the site root. */
    public String saveUpload(String filename, byte[] data) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0) {
            ext = filename.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        }
        String name = now() + "_" + (++uploadCount) + (ext.isEmpty() ? ".jpg" : ext);
        uploads.put(name, data);
        return "uploads/" + name;
    }

    public byte[] upload(String name) {
        return uploads.get(name);
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
