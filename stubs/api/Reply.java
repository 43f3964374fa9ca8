// API stand-in: a response (status code, content type, bytes) and the JSON envelopes the app reads.

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.nio.charset.StandardCharsets;

public class Reply {

    public static final String JSON_TYPE = "application/json;charset=utf-8";

    final int code;
    final String type;
    final byte[] body;

    Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply json(int code, Object o) {
        return new Reply(code, JSON_TYPE, JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String s) {
        return new Reply(200, "text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** A web page: title, then heading and one paragraph per text, all escaped. */
    public static Reply page(String title, String heading, String... paragraphs) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(heading)).append("</h3>");
        for (String p : paragraphs) {
            b.append("<p>").append(esc(p)).append("</p>");
        }
        return html(b.append("</body></html>").toString());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static Reply bytes(String type, byte[] b) {
        return new Reply(200, type, b);
    }

    public static Reply notFound(String what) {
        return json(404, fail("not found: " + what));
    }

    /** status/msg envelope, success. errmsg carries the same text for callers that read it. */
    public static JSONObject ok(String msg) {
        JSONObject o = new JSONObject();
        o.put("status", "1");
        o.put("msg", msg);
        o.put("errmsg", msg);
        return o;
    }

    /** status/msg envelope, failure. */
    public static JSONObject fail(String msg) {
        JSONObject o = new JSONObject();
        o.put("status", "0");
        o.put("msg", msg);
        o.put("errmsg", msg);
        return o;
    }

    /** errno/errmsg envelope; the success value of errno differs per endpoint ("1" or "0"). */
    public static JSONObject errno(String errno, String errmsg) {
        JSONObject o = new JSONObject();
        o.put("errno", errno);
        o.put("errmsg", errmsg);
        return o;
    }
}
