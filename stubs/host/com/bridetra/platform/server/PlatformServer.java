/*
 * Stand-in for the game platform's server (sign-in and billing), which is not rebuilt. A plain HTTP
 * server on 127.0.0.1 that is started in-process by the start command and by tests. It answers the
 * /gamesdk/<name> paths the SDK posts to. It reads the JSON that request.RequestBuilder writes and
 * answers with the keys that request.ResponseParser reads. Accounts, sessions, verification codes,
 * bound phones and orders are kept in memory and built only from the requests it gets. Orders are
 * created and never paid.
 */
package com.bridetra.platform.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlatformServer implements HttpHandler {

    /** 需要有效会话的请求；会话无效时答 1004。 */
    private static final List<String> SESSION_PATHS = Arrays.asList("modifyPassword", "bindPhone",
            "changeBindPhone", "checkVerifyCode", "realNameAuth", "checkKubiRemain", "askRechargeLog",
            "getPayInfo", "gameOrder", "payOrderAndToken", "payByYibao", "payByYibaoBindCard", "getPayVerifyCode",
            "getYibaoBindCard", "unbindYiBaoCard", "qypd");

    /** 支付信息（getPayInfo）中的支付方式：支付宝、银联、财付通、M09、信用卡。 */
    private static final List<String> PAY_METHODS = Arrays.asList("101", "29", "102", "28", "30");
    /** 客服中心的常见问题：类别名，其后为问题与回答。 */
    private static final String[][] FAQ = {
            { "账号", "如何修改密码？", "登录后在悬浮菜单的账号页选择修改密码。", "如何绑定手机？", "在账号页选择绑定手机，输入收到的验证码。" },
            { "充值", "充值没有到账怎么办？", "请在账号页的充值记录中查看订单状态，或拨打客服电话。" } };

    /** 验证码有效期：10 分钟。 */
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;

    private static final class Account {
        String userId, userName, password;
        String phone = "", kubi = "0", identifyName = "", identifyNumber = "";
        int registType;
        boolean identified;
    }

    private static final class Code {
        String code;
        long time;
    }

    private static final class Order {
        String orderId, userId, type, amount;
        long time;
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>(); // userid -> account
    private final Map<String, Account> sessions = new HashMap<>(); // sessionid -> account
    private final Map<String, Account> external = new HashMap<>(); // 第三方 id -> account
    private final Map<String, Code> codes = new HashMap<>(); // phone -> last code
    private final Map<String, String> smsInbox = new HashMap<>(); // sms text -> sender
    private final Map<String, Account> smsAccounts = new HashMap<>(); // sms text -> account
    private final List<Order> orders = new ArrayList<>();
    private JSONArray drawPrizes = new JSONArray(); // 充值抽奖活动：奖品，空则无活动
    private JSONArray drawWinners = new JSONArray();
    private int drawAmount;
    private int nextUserId = 100001;
    private int nextOrderId = 1;

    // 短信网关设置（clientActive 下发）：键 "1"-"4" 为网关号码，strategy "0" 表示按运营商选择。
    private final String smsFormat = "VC#%s#%s#%s";
    private final String[] smsGateways = {
            "10690000001", "10690000002", "10690000003", "10690000004" };
    private final String smsStrategy = "0";

    private PlatformServer(HttpServer http) {
        this.http = http;
    }

    /** Binds 127.0.0.1 on a free port, starts, and points the app at it through sdk.server. */
    public static PlatformServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            PlatformServer server = new PlatformServer(http);
            http.createContext("/gamesdk/", server);
            http.start();
            System.setProperty("sdk.server", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (url().equals(System.getProperty("sdk.server"))) {
            System.clearProperty("sdk.server");
        }
    }

    /** The last card-payment code sent to the card's phone of this session's account (by SMS on a real server), or null. */
    public synchronized String lastPayCode(String sessionId) {
        Account a = sessions.get(sessionId);
        return a == null ? null : lastCode("pay:" + a.userId);
    }

    /** A recharge draw announced in the pay info: each recharge of at least amount yuan draws one prize. */
    public synchronized void startDraw(int amount, List<String> prizes, List<String> winners) {
        drawAmount = amount;
        drawPrizes = new JSONArray(prizes);
        drawWinners = new JSONArray(winners);
    }

    /** The last code sent to this phone (a real server would send it by SMS), or null. */
    public synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** An SMS reaching the platform's gateway (one-tap registration, polled by registerLogin). */
    public synchronized void smsArrived(String fromPhone, String text) {
        smsInbox.put(text, fromPhone);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/gamesdk/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        int status = 200;
        try {
            JSONObject o;
            synchronized (this) {
                o = answer(name, new JSONObject(body.length() == 0 ? "{}" : body));
            }
            if (o == null) {
                status = 404;
                o = fail(1000, "未知请求");
            }
            answer = o.toString();
        } catch (JSONException e) {
            answer = "{\"errorcode\":1000,\"errormsg\":\"请求格式错误\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JSONObject answer(String name, JSONObject req) throws JSONException {
        Account a = sessions.get(req.optString("sessionid"));
        switch (name) {
        case "clientActive": { // 100
            JSONObject channels = new JSONObject();
            for (int i = 0; i < smsGateways.length; i++) {
                channels.put(String.valueOf(i + 1), smsGateways[i]);
            }
            channels.put("strategy", smsStrategy);
            JSONObject o = ok();
            o.put("smsmsgformat", smsFormat);
            o.put("smschannelnum", channels);
            return o;
        }
        case "registerWithoutUserId": { // 50
            String userName = req.optString("username");
            if (userName.length() == 0 || byName(userName) != null) {
                return fail(1010, "用户名已被注册");
            }
            Account n = newAccount(userName, req.optString("password"), 1);
            return user(n, newSession(n), 1);
        }
        case "login": { // 4：用户名或已绑定的手机号登录
            Account n = byName(req.optString("username"));
            if (n == null) {
                return fail(1011, "用户不存在");
            }
            if (!n.password.equals(req.optString("password"))) {
                return fail(1003, "用户名或密码错误");
            }
            return user(n, newSession(n), req.optInt("logintype", 1));
        }
        case "syncLogin": { // 70：postusername / postuid / posttoken 为记住的用户名、用户编号与会话
            Account n = sessions.get(req.optString("posttoken"));
            if (n == null || !n.userName.equals(req.optString("postusername"))
                    || !n.userId.equals(req.optString("postuid"))) {
                return fail(1004, "会话已失效，请重新登录");
            }
            return user(n, newSession(n), 1);
        }
        case "autoLogin": { // 3：校验会话；userid 不是本平台的账号时为第三方账号登录(账号 + 密码)
            String userId = req.optString("userid");
            if (userId.length() > 0 && accounts.get(userId) == null && byName(userId) == null) {
                return externalLogin("bd:" + userId, req.optString("sessionid"));
            }
            if (a == null || userId.length() > 0 && !userId.equals(a.userId)
                    && !userId.equals(a.userName)) {
                return fail(1004, "会话已失效，请重新登录");
            }
            return user(a, req.optString("sessionid"), 1);
        }
        case "registerLogin": { // 13：一键注册，等待网关收到短信
            String text = req.optString("msgcontent");
            Account n = smsAccounts.get(text);
            if (n == null) {
                String phone = smsInbox.get(text);
                if (phone == null) {
                    return fail(1013, "短信尚未送达");
                }
                n = byPhone(phone);
                if (n == null) {
                    n = newAccount(byName(phone) == null ? phone : "u" + nextUserId, randomDigits(8), 2);
                    n.phone = phone;
                }
                smsAccounts.put(text, n);
            }
            return user(n, newSession(n), 2);
        }
        case "thirdLogin": { // 41
            int loginType = req.optInt("logintype");
            String key = loginType + ":" + req.optString("otherid");
            Account n = external.get(key);
            if (n == null) {
                n = newAccount("u" + nextUserId, randomDigits(8), 3);
                external.put(key, n);
            }
            return user(n, newSession(n), loginType);
        }
        case "convertPlatformUser": { // 45
            String key = "bduid:" + req.optString("bduid");
            Account n = external.get(key);
            if (n == null) {
                String userName = req.optString("username");
                if (userName.length() == 0 || byName(userName) != null) {
                    return fail(1010, "用户名已被注册");
                }
                n = newAccount(userName, randomDigits(8), 3);
                external.put(key, n);
            }
            return user(n, newSession(n), 1);
        }
        case "forgetPassword": { // 27：flag 1 提示已绑定的手机号，2 提示客服电话
            Account n = byName(req.optString("accountname"));
            if (n == null) {
                return fail(1011, "用户不存在");
            }
            JSONObject o = ok();
            o.put("flag", n.phone.length() > 0 ? 1 : 2);
            o.put("phonenumber", n.phone);
            return o;
        }
        case "newFetchVerifyCode": // 101
            return sendCode(req.optString("phonenumber"), a);
        case "preChangeBindPhone": // 6
            return sendCode(req.optString("newphonenumber"), a);
        case "helpCenter": { // 60：常见问题按类别；本服务不收提问，my_question 为空
            JSONArray faq = new JSONArray();
            for (String[] c : FAQ) {
                JSONArray content = new JSONArray();
                for (int i = 1; i + 1 < c.length; i += 2) {
                    content.put(new JSONObject().put("key", c[i]).put("value", c[i + 1]));
                }
                faq.put(new JSONObject().put("typename", c[0]).put("content", content));
            }
            JSONObject o = ok();
            o.put("question", faq);
            o.put("submit_question", new JSONArray());
            o.put("my_question", new JSONArray());
            return o;
        }
        case "cs": // 104
            return ok();
        default:
            break;
        }
        if (!SESSION_PATHS.contains(name)) {
            return null;
        }
        if (a == null) {
            return fail(1004, "会话已失效，请重新登录");
        }
        switch (name) {
        case "modifyPassword": { // 5
            if (!a.password.equals(req.optString("oldpwd"))) {
                return fail(1003, "原密码错误");
            }
            a.password = req.optString("newpwd");
            return ok();
        }
        case "bindPhone": { // 9
            String phone = req.optString("newphonenumber");
            if (byPhone(phone) != null) {
                return fail(1012, "该手机号已绑定");
            }
            return setPhone(a, phone, req.optString("verifycode"));
        }
        case "changeBindPhone": { // 7
            String phone = req.optString("newphonenumber");
            Account holder = byPhone(phone);
            if (holder != null && holder != a) {
                return fail(1012, "该手机号已绑定其他账号");
            }
            return setPhone(a, phone, req.optString("verifycode"));
        }
        case "checkVerifyCode": // 102：校验当前绑定手机收到的验证码
            return checkCode(a.phone, req.optString("verifycode")) ? ok()
                    : fail(1008, "验证码错误或已过期");
        case "realNameAuth": // 47
            a.identifyName = req.optString("identifyname");
            a.identifyNumber = req.optString("identifynumber");
            a.identified = true;
            return ok();
        case "checkKubiRemain": { // 103
            JSONObject o = ok();
            o.put("currentkubinum", a.kubi);
            return o;
        }
        case "askRechargeLog": { // 34：订单从未支付，状态均为 "0"（处理中）
            JSONArray list = new JSONArray();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            for (Order order : orders) {
                if (order.userId.equals(a.userId)) {
                    JSONObject item = new JSONObject();
                    item.put("date", day.format(new Date(order.time)));
                    item.put("time", time.format(new Date(order.time)));
                    item.put("specifictype", order.type);
                    item.put("amount", order.amount);
                    item.put("cporderid", order.orderId);
                    item.put("state", "0");
                    list.put(item);
                }
            }
            JSONObject o = ok();
            o.put("kubibalance", a.kubi);
            o.put("gamebiname", "酷币");
            o.put("chargehistory", list);
            return o;
        }
        case "getPayInfo": { // 31：支付方式及金额；上次使用的方式取自该账号最后一笔订单
            String last = "101";
            for (Order order : orders) {
                if (order.userId.equals(a.userId)) {
                    last = order.type;
                }
            }
            JSONArray methods = new JSONArray();
            for (String type : PAY_METHODS) {
                JSONObject m = new JSONObject();
                m.put("specifictype", type);
                m.put("type", "");
                m.put("seq", String.valueOf(methods.length() + 1));
                m.put("avaliableamount", new JSONArray(Arrays.asList("10", "30", "50", "100", "200", "500")));
                m.put("quota", "28".equals(type) ? 500 : 5000);
                methods.put(m);
            }
            JSONObject o = ok();
            o.put("currentkubinum", a.kubi);
            o.put("newkubinum", a.kubi);
            o.put("exchangeratio", req.optString("ratio"));
            o.put("gamebiname", "酷币");
            o.put("needmoney", req.optString("amount"));
            o.put("lastpaymethod", last);
            o.put("noticeinfo", "1元=10酷币，充值后请返回游戏查看");
            o.put("haveactivity", drawPrizes.length() > 0);
            o.put("rechargeforprize", drawAmount);
            o.put("prize", drawPrizes);
            o.put("winneruser", drawWinners);
            o.put("winPrizeAmount", drawAmount);
            o.put("paymethod", methods);
            return o;
        }
        case "gameOrder": { // 32
            Order order = newOrder(a, req);
            JSONObject o = ok();
            o.put("duokuorderid", order.orderId);
            o.put("remainmoney", order.amount);
            o.put("mo9_private_key", randomDigits(16));
            o.put("mo9_notify_url", "");
            return o;
        }
        case "payOrderAndToken": { // 42
            JSONObject o = ok();
            o.put("tokenid", newOrder(a, req).orderId);
            return o;
        }
        case "payByYibao": // 36
        case "payByYibaoBindCard": // 38
        case "getPayVerifyCode": // 311
        case "getYibaoBindCard": // 35
        case "unbindYiBaoCard": // 37
            return creditCard(name, a, req);
        case "qypd": { // 312
            for (Order order : orders) {
                if (order.orderId.equals(req.optString("orderid")) && order.userId.equals(a.userId)) {
                    return fail(1013, "订单未支付");
                }
            }
            return fail(1000, "订单不存在");
        }
        default:
            return null;
        }
    }

    // ---- 信用卡一键支付（35-38、311）：按账号保存绑定的卡；每次支付先下发短信验证码，验证通过才建订单 ----

    private static final class Card {
        String bindId, number, expire, phone;
    }

    private final Map<String, List<Card>> cards = new HashMap<>(); // userid -> 绑定的卡
    private int nextBindId = 1;

    private JSONObject creditCard(String name, Account a, JSONObject req) throws JSONException {
        List<Card> own = cards.computeIfAbsent(a.userId, k -> new ArrayList<>());
        Card card = null;
        for (Card c : own) {
            if (c.bindId.equals(req.optString("bindid"))) {
                card = c;
            }
        }
        switch (name) {
        case "getYibaoBindCard": {
            JSONArray list = new JSONArray();
            for (Card c : own) {
                list.put(new JSONObject().put("bindid", c.bindId).put("card_name", "信用卡")
                        .put("card_top", c.number.substring(0, 6))
                        .put("card_last", c.number.substring(c.number.length() - 4))
                        .put("expire", c.expire).put("phone", c.phone));
            }
            return ok().put("cardlist", list);
        }
        case "unbindYiBaoCard":
            if (card == null) {
                return fail(1000, "银行卡不存在");
            }
            own.remove(card);
            return ok().put("bindid", card.bindId);
        case "getPayVerifyCode":
            return ok().put("verify_code", newCode("pay:" + a.userId).code);
        case "payByYibaoBindCard":
            if (card == null) {
                return fail(1000, "银行卡不存在");
            }
            break;
        default: // payByYibao
            if (!req.optString("cardno").matches("[0-9]{13,19}")
                    || !req.optString("validthru").matches("(0[1-9]|1[0-2])[0-9]{2}")
                    || !req.optString("cvv2").matches("[0-9]{3}") || !req.optString("phone").matches("[0-9]{11}")) {
                return fail(1000, "信用卡信息有误");
            }
            break;
        }
        String code = req.optString("verify_code");
        if (code.length() == 0) {
            return ok().put("need_verify", true).put("verify_code", newCode("pay:" + a.userId).code);
        }
        if (!checkCode("pay:" + a.userId, code)) {
            return fail(1008, "验证码错误或已过期");
        }
        if (card == null) { // 新卡验证通过后绑定
            card = new Card();
            card.bindId = String.valueOf(nextBindId++);
            card.number = req.optString("cardno");
            card.expire = req.optString("validthru");
            card.phone = req.optString("phone");
            own.add(card);
        }
        return ok().put("need_verify", false).put("orderid", newOrder(a, req.put("specifictype", "30")).orderId);
    }

    private static JSONObject ok() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("errorcode", 0);
        o.put("errormsg", "");
        o.put("accept_time", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    private static JSONObject fail(int code, String message) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("errorcode", code);
        o.put("errormsg", message);
        return o;
    }

    /**
     * The user keys of every sign-in answer, under both spellings the parsers use, and the floating
     * menu's server tabs (the zone page's address).
     */
    private JSONObject user(Account a, String sessionId, int loginType) throws JSONException {
        JSONObject o = ok();
        o.put("userid", a.userId);
        o.put("username", a.userName);
        o.put("sessionid", sessionId);
        o.put("phonenumber", a.phone);
        o.put("registtype", a.registType);
        o.put("registertype", a.registType);
        o.put("logintype", loginType);
        o.put("loginstate", "1");
        o.put("currentkubinum", a.kubi);
        o.put("identification", a.identified);
        o.put("identifyname", a.identifyName);
        o.put("identifynumber", a.identifyNumber);
        o.put("verifyiconurl", "");
        o.put("bdvcodestring", "");
        o.put("bdbdstoken", "");
        o.put("bdtime", "");
        JSONObject zone = new JSONObject();
        zone.put("name", "专区");
        zone.put("url", url() + "/zone/" + a.userId);
        o.put("tips", new JSONArray().put(zone));
        return o;
    }

    /** A third-party account: the first sign-in links a new platform account to it, later ones must
     * give the same password. */
    private JSONObject externalLogin(String key, String password) throws JSONException {
        Account n = external.get(key);
        if (n == null) {
            n = newAccount("u" + nextUserId, password, 3);
            external.put(key, n);
        } else if (!n.password.equals(password)) {
            return fail(1003, "用户名或密码错误");
        }
        return user(n, newSession(n), 3);
    }

    private Account newAccount(String userName, String password, int registType) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.userName = userName;
        a.password = password;
        a.registType = registType;
        accounts.put(a.userId, a);
        return a;
    }

    private String newSession(Account a) {
        String id = randomDigits(24);
        sessions.put(id, a);
        return id;
    }

    /** By user name, or by a bound phone number. */
    private Account byName(String name) {
        for (Account a : accounts.values()) {
            if (a.userName.equals(name)) {
                return a;
            }
        }
        return name.length() == 0 ? null : byPhone(name);
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.length() > 0 && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private JSONObject sendCode(String phone, Account requester) throws JSONException {
        Account holder = byPhone(phone);
        if (holder != null && holder != requester) {
            return fail(1012, "该手机号已绑定其他账号");
        }
        Code c = newCode(phone);
        JSONObject o = ok();
        o.put("accept_time", String.valueOf(c.time));
        o.put("phonenumber", phone);
        return o;
    }

    /** Four digits, the length the client's SMS reader (sms.SmsCodeReader) takes out of the message. */
    private Code newCode(String key) {
        Code c = new Code();
        c.code = randomDigits(4);
        c.time = System.currentTimeMillis();
        codes.put(key, c);
        return c;
    }

    /** A code is good once, for its own phone, within its lifetime. */
    private boolean checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.time > CODE_LIFETIME) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private JSONObject setPhone(Account a, String phone, String code) throws JSONException {
        if (!checkCode(phone, code)) {
            return fail(1008, "验证码错误或已过期");
        }
        a.phone = phone;
        return ok();
    }

    private Order newOrder(Account a, JSONObject req) {
        Order order = new Order();
        order.time = System.currentTimeMillis();
        order.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.time))
                + String.format("%06d", nextOrderId++);
        order.userId = a.userId;
        order.type = req.optString("specifictype", "106");
        String amount = req.optString("selectedamount", req.optString("amount"));
        order.amount = amount.matches("\\d+(\\.\\d+)?") ? amount : "0";
        orders.add(order);
        return order;
    }

    private String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }
}
