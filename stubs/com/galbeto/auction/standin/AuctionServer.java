package com.galbeto.auction.standin;

import com.galbeto.mvp.net.BaseModel;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the auction server (it can't be had here): a small HTTP server on 127.0.0.1 that
 * keeps users, sessions and SMS codes in memory ({@link Store}) and answers each endpoint of
 * AuctionApi that a built feature calls by doing that endpoint's work on its input. It is no part
 * of the app: tests start it and point the app at it with the system property "auction.server"
 * (ApiClient.SERVER_PROPERTY), e.g.
 * <pre>
 *   AuctionServer server = AuctionServer.start();
 *   System.setProperty("auction.server", server.url());
 *   ...
 *   server.stop();
 * </pre>
 * Routing is by path (the path part of the AuctionApi URL); a path may hold {name} segments,
 * read back through {@link Request#pathParams}. A handler returns any object, which is written as
 * JSON with Gson (model classes or maps; a String is sent as it is, e.g. an HTML page); a handler fails by throwing {@link Failure}: code 400
 * and a message in the body, or HTTP 401 for an unknown or expired access token (which the app
 * turns into a token refresh). An unknown path gets HTTP 404. Every request is recorded.
 * Features add their endpoints with one line each: {@code route("/a/b/{id}", req -> ...)}.
 * Pictures are served here too, under "/img/" ({@link #picture}, {@link #keepUpload}): an uploaded
 * one as the bytes received, any other as one plain placeholder image.
 */
public class AuctionServer {

    /** Handles one endpoint: returns the object to send as JSON, or throws Failure. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A failed request: a JSON answer with {@code code}/{@code msg} under an HTTP status. */
    public static class Failure extends RuntimeException {
        public final int httpStatus;
        public final int code;

        /** HTTP 200 with a non-200 code in the body: the app shows msg. */
        public Failure(int code, String msg) {
            this(200, code, msg);
        }

        public Failure(int httpStatus, int code, String msg) {
            super(msg);
            this.httpStatus = httpStatus;
            this.code = code;
        }

        /** HTTP 401: access token expired or unknown. */
        public static Failure unauthorized() {
            return new Failure(401, 401, "登录已过期");
        }
    }

    private static final Gson GSON = new Gson();

    private final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private byte[] placeholder;
    private HttpServer http;
    private ExecutorService executor;

    /** Starts a server with all routes on an ephemeral port of 127.0.0.1. */
    public static AuctionServer start() {
        AuctionServer server = new AuctionServer();
        try {
            server.listen();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        AccountRoutes.install(server);
        WalletRoutes.install(server);
        OrderRoutes.install(server);
        UserRoutes.install(server);
        MediaRoutes.install(server);
        MainTabRoutes.install(server);
        AuctionRoutes.install(server);
        ShopRoutes.install(server);
        LotteryRoutes.install(server);
        ShareRoutes.install(server);
        PreviewRoutes.install(server);
        LiveRoutes.install(server);
        TimRoutes.install(server);
        return server;
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "auction-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** "http://127.0.0.1:port" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds (or replaces) the endpoint at a path such as "/login/mobile" or "/a/{orderNo}/info/". */
    public synchronized AuctionServer route(String path, Route handler) {
        routes.put(path, handler);
        return this;
    }

    /** The endpoint at exactly this path, or null (a route that extends another's answer). */
    public synchronized Route routeAt(String path) {
        return routes.get(path);
    }

    /** The address here of the picture at path (e.g. "/goods/7.jpg"): the placeholder until one is uploaded there. */
    public String picture(String path) {
        return url() + "/img" + path;
    }

    /**
     * Keeps the "file" part of the request's multipart upload as the picture dir + "/" + its file
     * name, and returns its address; code 400 if the request holds no file.
     */
    public String keepUpload(Request req, String dir) {
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(body);
        String boundary = body.isEmpty() ? "" : body.substring(0, body.indexOf("\r\n"));
        if (!m.find() || body.indexOf(boundary, m.end()) - 2 <= m.end()) {
            throw new Failure(400, "请选择图片");
        }
        int end = body.indexOf(boundary, m.end()) - 2;
        String path = dir + "/" + m.group(1);
        pictures.put("/img" + path, Arrays.copyOfRange(req.body, m.end(), end));
        return picture(path);
    }

    public Store store() {
        return store;
    }

    // ---- test hooks --------------------------------------------------------------------------

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received at one path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) if (r.path.equals(path)) list.add(r);
        return list;
    }

    /** The user with this phone, created with this password if there is none yet. */
    public Store.User addUser(String phone, String password) {
        synchronized (store) {
            Store.User user = store.user(phone);
            return user != null ? user : store.createUser(phone, password);
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        Store.SmsCode sms = store.smsCode(phone);
        return sms == null ? null : sms.code;
    }

    /** Makes the next call with this access token get HTTP 401; false if the token is unknown. */
    public boolean expireAccessToken(String accessToken) {
        return store.expireAccessToken(accessToken);
    }

    /** Expires every valid access token of the user; returns how many. */
    public int expireTokens(String phone) {
        return store.expireTokens(phone);
    }

    public Store.Session sessionOf(String accessToken) {
        return store.sessionOf(accessToken);
    }

    // ---- helpers for handlers ----------------------------------------------------------------

    /** The user of the request's accessToken header; HTTP 401 if it is unknown or expired. */
    public Store.User requireUser(Request request) {
        Store.User user = store.userOf(request.accessToken());
        if (user == null) throw Failure.unauthorized();
        return user;
    }

    /** The parameter, trimmed; code 400 if it is missing or blank. */
    public static String required(Request request, String name) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(400, "缺少参数");
        }
        return value.trim();
    }

    /** Sets code 200 and msg on a model result. */
    public static <T extends BaseModel> T ok(T result) {
        result.setCode(200);
        result.setMsg("成功");
        return result;
    }

    /** {"code":200,"msg":"成功"} plus "data" when data is not null. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200);
        map.put("msg", "成功");
        if (data != null) map.put("data", data);
        return map;
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(exchange.getRequestHeaders());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null
                    && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")
                    ? decodePairs(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            Map<String, String> pathParams = new LinkedHashMap<>();
            Route route = find(exchange.getRequestURI().getRawPath(), pathParams);
            Request request = new Request(exchange.getRequestMethod(), path,
                    decodePairs(exchange.getRequestURI().getRawQuery()), form, pathParams, body, headers);
            requests.add(request);
            if (path.startsWith("/img/")) {
                byte[] picture = pictures.get(path);
                send(exchange, 200, picture != null ? picture : placeholder(), "image/png");
                return;
            }
            if (route == null) {
                send(exchange, 404, error(404, "接口不存在"));
                return;
            }
            try {
                Object result = route.handle(request);
                // A String is a page or text answer and goes out as it is; anything else as JSON.
                send(exchange, 200, result instanceof String ? (String) result : GSON.toJson(result));
            } catch (Failure f) {
                send(exchange, f.httpStatus, error(f.code, f.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, error(500, "服务器错误"));
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized Route find(String rawPath, Map<String, String> pathParams) {
        String path = decode(rawPath);
        Route exact = routes.get(path);
        if (exact != null) return exact;
        String[] segments = rawPath.split("/", -1);
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (!entry.getKey().contains("{")) continue;
            String[] pattern = entry.getKey().split("/", -1);
            if (pattern.length != segments.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                String p = pattern[i];
                String s = decode(segments[i]);
                if (p.startsWith("{") && p.endsWith("}") && !s.isEmpty()) {
                    found.put(p.substring(1, p.length() - 1), s);
                } else {
                    match = p.equals(s);
                }
            }
            if (match) {
                pathParams.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static String error(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return GSON.toJson(map);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8),
                (json.startsWith("<html") ? "text/html" : "application/json") + "; charset=UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One plain grey square, as PNG. */
    private synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xCCCCCC));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Decodes "a=1&b=x%20y" (UTF-8); the first value of a repeated name wins. */
    static Map<String, String> decodePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
            map.putIfAbsent(name, value);
        }
        return map;
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Percent-decodes a path segment ('+' stays '+'). */
    private static String decode(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }
}
