// API stand-in, push area: the unread count of a user's notices and marking them read.

import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the "notice" table that the other areas fill (the rows api.noticelist lists): a notice is
 * unread until api.update_read sets its "read" to "1".
 */
public class PushApi implements ApiServer.Area {

    private final Store store;

    public PushApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, ApiServer.Handler> routes) {
        routes.put("api.no_read", this::noRead);
        routes.put("api.update_read", this::updateRead);
    }

    /** data: num (unread notices of the user), title and addtime of the newest notice ("" when none). */
    private Object noRead(Req r) {
        List<JSONObject> rows = mine(r.get("userid"));
        int num = 0;
        for (JSONObject n : rows) {
            if (!"1".equals(n.getString("read"))) {
                num++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("num", String.valueOf(num));
        data.put("title", rows.isEmpty() ? "" : rows.get(0).getString("title"));
        data.put("addtime", rows.isEmpty() ? "" : rows.get(0).getString("addtime"));
        JSONObject o = Reply.ok("");
        o.put("data", data);
        return o;
    }

    private Object updateRead(Req r) {
        for (JSONObject n : mine(r.get("userid"))) {
            n.put("read", "1");
        }
        return Reply.ok("");
    }

    private List<JSONObject> mine(String userid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : store.table("notice")) {
            if (userid.equals(n.getString("userid"))) {
                rows.add(n);
            }
        }
        return Store.newestFirst(rows);
    }
}
