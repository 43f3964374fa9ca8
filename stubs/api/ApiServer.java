// API stand-in: a small HTTP/1.1 server the app reaches as its HTTP(S) proxy; routes on m= or the path.

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Usage: java ApiServer PORT SEED_JSON DIR (DIR holds server.p12, the TLS key for CONNECT).
 * Requests come in absolute form (proxy) or origin form; the host is ignored. A request with a
 * query value m= goes to the handler registered under that name (e.g. "api.index"), any other to
 * the handler registered under its path; GET /uploads/NAME serves an uploaded file. Each
 * connection serves one request and closes; CONNECT answers 200 and serves TLS on the socket.
 */
public class ApiServer {

    /** Answers one request: a JSONObject (sent as JSON) or a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One area of the API: registers its handlers by api name or path. */
    public interface Area {
        void register(Map<String, Handler> routes);
    }

    /** The areas served; each later area adds its class here. */
    static List<Area> areas(Store store) {
        return Arrays.asList(new ShellApi(store),
                new AccountApi(store),
                new CompanyApi(store),
                new ProjectApi(store),
                new MachineApi(store),
                new MaterialApi(store),
                new MallApi(store),
                new TalentApi(store),
                new PushApi(store));
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SSLContext tls;

    ApiServer(Store store, SSLContext tls) {
        this.store = store;
        this.tls = tls;
        for (Area a : areas(store)) {
            a.register(routes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Store store = new Store(Paths.get(args[1]));
        ApiServer server = new ApiServer(store, sslContext(args[2] + "/server.p12"));
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port), 100);
        System.out.println("api stand-in listening on " + port);
        System.out.flush();
        while (true) {
            final Socket s = ss.accept();
            new Thread(() -> server.serve(s, false)).start();
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(Socket s, boolean secure) {
        try {
            s.setSoTimeout(60000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                s.close();
                return;
            }
            String[] first = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            String h;
            while ((h = readLine(in)) != null && !h.isEmpty()) {
                int c = h.indexOf(':');
                if (c > 0) {
                    headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
            }
            if ("CONNECT".equals(first[0]) && !secure) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, null, true);
                ssl.setUseClientMode(false);
                serve(ssl, true);
                return;
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            Reply reply;
            String label = first[0] + " " + first[1];
            try {
                Req req = parse(first[0], first[1], headers, body);
                label = first[0] + " " + req.path + (req.query.containsKey("m") ? "?m=" + req.query.get("m") : "");
                reply = dispatch(req);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, Reply.fail("server error: " + e));
            }
            System.out.println(label + " -> " + reply.code);
            String head = "HTTP/1.1 " + reply.code + (reply.code == 200 ? " OK" : reply.code == 404 ? " Not Found" : " Error")
                    + "\r\nContent-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length
                    + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            if (!"HEAD".equals(first[0])) {
                out.write(reply.body);
            }
            out.flush();
            s.close();
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Reply dispatch(Req req) throws Exception {
        if ("GET".equals(req.method) && req.path.startsWith("/uploads/")) {
            String name = req.path.substring("/uploads/".length());
            byte[] data;
            synchronized (store) {
                data = store.upload(name);
            }
            return data == null ? Reply.notFound(req.path) : Reply.bytes(imageType(name), data);
        }
        String key = req.query.containsKey("m") ? req.query.get("m") : req.path;
        Handler handler = routes.get(key);
        if (handler == null) {
            return Reply.notFound(key);
        }
        Object result;
        synchronized (store) {
            result = handler.handle(req);
        }
        return result instanceof Reply ? (Reply) result : Reply.json(200, result);
    }

    private static String imageType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        } else if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }

    private static Req parse(String method, String target, Map<String, String> headers, byte[] body) throws IOException {
        String host = headers.getOrDefault("host", "");
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            String rest = target.substring(scheme + 3);
            int slash = rest.indexOf('/');
            host = slash < 0 ? rest : rest.substring(0, slash);
            target = slash < 0 ? "/" : rest.substring(slash);
        }
        int q = target.indexOf('?');
        Req req = new Req(method, host, q < 0 ? target : target.substring(0, q));
        if (q >= 0) {
            form(target.substring(q + 1), req.query);
            req.params.putAll(req.query);
        }
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            String ct = headers.get("content-type");
            int b = ct.toLowerCase(Locale.ROOT).indexOf("boundary=");
            String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
            multipart(body, boundary, req);
        }
        return req;
    }

    private static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e);
            String v = e < 0 ? "" : pair.substring(e + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = null;
            String filename = null;
            String ctype = "application/octet-stream";
            for (String hl : head.split("\r\n")) {
                String lower = hl.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(hl, "name");
                    filename = attr(hl, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = hl.substring(hl.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    req.files.put(name, new Req.Part(filename, ctype, data));
                } else {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) {
                        String trailer = readLine(in);
                        if (trailer == null || trailer.isEmpty()) {
                            break;
                        }
                    }
                    break;
                }
                out.write(in.readNBytes(n));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            out.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return out.toByteArray();
    }

    /** Reads one CRLF-terminated line byte by byte (so nothing past the headers is consumed). */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
