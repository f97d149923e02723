package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the app's server: its data and rules, kept in memory and seeded from
 * stubs/backend/seed.json. Every public method is one endpoint; Backend calls them under one lock.
 */
public class State {

    static final int PAGE_SIZE = 5;
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    static final int SYS_SHARE_COUNT = 3;
    static final int NOVICE_COIN = 200, SHOW_MONEY_COIN = 100, LUCKY_MONEY_MAX = 3000;
    static final int ENERGY_MAX = 50, PACK_ENERGY = 10, FRIEND_PACK_ENERGY = 5, REBACK_ENERGY = 20;
    static final int COIN_PER_PACKET = 10, RAIN_MAX = 50;
    static final long HOUR = 3600_000L, PACK_INTERVAL = 4 * HOUR, FRIEND_PACK_LIFE = 50 * 60_000L, CASH_INTERVAL = 24 * HOUR;
    static final int[] WECHAT_AMOUNTS = {1, 10, 20, 50, 100}, ALIPAY_AMOUNTS = {10, 20, 50, 100};

    /** A failed call: the reply's code, message and data. */
    public static class Fail extends RuntimeException {
        final String code;
        final Object data;

        Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }

        Fail(String message) {
            this(Backend.FAIL_CODE, message, null);
        }
    }

    public static class Item {
        public long id, coin, readCount;
        public int channelId, templateType;
        public String title, text, duration;
    }

    public static class Category {
        public int id;
        public String name;
    }

    public static class User {
        public long id, masterId, coin, historyCoin, luckyCoin, friendLuckyCoin;
        public String phone, token, openid, unionid, nickname, avatar, birth, realName, aliUserName, aliAccount;
        public Integer sex, profession;
        public int energy, isLock, activated, signTimes;
        int joinedDaysAgo, signedDaysAgo = -1, packInMinutes;
        public long joinedAt, nextPackAt, nextCashAt, newsSeen, noticeSeen;
        public String lastSignDay, day;
        public boolean noviceCashUsed, packPending;
        public int noviceShare, noviceShareCircle, userShareCount, everyShareHigh, everyShowMoney, everyLuckyMoney, rebacks;
        String lastShared;
    }

    public static class FriendPack {
        public long id, ownerId, grabberId, coin, expiresAt;
        int expiresInMinutes;
        public boolean opened, rebacked;
    }

    /** A row with a time; the seed gives it in hours before the start. */
    public static class Timed {
        public long at;
        int hoursAgo;
    }

    public static class Favourite extends Timed {
        public long id, userId, relationId;
        public int type;
    }

    public static class Income extends Timed {
        public long userId, coin;
        public String type;
    }

    public static class Withdrawal extends Timed {
        public long userId;
        public int type, money;
    }

    public static class Notification extends Timed {
        public long id, userId;
        public int messageAppId;
        public String title, content;
    }

    public static class Notice extends Timed {
        public long id;
        public String title, content, image, link;
    }

    public static class UserMessage {
        public long userId;
        public int type;
        public String message;
    }

    public List<Category> articleTypes, videoTypes;
    public List<Item> articles, videos;
    public List<User> users;
    public List<FriendPack> friendPacks;
    public List<Favourite> favourites;
    public List<Income> incomes;
    public List<Withdrawal> withdrawals;
    public List<Notification> notifications;
    public List<Notice> notices;
    public List<UserMessage> userMessages;
    public Map<String, String[]> pages;

    /** Codes sent by SMS, by phone number; tokens issued for uploads; uploaded files by key. */
    public final transient Map<String, String> smsCodes = new HashMap<>();
    final transient Map<String, Long> uploadTokens = new HashMap<>();
    public final transient Map<String, byte[]> files = new HashMap<>();
    final transient Map<String, User> tokens = new HashMap<>();
    final transient Random random = new Random();
    transient String base;

    static State load(String base) throws Exception {
        Reader r = Files.newBufferedReader(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")),
                StandardCharsets.UTF_8);
        State s = new Gson().fromJson(r, State.class);
        r.close();
        s.base = base;
        long now = System.currentTimeMillis();
        for (User u : s.users) {
            u.joinedAt = now - u.joinedDaysAgo * 24 * HOUR;
            u.lastSignDay = u.signedDaysAgo < 0 ? null : day(now - u.signedDaysAgo * 24 * HOUR);
            u.nextPackAt = now + u.packInMinutes * 60_000L;
            s.tokens.put(u.token, u);
        }
        for (FriendPack p : s.friendPacks) p.expiresAt = now + p.expiresInMinutes * 60_000L;
        for (List<? extends Timed> l : Arrays.asList(s.favourites, s.incomes, s.withdrawals, s.notifications, s.notices)) {
            for (Timed t : l) t.at = now - t.hoursAgo * HOUR;
        }
        return s;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** One 1-based page of rows. */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        List<?> list = from < to ? all.subList(from, to) : Collections.emptyList();
        return map("list", new ArrayList<>(list), "pageNo", Math.max(page, 1),
                "pageNum", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "count", list.size());
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    String avatar(User u) {
        return u.avatar != null ? u.avatar : img("avatar" + u.id);
    }

    String inviteUrl(User u) {
        return base + "h5/invite?code=" + u.id;
    }

    String qrUrl(User u) {
        return base + "qrcode/" + u.id + ".png";
    }

    public User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    /** The user of a token; a missing or unknown token fails with "2004". */
    public User byToken(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(Backend.RELOGIN_CODE, "登录已过期，请重新登录", null);
        today(u);
        return u;
    }

    /** Starts a new day's task counters when the date has changed. */
    void today(User u) {
        String d = day(System.currentTimeMillis());
        if (!d.equals(u.day)) {
            u.day = d;
            u.userShareCount = u.everyShareHigh = u.everyShowMoney = u.everyLuckyMoney = u.rebacks = 0;
        }
    }

    void credit(User u, long coin, String type) {
        u.coin += coin;
        u.historyCoin += coin;
        Income i = new Income();
        i.userId = u.id;
        i.coin = coin;
        i.type = type;
        i.at = System.currentTimeMillis();
        incomes.add(i);
    }

    List<User> disciples(User u) {
        List<User> l = new ArrayList<>();
        for (User d : users) if (d.masterId == u.id) l.add(d);
        return l;
    }

    /** Newest joined first, or most lucky coins first. */
    static List<User> sorted(List<User> l, final boolean byJoined) {
        Collections.sort(l, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return byJoined ? Long.compare(b.joinedAt, a.joinedAt) : Long.compare(b.luckyCoin, a.luckyCoin);
            }
        });
        return l;
    }

    static int intOf(String s, String what) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            throw new Fail("参数错误：" + what);
        }
    }

    static <T extends Timed> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.sort(r, new Comparator<Timed>() {
            @Override
            public int compare(Timed a, Timed b) {
                return Long.compare(b.at, a.at);
            }
        });
        return r;
    }

    // ---------------------------------------------------------------- login

    public Object sendValidateCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return null;
    }

    void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
        smsCodes.remove(phone);
    }

    Map<String, Object> loginAs(User u, boolean created) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return map("token", token, "loginType", created ? 1 : 0);
    }

    User byPhone(String phone) {
        for (User u : users) if (phone.equals(u.phone)) return u;
        return null;
    }

    User create(String phone) {
        User u = new User();
        long id = 0;
        for (User o : users) id = Math.max(id, o.id);
        u.id = id + 1;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.energy = ENERGY_MAX;
        u.joinedAt = u.nextPackAt = System.currentTimeMillis();
        users.add(u);
        return u;
    }

    public Object login(String phone, String smsCode) {
        checkCode(phone, smsCode);
        User u = byPhone(phone);
        boolean created = u == null;
        return loginAs(created ? create(phone) : u, created);
    }

    public Object wxLogin(String openid, String unionid) {
        if (unionid == null || unionid.isEmpty()) throw new Fail("缺少unionid");
        for (User u : users) if (unionid.equals(u.unionid) || openid != null && openid.equals(u.openid)) return loginAs(u, false);
        return null; // not bound yet: success without data
    }

    public Object wxBindMobile(String openid, String unionid, String phone, String smsCode) {
        if (unionid == null || unionid.isEmpty()) throw new Fail("缺少unionid");
        checkCode(phone, smsCode);
        for (User o : users) if (unionid.equals(o.unionid)) throw new Fail("该微信已绑定其他手机号");
        User u = byPhone(phone);
        boolean created = u == null;
        if (created) u = create(phone);
        else if (u.unionid != null) throw new Fail("该手机号已绑定其他微信");
        u.unionid = unionid;
        u.openid = openid;
        return loginAs(u, created);
    }

    // ---------------------------------------------------------------- articles and videos

    public List<Category> types(boolean video) {
        return video ? videoTypes : articleTypes;
    }

    Map<String, Object> row(Item i, boolean video) {
        if (video) {
            return map("relationId", i.id, "title", i.title, "videoDuration", i.duration, "coin", i.coin,
                    "readCount", i.readCount, "image", img("video" + i.id));
        }
        List<String> images = new ArrayList<>();
        for (int n = 1; n <= (i.templateType == 0 ? 3 : 1); n++) images.add(img("article" + i.id + "_" + n));
        return map("relationId", i.id, "title", i.title, "coin", i.coin, "readCount", i.readCount, "images", images,
                "type", i.channelId == 2 ? "高价" : "普通", "templateType", i.templateType);
    }

    /** Channel 1 (推荐) lists everything; newest (highest id) first. */
    public Object items(boolean video, String channelId, String search, int page) {
        int channel = channelId == null ? 1 : intOf(channelId, "channelId");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Item> src = video ? videos : articles;
        for (int k = src.size() - 1; k >= 0; k--) {
            Item i = src.get(k);
            boolean match = search != null ? i.title.contains(search) || i.text.contains(search)
                    : channel == 1 || i.channelId == channel;
            if (match) rows.add(row(i, video));
        }
        return page(rows, page);
    }

    public Item item(boolean video, long id) {
        for (Item i : video ? videos : articles) if (i.id == id) return i;
        return null;
    }

    /** Share data of an article or video; remembered so the next finished share task knows it. */
    public Object share(User u, boolean video, String relationId) {
        Item i = item(video, intOf(relationId == null ? "" : relationId, "relationId"));
        if (i == null) throw new Fail("内容不存在");
        u.lastShared = (video ? "v" : "a") + i.channelId;
        String image = video ? img("video" + i.id) : img("article" + i.id + "_1");
        return map("title", i.title, "desc", i.text, "image", image, "mpImage", image,
                "url", base + "h5/" + (video ? "video" : "article") + "?id=" + i.id + "&code=" + u.id);
    }

    // ---------------------------------------------------------------- tasks

    public Object userTasks(User u) {
        long now = System.currentTimeMillis();
        boolean signed = day(now).equals(u.lastSignDay);
        boolean streak = signed || day(now - 24 * HOUR).equals(u.lastSignDay);
        List<Object> signCoin = new ArrayList<>();
        for (int d = 0; d < 7; d++) signCoin.add(map("sign_coin_day_" + (d + 1), SIGN_COINS[d]));
        return map("noviceShare", u.noviceShare, "noviceShareCircle", u.noviceShareCircle,
                "noviceDisciple", disciples(u).isEmpty() ? 0 : 1,
                "noviceStatus", u.noviceShare == 1 && u.noviceShareCircle == 1 && !disciples(u).isEmpty() ? 1 : 0,
                "signStatus", signed ? 1 : 0, "signTimes", streak ? u.signTimes : 0,
                "signInfo", signed ? "明日签到获取金币" : "", "signCoin", signCoin,
                "sysShareCount", SYS_SHARE_COUNT, "userShareCount", u.userShareCount,
                "everyShareCommon", u.userShareCount >= SYS_SHARE_COUNT ? 1 : 0, "everyShareHigh", u.everyShareHigh,
                "everyShowMoney", u.everyShowMoney, "everyLuckyMoney", u.everyLuckyMoney,
                "everyStatus", u.everyLuckyMoney);
    }

    public Object sign(User u) {
        long now = System.currentTimeMillis();
        if (day(now).equals(u.lastSignDay)) throw new Fail(Backend.SIGNED_CODE, "今日已签到", null);
        u.signTimes = day(now - 24 * HOUR).equals(u.lastSignDay) && u.signTimes < 7 ? u.signTimes + 1 : 1;
        u.lastSignDay = day(now);
        long coin = SIGN_COINS[u.signTimes - 1];
        credit(u, coin, "签到");
        return coin;
    }

    /** Coins credited for the task; a task already done today (or ever, for novice ones) gives 0. */
    public Object finishTask(User u, String type) {
        if ("SHAREARTICLE".equals(type) || "SHAREARTICLECIRCLE".equals(type)) {
            if ("a2".equals(u.lastShared)) u.everyShareHigh = 1;
            else u.userShareCount++;
            u.lastShared = null;
            boolean circle = "SHAREARTICLECIRCLE".equals(type);
            if ((circle ? u.noviceShareCircle : u.noviceShare) == 1) return 0L;
            if (circle) u.noviceShareCircle = 1;
            else u.noviceShare = 1;
            credit(u, NOVICE_COIN, circle ? "首次分享至朋友圈" : "首次分享至微信群");
            return (long) NOVICE_COIN;
        } else if ("SHOWMONEY".equals(type)) {
            if (u.everyShowMoney == 1) return 0L;
            u.everyShowMoney = 1;
            credit(u, SHOW_MONEY_COIN, "晒晒收入");
            return (long) SHOW_MONEY_COIN;
        } else if ("LUCKYMONEY".equals(type)) {
            if (u.userShareCount < SYS_SHARE_COUNT || u.everyShareHigh == 0 || u.everyShowMoney == 0) {
                throw new Fail("必须要完成日常任务才可拆红包哦！");
            }
            if (u.everyLuckyMoney == 1) throw new Fail("今日已领取幸运红包");
            u.everyLuckyMoney = 1;
            long coin = 100 + random.nextInt(LUCKY_MONEY_MAX - 99);
            credit(u, coin, "幸运红包");
            return coin;
        }
        throw new Fail("未知任务：" + type);
    }

    // ---------------------------------------------------------------- profit and cash

    public Object userProfit(User u) {
        long now = System.currentTimeMillis();
        String today = day(now), yesterday = day(now - 24 * HOUR);
        long t = 0, y = 0;
        for (Income i : incomes) {
            if (i.userId != u.id) continue;
            if (day(i.at).equals(today)) t += i.coin;
            if (day(i.at).equals(yesterday)) y += i.coin;
        }
        List<Object> rolls = new ArrayList<>();
        for (Withdrawal w : newestFirst(withdrawals)) {
            if (rolls.size() < 10) rolls.add(map("appUserName", user(w.userId).nickname, "cashCoin", w.money * 1000L));
        }
        return map("coin", u.coin, "todayCoin", t, "yesterdayCoin", y,
                "lastCashApplyDateTime", Math.max(0, u.nextCashAt - now), "cashRolls", rolls);
    }

    public Object profitPage(User u, int page) {
        List<Object> rows = new ArrayList<>();
        for (Income i : newestFirst(incomes)) {
            if (i.userId == u.id) rows.add(map("createTime", time(i.at), "type", i.type, "coin", i.coin));
        }
        return page(rows, page);
    }

    public Object cashApplyPage(User u, int page) {
        List<Object> rows = new ArrayList<>();
        for (Withdrawal w : newestFirst(withdrawals)) {
            if (w.userId == u.id) {
                rows.add(map("createTime", time(w.at), "type", w.type == 1 ? "支付宝提现" : "微信提现", "coin", w.money + "元"));
            }
        }
        return page(rows, page);
    }

    public Object isFirstCash(User u) {
        return map("moeny", String.format("%.2f", u.coin / 1000.0), "isNoviceCash", u.noviceCashUsed ? 1 : 0,
                "name", u.realName == null ? "" : u.realName, "wechat", u.openid == null ? 0 : 1);
    }

    public Object isBind(User u) {
        boolean bound = u.aliAccount != null;
        return map("isBind", bound ? 1 : 0, "aliUserName", bound ? u.aliUserName : "", "aliAccount", bound ? u.aliAccount : "");
    }

    public Object bindAliAccount(User u, String name, String account) {
        if (name == null || name.trim().isEmpty() || account == null || account.trim().isEmpty()) {
            throw new Fail("请填写支付宝姓名和账号");
        }
        u.aliUserName = name.trim();
        u.aliAccount = account.trim();
        return null;
    }

    /** type 1 is Alipay (to the bound account), anything else WeChat under the given real name. */
    public Object cashApply(User u, String name, String money, String type) {
        boolean alipay = "1".equals(type);
        int m = intOf(money == null ? "" : money, "money");
        boolean allowed = false;
        for (int a : alipay ? ALIPAY_AMOUNTS : WECHAT_AMOUNTS) allowed |= a == m;
        if (!allowed) throw new Fail("不支持的提现金额");
        if (alipay && u.aliAccount == null) throw new Fail("请先绑定支付宝");
        if (!alipay && (name == null || name.trim().isEmpty())) throw new Fail("请输入真实姓名");
        if (m == 1 && u.noviceCashUsed) throw new Fail(Backend.NOVICE_USED_CODE, "新手1元提现只能使用一次", null);
        long now = System.currentTimeMillis();
        if (now < u.nextCashAt) throw new Fail("每天只能提现一次");
        long cost = m * 1000L + m * 10L; // 1% fee
        if (u.coin < cost) throw new Fail("余额不足");
        u.coin -= cost;
        if (m == 1) u.noviceCashUsed = true;
        if (!alipay) u.realName = name.trim();
        u.nextCashAt = now + CASH_INTERVAL;
        Withdrawal w = new Withdrawal();
        w.userId = u.id;
        w.type = alipay ? 1 : 0;
        w.money = m;
        w.at = now;
        withdrawals.add(w);
        return null;
    }

    // ---------------------------------------------------------------- messages

    public Object userMessage(User u) {
        for (Iterator<UserMessage> it = userMessages.iterator(); it.hasNext(); ) {
            UserMessage m = it.next();
            if (m.userId == u.id) {
                it.remove();
                return map("status", 1, "type", m.type, "message", m.message);
            }
        }
        return map("status", 0);
    }

    public Object appMessage(User u) {
        return map("isMessageApp", hasNews(u) ? 1 : 0, "isMessageNotice", hasNotice(u) ? 1 : 0);
    }

    boolean hasNews(User u) {
        for (Notification n : notifications) if (n.userId == u.id && n.id > u.newsSeen) return true;
        return false;
    }

    boolean hasNotice(User u) {
        for (Notice n : notices) if (n.id > u.noticeSeen) return true;
        return false;
    }

    public Object appNews(User u, int page) {
        List<Object> rows = new ArrayList<>();
        for (Notification n : newestFirst(notifications)) {
            if (n.userId != u.id) continue;
            u.newsSeen = Math.max(u.newsSeen, n.id);
            rows.add(map("messageAppId", n.messageAppId, "title", n.title, "content", n.content, "createTime", time(n.at)));
        }
        return page(rows, page);
    }

    public Object cleanNews(User u) {
        for (Iterator<Notification> it = notifications.iterator(); it.hasNext(); ) {
            if (it.next().userId == u.id) it.remove();
        }
        return null;
    }

    public Object noticePage(User u, int page) {
        List<Object> rows = new ArrayList<>();
        for (Notice n : newestFirst(notices)) {
            u.noticeSeen = Math.max(u.noticeSeen, n.id);
            rows.add(map("noticeTitle", n.title, "noticeContent", n.content, "noticeImage", n.image == null ? "" : img(n.image),
                    "noticeLink", n.link == null ? "" : base + n.link, "publishTime", time(n.at)));
        }
        return page(rows, page);
    }

    // ---------------------------------------------------------------- mine

    public Object mineIndex(User u) {
        int score = (int) (u.historyCoin / 100);
        int level = score >= 1000 ? 3 : score >= 300 ? 2 : score >= 100 ? 1 : 0;
        return map("nickName", u.nickname, "avatar", avatar(u), "coin", u.coin, "historyCoin", u.historyCoin,
                "level", level, "score", score, "isMessageApp", hasNews(u) ? 1 : 0, "isMessageNotice", hasNotice(u) ? 1 : 0,
                "qrCodeImageUrl", qrUrl(u), "wxShareUrl", inviteUrl(u));
    }

    public Object userInfo(User u) {
        return map("avatar", avatar(u), "nickname", u.nickname, "sex", u.sex, "birth", u.birth == null ? "" : u.birth,
                "profession", u.profession, "phone", u.phone, "wechat", u.openid);
    }

    public Object editUserInfo(User u, Map<String, String> f) {
        String v;
        if ((v = f.get("nickname")) != null) {
            if (v.trim().isEmpty()) throw new Fail("昵称不能为空");
            u.nickname = v.trim();
        }
        if ((v = f.get("sex")) != null) {
            int s = intOf(v, "sex");
            if (s < 0 || s > 1) throw new Fail("参数错误：sex");
            u.sex = s;
        }
        if ((v = f.get("profession")) != null) {
            int p = intOf(v, "profession");
            if (p < 0 || p > 13) throw new Fail("参数错误：profession");
            u.profession = p;
        }
        if ((v = f.get("birth")) != null) u.birth = v;
        if ((v = f.get("avatar")) != null) {
            if (!files.containsKey(v)) throw new Fail("图片不存在");
            u.avatar = base + "file/" + v;
        }
        if ((v = f.get("wechat")) != null) u.openid = v.isEmpty() ? null : v;
        return null;
    }

    /** A Qiniu-style upload token (accessKey:sign:policy); the upload checks it was issued here. */
    public Object qiniuToken(User u) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"avatar\",\"deadline\":" + deadline + "}")
                .getBytes(StandardCharsets.UTF_8));
        // A real Qiniu upload token has an HMAC-SHA1 signature of the encoded policy, made with
        // the secret key, in its middle part. Here that part is a random hex number and the access
        // key is a fixed word, so the token cannot be checked by signature. upload accepts a token
        // only if it is a key in uploadTokens whose stored deadline, in milliseconds, has not yet
        // passed.
        String token = "standin:" + Long.toHexString(random.nextLong()) + ":" + policy;
        uploadTokens.put(token, deadline * 1000);
        return token;
    }

    public boolean upload(String token, String key, byte[] data) {
        Long deadline = token == null ? null : uploadTokens.get(token);
        if (deadline == null || deadline < System.currentTimeMillis() || key == null || key.isEmpty() || data == null) {
            return false;
        }
        files.put(key, data);
        return true;
    }

    // ---------------------------------------------------------------- favourites

    public Object collections(User u, int type, int page) {
        List<Object> rows = new ArrayList<>();
        for (Favourite f : newestFirst(favourites)) {
            Item i = item(type == 1, f.relationId);
            if (f.userId != u.id || f.type != type || i == null) continue;
            rows.add(map("id", f.id, "relationId", i.id, "title", i.title, "createTime", time(f.at), "readCount", i.readCount,
                    "imageStr", type == 1 ? img("video" + i.id) : img("article" + i.id + "_1"), "videoDuration", i.duration));
        }
        return page(rows, page);
    }

    /** ids is a JSON array of favourite ids (strings or numbers). */
    public Object deleteCollections(User u, String ids, int type) {
        List<Long> del = new ArrayList<>();
        try {
            JsonArray a = JsonParser.parseString(ids).getAsJsonArray();
            for (JsonElement e : a) del.add(e.getAsLong());
        } catch (Exception e) {
            throw new Fail("参数错误：ids");
        }
        for (Iterator<Favourite> it = favourites.iterator(); it.hasNext(); ) {
            Favourite f = it.next();
            if (f.userId == u.id && f.type == type && del.contains(f.id)) it.remove();
        }
        return null;
    }

    // ---------------------------------------------------------------- disciples and activity

    public Object discipleIndex(User u) {
        return map("acatar", avatar(u), "coin", u.historyCoin, "nickname", u.nickname, "qrCodeImageUrl", qrUrl(u),
                "wxShareUrl", inviteUrl(u));
    }

    public Object disciplePage(User u, int page) {
        List<Object> rows = new ArrayList<>();
        for (User d : sorted(disciples(u), true)) {
            rows.add(map("avatar", avatar(d), "nickname", d.nickname, "coin", d.historyCoin, "isActivate", d.activated,
                    "createTime", day(d.joinedAt)));
        }
        return page(rows, page);
    }

    public Object disNum(User u) {
        int active = 0;
        for (User d : disciples(u)) active += d.activated;
        return map("allcount", disciples(u).size(), "activecount", active);
    }

    /** Rank by active disciples; 5 yuan per active disciple. */
    public Object activityShare(User u) {
        int mine = ((Number) ((Map<?, ?>) disNum(u)).get("activecount")).intValue(), rank = 1;
        for (User o : users) {
            if (o != u && ((Number) ((Map<?, ?>) disNum(o)).get("activecount")).intValue() > mine) rank++;
        }
        return map("rank", String.valueOf(rank), "moeny", String.valueOf(mine * 5), "shareUrl", qrUrl(u));
    }

    // ---------------------------------------------------------------- red packets

    public Object luckyInfo(User u) {
        long left = Math.max(0, u.nextPackAt - System.currentTimeMillis());
        return map("coin", u.luckyCoin, "energy", u.energy, "isLock", u.isLock, "isOpen", left == 0 ? 1 : 0, "countDown", left);
    }

    public Object openPack(User u) {
        if (u.isLock == 1) throw new Fail("红包未解锁");
        if (System.currentTimeMillis() < u.nextPackAt) throw new Fail("红包还没到开启时间");
        if (u.energy < PACK_ENERGY) throw new Fail(Backend.NO_ENERGY_CODE, "体力不足", u.rebacks);
        u.energy -= PACK_ENERGY;
        u.packPending = true;
        return u.energy;
    }

    /** Credits the caught packets and leaves each friend a packet of this user's to open. */
    public Object openPackEnd(User u, int num) {
        if (!u.packPending) throw new Fail("请先拆红包");
        u.packPending = false;
        int coin = Math.max(0, Math.min(num, RAIN_MAX)) * COIN_PER_PACKET;
        if (coin > 0) credit(u, coin, "红包雨");
        u.luckyCoin += coin;
        long now = System.currentTimeMillis();
        u.nextPackAt = now + PACK_INTERVAL;
        for (User f : friends(u)) {
            FriendPack p = new FriendPack();
            p.id = friendPacks.isEmpty() ? 1 : friendPacks.get(friendPacks.size() - 1).id + 1;
            p.ownerId = u.id;
            p.grabberId = f.id;
            p.coin = 10 + random.nextInt(41);
            p.expiresAt = now + FRIEND_PACK_LIFE;
            friendPacks.add(p);
        }
        return coin;
    }

    /** Sharing the own packet: the first share of the day restores energy. */
    public Object reback(User u) {
        if (++u.rebacks == 1) u.energy = Math.min(ENERGY_MAX, u.energy + REBACK_ENERGY);
        return null;
    }

    List<User> friends(User u) {
        List<User> l = disciples(u);
        if (user(u.masterId) != null) l.add(user(u.masterId));
        return l;
    }

    public Object myFriendLucky(User u) {
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (FriendPack p : friendPacks) {
            if (p.grabberId != u.id || p.opened || p.expiresAt <= now) continue;
            User o = user(p.ownerId);
            rows.add(map("friendId", o.id, "avatar", avatar(o), "nickname", o.nickname, "countDown", p.expiresAt - now));
        }
        return rows;
    }

    public Object openFriendLucky(User u, long friendId) {
        long now = System.currentTimeMillis();
        for (FriendPack p : friendPacks) {
            if (p.grabberId != u.id || p.ownerId != friendId || p.opened || p.expiresAt <= now) continue;
            if (u.energy < FRIEND_PACK_ENERGY) throw new Fail(Backend.NO_ENERGY_CODE, "体力不足", u.rebacks);
            u.energy -= FRIEND_PACK_ENERGY;
            p.opened = true;
            credit(u, p.coin, "好友红包");
            u.luckyCoin += p.coin;
            u.friendLuckyCoin += p.coin;
            return map("id", p.id, "coin", p.coin);
        }
        throw new Fail("红包已过期");
    }

    /** Sharing back an opened friend's packet restores energy once per packet. */
    public Object reBackFriend(User u, long id) {
        for (FriendPack p : friendPacks) {
            if (p.id != id || p.grabberId != u.id || !p.opened) continue;
            if (!p.rebacked) u.energy = Math.min(ENERGY_MAX, u.energy + REBACK_ENERGY);
            p.rebacked = true;
            return null;
        }
        throw new Fail("红包不存在");
    }

    public Object shareIncome(User u) {
        return map("luckyCoinCount", u.luckyCoin, "friendLuckyCoinCount", u.friendLuckyCoin, "qrCode", qrUrl(u));
    }

    public Object luckyFriends(User u, int page) {
        List<Object> rows = new ArrayList<>();
        for (User f : sorted(friends(u), false)) rows.add(map("avatar", avatar(f), "luckyCoin", f.luckyCoin, "userName", f.nickname));
        return page(rows, page);
    }
}
