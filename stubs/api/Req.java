// API stand-in: one parsed request (query, form and multipart fields merged, uploaded files).

import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    /** One uploaded file of a multipart body. */
    public static class Part {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();

    Req(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    /** The value of a query or body field, "" when absent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
