// Stand-in for the lending API server the app talks to (the real one cannot be had here):
// the in-memory state (accounts, SMS codes, sessions, balances, bank cards, products, orders,
// repayment plans, coupons, auto-invest and rebuy settings) and the rules each request applies.
// Every method is called with the server's lock held.
package lending.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Lending {

    /** A refused request: {@code code} is the envelope code (-1 failure, 3 session, 8 no authorisation). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg, Object... args) { return new Fail(-1, args.length == 0 ? msg : String.format(msg, args)); }

    // ------------------------------------------------------------------ catalogue (server's own data)

    static final class Product {
        final String id, name, kind, group, repay;
        final int term, lock;
        final double base, bonus, min, step, total, userLimit;
        final boolean newUser, vipOk;
        double sold;
        Product(String id, String name, String kind, String group, String repay, int term, int lock, double base,
                double bonus, double min, double step, double total, double userLimit, boolean newUser, boolean vipOk) {
            this.id = id; this.name = name; this.kind = kind; this.group = group; this.repay = repay;
            this.term = term; this.lock = lock; this.base = base; this.bonus = bonus; this.min = min;
            this.step = step; this.total = total; this.userLimit = userLimit; this.newUser = newUser; this.vipOk = vipOk;
        }
        double remains() { return r2(total - sold); }
    }

    static final class Debt {
        final String id, name;
        final int term;
        final double base, bonus;
        double amount;
        Debt(String id, int term, double amount, double base, double bonus) {
            this.id = id; name = "债权转让" + id; this.term = term; this.amount = amount; this.base = base; this.bonus = bonus;
        }
    }

    /** bin prefix, code, name, quota per transaction, quota per day. */
    static final String[][] BANKS = {
        {"622202", "ICBC", "工商银行", "50000", "200000"},
        {"621700", "CCB", "建设银行", "50000", "500000"},
        {"622848", "ABC", "农业银行", "20000", "100000"},
        {"621661", "BOC", "中国银行", "50000", "200000"},
        {"622588", "CMB", "招商银行", "50000", "500000"},
    };
    /** goodsId, coupon type, title, amount, price, vip price, min quota, max quota, valid days. */
    static final String[][] GOODS = {
        {"G1", "rateLimit", "1%加息券", "0.01", "50", "40", "1000", "50000", "30"},
        {"G2", "cash", "10元现金券", "10", "100", "80", "5000", "0", "30"},
    };
    static final String[] LEVEL_NAMES = {"普通会员", "白银会员", "黄金会员", "铂金会员"};
    static final double[] LEVEL_MIN = {0, 10000, 50000, 200000};
    static final int VIP_PRICE = 200;
    static final double WITHDRAW_FEE = 2, WITHDRAW_DAY_LIMIT = 500000, LOW_QUOTA = 5000;
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    static final LocalDate LAUNCH = LocalDate.of(2015, 6, 1);

    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Debt> debts = new LinkedHashMap<>();

    // ------------------------------------------------------------------ state

    static final class Card {
        String id, no, mobile;
    }

    static final class Plan {
        LocalDate date;
        double principal, interest, bonus;
        boolean paid;
    }

    static final class Order {
        String id, productId, assignmentId, name, category, channel, payment, repay, rebuyStatus = "disabled", rebuyTerm;
        long uid;
        double amount, rate;
        int term;
        LocalDate investDate, interestDate, dueDate;
        final List<Plan> plan = new ArrayList<>();
    }

    static final class Coupon {
        String id, type, title;
        double amount, minQuota, maxQuota;
        long endTime;
        boolean used;
    }

    static final class User {
        long id;
        String phone, pwd, realName, idCard, channel;
        long createdAt = now(), vipUntil;
        double balance, earned;
        int coins;
        boolean expand, authorized;
        Card card;
        final List<Card> history = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<double[]> withdrawals = new ArrayList<>(); // {amount, fee, arriveAtMillis}
        final Map<String, Double> daily = new HashMap<>(); // "r|2024-01-01" recharged, "w|..." withdrawn
        final Map<String, Object> lazy = new LinkedHashMap<>();
        final Map<String, String> device = new LinkedHashMap<>();
    }

    static final class Sms {
        final String phone, action, code;
        final long at = now();
        boolean used;
        Sms(String phone, String action, String code) { this.phone = phone; this.action = action; this.code = code; }
    }

    static final class Ticket {
        String id, op, returnUrl;
        long uid;
        final Map<String, String> fields = new LinkedHashMap<>();
        double amount;
        JsonObject productInfo;
        String channel;
        boolean used;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, long[]> sessions = new HashMap<>(); // token -> {uid, expires}
    final List<Sms> sms = new ArrayList<>();
    final Map<Long, Long> serverTimes = new HashMap<>();
    final Map<String, Long> verifyTokens = new HashMap<>();
    final Map<String, Ticket> tickets = new HashMap<>();
    final List<Order> allOrders = new ArrayList<>();
    final Map<String, String> guestDevices = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    long seq = 10000;
    String base = "/";

    Lending() {
        add(new Product("N30", "新手专享30天", "normal", "newUser", "once", 30, 0, 0.08, 0.02, 100, 100, 1_000_000, 10_000, true, false));
        add(new Product("N90", "稳盈90天", "normal", "normal", "monthly", 90, 0, 0.07, 0.005, 1000, 100, 5_000_000, 0, false, true));
        add(new Product("S180", "智选180天", "smart", "smart", "monthly", 180, 30, 0.085, 0.005, 1000, 100, 3_000_000, 0, false, true));
        add(new Product("S360", "智选360天", "smart", "smart", "monthly", 360, 90, 0.095, 0, 1000, 100, 3_000_000, 0, false, true));
        int[] terms = {12, 25, 38, 47, 63, 78, 95, 120, 146, 170, 199, 233, 268, 301, 352};
        for (int i = 0; i < 36; i++) {
            String id = "A" + (1001 + i);
            int term = terms[(i * 7) % terms.length] + i % 3;
            double amount = 1000 + (i * 3779L % 48000) / 100 * 100;
            debts.put(id, new Debt(id, term, amount, r4(0.06 + (i % 7) * 0.002), i % 3 == 0 ? 0.005 : 0));
        }
    }

    private void add(Product p) { products.put(p.id, p); }

    // ------------------------------------------------------------------ small helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    static double r4(double v) { return Math.round(v * 10000) / 10000.0; }
    static String money(double v) { return String.format("%.2f", v); }
    static String pct(double rate) { return String.format("%.2f%%", rate * 100); }
    static long now() { return System.currentTimeMillis(); }
    static LocalDate today() { return LocalDate.now(); }
    static long millis(LocalDate d) { return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
    static LocalDate date(long millis) { return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate(); }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String s(JsonObject b, String k) {
        JsonElement e = b == null ? null : b.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject b, String k) {
        String v = s(b, k);
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw fail("%s格式不正确", k);
        }
    }

    static boolean bool(JsonObject b, String k) {
        String v = s(b, k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    static String maskPhone(String p) {
        return p == null || p.length() < 11 ? p : p.substring(0, 3) + "****" + p.substring(7);
    }

    static void checkPhone(String phone) { if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号"); }

    static String[] bank(String no) {
        for (String[] b : BANKS) if (no != null && no.startsWith(b[0])) return b;
        return null;
    }

    // ------------------------------------------------------------------ sessions, SMS, accounts

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** The logged-in user of a request ({@code ud} + {@code aToken}), or null. */
    User session(Map<String, String> q) {
        String ud = q.get("ud"), tok = q.get("aToken");
        long[] s = tok == null ? null : sessions.get(tok);
        if (s == null || s[1] < now() || !String.valueOf(s[0]).equals(ud)) return null;
        User u = users.get(s[0]);
        if (u != null) settle(u);
        return u;
    }

    User need(Map<String, String> q) {
        User u = session(q);
        if (u == null) throw new Fail(3, "登录已过期，请重新登录");
        return u;
    }

    Map<String, Object> serverTime() {
        long t = now();
        serverTimes.entrySet().removeIf(e -> e.getValue() < t - 5 * MINUTE);
        serverTimes.put(t, t);
        return m("time", t);
    }

    Map<String, Object> verifyToken(String data) {
        String plain = Des3.decrypt(data);
        if (plain == null || !plain.startsWith("kllc_")) throw fail("校验数据无效");
        Long t;
        try {
            t = Long.parseLong(plain.substring(5).trim());
        } catch (NumberFormatException e) {
            throw fail("校验数据无效");
        }
        Long issued = serverTimes.remove(t);
        if (issued == null || issued < now() - 5 * MINUTE) throw fail("校验已过期，请重试");
        String token = hex(16);
        verifyTokens.put(token, now());
        return m("token", token);
    }

    String sendSms(String phone, String action, String verifyToken) {
        checkPhone(phone);
        if (!"reg".equals(action) && !"login".equals(action) && !"up".equals(action)) throw fail("短信类型不正确");
        Long t = verifyToken == null ? null : verifyTokens.remove(verifyToken);
        if (t == null || t < now() - 5 * MINUTE) throw fail("校验已失效，请重新获取验证码");
        boolean registered = byPhone(phone) != null;
        if ("reg".equals(action) && registered) throw fail("该手机号已注册，请直接登录");
        if (!"reg".equals(action) && !registered) throw fail("该手机号尚未注册");
        sms.add(new Sms(phone, action, String.format("%06d", random.nextInt(1_000_000))));
        return "验证码已发送至" + maskPhone(phone);
    }

    String lastSmsCode(String phone, String action) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms x = sms.get(i);
            if (x.phone.equals(phone) && x.action.equals(action)) return x.code;
        }
        return null;
    }

    void checkCode(String phone, String action, String code) {
        Sms last = null;
        for (Sms x : sms) if (x.phone.equals(phone) && x.action.equals(action)) last = x;
        if (last == null || last.used) throw fail("请先获取短信验证码");
        if (last.at < now() - 10 * MINUTE) throw fail("验证码已过期，请重新获取");
        if (!last.code.equals(code)) throw fail("验证码错误，请核对后重新输入");
        last.used = true;
    }

    Map<String, Object> isRegister(String phone) {
        checkPhone(phone);
        boolean reg = byPhone(phone) != null;
        return m("isRegister", reg, "registerSystem", reg ? "kllc" : "", "downloadUrl", "", "tips", "");
    }

    private static String password(String hex) {
        String p = Des3.decrypt(hex);
        if (p == null || p.length() < 6 || p.length() > 20) throw fail("密码须为6-20位");
        return p;
    }

    Map<String, Object> login(JsonObject b) {
        User u = byPhone(s(b, "phone"));
        if (u == null) throw fail("该手机号尚未注册");
        if (u.pwd == null) throw fail("您还未设置登录密码，请使用验证码登录");
        if (!u.pwd.equals(Des3.decrypt(s(b, "password")))) throw fail("手机号或密码错误");
        return loginBean(u, bool(b, "longTtl"));
    }

    Map<String, Object> loginByCode(JsonObject b) {
        String phone = s(b, "phone");
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        checkCode(phone, "login", s(b, "code"));
        return loginBean(u, bool(b, "longTtl"));
    }

    Map<String, Object> register(JsonObject b) {
        String phone = s(b, "phone");
        checkPhone(phone);
        if (byPhone(phone) != null) throw fail("该手机号已注册，请直接登录");
        String pwd = empty(s(b, "pwd")) ? null : password(s(b, "pwd"));
        checkCode(phone, "reg", s(b, "code"));
        User u = new User();
        u.id = ++seq;
        u.phone = phone;
        u.pwd = pwd;
        u.channel = s(b, "channel") != null ? s(b, "channel") : s(b, "chnl");
        users.put(u.id, u);
        return loginBean(u, bool(b, "longTtl"));
    }

    String resetPassword(JsonObject b) {
        String phone = s(b, "phone");
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        String pwd = password(s(b, "pwd"));
        checkCode(phone, "up", s(b, "code"));
        u.pwd = pwd;
        return "登录密码修改成功";
    }

    private Map<String, Object> loginBean(User u, boolean longTtl) {
        String tok = hex(16);
        sessions.put(tok, new long[] {u.id, now() + (longTtl ? 30 * DAY : 2 * 60 * MINUTE)});
        Map<String, Object> r = profile(u);
        r.put("token", tok);
        r.put("expand", u.expand);
        return r;
    }

    private static String maskedId(User u) {
        return u.idCard == null ? "" : u.idCard.substring(0, 3) + "***********" + u.idCard.substring(14);
    }

    // ------------------------------------------------------------------ money figures of a user

    /** Pays every repayment that fell due (or re-invests the principal when rebuy is on). */
    void settle(User u) {
        LocalDate today = today();
        for (Order o : new ArrayList<>(u.orders)) {
            for (Plan p : o.plan) {
                if (p.paid || p.date.isAfter(today)) continue;
                p.paid = true;
                u.earned = r2(u.earned + p.interest + p.bonus);
                u.balance = r2(u.balance + p.interest + p.bonus);
                Product rebuy = "enabled".equals(o.rebuyStatus) && p.principal > 0 ? productByTerm(o.rebuyTerm) : null;
                if (rebuy == null) {
                    u.balance = r2(u.balance + p.principal);
                } else {
                    Order n = place(u, rebuy.name, rebuy.kind, rebuy.id, null, p.principal, rebuy.term,
                            rebuy.base + rebuy.bonus + (rebuy.vipOk ? addRate(u) : 0), rebuy.repay, "rebuy", "rebuy", 0, 0, 0, p.date);
                    n.rebuyStatus = o.rebuyStatus;
                    n.rebuyTerm = o.rebuyTerm;
                }
            }
        }
    }

    static double holding(User u) {
        double t = 0;
        for (Order o : u.orders) for (Plan p : o.plan) t += p.paid ? 0 : p.principal;
        return r2(t);
    }

    static double pendingEarning(User u) {
        double t = 0;
        for (Order o : u.orders) for (Plan p : o.plan) t += p.paid ? 0 : p.interest + p.bonus;
        return r2(t);
    }

    /** Interest earned day by day since each order started and not paid out yet. */
    static double accrued(User u) {
        LocalDate today = today();
        double t = 0;
        for (Order o : u.orders) {
            if (today.isAfter(o.interestDate)) {
                long days = Math.min(ChronoUnit.DAYS.between(o.interestDate, today), o.term);
                double paid = 0;
                for (Plan p : o.plan) paid += p.paid ? p.interest : 0;
                t += Math.max(0, o.amount * o.rate * days / 365 - paid);
            }
        }
        return r2(t);
    }

    static double lastDayGain(User u) {
        LocalDate y = today().minusDays(1);
        double t = 0;
        for (Order o : u.orders) if (!y.isBefore(o.interestDate) && y.isBefore(o.dueDate)) t += o.amount * o.rate / 365;
        return r2(t);
    }

    static double inTransit(User u) {
        double t = 0;
        for (double[] w : u.withdrawals) t += w[2] > now() ? w[0] : 0;
        return r2(t);
    }

    /** The invested assets (holdings and their accrued earnings): what a VIP level's totalAssetMin asks for. */
    static double totalAsset(User u) { return r2(holding(u) + accrued(u)); }

    static int level(User u) {
        int l = 0;
        for (int i = 0; i < LEVEL_MIN.length; i++) l = totalAsset(u) >= LEVEL_MIN[i] ? i : l;
        return l;
    }

    static boolean vip(User u) { return u.vipUntil > now(); }
    static double addRate(User u) { return r4(level(u) * 0.001 + (vip(u) ? 0.005 : 0)); }
    static double fee(User u) { return vip(u) || level(u) >= 2 ? 0 : WITHDRAW_FEE; }
    double daily(User u, String kind) { return u.daily.getOrDefault(kind + "|" + today(), 0.0); }
    void addDaily(User u, String kind, double v) { u.daily.put(kind + "|" + today(), r2(daily(u, kind) + v)); }

    // ------------------------------------------------------------------ JSON views

    Map<String, Object> userAsset(User u) {
        double total = r2(u.balance + totalAsset(u));
        return m("totalAmount", total, "totalAmountNoFreeze", total, "totalAsset", totalAsset(u), "balance", u.balance,
                "freeze", 0, "expectedEarning", pendingEarning(u), "lastDayGain", lastDayGain(u),
                "lastDayTotalEarning", lastDayGain(u), "accumulatedEarning", u.earned, "accruedInterest", accrued(u),
                "holdingAsset", holding(u), "userTimeTotalQuota", holding(u), "assetExpectedValue", r2(total + pendingEarning(u)),
                "isCalLastDayEarning", false, "earning_calculating", false, "oldAccountBalance", 0,
                "matchingAsset", m("count", 0, "totalNum", 0));
    }

    Map<String, Object> cardJson(User u, Card c) {
        String[] b = bank(c.no);
        double perTx = Double.parseDouble(b[3]), perDay = Double.parseDouble(b[4]);
        String last4 = c.no.substring(c.no.length() - 4);
        return m("bankcardId", c.id, "bank", b[1], "bankcode", b[1], "bankStr", b[2], "realName", u.realName,
                "accountNumber", c.no.substring(0, 4) + " **** **** " + last4, "accountNumberStr", last4,
                "mobile", maskPhone(c.mobile), "quotaPerTransaction", perTx, "quotaPerDayLimit", perDay,
                "quotaPerDay", r2(Math.max(0, perDay - daily(u, "r"))), "lowQuotaLimit", LOW_QUOTA,
                "quotaStr", String.format("单笔%.0f万，单日%.0f万", perTx / 10000, perDay / 10000),
                "tips", String.format("单笔限额%.0f元，单日限额%.0f元", perTx, perDay), "bankTips", "",
                "bankStatus", c == u.card ? "normal" : "history", "hasBankcardHistory", !u.history.isEmpty());
    }

    Map<String, Object> vipInfo(User u) {
        int l = level(u);
        double need = l + 1 < LEVEL_MIN.length ? r2(LEVEL_MIN[l + 1] - totalAsset(u)) : 0;
        List<String> msgs = new ArrayList<>();
        msgs.add("当前等级" + LEVEL_NAMES[l] + "，出借加息" + pct(level(u) * 0.001));
        if (vip(u)) msgs.add("VIP有效期至" + date(u.vipUntil) + "，额外加息0.50%");
        return m("userLevel", l, "userLevelName", LEVEL_NAMES[l], "userLevelAddRate", addRate(u), "isVip", vip(u),
                "vipMessages", msgs, "vipExpireDate", vip(u) ? date(u.vipUntil).toString() : "",
                "canExchange", !vip(u) && u.coins >= VIP_PRICE,
                "exchangePopup", m("title", "兑换VIP", "content", "消耗" + VIP_PRICE + "考拉币兑换30天VIP，出借额外加息0.50%",
                        "sureText", "立即兑换", "cancelText", "取消"),
                "exchangeAmount", VIP_PRICE, "needInvestAmount", Math.max(0, need));
    }

    Map<String, Object> repaymentInfo(User u) {
        TreeMap<LocalDate, Double> due = dueByDate(u);
        if (due.isEmpty()) return m("time", "", "receiveNum", 0, "days", 0, "tips", "暂无待回款");
        LocalDate d = due.firstKey();
        return m("time", d.toString(), "receiveNum", r2(due.firstEntry().getValue()),
                "days", ChronoUnit.DAYS.between(today(), d),
                "tips", "最近回款日" + d + "，预计回款" + money(due.firstEntry().getValue()) + "元");
    }

    TreeMap<LocalDate, Double> dueByDate(User u) {
        TreeMap<LocalDate, Double> due = new TreeMap<>();
        for (Order o : u.orders) {
            for (Plan p : o.plan) if (!p.paid) due.merge(p.date, p.principal + p.interest + p.bonus, Double::sum);
        }
        return due;
    }

    Map<String, Object> userCenter(User u) {
        Map<String, Object> r = profile(u);
        r.put("questionnaire", m("isShow", true, "isFinish", true, "result", m("summary", "稳健型")));
        r.put("hasBankcard", u.card != null);
        r.put("bankcard", u.card == null ? null : cardJson(u, u.card));
        r.put("userAsset", userAsset(u));
        r.put("vipInfo", vipInfo(u));
        r.put("isLazy", bool(lazyBody(u), "enabled"));
        r.put("authorization", m("isShow", u.expand, "isAuthed", u.authorized));
        r.put("lazyConfig", lazyDetail(u));
        r.put("repaymentInfo", repaymentInfo(u));
        r.put("operationDays", ChronoUnit.DAYS.between(LAUNCH, today()));
        r.put("serviceAccount", m("name", "专属客服", "desc", "工作日 9:00-18:00",
                "action", m("type", 1, "linkUrl", "/msite/kefu_center", "buttonText", "联系客服")));
        r.put("balanceInfo", m("isOpenBalancePlus", false, "isShowBalancePlus", u.expand, "desc", ""));
        r.put("hasWechatTicket", false);
        r.put("showNewProducts", u.orders.isEmpty());
        return r;
    }

    /** The LoginBean / UserinfoBean fields both answers share. */
    private Map<String, Object> profile(User u) {
        return m("uid", String.valueOf(u.id), "phone", u.phone, "id_card", maskedId(u),
                "createdAt", Instant.ofEpochMilli(u.createdAt).toString(), "hasPayPassword", false,
                "userLevel", level(u), "userLevelName", LEVEL_NAMES[level(u)], "isExpand", u.expand,
                "isNewUser", u.orders.isEmpty(), "created_from", u.channel == null ? "" : u.channel);
    }

    /** ProductBean (plus the InvestProductBean/SmartBean names the screens read) for a product. */
    Map<String, Object> productJson(Product p, User u) {
        double vipRate = u != null && p.vipOk ? addRate(u) : 0, rate = p.base + p.bonus;
        double userLeft = p.userLimit <= 0 ? p.remains() : Math.max(0, p.userLimit - (u == null ? 0 : investedIn(u, p.id)));
        boolean soldOut = p.remains() < p.min;
        List<Object> tags = new ArrayList<>();
        tags.add(m("value", p.newUser ? "新手专享" : "monthly".equals(p.repay) ? "按月付息" : "到期还本付息"));
        LocalDate start = today().plusDays(1);
        return m("product_id", p.id, "productId", p.id, "name", p.name, "category", p.kind, "groupType", p.group,
                "nativeType", 0, "type", "smart".equals(p.kind) ? 2 : 1, "term", p.term, "termStr", p.term + "天",
                "termDescStr", "出借期限", "lockPeriod", p.lock, "baseRate", p.base, "bonusRate", p.bonus, "rate", r4(rate),
                "totalRate", r4(rate + vipRate), "totalRateStr", pct(rate),
                "bonusRateStr", p.bonus > 0 ? "+" + pct(p.bonus) : "", "vipRate", vipRate,
                "vipRateStr", vipRate > 0 ? "+" + pct(vipRate) : "", "isSupportVip", p.vipOk, "minQuota", p.min,
                "multipleAmount", p.step, "quota", p.total, "amount", p.total, "total", p.total, "remains", p.remains(),
                "userQuota", r2(Math.min(userLeft, p.remains())), "repaymentType", p.repay, "isSoldOut", soldOut,
                "status", soldOut ? "soldOut" : "onSale", "isRecommend", !p.newUser && "normal".equals(p.kind),
                "interestDate", start.toString(), "dueDate", start.plusDays(p.term).toString(),
                "currentTime", String.valueOf(now()), "remainTime", 0, "tags", tags, "tagsType", "normal",
                "forbidTicket", p.newUser, "hasTicket", !p.newUser, "timeLimit", 0, "blockPeriod", p.lock,
                "expectedEarning", r2(10000 * rate * p.term / 365), "description", p.name + "，起投" + money(p.min) + "元");
    }

    Map<String, Object> debtJson(Debt d) {
        return m("assignmentId", d.id, "productId", "DEBT", "name", d.name, "term", d.term, "amount", d.amount,
                "baseRate", d.base, "bonusRate", d.bonus, "totalRate", r4(d.base + d.bonus));
    }

    Map<String, Object> debtProductJson(Debt d) {
        Map<String, Object> r = debtJson(d);
        r.putAll(m("product_id", "DEBT", "category", "debt", "nativeType", 0, "remains", d.amount, "userQuota", d.amount,
                "minQuota", Math.min(100, d.amount), "multipleAmount", 1, "repaymentType", "once", "isSoldOut", d.amount <= 0,
                "forbidTicket", true));
        return r;
    }

    Map<String, Object> smartJson(Product p) {
        return m("productId", p.id, "name", p.name, "amount", p.total, "baseRate", p.base, "bonusRate", p.bonus,
                "totalRate", r4(p.base + p.bonus), "totalRateStr", pct(p.base + p.bonus), "term", p.term,
                "termStr", p.term + "天", "lockPeriod", p.lock, "minQuota", (long) p.min,
                "quota", (long) p.remains(), "isSoldOut", p.remains() < p.min, "isRecommend", p.term == 180,
                "tags", List.of(m("value", "锁定期" + p.lock + "天")), "tagsType", "smart",
                "currentTime", String.valueOf(now()), "remainTime", 0);
    }

    double investedIn(User u, String productId) {
        double t = 0;
        for (Order o : u.orders) t += productId.equals(o.productId) && !"rebuy".equals(o.channel) ? o.amount : 0;
        return t;
    }

    Product productByTerm(String term) {
        for (Product p : products.values()) if (!p.newUser && String.valueOf(p.term).equals(term)) return p;
        return null;
    }

    // ------------------------------------------------------------------ product lists

    Map<String, Object> listDebts(Map<String, String> q) {
        int page = Math.max(0, intParam(q, "page", 0)), limit = Math.max(1, intParam(q, "limit", 30));
        int min = intParam(q, "sortTermMin", 0), max = intParam(q, "sortTermMax", Integer.MAX_VALUE);
        String sort = q.get("sortType");
        int seqn = intParam(q, "sortSequence", 1) < 0 ? -1 : 1;
        List<Debt> l = new ArrayList<>();
        for (Debt d : debts.values()) if (d.amount > 0 && (d.term > min || min == 0) && d.term <= max) l.add(d);
        Comparator<Debt> c = "amount".equals(sort) ? Comparator.comparingDouble(x -> x.amount)
                : "rateYear".equals(sort) ? Comparator.comparingDouble(x -> x.base + x.bonus)
                : "term".equals(sort) ? Comparator.comparingInt(x -> x.term) : null;
        if (c != null) l.sort(seqn < 0 ? c.reversed() : c);
        List<Object> out = new ArrayList<>();
        for (int i = page * limit; i < Math.min(l.size(), (page + 1) * limit); i++) out.add(debtJson(l.get(i)));
        List<Object> banners = page == 0 ? List.of(banner("了解债权转让", "/act_site/edu_reinvest")) : List.of();
        return m("debtBanners", banners, "list", out, "total", l.size(), "page", page, "limit", limit);
    }

    static int intParam(Map<String, String> q, String k, int def) {
        try {
            return q.get(k) == null || q.get(k).isEmpty() ? def : (int) Double.parseDouble(q.get(k));
        } catch (NumberFormatException e) {
            throw fail("参数%s格式不正确", k);
        }
    }

    Map<String, Object> banner(String title, String link) {
        return m("title", title, "picLink", base + "static/banner_" + Math.abs(link.hashCode() % 100) + ".png",
                "action", m("type", 1, "linkUrl", link, "title", title));
    }

    // ------------------------------------------------------------------ invest

    Map<String, Object> canInvest(User u, Map<String, String> q) {
        String pid = q.get("productId"), aid = q.get("assignmentId");
        Map<String, Object> product;
        boolean tickets = false;
        if (!empty(aid)) {
            Debt d = debts.get(aid);
            if (d == null) throw fail("该债权不存在");
            product = debtProductJson(d);
        } else {
            Product p = pid == null ? null : products.get(pid);
            if (p == null) throw fail("产品不存在");
            product = productJson(p, u);
            tickets = !p.newUser;
        }
        List<Object> coupons = new ArrayList<>();
        for (Coupon c : u == null || !tickets ? List.<Coupon>of() : u.coupons) {
            if (!c.used && c.endTime > now()) coupons.add(couponJson(c));
        }
        return m("product", product, "isExpand", u != null && u.expand, "hasBankcard", u != null && u.card != null,
                "hasPayPassword", false, "showPopup", false, "isFinishQuestionnaire", true, "activityInfo", "",
                "idCard", u == null ? "" : maskedId(u), "userAssetInfo", u == null ? m("balance", 0) : userAsset(u),
                "products", List.of(), "ticketList", coupons, "rewardList", List.of(), "ex_money_config", List.of(),
                "exchangeList", goods(u), "bankcardQuota", u == null || u.card == null ? null : cardJson(u, u.card),
                "isVip", u != null && vip(u), "isAuthed", u != null && u.authorized);
    }

    /** Checks and makes an investment paid from the balance; returns the order. */
    Order invest(User u, String pid, String aid, double amount, String channel, String payment, String ticketId) {
        Object[] c = checkInvest(u, pid, aid, amount, ticketId, 0);
        Debt debt = (Debt) c[0];
        Product p = (Product) c[1];
        Coupon coupon = (Coupon) c[2];
        u.balance = r2(u.balance - amount);
        u.coins += (int) (amount / 100);
        Order o;
        if (debt != null) {
            debt.amount = r2(debt.amount - amount);
            o = place(u, debt.name, "debt", "DEBT", debt.id, amount, debt.term, debt.base + debt.bonus, "once",
                    channel, payment, 0, 0, 0, today());
        } else {
            p.sold = r2(p.sold + amount);
            double couponRate = coupon != null && "rateLimit".equals(coupon.type) ? coupon.amount : 0;
            double cap = coupon != null && coupon.maxQuota > 0 ? Math.min(amount, coupon.maxQuota) : amount;
            o = place(u, p.name, p.kind, p.id, null, amount, p.term, p.base + p.bonus + (p.vipOk ? addRate(u) : 0),
                    p.repay, channel, payment, couponRate, cap, coupon != null && "cash".equals(coupon.type) ? coupon.amount : 0,
                    today());
        }
        if (coupon != null) coupon.used = true;
        return o;
    }

    /** All the rules of an investment; {@code extra} is money about to be added (recharge-and-buy). */
    Object[] checkInvest(User u, String pid, String aid, double amount, String ticketId, double extra) {
        if (amount <= 0) throw fail("请输入出借金额");
        Debt debt = null;
        Product p = null;
        if (!empty(aid)) {
            debt = debts.get(aid);
            if (debt == null || debt.amount <= 0) throw fail("该债权不存在或已转让完毕");
            if (amount < Math.min(100, debt.amount)) throw fail("起投金额为%s元", money(Math.min(100, debt.amount)));
            if (amount > debt.amount) throw fail("超过剩余可投金额%s元", money(debt.amount));
            if (amount != Math.floor(amount)) throw fail("出借金额须为整数");
        } else {
            p = pid == null ? null : products.get(pid);
            if (p == null) throw fail("产品不存在");
            if (p.remains() < p.min) throw fail("该产品已售罄");
            if (amount < p.min) throw fail("起投金额为%s元", money(p.min));
            if (Math.abs(amount / p.step - Math.rint(amount / p.step)) > 1e-9) throw fail("出借金额须为%s元的整数倍", money(p.step));
            if (amount > p.remains()) throw fail("超过剩余可投金额%s元", money(p.remains()));
            if (p.newUser && !u.orders.isEmpty()) throw fail("新手专享产品仅限首次出借");
            if (p.userLimit > 0 && investedIn(u, p.id) + amount > p.userLimit) {
                throw fail("超过个人可投额度%s元", money(p.userLimit - investedIn(u, p.id)));
            }
        }
        if (!u.expand) throw fail("请先开通银行存管账户");
        if (u.card == null) throw fail("请先绑定银行卡");
        if (!u.authorized) throw new Fail(8, "您尚未开通授权投标功能，请先开通");
        Coupon coupon = null;
        if (!empty(ticketId)) {
            for (Coupon c : u.coupons) coupon = c.id.equals(ticketId) ? c : coupon;
            if (coupon == null || coupon.used || debt != null || p.newUser) throw fail("该优惠券不可用");
            if (coupon.endTime < now()) throw fail("优惠券已过期");
            if (amount < coupon.minQuota) throw fail("出借金额满%s元才可使用该优惠券", money(coupon.minQuota));
        }
        if (amount > u.balance + extra + 1e-9) throw fail("账户余额不足，请先充值");
        return new Object[] {debt, p, coupon};
    }

    /** Creates an order and its repayment plan (once at maturity, or interest every 30 days). */
    Order place(User u, String name, String category, String pid, String aid, double amount, int term, double rate,
                String repay, String channel, String payment, double couponRate, double couponCap, double cash,
                LocalDate day) {
        Order o = new Order();
        o.id = "O" + (++seq); o.uid = u.id; o.name = name; o.category = category; o.productId = pid; o.assignmentId = aid;
        o.amount = amount; o.term = term; o.rate = rate; o.repay = repay; o.channel = channel; o.payment = payment;
        o.investDate = day; o.interestDate = day.plusDays(1); o.dueDate = o.interestDate.plusDays(term);
        // the order's own term where a product offers it, else the first term on offer (a debt's days left)
        List<String> offered = rebuyTerms();
        o.rebuyTerm = offered.contains(String.valueOf(term)) ? String.valueOf(term) : offered.get(0);
        int periods = "monthly".equals(repay) ? (term + 29) / 30 : 1;
        LocalDate prev = o.interestDate;
        for (int k = 1; k <= periods; k++) {
            Plan p = new Plan();
            p.date = k == periods ? o.dueDate : o.interestDate.plusDays(30L * k);
            long days = ChronoUnit.DAYS.between(prev, p.date);
            p.interest = r2(amount * rate * days / 365);
            p.bonus = r2(couponCap * couponRate * days / 365 + (k == periods ? cash : 0));
            p.principal = k == periods ? amount : 0;
            prev = p.date;
            o.plan.add(p);
        }
        u.orders.add(o);
        allOrders.add(o);
        return o;
    }

    Map<String, Object> orderJson(Order o) {
        List<Object> terms = new ArrayList<>();
        for (String t : rebuyTerms()) {
            terms.add(m("termRange", t, "name", t + "天", "status", t.equals(o.rebuyTerm) ? "enabled" : "disabled"));
        }
        boolean on = "enabled".equals(o.rebuyStatus);
        return m("orderId", o.id, "ud", String.valueOf(o.uid), "extend", m("display", "enabled", "payment", o.payment,
                "rebuyDesc", on ? "到期后本金自动复投" + o.rebuyTerm + "天产品，利息回款至余额" : "到期后本息回款至账户余额",
                "rebuyType", "term", "rebuyStatus", o.rebuyStatus, "rebuyRule", m("terms", terms)));
    }

    List<String> rebuyTerms() {
        List<String> l = new ArrayList<>();
        for (Product p : products.values()) if (!p.newUser) l.add(String.valueOf(p.term));
        return l;
    }

    Map<String, Object> saveRebuy(User u, JsonObject b) {
        Order o = null;
        for (Order x : u.orders) o = x.id.equals(s(b, "orderId")) ? x : o;
        if (o == null) throw fail("订单不存在");
        if (o.plan.get(o.plan.size() - 1).paid) throw fail("订单已到期，无法设置复投");
        JsonObject ext = b.has("extend") && b.get("extend").isJsonObject() ? b.getAsJsonObject("extend") : new JsonObject();
        String status = s(b, "rebuyStatus") != null ? s(b, "rebuyStatus") : s(ext, "rebuyStatus");
        String term = s(b, "termRange");
        JsonObject rule = ext.has("rebuyRule") && ext.get("rebuyRule").isJsonObject() ? ext.getAsJsonObject("rebuyRule") : null;
        if (term == null && rule != null && rule.has("terms") && rule.get("terms").isJsonArray()) {
            for (JsonElement e : rule.getAsJsonArray("terms")) {
                if (e.isJsonObject() && "enabled".equals(s(e.getAsJsonObject(), "status"))) {
                    term = s(e.getAsJsonObject(), "termRange");
                }
            }
        }
        if (status != null && !"enabled".equals(status) && !"disabled".equals(status)) throw fail("复投状态不正确");
        if (term != null && !rebuyTerms().contains(term)) throw fail("不支持的复投期限");
        o.rebuyStatus = status != null ? status : o.rebuyStatus;
        o.rebuyTerm = term != null ? term : o.rebuyTerm;
        return orderJson(o);
    }

    Map<String, Object> successDisplay(String header, String tip, Order o) {
        List<Object> progress = new ArrayList<>();
        progress.add(m("message", header, "subMessage", tip, "time", today().toString(), "isFinish", true));
        if (o != null) {
            progress.add(m("message", "开始计息", "subMessage", "", "time", o.interestDate.toString(), "isFinish", false));
            progress.add(m("message", "到期回款", "subMessage", "", "time", o.dueDate.toString(), "isFinish", false));
        }
        return m("successHeader", m("message", header, "time", today().toString(), "isFinish", true),
                "successTip", tip, "tips", "", "topAction", m("type", 5, "buttonText", "查看我的资产"),
                "bottomAction", m("type", 3, "buttonText", "继续出借"), "successBanners", List.of(),
                "order", o == null ? null : orderJson(o), "progress", progress, "successPopup", m("enabled", false));
    }

    // ------------------------------------------------------------------ coupons, VIP, goods

    List<Object> goods(User u) {
        List<Object> l = new ArrayList<>();
        for (String[] g : GOODS) {
            int price = Integer.parseInt(u != null && vip(u) ? g[5] : g[4]);
            l.add(m("goodsId", g[0], "price", Integer.parseInt(g[4]), "vipPrice", Integer.parseInt(g[5]),
                    "canSelect", u != null && u.coins >= price, "extend", m("type", g[1], "title", g[2],
                            "amount", Double.parseDouble(g[3]), "minQuota", Double.parseDouble(g[6]),
                            "maxQuota", Double.parseDouble(g[7]), "duration", Integer.parseInt(g[8]))));
        }
        return l;
    }

    Map<String, Object> couponJson(Coupon c) {
        return m("ticketId", c.id, "type", c.type, "title", c.title, "amount", c.amount, "minQuota", c.minQuota,
                "maxQuota", c.maxQuota, "endTime", c.endTime, "surplus", (int) Math.max(0, (c.endTime - now()) / DAY),
                "duration", (int) Math.max(0, (c.endTime - now()) / DAY), "canSelect", true, "select", false);
    }

    List<Object> buyGoods(User u, String goodsId) {
        for (String[] g : GOODS) {
            if (g[0].equals(goodsId)) {
                int price = Integer.parseInt(vip(u) ? g[5] : g[4]);
                if (u.coins < price) throw fail("考拉币不足，兑换需要%d个，您有%d个", price, u.coins);
                u.coins -= price;
                Coupon c = new Coupon();
                c.id = "T" + (++seq); c.type = g[1]; c.title = g[2]; c.amount = Double.parseDouble(g[3]);
                c.minQuota = Double.parseDouble(g[6]); c.maxQuota = Double.parseDouble(g[7]);
                c.endTime = now() + Integer.parseInt(g[8]) * DAY;
                u.coupons.add(c);
                return new ArrayList<>(List.of(couponJson(c)));
            }
        }
        throw fail("该商品不存在");
    }

    String exchangeVip(User u) {
        if (vip(u)) throw fail("您已是VIP会员");
        if (u.coins < VIP_PRICE) throw fail("考拉币不足，还需%d个", VIP_PRICE - u.coins);
        u.coins -= VIP_PRICE;
        u.vipUntil = now() + 30 * DAY;
        return "兑换成功";
    }

    // ------------------------------------------------------------------ bank custody (tickets)

    Ticket ticket(User u, String op, String returnUrl) {
        Ticket t = new Ticket();
        t.id = hex(12); t.op = op; t.uid = u.id; t.returnUrl = returnUrl;
        tickets.put(t.id, t);
        return t;
    }

    Map<String, Object> bindCard(User u, JsonObject b, boolean update) {
        if (u.card != null && !update) throw fail("您已绑定银行卡，如需更换请使用更换银行卡");
        String no = s(b, "bankcardNo"), mobile = s(b, "mobile");
        for (Card h : u.history) {
            // a card of the history list, in the masked form that list gave, means that card
            Map<String, Object> shown = cardJson(u, h);
            if (shown.get("accountNumber").equals(no)) {
                no = h.no;
                mobile = mobile == null || mobile.equals(shown.get("mobile")) ? h.mobile : mobile;
            }
        }
        if (no != null) checkCardNo(u, no);
        if (mobile != null) checkPhone(mobile);
        Ticket t = ticket(u, "bind", s(b, "returnUrl"));
        t.fields.put("bankcardNo", no != null ? no : String.format("622202%013d", u.id * 100 + u.history.size() + (u.card == null ? 0 : 1)));
        t.fields.put("mobile", mobile != null ? mobile : u.card != null ? u.card.mobile : u.phone);
        t.fields.put("realName", u.realName != null ? u.realName : "用户" + u.phone.substring(7));
        t.fields.put("idCard", u.idCard != null ? u.idCard : String.format("110101199001%06d", u.id % 1_000_000));
        return m("html", custodyHtml(t, update ? "更换银行卡" : "绑定银行卡"),
                "successDisplay", successDisplay(update ? "更换成功" : "绑卡成功", "银行卡已绑定", null));
    }

    void checkCardNo(User u, String no) {
        if (!no.matches("\\d{16,19}")) throw fail("请输入正确的银行卡号");
        if (bank(no) == null) throw fail("暂不支持该银行的银行卡");
        for (User o : users.values()) if (o != u && o.card != null && o.card.no.equals(no)) throw fail("该银行卡已被其他账户绑定");
    }

    Map<String, Object> modifyMobile(User u, JsonObject b) {
        if (u.card == null) throw fail("您还未绑定银行卡");
        Ticket t = ticket(u, "mobile", s(b, "returnUrl"));
        t.fields.put("mobile", s(b, "mobile") != null ? s(b, "mobile") : u.card.mobile);
        return m("html", custodyHtml(t, "修改银行预留手机号"));
    }

    String unbindRefusal(User u) {
        if (u.card == null) return "您还未绑定银行卡";
        if (holding(u) > 0) return "您有" + money(holding(u)) + "元在投资金，全部回款后才能解绑银行卡";
        if (inTransit(u) > 0) return "您有" + money(inTransit(u)) + "元提现在途，到账后才能解绑银行卡";
        if (u.balance > 0) return "您的账户余额还有" + money(u.balance) + "元，请先全部提现再解绑银行卡";
        return null;
    }

    Map<String, Object> unbind(User u, JsonObject b) {
        String why = unbindRefusal(u);
        if (why != null) return m("canUnBindcard", false, "tips", why);
        Ticket t = ticket(u, "unbind", s(b, "returnUrl"));
        return m("canUnBindcard", true, "tips", "", "html", custodyHtml(t, "解绑银行卡"),
                "unBindSuccessTips", "银行卡已解绑", "successDisplay", successDisplay("解绑成功", "银行卡已解绑", null));
    }

    Map<String, Object> transfer(User u, boolean withdraw) {
        double fee = fee(u);
        double quota = r2(Math.max(0, Math.min(WITHDRAW_DAY_LIMIT - daily(u, "w"), u.balance - fee)));
        List<Object> amounts = new ArrayList<>();
        for (int a : new int[] {1000, 5000, 10000}) amounts.add(m("amount", a));
        return m("isExpand", u.expand, "hasBankcard", u.card != null, "balance", u.balance,
                "withdrawQuota", quota, "withdrawQuotaLimit", WITHDRAW_DAY_LIMIT,
                "withdrawQuotaStr", "单日可提现" + money(WITHDRAW_DAY_LIMIT) + "元",
                "bankcard", u.card == null ? null : cardJson(u, u.card),
                "config", m("tips", withdraw ? "工作日提现预计1个工作日到账" : "充值免手续费", "popupText", ""),
                "withdrawFee", fee, "noWithdrawFee", fee == 0, "withdrawReachDay", 1, "isVip", vip(u),
                "recommendAmount", amounts, "withdrawTips", fee == 0 ? "您本次提现免手续费" : "提现手续费" + money(fee) + "元/笔",
                "topLevelInfo", vipInfo(u), "preWithdrawPopup", m("enable", false));
    }

    void checkRecharge(User u, double amount) {
        if (amount <= 0) throw fail("请输入充值金额");
        if (u.card == null) throw fail("请先绑定银行卡");
        String[] b = bank(u.card.no);
        if (amount > Double.parseDouble(b[3])) throw fail("超过单笔充值限额%s元", b[3]);
        if (daily(u, "r") + amount > Double.parseDouble(b[4])) {
            throw fail("超过单日充值限额，今日还可充值%s元", money(Double.parseDouble(b[4]) - daily(u, "r")));
        }
    }

    Map<String, Object> recharge(User u, JsonObject b) {
        double amount = r2(d(b, "amount"));
        checkRecharge(u, amount);
        Ticket t = ticket(u, "recharge", s(b, "returnUrl"));
        t.amount = amount;
        t.channel = s(b, "channel");
        String info = s(b, "productInfo"), tip = "成功充值" + money(amount) + "元";
        if (!empty(info)) {
            try {
                t.productInfo = com.google.gson.JsonParser.parseString(info).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("productInfo格式不正确");
            }
            JsonObject pi = t.productInfo;
            checkInvest(u, s(pi, "productId"), s(pi, "assignmentId"), d(pi, "amount"), s(pi, "ticketId"), amount);
            tip += "，出借" + money(d(pi, "amount")) + "元";
        }
        return m("html", custodyHtml(t, t.productInfo == null ? "充值" : "充值并出借"), "amount", amount,
                "channel", t.channel, "returnUrl", t.returnUrl, "tips", "",
                "successDisplay", successDisplay(t.productInfo == null ? "充值成功" : "出借成功", tip, null));
    }

    void checkWithdraw(User u, double amount) {
        if (u.card == null) throw fail("请先绑定银行卡");
        double fee = fee(u);
        if (amount <= 2) throw fail("提现金额必须大于2元");
        if (amount + fee > u.balance + 1e-9) {
            throw fail("余额不足，提现%s元需支付手续费%s元，可用余额%s元", money(amount), money(fee), money(u.balance));
        }
        if (daily(u, "w") + amount > WITHDRAW_DAY_LIMIT) {
            throw fail("超过单日提现限额，今日还可提现%s元", money(WITHDRAW_DAY_LIMIT - daily(u, "w")));
        }
    }

    Map<String, Object> withdraw(User u, JsonObject b) {
        double amount = r2(d(b, "amount"));
        checkWithdraw(u, amount);
        Ticket t = ticket(u, "withdraw", s(b, "returnUrl"));
        t.amount = amount;
        t.channel = s(b, "channel");
        return m("html", custodyHtml(t, "提现"), "amount", amount, "channel", t.channel, "returnUrl", t.returnUrl,
                "tips", "", "successDisplay", successDisplay("提现申请成功", "提现" + money(amount) + "元，预计1个工作日到账", null));
    }

    Map<String, Object> authorization(User u, JsonObject b) {
        if (!u.expand) throw fail("请先开通银行存管账户");
        return m("html", custodyHtml(ticket(u, "auth", s(b, "returnUrl")), "开通授权投标"));
    }

    Map<String, Object> cancelAuthorization(User u) {
        if (!u.authorized) throw fail("您尚未开通授权投标");
        u.authorized = false;
        return m("message", "已关闭授权投标功能", "tips", "", "canUnBindcard", false);
    }

    /** The bank's custody page: a form that posts back to this server's /custody/<op>. */
    String custodyHtml(Ticket t, String title) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>银行存管</title></head><body>");
        sb.append("<h3>银行存管 - ").append(esc(title)).append("</h3>");
        if (t.amount > 0) sb.append("<p>金额：").append(money(t.amount)).append("元</p>");
        sb.append("<form id=\"custody\" method=\"post\" action=\"").append(esc(base + "custody/" + t.op + "?ticket=" + t.id)).append("\">");
        for (Map.Entry<String, String> e : t.fields.entrySet()) {
            sb.append("<p><label>").append(esc(e.getKey())).append(" <input name=\"").append(esc(e.getKey()))
                    .append("\" value=\"").append(esc(e.getValue())).append("\"></label></p>");
        }
        return sb.append("<button type=\"submit\">确认</button></form></body></html>").toString();
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Applies a submitted custody form: {code, msg, returnUrl}, or null for an unknown or used ticket. */
    String[] submit(String ticketId, Map<String, String> form) {
        Ticket t = ticketId == null ? null : tickets.get(ticketId);
        if (t == null || t.used) return null;
        t.used = true;
        User u = users.get(t.uid);
        Map<String, String> f = new LinkedHashMap<>(t.fields);
        form.forEach((k, v) -> {
            if (!k.equals("ticket")) f.put(k, v);
        });
        try {
            settle(u);
            String msg = apply(u, t, f);
            return new String[] {"0", msg, t.returnUrl};
        } catch (Fail e) {
            return new String[] {String.valueOf(e.code == -1 ? 1 : e.code), e.getMessage(), t.returnUrl};
        }
    }

    private String apply(User u, Ticket t, Map<String, String> f) {
        switch (t.op) {
            case "bind": {
                checkCardNo(u, f.get("bankcardNo"));
                checkPhone(f.get("mobile"));
                if (empty(f.get("realName")) || f.get("idCard") == null || !f.get("idCard").matches("\\d{17}[\\dXx]")) {
                    throw fail("请填写正确的姓名和身份证号");
                }
                if (u.card != null) u.history.add(u.card);
                Card c = new Card();
                c.id = "C" + (++seq); c.no = f.get("bankcardNo"); c.mobile = f.get("mobile");
                u.history.removeIf(h -> h.no.equals(c.no));
                u.card = c; u.realName = f.get("realName"); u.idCard = f.get("idCard").toUpperCase(); u.expand = true;
                return "绑卡成功";
            }
            case "mobile":
                if (u.card == null) throw fail("您还未绑定银行卡");
                checkPhone(f.get("mobile"));
                u.card.mobile = f.get("mobile");
                return "修改成功";
            case "unbind": {
                String why = unbindRefusal(u);
                if (why != null) throw fail(why);
                u.history.add(u.card);
                u.card = null;
                return "解绑成功";
            }
            case "recharge": {
                checkRecharge(u, t.amount);
                u.balance = r2(u.balance + t.amount);
                addDaily(u, "r", t.amount);
                if (t.productInfo != null) {
                    JsonObject pi = t.productInfo;
                    invest(u, s(pi, "productId"), s(pi, "assignmentId"), d(pi, "amount"), t.channel, "recharge", s(pi, "ticketId"));
                }
                return "充值成功";
            }
            case "withdraw": {
                checkWithdraw(u, t.amount);
                double fee = fee(u);
                u.balance = r2(u.balance - t.amount - fee);
                addDaily(u, "w", t.amount);
                u.withdrawals.add(new double[] {t.amount, fee, now() + DAY});
                return "提现成功";
            }
            case "auth":
                if (!u.expand) throw fail("请先开通银行存管账户");
                u.authorized = true;
                return "授权成功";
            default:
                throw fail("未知操作");
        }
    }

    // ------------------------------------------------------------------ calendar

    Map<String, Object> repaymentPlans(User u) {
        List<Object> list = new ArrayList<>(), canExit = new ArrayList<>();
        for (Order o : u.orders) {
            for (Plan p : o.plan) list.add(planJson(o, p, "repayment"));
            Plan last = o.plan.get(o.plan.size() - 1);
            Product pr = products.get(o.productId);
            if (!last.paid && pr != null && "smart".equals(pr.kind) && !o.interestDate.plusDays(pr.lock).isAfter(today())) {
                canExit.add(planJson(o, last, "canExit"));
                list.add(planJson(o, last, "canExit"));
            }
        }
        list.sort(Comparator.comparing(x -> (String) ((Map<?, ?>) x).get("time")));
        return m("list", list, "canExitList", canExit);
    }

    Map<String, Object> planJson(Order o, Plan p, String type) {
        // receiveNum/dayPrincipal: the principal paid back that day; dayInterest: that day's interest and bonus
        return m("time", p.date.toString(), "groupKey", p.date.toString().substring(0, 7), "principal", p.principal,
                "interest", p.interest, "bonusInterest", p.bonus, "dayPrincipal", p.principal,
                "dayInterest", r2(p.interest + p.bonus), "receiveNum", p.principal,
                "productName", o.name, "status", p.paid ? "已回款" : "待回款", "type", type, "assetId", o.id,
                "category", o.category);
    }

    Map<String, Object> calculator(User u, Map<String, String> q) {
        long start, end;
        try {
            start = Long.parseLong(q.get("startTime").trim());
            end = Long.parseLong(q.get("endTime").trim());
        } catch (RuntimeException e) {
            throw fail("请选择正确的起止日期");
        }
        LocalDate from = date(start), to = date(end);
        if (to.isBefore(from)) throw fail("结束日期不能早于开始日期");
        double t = 0;
        for (Map.Entry<LocalDate, Double> e : dueByDate(u).entrySet()) {
            t += e.getKey().isBefore(from) || e.getKey().isAfter(to) ? 0 : e.getValue();
        }
        return m("totalRepayment", r2(t), "startTime", start, "endTime", end);
    }

    Map<String, Object> futureClassify(User u) {
        double principal = 0, interest = 0, bonus = 0;
        for (Order o : u.orders) {
            for (Plan p : o.plan) {
                if (!p.paid) {
                    principal += p.principal;
                    interest += p.interest;
                    bonus += p.bonus;
                }
            }
        }
        double total = r2(principal + interest + bonus);
        List<Object> l = new ArrayList<>();
        String[] names = {"待收本金", "待收利息", "待收加息"};
        double[] vals = {principal, interest, bonus};
        for (int i = 0; i < 3; i++) {
            l.add(m("name", names[i], "amount", r2(vals[i]), "percentage", total == 0 ? 0 : r4(vals[i] / total)));
        }
        return m("list", l, "totalAmount", total);
    }

    // ------------------------------------------------------------------ auto-invest (lazy)

    JsonObject lazyBody(User u) {
        Object saved = u.lazy.get("body");
        return saved instanceof JsonObject ? (JsonObject) saved : new JsonObject();
    }

    List<Object> lazyOptions() {
        Map<String, List<Object>> byType = new LinkedHashMap<>();
        for (Product p : products.values()) {
            if (!p.newUser) {
                byType.computeIfAbsent(p.repay, k -> new ArrayList<>()).add(m("name", p.term + "天", "term", p.term, "select", false));
            }
        }
        List<Object> l = new ArrayList<>();
        byType.forEach((type, terms) -> l.add(m("type", type, "name", "monthly".equals(type) ? "按月付息到期还本" : "到期还本付息", "terms", terms)));
        return l;
    }

    Map<String, Object> lazyDetail(User u) {
        JsonObject b = lazyBody(u);
        Object selected = b.has("repaymentTypeTerms") ? b.get("repaymentTypeTerms") : new JsonArray();
        List<Object> repayments = new ArrayList<>();
        dueByDate(u).forEach((day, amount) -> repayments.add(m("timestamp", millis(day), "amount", r2(amount))));
        int enable = 0;
        for (User o : users.values()) enable += bool(lazyBody(o), "enabled") ? 1 : 0;
        return m("enabled", bool(b, "enabled"), "useTicket", bool(b, "useTicket"), "holdAmount", (int) d(b, "holdAmount"),
                "holdDate", u.lazy.getOrDefault("savedAt", 0L), "useWithdraw", bool(b, "useWithdraw"),
                "withdrawDate", (long) d(b, "withdrawDate"), "withdrawAmount", (int) d(b, "withdrawAmount"),
                "userBalance", u.balance, "isFinishQuestionnaire", true, "optionRepaymentTypeTerms", lazyOptions(),
                "repaymentTypeTerms", selected, "repaymentList", repayments, "userLevel", level(u),
                "userVipAddRate", addRate(u), "totalEnableNum", enable, "optionTerms", List.of(), "terms", List.of());
    }

    Map<String, Object> lazySave(User u, JsonObject b) {
        if (d(b, "holdAmount") < 0 || d(b, "withdrawAmount") < 0) throw fail("金额不能为负数");
        JsonElement sel = b.get("repaymentTypeTerms");
        int count = 0;
        if (sel != null && sel.isJsonArray()) {
            for (JsonElement e : sel.getAsJsonArray()) {
                JsonObject t = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                if (t.has("terms") && t.get("terms").isJsonArray()) {
                    for (JsonElement x : t.getAsJsonArray("terms")) {
                        String term = x.isJsonObject() ? s(x.getAsJsonObject(), "term") : null;
                        Product p = term == null ? null : productByTerm(term.replaceAll("\\.0$", ""));
                        if (p == null || !p.repay.equals(s(t, "type"))) throw fail("不支持的出借期限：%s", term);
                        count++;
                    }
                }
            }
        }
        if (bool(b, "enabled") && count == 0) throw fail("请至少选择一个出借期限");
        if (bool(b, "useWithdraw") && d(b, "withdrawAmount") <= 0) throw fail("请输入预约提现金额");
        u.lazy.put("body", b);
        u.lazy.put("savedAt", now());
        // msg carries a refusal only: the app treats a non-empty msg as a failed save
        return m("msg", "");
    }

    // ------------------------------------------------------------------ card history

    List<Object> cardHistory(User u) {
        List<Object> l = new ArrayList<>();
        for (Card c : u.history) l.add(cardJson(u, c));
        return l;
    }

    String deleteHistory(User u, String id) {
        for (Iterator<Card> it = u.history.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(id)) {
                it.remove();
                return "删除成功";
            }
        }
        throw fail("银行卡记录不存在");
    }
}
