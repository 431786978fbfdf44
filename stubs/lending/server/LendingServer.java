// Stand-in for the lending API server the app talks to (the real one cannot be had here): a small
// working server on 127.0.0.1 (plain JDK HTTP server, Gson for JSON) that answers the app's
// api/v2 calls in its {code, msg, data} envelope, serves the bank-custody forms and their
// callbacks, and plain pages for every other (H5) path. State and rules are in Lending.
package lending.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LendingServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Lending lending = new Lending();
    private final String base;

    private LendingServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lending-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        lending.base = base;
        http.start();
    }

    /** Starts on a free loopback port. */
    public static LendingServer start() { return start(0); }

    public static LendingServer start(int port) {
        try {
            return new LendingServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the lending server", e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/": set it as Api.BASE_URL, then call HttpHelper.reCreate(). */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last 6-digit code "sent" to this phone for action "reg", "login" or "up", or null. */
    public String lastSmsCode(String phone, String action) {
        synchronized (lending) { return lending.lastSmsCode(phone, action); }
    }

    public static void main(String[] args) throws InterruptedException {
        LendingServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("custody/")) {
                custody(ex, q, body);
            } else if (path.startsWith("api/v2/") || path.startsWith("activity/api/")) {
                String p = path.startsWith("api/v2/") ? path.substring(7) : path;
                Object[] r;
                synchronized (lending) { r = api(p, q, body); }
                send(ex, (int) r[0], "application/json; charset=utf-8", GSON.toJson(r[1]).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", PNG);
            } else {
                String html;
                synchronized (lending) { html = page(path, q); }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A 1x1 image for banner and share picture links. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    // ------------------------------------------------------------------ JSON API

    /** Returns {httpStatus, envelope}. */
    private Object[] api(String path, Map<String, String> q, String rawBody) {
        Map<String, Object> env = new LinkedHashMap<>();
        int status = 200;
        try {
            JsonObject b = body(rawBody);
            Object data = route(path, q, b);
            if (data == NOT_FOUND) {
                status = 404;
                throw Lending.fail("接口不存在：%s", path);
            }
            env.put("code", 0);
            env.put("msg", "");
            env.put("data", data == null ? new LinkedHashMap<>() : data);
            Lending.User u = lending.session(q);
            if (u != null) env.put("tabBadges", badges(u));
        } catch (Lending.Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
        }
        return new Object[] {status, env};
    }

    private static final Object NOT_FOUND = new Object();

    private static JsonObject body(String raw) {
        if (raw == null || raw.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw Lending.fail("请求格式不正确");
        }
    }

    private List<Object> badges(Lending.User u) {
        int n = 0;
        for (Lending.Coupon c : u.coupons) n += !c.used && c.endTime > Lending.now() ? 1 : 0;
        List<Object> l = new ArrayList<>();
        if (n > 0) l.add(Lending.m("name", "center", "value", String.valueOf(n)));
        return l;
    }

    private Object route(String path, Map<String, String> q, JsonObject b) {
        Lending L = lending;
        Lending.User guest = L.session(q);
        // a request naming a user (ud) whose session is unknown or over: session expired, on any call
        if (guest == null && !Lending.empty(q.get("ud"))) throw new Lending.Fail(3, "登录已过期，请重新登录");
        switch (path) {
            // start, shell, home and product lists (guests allowed)
            case "config/getConfig": return config(guest);
            case "account/abtestGroup": {
                long key = guest == null ? 0 : guest.id;
                return Lending.m("groups", List.of(Lending.m("type", "HideBonus20190305", "group", key % 2 == 0 ? "A" : "B"),
                        Lending.m("type", "newInvest20181212", "group", key % 3 == 0 ? "A" : "B")));
            }
            case "app_version/check": return version(q.get("version"));
            case "product/tabs": return Lending.m("tabs", List.of(tab("normal", "定期"), tab("debt", "债权转让"), tab("smart", "智选")),
                    "defaultTab", "normal");
            case "overview/home": return home(guest);
            case "product/listNormal": return listNormal(guest);
            case "product/listDebtNew": return L.listDebts(q);
            case "product/listSmart": {
                List<Object> l = new ArrayList<>();
                for (Lending.Product p : L.products.values()) if ("smart".equals(p.kind)) l.add(L.smartJson(p));
                return Lending.m("banners", List.of(), "list", l);
            }
            case "push/updateDevice": {
                Map<String, String> dev = guest == null ? L.guestDevices : guest.device;
                q.forEach((k, v) -> {
                    if (!COMMON.contains("," + k + ",")) dev.put(k, v);
                });
                return "设备已登记";
            }
            case "asset/canInvest": return L.canInvest(guest, q);
            case "activity/api/dailyCredit/goods": return Lending.m("koalaCoin", String.valueOf(guest == null ? 0 : guest.coins),
                    "exchangeList", L.goods(guest), "isVip", guest != null && Lending.vip(guest));
            // login and sign-up
            case "user/isRegister": return L.isRegister(q.get("phone"));
            case "util/servertime": return L.serverTime();
            case "token/verifyToken": return L.verifyToken(q.get("verifyTokenData"));
            case "message/send": return L.sendSms(q.get("phone"), q.get("action"), q.get("verify_token"));
            case "user/login": return L.login(b);
            case "user/loginByMessageCode": return L.loginByCode(b);
            case "user/registerWithCode": return L.register(b);
            case "user/resetPassword": return L.resetPassword(b);
            default: break;
        }
        if (!USER_PATHS.contains("," + path + ",")) return NOT_FOUND;
        Lending.User u = L.need(q);
        switch (path) {
            case "user/center": return L.userCenter(u);
            case "user/analysis": return Lending.m("userFeature", Lending.m("isVip", String.valueOf(Lending.vip(u)),
                    "isNewUser", String.valueOf(u.orders.isEmpty())));
            case "user/bankcardPredict": return Lending.m("bankcard", u.card == null ? null : L.cardJson(u, u.card),
                    "hasBankcardHistory", !u.history.isEmpty());
            case "user/getBankInfo":
                if (u.card == null) throw Lending.fail("您还未绑定银行卡");
                return L.cardJson(u, u.card);
            case "user/bindBankcard": return L.bindCard(u, b, "UPDATE_BANKCARD".equals(q.get("bindType")));
            case "user/modifyMobile": return L.modifyMobile(u, b);
            case "user/unbindBankcard": return L.unbind(u, b);
            case "user/bankcardHistoryList": return L.cardHistory(u);
            case "user/delBankcardHistory": return L.deleteHistory(u, Lending.s(b, "bankcardId"));
            case "user_account/canRecharge": return L.transfer(u, false);
            case "user_account/recharge": return L.recharge(u, b);
            case "user_account/canWithdraw": return L.transfer(u, true);
            case "user_account/withdrawNew": return L.withdraw(u, b);
            case "account/vipCenter": return L.vipInfo(u);
            case "account/exchange": return L.exchangeVip(u);
            case "activity/api/dailyCredit/buyGoods": return L.buyGoods(u, Lending.s(b, "goodsId"));
            case "asset/invest": {
                Lending.Order o = L.invest(u, Lending.s(b, "productId"), Lending.s(b, "assignmentId"), Lending.d(b, "amount"),
                        Lending.s(b, "channel"), Lending.s(b, "payment"), Lending.s(b, "ticketId"));
                return Lending.m("successDisplay", L.successDisplay("出借成功", "成功出借" + Lending.money(o.amount) + "元", o));
            }
            case "asset/saveRebuyConfig": return L.saveRebuy(u, b);
            case "lazyConfig/detail": return L.lazyDetail(u);
            case "lazyConfig/save": return L.lazySave(u, b);
            case "asset/repaymentPlanList": return L.repaymentPlans(u);
            case "asset/calculator": return L.calculator(u, q);
            case "asset/repaymentFutureClassify": return L.futureClassify(u);
            case "user/authorization": return L.authorization(u, b);
            case "user/cancelAuthorization": return L.cancelAuthorization(u);
            default: return NOT_FOUND;
        }
    }

    private static final String COMMON = ",ud,aToken,ts,sign,longTtl,version,os,appChannel,netWorkState,s,";
    private static final String USER_PATHS = ",user/center,user/analysis,user/bankcardPredict,user/getBankInfo,user/bindBankcard,"
            + "user/modifyMobile,user/unbindBankcard,user/bankcardHistoryList,user/delBankcardHistory,user_account/canRecharge,"
            + "user_account/recharge,user_account/canWithdraw,user_account/withdrawNew,account/vipCenter,account/exchange,"
            + "activity/api/dailyCredit/buyGoods,asset/invest,asset/saveRebuyConfig,lazyConfig/detail,lazyConfig/save,"
            + "asset/repaymentPlanList,asset/calculator,asset/repaymentFutureClassify,user/authorization,user/cancelAuthorization,";

    private static Map<String, Object> tab(String tab, String name) {
        return Lending.m("type", "native", "tab", tab, "name", name, "description", "", "url", "");
    }

    private static Map<String, Object> web(String url) { return Lending.m("enabled", false, "url", url); }

    private static Map<String, Object> tabItem(String title, String type, String url, String name) {
        return Lending.m("title", title, "type", type, "url", url, "name", name, "selectIcon", "", "unselectIcon", "",
                "hideTitleBar", false);
    }

    private Map<String, Object> config(Lending.User u) {
        Map<String, Object> off = Lending.m("enable", false, "countDown", 0, "riskTip", "", "buttonText", "我知道了");
        return Lending.m(
                "complianceInfo", Lending.m("registerPopup", off, "loginPopup", off, "investPopup", off, "investRiskTip", "市场有风险，出借需谨慎"),
                "loginConfig", Lending.m("loginOrRegisterInfo", Lending.m("topText", "欢迎来到示例理财", "buttonText", "下一步"),
                        "registerInfo", Lending.m("topText", "注册即送新手福利", "buttonText", "注册"),
                        "loginInfo", Lending.m("topText", "欢迎回来", "buttonText", "登录")),
                "showPopup", false, "showCustomerService", true, "consumerHotline", "400-000-0000", "wechatFollow", "lender_app",
                "shareInfo", Lending.m("type", 0, "title", "示例理财", "content", "银行存管，安心出借", "picLink", base + "static/share.png",
                        "link", "/act_site/invite", "platforms", List.of(0, 1, 2, 3)),
                "questionnaire", Lending.m("isShow", u != null, "result", u == null ? null : Lending.m("summary", "稳健型")),
                "treasureHuntIconInfo", Lending.m("enable", false, "title", "", "tips", "", "url", ""),
                "startBannerPicture", Lending.m("images", List.of(Lending.m("picLink", base + "static/splash.png",
                        "linkUrl", "/act_site/new_user_task_v2")), "tabIcons", List.of()),
                "isInvite", false, "showInvite", Lending.m("title", "邀请有礼", "detail", "", "linkUrl", "/act_site/invite"),
                "isHideNewUserPopup", u != null && !u.orders.isEmpty(), "showRedeemArea", false, "defaultDisplayRedeemArea", false,
                "showDebtSort", true, "agreementSwitch", "off", "showHelpCentre", true,
                "webPageConfig", Lending.m("recharge", web("/msite/recharge"), "withdraw", web("/msite/withdraw"),
                        "repaymentCalendar", web("/msite/repayment_calendar"), "bankCard", web("/msite/bankcard"),
                        "lazyInvest", web("/msite/lazy_invest"), "invest", web("/msite/invest")),
                "signUpExMoney", "888", "operateDays", ChronoUnit.DAYS.between(Lending.LAUNCH, Lending.today()),
                "popupConfigure", List.of(Lending.m("popupId", "home1", "type", "remoteImagePopup", "page", "home",
                        "imageUrl", base + "static/popup.png", "action", Lending.m("type", 1, "linkUrl", "/act_site/new_user_task_v2"),
                        "rule", Lending.m("hourCycle", 0, "interval", 0, "count", 1))),
                "tabItems", List.of(tabItem("首页", "native", "", "main"), tabItem("投资", "native", "", "investment"),
                        tabItem("挖宝", "h5", "/msite/wabao", "treasure"), tabItem("发现", "h5", "/msite/discovery", "discovery"),
                        tabItem("我的资产", "native", "", "center")),
                "guideActivityPage", Lending.m("buttonText", "注册领福利", "url", "/act_site/new_user_task_v2"),
                "newInvestProcess", true, "showTransferRecharge", false);
    }

    static final String LATEST = "2.22.0", LOWEST = "1.0.0";

    private Map<String, Object> version(String v) {
        boolean update = v == null || compare(v, LATEST) < 0;
        return Lending.m("version", LATEST, "serviceVersion", LATEST, "lowestVersion", LOWEST, "hasUpdate", update,
                "mandatoryUpdate", v != null && compare(v, LOWEST) < 0, "updateDate", "2024-01-01", "osType", "android",
                "url", base + "download/lender-" + LATEST + ".apk", "title", "发现新版本" + LATEST,
                "desc", "优化体验，修复已知问题", "cancelText", "以后再说", "updateText", "立即更新");
    }

    static int compare(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private Map<String, Object> listNormal(Lending.User u) {
        List<Object> l = new ArrayList<>();
        for (Lending.Product p : lending.products.values()) if ("normal".equals(p.kind)) l.add(lending.productJson(p, u));
        return Lending.m("banners", List.of(lending.banner("复投攻略", "/act_site/edu_reinvest")), "list", l,
                "groupList", List.of(
                        Lending.m("type", "newUser", "name", "新手专享", "describe", "首次出借专享加息", "ui", "list"),
                        Lending.m("type", "normal", "name", "定期出借", "describe", "按月付息 到期还本", "ui", "list"),
                        Lending.m("type", "debt", "name", "债权转让", "describe", "期限灵活 随时可投", "ui", "entry")));
    }

    private Map<String, Object> home(Lending.User u) {
        Lending L = lending;
        boolean newUser = u == null || u.orders.isEmpty();
        List<Object> prods = new ArrayList<>();
        Object special = null;
        for (Lending.Product p : L.products.values()) {
            if (p.newUser == newUser && p.remains() >= p.min) special = special == null ? L.productJson(p, u) : special;
            if (!p.newUser && p.remains() >= p.min) prods.add(L.productJson(p, u));
        }
        String st1 = u == null ? "doing" : "done", st2 = u == null ? "prepare" : u.card != null ? "done" : "doing";
        String st3 = u == null || u.card == null ? "prepare" : newUser ? "doing" : "done";
        double turnover = 0, earning = 0;
        for (Lending.Order o : L.allOrders) {
            turnover += o.amount;
            for (Lending.Plan p : o.plan) earning += p.paid ? p.interest + p.bonus : 0;
        }
        String news = "";
        if (!L.allOrders.isEmpty()) {
            Lending.Order last = L.allOrders.get(L.allOrders.size() - 1);
            news = "用户" + Lending.maskPhone(L.users.get(last.uid).phone) + "刚刚出借" + last.name + Lending.money(last.amount) + "元";
        }
        return Lending.m("banners", List.of(L.banner("银行存管 安心出借", "/msite/production_introduction")),
                "beginnerBanners", newUser ? List.of(L.banner("新手任务", "/act_site/new_user_task_v2")) : List.of(),
                "prodInfo", prods, "specialProduct", special, "isNewUser", newUser,
                "isExpand", u != null && u.expand, "hasBankcard", u != null && u.card != null,
                "account", u == null ? null : Lending.m("isExpand", u.expand, "hasBankcard", u.card != null, "isVip", Lending.vip(u)),
                "articles", List.of(), "information", List.of(),
                "opertionData", Lending.m("totalUser", (double) L.users.size(), "totalTurnover", Lending.r2(turnover),
                        "totalEarning", Lending.r2(earning), "totalOperatingDays", ChronoUnit.DAYS.between(Lending.LAUNCH, Lending.today()),
                        "publicity_date", Lending.today().toString()),
                "repaymentInfo", u == null ? null : L.repaymentInfo(u),
                "userSteps", Lending.m("first", step("注册", "注册账户", st1), "second", step("开户绑卡", "开通银行存管", st2),
                        "third", step("首次出借", "新手专享加息2%", st3),
                        "buttonAction", u == null ? Lending.m("type", 16, "buttonText", "立即注册")
                                : u.card == null ? Lending.m("type", 6, "buttonText", "立即开户")
                                : Lending.m("type", 7, "buttonText", "立即出借", "productId", "N30", "orderChnl", "home")),
                "showUserSteps", newUser, "slideNews", news);
    }

    private static Map<String, Object> step(String name, String desc, String status) {
        return Lending.m("name", name, "desc", desc, "value", "", "unit", "", "status", status);
    }

    // ------------------------------------------------------------------ custody forms and H5 pages

    private void custody(HttpExchange ex, Map<String, String> q, String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>(q);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) form.putAll(params(body));
        String[] r;
        synchronized (lending) { r = lending.submit(form.get("ticket"), form); }
        if (r == null) {
            send(ex, 400, "text/html; charset=utf-8", "<html><body>无效或已使用的存管请求</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String target = r[2] == null || r[2].isEmpty() ? base + "msite/custody_result" : r[2];
        target += (target.contains("?") ? "&" : "?") + "code=" + r[0]
                + ("0".equals(r[0]) ? "" : "&msg=" + URLEncoder.encode(r[1], StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Location", target);
        send(ex, 302, "text/html; charset=utf-8", ("<a href=\"" + Lending.esc(target) + "\">" + Lending.esc(r[1]) + "</a>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Any H5 path loads as a plain page; /msite/four_information is the open-account + bind-card form. */
    private String page(String path, Map<String, String> q) {
        Lending.User u = lending.session(q);
        if (path.equals("msite/four_information") && u != null) {
            boolean bind = "bindNewCard".equals(q.get("type"));
            JsonObject b = new JsonObject();
            b.addProperty("returnUrl", base + (bind ? "msite/tied_card_callback" : "msite/user_active_callback"));
            if (!bind && u.card != null) return "<html><body><p>您已开通银行存管账户</p></body></html>";
            return (String) lending.bindCard(u, b, u.card != null).get("html");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Lending.esc(path) + "</title></head><body><h3>/"
                + Lending.esc(path) + "</h3><p>" + (q.containsKey("code") ? "code=" + Lending.esc(q.get("code")) : "") + "</p></body></html>";
    }
}
