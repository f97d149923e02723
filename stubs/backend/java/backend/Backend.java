package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's server (the API of RetrofitService, the Qiniu form upload, the images and
 * the H5 pages) on 127.0.0.1. Run main (port from -Dbackend.port, default 18089) or, in tests,
 * start(port). Rules and data live in State.
 */
public class Backend implements HttpHandler {

    /** The reply code of success; the app's twin is RxCompos.SUCCESS_CODE. */
    public static final String SUCCESS_CODE = "1000";
    public static final String FAIL_CODE = "1001";
    public static final String RELOGIN_CODE = "2004";
    public static final String SIGNED_CODE = "2005";
    public static final String NO_ENERGY_CODE = "3002";
    public static final String NOVICE_USED_CODE = "4000";

    private static final Object NOT_FOUND = new Object();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static volatile State state;
    private static String base;

    public static void main(String[] args) {
        int port = Integer.getInteger("backend.port", 18089);
        start(port);
        System.out.println("[backend] listening on " + base);
    }

    /**
     * Starts the stand-in once in this process (port 0: any free port) and returns its port;
     * later calls do nothing but return it.
     */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                state = State.load(base);
                server.createContext("/", new Backend());
                server.setExecutor(Executors.newFixedThreadPool(4, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "backend");
                        t.setDaemon(true);
                        return t;
                    }
                }));
                server.start();
            } catch (Exception e) {
                server = null;
                throw new IllegalStateException("backend stand-in did not start on port " + port, e);
            }
        }
        return server.getAddress().getPort();
    }

    /** Throws away all changes and reloads the seed data. */
    public static void reset() {
        try {
            state = State.load(base);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live data, for tests to check what a call changed (lock it while reading). */
    public static State state() {
        return state;
    }

    /** The last SMS code sent to this number and not yet used. */
    public static String lastCode(String phone) {
        State s = state;
        synchronized (s) {
            return s.smsCodes.get(phone);
        }
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            boolean get = "GET".equals(ex.getRequestMethod()), post = "POST".equals(ex.getRequestMethod());
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            State s = state;
            if (get && path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", solid(path));
            } else if (get && path.matches("qrcode/\\d+\\.png")) {
                State.User u;
                synchronized (s) {
                    u = s.user(Long.parseLong(path.replaceAll("\\D", "")));
                }
                if (u == null) send(ex, 404, "text/plain", "no such user".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", qr(s.inviteUrl(u)));
            } else if (get && path.startsWith("file/")) {
                byte[] data;
                synchronized (s) {
                    data = s.files.get(path.substring(5));
                }
                if (data == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", data);
            } else if (get && path.startsWith("h5/")) {
                String[] page;
                String name = path.substring(3).replace(".html", "");
                synchronized (s) {
                    page = h5(s, name, f);
                }
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(page[0])
                        + "</title></head><body><h1>" + esc(page[0]) + "</h1><p>" + esc(page[1]) + "</p>"
                        + (page == NO_PAGE ? "" : bridges(name, f.get("id"))) + "</body></html>";
                send(ex, page == NO_PAGE ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (post && path.equals("qiniu")) {
                Map<String, byte[]> parts = multipart(type, body);
                boolean ok;
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
                synchronized (s) {
                    ok = s.upload(parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null,
                            key, parts.get("file"));
                }
                ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
                // The upload reply's hash here is the file's SHA-256 as 64 hex digits, unlike
                // Qiniu, whose reply gives the file's etag, a SHA-1-based hash in URL-safe Base64.
                String json = ok ? GSON.toJson(State.map("key", key, "hash", String.format("%064x", new java.math.BigInteger(1, sha(parts.get("file"))))))
                        : "{\"error\":\"invalid upload token or form\"}";
                send(ex, ok ? 200 : 401, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (post) {
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    f.putAll(form(new String(body, StandardCharsets.UTF_8)));
                }
                String code = SUCCESS_CODE, message = "success";
                Object data;
                synchronized (s) {
                    try {
                        data = api(s, path, f, ex.getRequestHeaders().getFirst("token"));
                    } catch (State.Fail e) {
                        code = e.code;
                        message = e.getMessage();
                        data = e.data;
                    }
                }
                if (data == NOT_FOUND) {
                    send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = GSON.toJson(State.map("code", code, "message", message, "data", data));
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Every endpoint of RetrofitService, by path, with its form fields. */
    static Object api(State s, String path, Map<String, String> f, String token) {
        switch (path) {
            case "login":
                return s.login(f.get("phone"), f.get("smsCode"));
            case "login/sendValidateCode":
                return s.sendValidateCode(f.get("mobile"));
            case "wx/login":
                return s.wxLogin(f.get("openid"), f.get("unionid"));
            case "wx/bindMobile":
                return s.wxBindMobile(f.get("openid"), f.get("unionid"), f.get("phone"), f.get("smsCode"));
            case "article/articleTypes":
                return s.types(false);
            case "video/videoTypes":
                return s.types(true);
            case "article/articleTexts":
            case "article/page":
                return s.items(false, f.get("channelId"), null, page(f));
            case "video/videoTexts":
            case "video/page":
                return s.items(true, f.get("channelId"), null, page(f));
            case "article/searchPage":
            case "video/searchPage":
                if (f.get("searchText") == null || f.get("searchText").trim().isEmpty()) throw new State.Fail("请输入关键字");
                return s.items(path.startsWith("video"), null, f.get("searchText").trim(), page(f));
            case "activity/status":
                return State.map();
        }
        State.User u = s.byToken(token);
        switch (path) {
            case "activity/share":
                return s.activityShare(u);
            case "article/share":
                return s.share(u, false, f.get("relationId"));
            case "video/share":
                return s.share(u, true, f.get("relationId"));
            case "task/userTasks":
                return s.userTasks(u);
            case "task/finishTask":
                return s.finishTask(u, f.get("type"));
            case "task/finishShareTask":
                s.share(u, false, f.get("relationId"));
                return s.finishTask(u, "SHAREARTICLE");
            case "task/sign":
                return s.sign(u);
            case "profit/userProfit":
                return s.userProfit(u);
            case "profit/profitPage":
                return s.profitPage(u, page(f));
            case "profit/cashApplyPage":
                return s.cashApplyPage(u, page(f));
            case "message/appMessage":
                return s.appMessage(u);
            case "message/userMessage":
                return s.userMessage(u);
            case "message/appNews":
                return s.appNews(u, page(f));
            case "message/cleanNews":
                return s.cleanNews(u);
            case "message/appNoticePage":
                return s.noticePage(u, page(f));
            case "mine/index":
                return s.mineIndex(u);
            case "mine/userInfo":
                return s.userInfo(u);
            case "mine/editUserInfo":
                return s.editUserInfo(u, f);
            case "qiniu/getToken":
                return s.qiniuToken(u);
            case "cash/isFirstCash":
                return s.isFirstCash(u);
            case "cash/cashApply":
                return s.cashApply(u, f.get("name"), f.get("money"), f.get("type"));
            case "cash/isBind":
                return s.isBind(u);
            case "cash/bindAliAccount":
                return s.bindAliAccount(u, f.get("aliUserName"), f.get("aliAccount"));
            case "disciple/index":
                return s.discipleIndex(u);
            case "disciple/page":
                return s.disciplePage(u, page(f));
            case "disciple/disNum":
                return s.disNum(u);
            case "collection/index":
                return s.collections(u, State.intOf(String.valueOf(f.get("type")), "type"), page(f));
            case "collection/deleteColletion":
                return s.deleteCollections(u, String.valueOf(f.get("ids")), State.intOf(String.valueOf(f.get("type")), "type"));
            case "lucky/info":
                return s.luckyInfo(u);
            case "lucky/openPack":
                return s.openPack(u);
            case "lucky/openPackEnd":
                return s.openPackEnd(u, State.intOf(String.valueOf(f.get("num")), "num"));
            case "lucky/reback":
                return s.reback(u);
            case "lucky/myFriendLucky":
                return s.myFriendLucky(u);
            case "lucky/openFriendLucky":
                return s.openFriendLucky(u, State.intOf(String.valueOf(f.get("friendId")), "friendId"));
            case "lucky/reBackFriend":
                return s.reBackFriend(u, State.intOf(String.valueOf(f.get("id")), "id"));
            case "lucky/shareIncome":
                return s.shareIncome(u);
            case "lucky/friends":
                return s.luckyFriends(u, page(f));
            default:
                return NOT_FOUND;
        }
    }

    static int page(Map<String, String> f) {
        return State.intOf(String.valueOf(f.get("page")), "page");
    }

    private static final String[] NO_PAGE = {"页面不存在", ""};

    /** Title and text of an H5 page: article and video by id, the invite link, the named pages. */
    static String[] h5(State s, String name, Map<String, String> f) {
        if (name.equals("article") || name.equals("video")) {
            State.Item i = f.get("id") == null || !f.get("id").matches("\\d+") ? null
                    : s.item(name.equals("video"), Long.parseLong(f.get("id")));
            return i == null ? NO_PAGE : new String[]{i.title, i.text};
        }
        if (name.equals("invite")) {
            State.User u = f.get("code") == null || !f.get("code").matches("\\d+") ? null : s.user(Long.parseLong(f.get("code")));
            return u == null ? NO_PAGE : new String[]{"邀请你一起赚钱", u.nickname + "邀请你加入，登录即得新手红包。"};
        }
        return s.pages.containsKey(name) ? s.pages.get(name) : NO_PAGE;
    }

    /**
     * Buttons calling the app's JS bridges, under the names AgentWebActivity registers them:
     * article/video share, activity share and invite, draw share, and global login on the named pages.
     */
    static String bridges(String name, String id) {
        switch (name) {
            case "article":
            case "video":
                return button("分享给微信好友", name + ".shareFriend(" + id + ")")
                        + button("分享到朋友圈", name + ".shareTimeLine(" + id + ")");
            case "invite":
                return "";
            case "activity":
                return button("分享活动", "activity.share()") + button("邀请好友", "activity.goInvite()") + button("登录", "global.goLogin()");
            case "draw":
                return button("分享抽奖", "draw.share()") + button("登录", "global.goLogin()");
            default:
                return button("登录", "global.goLogin()");
        }
    }

    static String button(String text, String js) {
        return "<p><button onclick=\"" + js + "\">" + text + "</button></p>";
    }

    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** The parts of a multipart/form-data body, by field name. */
    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] sep = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // skip the boundary and its CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int n = head.indexOf("name=\"");
                if (n >= 0) {
                    String name = head.substring(n + 6, head.indexOf('"', n + 6));
                    byte[] value = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                    System.arraycopy(body, headEnd + 4, value, 0, value.length);
                    parts.put(name, value);
                }
            }
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- images

    static byte[] sha(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A placeholder picture in one mid-tone colour taken from its name, the same every time. */
    static byte[] solid(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        return png(img);
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A QR-code look-alike for the invite link: the three finder squares and modules taken from the
     * link's SHA-256. It is not a readable QR code; it is the picture this stand-in serves for it.
     */
    static byte[] qr(String link) throws IOException {
        int n = 25;
        boolean[][] g = new boolean[n][n];
        byte[] bits = sha(link.getBytes(StandardCharsets.UTF_8));
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int i = y * n + x;
                g[y][x] = (bits[(i / 8) % bits.length] >> (i % 8) & 1) == 1;
            }
        }
        int[][] corners = {{0, 0}, {0, n - 7}, {n - 7, 0}};
        for (int[] c : corners) {
            for (int y = 0; y < 7; y++) {
                for (int x = 0; x < 7; x++) {
                    int d = Math.max(Math.abs(y - 3), Math.abs(x - 3));
                    g[c[0] + y][c[1] + x] = d != 2;
                }
            }
        }
        int scale = 8, size = (n + 8) * scale; // four white modules around it
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int gx = x / scale - 4, gy = y / scale - 4;
                img.setRGB(x, y, gx >= 0 && gy >= 0 && gx < n && gy < n && g[gy][gx] ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(img);
    }
}
