// Stand-in for the app's own back end, which can't be had: a small local HTTP
// server that answers the app's /api calls from data.json. Billing
// (UserPayonline, GetUserBuyYatiBook) and sign-in (GetUserModel) here are plain
// stand-ins: they answer unpaid / non-member unless a test's own call changes the data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    public static final String BASE = System.getProperty("kaoshitiku.server", "http://127.0.0.1:8931");
    // JVM-wide slot (shared by every class loader copy) holding the live handler
    private static final String KEY = "kaoshitiku.server.handler";
    private static JsonObject data;

    // Binds once per JVM; each class copy (e.g. a Robolectric sandbox) points the server at its own data.
    public static synchronized void start() {
        if (data == null) reset();
        synchronized (System.getProperties()) {
            if (ref() == null) {
                AtomicReference<HttpHandler> r = new AtomicReference<>();
                try {
                    int port = URI.create(BASE).getPort();
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port < 0 ? 80 : port), 0);
                    s.createContext("/", ex -> r.get().handle(ex));
                    s.setExecutor(Executors.newCachedThreadPool(run -> {
                        Thread t = new Thread(run, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    Thread t = new Thread(s::start); // the dispatcher thread inherits daemon status
                    t.setDaemon(true);
                    t.start();
                    t.join();
                    System.getProperties().put(KEY + ".http", s);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                System.getProperties().put(KEY, r);
            }
            ref().set(StubServer::handle);
        }
    }

    // Closes the server, as when the network is down, until the next start().
    public static void stop() {
        synchronized (System.getProperties()) {
            HttpServer s = (HttpServer) System.getProperties().remove(KEY + ".http");
            System.getProperties().remove(KEY);
            if (s != null) s.stop(0);
        }
    }

    // Reloads the data file (call before each test).
    public static synchronized void reset() {
        try {
            Path p = Path.of(System.getProperty("kaoshitiku.data", "stubs/server/data.json"));
            data = JsonParser.parseString(Files.readString(p, UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AtomicReference<HttpHandler> r = ref();
        if (r != null) r.set(StubServer::handle);
    }

    // Live data; requests read it at request time.
    public static synchronized JsonObject data() {
        if (data == null) reset();
        return data;
    }

    @SuppressWarnings("unchecked")
    private static AtomicReference<HttpHandler> ref() {
        return (AtomicReference<HttpHandler>) System.getProperties().get(KEY);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String type = "application/json; charset=utf-8";
            int code = 200;
            byte[] out;
            Map<String, String> p;
            try {
                p = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), p);
                parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            } catch (IllegalArgumentException e) {
                p = null;
            }
            synchronized (StubServer.class) {
                if (p == null) {
                    code = 400;
                    out = err("0", "参数错误").toString().getBytes(UTF_8);
                } else if (path.equals("/api")) {
                    JsonObject o;
                    try {
                        o = api(p);
                    } catch (RuntimeException e) {
                        o = err("0", "服务器错误");
                    }
                    out = o.toString().getBytes(UTF_8);
                } else if (path.equals("/pay")) {
                    type = "text/html; charset=utf-8";
                    out = ("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>订单号 "
                            + esc(p.get("PaymentID")) + "，订单金额 " + esc(p.get("Money"))
                            + "，未支付</p></body></html>").getBytes(UTF_8);
                } else if (path.equals("/face")) {
                    type = "image/png";
                    out = face(Objects.toString(p.get("UserID")));
                } else {
                    code = 404;
                    out = err("0", "接口不存在").toString().getBytes(UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
    }

    private static JsonObject api(Map<String, String> p) {
        String act = Objects.toString(p.get("act"), "");
        JsonObject o = ok(), u = user(p);
        switch (act) {
            case "GetZhentiSimulation": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonElement e : arr("papers"))
                    if (eq(e, "tid", p.get("tid")) && eq(e, "sjtype", p.get("sjtype"))) l.add(e);
                int page = num(p.get("page"), 1), from = (page - 1) * 10;
                if (page < 1 || from >= l.size()) return err("0", "没有数据");
                JsonArray a = new JsonArray();
                l.subList(from, Math.min(from + 10, l.size())).forEach(a::add);
                o.add("SJList", a);
                return o;
            }
            case "getNextExamId": {
                String id = p.get("typeId");
                JsonObject ch = find("chapters", "id", id);
                if (ch == null) return err("0", "章节不存在");
                if ("1".equals(str(ch, "vip")) && !member(u)) return err("-2", "升级会员才能练习本章节");
                int n = num(p.get("examNum"), 0);
                List<String> ids = new ArrayList<>();
                for (JsonElement e : arr("questions"))
                    if (eq(e, "chapter", id) && (n <= 0 || ids.size() < n)) ids.add(str(e.getAsJsonObject(), "ExamID"));
                if (ids.isEmpty()) return err("0", "本章节没有试题");
                o.addProperty("examIdList", String.join(",", ids));
                return o;
            }
            case "getExamCon": {
                JsonArray a = new JsonArray();
                for (String id : Objects.toString(p.get("examIdList"), "").split(",")) {
                    JsonObject q = find("questions", "ExamID", id.trim());
                    if (q != null) a.add(exam(q));
                }
                return exams(a);
            }
            case "favExam": {
                String id = p.get("examId");
                if (u == null) return err("0", "请先登录");
                if (id == null) return err("0", "参数错误");
                JsonArray f = arr("favorites");
                int i = indexOf(f, id);
                if ("1".equals(p.get("delflag"))) {
                    for (; i >= 0; i = indexOf(f, id)) f.remove(i);
                    o.addProperty("msg", "已取消收藏");
                } else {
                    if (find("questions", "ExamID", id) == null) return err("0", "试题不存在");
                    if (i < 0) f.add(id);
                    o.addProperty("msg", "收藏成功");
                }
                return o;
            }
            case "GetSouSuoTitle": {
                JsonObject q = find("questions", "ExamID", p.get("examId"));
                if (q == null) return err("0", "试题不存在");
                JsonObject ch = find("chapters", "id", str(q, "chapter"));
                if (ch != null && "1".equals(str(ch, "vip")) && !member(u)) return err("-2", "升级会员才能查看本题");
                JsonArray a = new JsonArray();
                a.add(exam(q));
                return exams(a);
            }
            case "GetHelp":
                o.add("HelpList", arr("help").deepCopy());
                return o;
            case "GetUserModel": {
                if (u == null) return err("0", "用户不存在");
                JsonObject c = u.deepCopy();
                c.addProperty("UserFace", BASE + "/face?UserID=" + enc(str(u, "UserID")));
                JsonArray a = new JsonArray();
                a.add(c);
                o.add("UserList", a);
                return o;
            }
            case "GetUserBuyYatiBook": {
                if (u == null) return err("0", "用户不存在");
                JsonArray a = new JsonArray();
                for (JsonElement e : arr("purchases"))
                    if (eq(e, "UserID", str(u, "UserID"))) a.add(e.deepCopy());
                o.add("BuyYatiBookList", a);
                return o;
            }
            case "UserPayonline":
                if (u == null) return err("0", "用户不存在");
                o.addProperty("AppPayURL", BASE + "/pay?UserID=" + enc(str(u, "UserID")) + "&Money="
                        + enc(p.get("Money")) + "&PaymentID=" + enc(p.get("PaymentID")));
                return o;
            default:
                return err("0", "未知接口: " + act);
        }
    }

    // Question as the app sees it: stored copy without "chapter", plus IsFavorite.
    private static JsonObject exam(JsonObject q) {
        JsonObject c = q.deepCopy();
        c.remove("chapter");
        c.addProperty("IsFavorite", indexOf(arr("favorites"), str(q, "ExamID")) >= 0 ? "1" : "0");
        return c;
    }

    private static JsonObject exams(JsonArray a) {
        if (a.isEmpty()) return err("0", "没有试题");
        JsonObject o = ok();
        o.addProperty("ExamCount", String.valueOf(a.size()));
        o.add("Examlist", a);
        return o;
    }

    // The user whose UserID and UserToken both match, else null.
    private static JsonObject user(Map<String, String> p) {
        JsonObject u = find("users", "UserID", p.get("UserID"));
        return u != null && p.get("UserToken") != null && p.get("UserToken").equals(str(u, "UserToken")) ? u : null;
    }

    private static boolean member(JsonObject u) {
        return u != null && Arrays.asList("17", "24").contains(str(u, "GroupID"));
    }

    private static JsonArray arr(String k) {
        if (!(data().get(k) instanceof JsonArray)) data.add(k, new JsonArray());
        return data.getAsJsonArray(k);
    }

    private static JsonObject find(String k, String field, String v) {
        for (JsonElement e : arr(k)) if (v != null && eq(e, field, v)) return e.getAsJsonObject();
        return null;
    }

    private static boolean eq(JsonElement e, String k, String v) {
        return e.isJsonObject() && v != null && v.equals(str(e.getAsJsonObject(), k));
    }

    private static int indexOf(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(v)) return i;
        return -1;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("S", "1");
        return o;
    }

    private static JsonObject err(String s, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("S", s);
        o.addProperty("msg", msg);
        return o;
    }

    private static void parse(String s, Map<String, String> m) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(Objects.toString(s, ""), UTF_8);
    }

    private static String esc(String s) {
        return Objects.toString(s, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // 32x32 solid PNG, colour taken from the UserID.
    private static byte[] face(String id) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[32 * 32];
        Arrays.fill(px, 0x3366CC ^ (id.hashCode() & 0x7F7F7F));
        img.setRGB(0, 0, 32, 32, px, 0, 32);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
