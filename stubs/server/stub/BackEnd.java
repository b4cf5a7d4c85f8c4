// Stand-in for the app's back end (one back end behind the four hosts the app's URLs name): a small
// JDK HTTP server on 127.0.0.1 that keeps its users in memory and reads what the back end already
// knows (products, the latest app version, Taobao's order states) from stubs/server/data.txt.
// Every reply is computed from the request and from what earlier requests stored.
// Start it from the project's folder: java stubs/server/stub/BackEnd.java [port]
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackEnd {
    static final int PAGE = 5;
    static final String[] STATES = {"", "tracking", "pending", "paid"};
    static final List<String> USER_CALLS = Arrays.asList("userinfo.php", "report.php", "back.php", "setpay.php",
            "tixian.php", "userlog.php", "order.php", "orderlist.php", "collect.php");
    static final String[] STATE_NAMES = {"", "跟踪中", "待发放", "已发放"};

    static class User {
        String nick, alipay = "", alipayName = "", lastSign = "";
        long money, jifen, doudou;
        int signs;
        Map<String, String> orders = new LinkedHashMap<>();
        List<String> notices = new ArrayList<>();
        List<String> feedback = new ArrayList<>();
    }

    final List<String[]> records = new ArrayList<>();
    final List<String[]> products = new ArrayList<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final byte[] apk = new byte[256 * 1024];

    BackEnd(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] r = line.split("\t");
            records.add(r);
            if (r[0].equals("product")) products.add(r);
        }
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        final BackEnd backEnd = new BackEnd(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backEnd::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "stubs/server/data.txt");
        System.out.println("back end on http://127.0.0.1:" + server.getAddress().getPort());
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        parse(body.toString("UTF-8"), p);
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (name.equals("app.apk")) {
            out = apk;
            type = "application/vnd.android.package-archive";
        } else {
            String reply;
            synchronized (this) {
                reply = route(name, p, "http://" + ex.getRequestHeaders().getFirst("Host"));
            }
            out = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    String route(String name, Map<String, String> p, String base) throws IOException {
        switch (name) {
            case "hg.php":
                return coupon(p, base);
            case "tkinfo.php":
                String[] item = product(p.get("itemId"));
                return item == null ? json() : json("id", item[1], "title", item[2], "price", item[3], "url", itemUrl(item));
            case "infocoupn.php":
                return json("ok", "1");
            case "login.php":
                return login(p);
        }
        if (!USER_CALLS.contains(name)) return null;
        User u = sessions.get(p.get("session"));
        if (u == null) {
            return name.equals("userlog.php") ? json("error", "990114") : json("error", 990114);
        }
        switch (name) {
            case "userinfo.php":
                return json("error", 1, "name", u.nick, "money", "" + u.money, "jifen", "" + u.jifen, "doudou", "" + u.doudou);
            case "report.php":
                return sign(u);
            case "back.php":
                u.feedback.add(p.get("q") + "\t" + p.get("qq"));
                return json("error", 1);
            case "setpay.php":
                if (empty(p.get("zhifubao_id")) || empty(p.get("zhifubao_name"))) return json("error", 2, "info", "账户信息不完整");
                String[] refused = record("refuse", p.get("zhifubao_id"));
                if (refused != null) return json("error", 3, "info", refused[2]);
                u.alipay = p.get("zhifubao_id");
                u.alipayName = p.get("zhifubao_name");
                notice(u, "绑定支付宝账户 " + u.alipay);
                return json("error", 1, "info", "绑定成功");
            case "tixian.php":
                return withdraw(u, p.get("money"));
            case "userlog.php":
                int page = Integer.parseInt(p.getOrDefault("p", "0"));
                List<String> list = new ArrayList<>();
                for (int i = u.notices.size() - 1 - page * PAGE, n = 0; i >= 0 && n < PAGE; i--, n++) list.add(u.notices.get(i));
                return json("error", "1", "list", list);
            case "order.php":
                return track(u, p.getOrDefault("ids", ""));
            case "orderlist.php":
                return orders(u, Integer.parseInt(p.getOrDefault("type", "0")));
            case "collect.php":
                List<String> collected = new ArrayList<>();
                for (String[] r : records) {
                    String[] pr = r[0].equals("collect") && (r[1].equals("*") || r[1].equals(u.nick)) ? product(r[2]) : null;
                    if (pr != null) collected.add(json("i", r[3], "id", pr[1], "title", pr[2], "price", pr[3]));
                }
                return json("error", 1, "list", collected);
        }
        return null;
    }

    String coupon(Map<String, String> p, String base) {
        String act = p.getOrDefault("act", "");
        String[] item = product(p.get("id"));
        switch (act) {
            case "index":
                return json("android", value("version"), "android_url", base + "/download/app.apk");
            case "info":
                return item == null ? json() : json("id", item[1], "url", itemUrl(item), "title", item[2], "price", item[3]);
            case "set_top":
                if (item == null) return json("code", "0");
                products.remove(item);
                products.add(0, item);
                return json("code", "1");
            case "tksoso":
                String q = p.getOrDefault("q", "");
                double low = number(p.get("start_price"), 0), high = number(p.get("end_price"), Double.MAX_VALUE);
                List<String> cats = p.containsKey("catIds") ? Arrays.asList(p.get("catIds").split(",")) : null;
                List<String> list = new ArrayList<>();
                for (String[] r : products) {
                    double price = Double.parseDouble(r[3]);
                    if (r[2].contains(q) && price >= low && price <= high && (cats == null || cats.contains(r[4]))
                            && (!"1".equals(p.get("inner")) || r[5].equals("1"))) {
                        list.add(json("id", r[1], "title", r[2], "price", r[3], "url", itemUrl(r)));
                    }
                }
                return json("list", list);
        }
        return null;
    }

    String login(Map<String, String> p) throws IOException {
        String nick = p.get("tbusername"), openId = p.get("tbappkeyid");
        if (empty(nick) || empty(openId) || !expectedKey(p).equals(p.get("md5"))) return json("error", "1012", "info", "登录校验失败");
        String[] refused = record("refuse", nick);
        if (refused != null) return json("error", "1013", "info", refused[2]);
        User u = users.get(nick);
        if (u == null) {
            u = new User();
            u.nick = nick;
            users.put(nick, u);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, u);
        notice(u, "登录成功");
        return json("error", "1011", "session", token, "info", "登录成功");
    }

    //the key the app makes from the Taobao session: MD5, then DES with the open id, then URL-encoded
    static String expectedKey(Map<String, String> p) throws IOException {
        try {
            String st = p.getOrDefault("tbuserid", "") + p.get("tbusername") + p.get("tbsession") + p.get("tbappkeyid") + "APP_KEY_PLACEHOLDER";
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(st.getBytes(StandardCharsets.UTF_8))) md5.append(String.format("%02x", b));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(p.get("tbappkeyid").getBytes(StandardCharsets.UTF_8), 8), "DES"));
            String des = Base64.getEncoder().encodeToString(cipher.doFinal(md5.toString().getBytes(StandardCharsets.UTF_8)));
            return URLEncoder.encode(des, "UTF-8");
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    String sign(User u) {
        String today = LocalDate.now().toString();
        if (today.equals(u.lastSign)) return json("error", 2, "jifen", "0", "doudou", "0", "jfb", "0");
        u.lastSign = today;
        long doudou = u.signs++ == 0 ? 5 : 0;//the first sign-in brings 惠豆 too
        u.jifen += 10;
        u.money += 1;
        u.doudou += doudou;
        notice(u, "签到：积分+10 集分宝+1" + (doudou > 0 ? " 惠豆+" + doudou : ""));
        return json("error", 1, "jifen", "10", "doudou", "" + doudou, "jfb", "1");
    }

    String withdraw(User u, String amount) {
        long n;
        try {
            n = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) return json("error", 4, "info", "请输入正确的数量");
        if (u.alipay.isEmpty()) return json("error", 2, "info", "请先绑定支付宝账户");
        if (u.money < n) return json("error", 3, "info", "集分宝余额不足");
        u.money -= n;
        notice(u, "提现 " + n + " 集分宝到支付宝 " + u.alipay);
        return json("error", 1, "info", "提现成功");
    }

    String track(User u, String ids) {
        int added = 0;
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty() || u.orders.containsKey(id)) continue;
            String[] known = record("order", id);
            u.orders.put(id, known == null ? "tracking" : known[2]);
            added++;
        }
        notice(u, "跟踪订单 " + added + " 个");
        return json("error", 1);
    }

    String orders(User u, int type) {
        int grow = 0, frow = 0;
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : u.orders.entrySet()) {
            int state = Arrays.asList(STATES).indexOf(e.getValue());
            if (state == 1) grow++;
            if (state == 2) frow++;
            if (type == 0 || type == state) {
                String[] known = record("order", e.getKey());
                list.add(json("id", e.getKey(), "state", STATE_NAMES[state], "reward", known == null ? "0" : known[3]));
            }
        }
        return json("error", 1, "grow", "" + grow, "frow", "" + frow, "list", list);
    }

    void notice(User u, String text) {
        u.notices.add(json("info", text, "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }

    String[] record(String kind, String key) {
        for (String[] r : records) if (r[0].equals(kind) && r[1].equals(key)) return r;
        return null;
    }

    String[] product(String id) {
        for (String[] r : products) if (r[1].equals(id)) return r;
        return null;
    }

    String value(String kind) {
        for (String[] r : records) if (r[0].equals(kind)) return r[1];
        return "";
    }

    static String itemUrl(String[] product) {
        return "https://item.taobao.com/item.htm?id=" + product[1];
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    //a JSON object of key, value pairs: strings are quoted, lists hold JSON texts, anything else is written as it is
    static String json(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(quote((String) kv[i])).append(':');
            Object v = kv[i + 1];
            if (v instanceof String) sb.append(quote((String) v));
            else if (v instanceof List) sb.append('[').append(String.join(",", (List<String>) v)).append(']');
            else sb.append(v);
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
