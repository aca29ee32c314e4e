// Stands in for the game's server (the API behind Setting.GetUrl() and the push panel's
// views.php), which is not available. Plain in-memory HTTP server on 127.0.0.1.
// Routes: GET|POST /{controller}/{action}[/{param}], JSON bodies and answers (UTF-8, status 200;
// transport errors are 4xx/5xx with {"message":...}). The user is the token of header
// "Authorization: Bearer <token>"; an unknown token is adopted as a new guest.
// Every answer is built from the state the client's requests change. /pay/{order} is the bank
// gateway's page; its pay and cancel links send the browser back to the app (qday://payment).
package gameserver;

import static gameserver.Content.*;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameServer {
    static final String GUEST = "کاربر مهمان";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd"), STAMP = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    /** One player. */
    public static final class User {
        public final String token;
        public final int bz;
        public String name = GUEST, mobile = "", refCode, usedRef, card = "", pushe, fcm, winText;
        public int avatar = 1, ticket = 5, golden = 2, life = 3, money, won, games, trueCount, wins, rollvip, boxCount,
                logoChecks, logoClaims, videosToday, chPlayed, chExtra, hallCount, hallPtr, tokenPosts, installs;
        /** "deg" of the wheel item the last spin won (-1: none yet). */
        public int spinDeg = -1;
        public boolean hallN, hallV, hallVip, hallAlert, offUsed, redeemed, chActive;
        /** videos handed out (the networks take turns), and rewarded videos the app reports it showed through TapsellPlus. */
        public int videosHanded, tapsellVideos;
        /** the flow of the user's open game, for a single life bought in it: oneLife (a league), speedy or dailyCh. */
        public String playing = "";
        public long offerDay = -1, boxAt, videoLock, day = -1, spinDay = -1, logoDay = -1, created = LocalDate.now().toEpochDay();
        public Long activeSession;
        /** leaderboard points by league id; a key means the user played that league. */
        public final Map<Long, Integer> points = new HashMap<>();
        /** sessions whose question the user reported as wrong. */
        public final List<Long> reported = new ArrayList<>();
        /** whether each statement of the current daily yes/no challenge is true. */
        public final List<Boolean> chTruths = new ArrayList<>();
        /** per question category: {correct, wrong}. */
        public final Map<String, int[]> stats = new LinkedHashMap<>();
        public final Set<Integer> loginDays = new HashSet<>(), achDone = new HashSet<>();
        /** support messages as support/get lists them (answer 0 = the user's own), game history, wallet changes, payouts. */
        public final List<Map<String, Object>> support = new ArrayList<>(), history = new ArrayList<>(), walletLog = new ArrayList<>(), payments = new ArrayList<>();

        User(String token, int bz) {
            this.token = token;
            this.bz = bz;
            refCode = String.format("QD%04d", bz % 10000);
        }
    }

    static final class Session {
        final long id;
        final String token;
        final League lg;
        int index, shift, sec;
        long correct, askedAt, extra;
        boolean usedLife, finished;
        String cat = "";
        final List<Long> opts = new ArrayList<>();
        final Set<Long> trueOpts = new HashSet<>();
        /** speedy special tiles already taken. */
        final Set<String> tiles = new HashSet<>();

        Session(long id, String token, League lg) {
            this.id = id;
            this.token = token;
            this.lg = lg;
        }
    }

    record Video(String token, String purpose, Long session) {
    }

    /** type: what the return link reports, the item's type or, for a single life, the flow it was bought in. */
    record Order(String token, Item item, int price, boolean off, String type) {
    }

    record Html(int code, String text) {
    }

    record Redirect(String to) {
    }

    static final class Http extends RuntimeException {
        final int code;

        Http(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> mobiles = new HashMap<>(), codes = new HashMap<>(), lastSms = new HashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final Map<String, Video> videos = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>(), marketTokens = new HashSet<>();
    private final List<Map<String, Object>> pushViews = new ArrayList<>();
    private final List<String> failNext = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger begun = new java.util.concurrent.atomic.AtomicInteger(), ended = new java.util.concurrent.atomic.AtomicInteger();
    private Map<String, Object> news;
    private final Map<String, Map<String, Object>> aimed = new HashMap<>();
    private final List<String> introHits = new ArrayList<>();
    private final Random rnd = new Random();
    private int bzSeq = 1000;
    private boolean hallOpen = true, offerRuns;
    private String challengeType = "ynq";
    private long seq = 500, optSeq = 100;

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static GameServer start(int port) {
        try {
            GameServer g = new GameServer(port);
            g.server.start();
            return g;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(g.baseUrl());
        Thread.currentThread().join();
    }

    public synchronized User user(String token) {
        return users.get(token);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The code users/login last "sent" by SMS to this mobile (null if none). */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    public synchronized List<Map<String, Object>> supportMessages(String token) {
        User u = users.get(token);
        return u == null ? List.of() : new ArrayList<>(u.support);
    }

    /** Support staff answers the user: support/get lists it and lastSupportID counts it. */
    public synchronized void supportAnswer(String token, String text) {
        users.get(token).support.add(m("text", text, "timestamp", stamp(), "answer", 1, "btnText", null, "btnAction", ""));
    }

    /** Bodies posted to the push panel (/pushPanel/v2/views.php), in order. */
    public synchronized List<Map<String, Object>> pushViews() {
        return new ArrayList<>(pushViews);
    }

    /** The answers the user's active session counts as right now: option ids (yes/no games: 0 yes, 1 no), or the speedy answer id. */
    public synchronized Set<String> rightAnswers(String token) {
        Session s = sessions.get(users.get(token).activeSession);
        if (s.lg.mode().equals("speedy")) return Set.of("a" + (s.index + 1));
        Set<String> r = new HashSet<>();
        for (long id : s.lg.mode().equals("bomb") ? s.trueOpts : Set.of(s.correct)) r.add(String.valueOf(id));
        return r;
    }

    /** The daily challenge's game from now on: "ynq" (login data typeOfChallenge) or "math". */
    public synchronized void setChallengeType(String type) {
        challengeType = type;
    }

    /** An announcement that the login data (users/data, users/new) carries from now on; null withdraws it. */
    public synchronized void announce(int id, String title, String message) {
        news = title == null ? null : m("id", id, "title", title, "message", message, "ok", null,
                "cancel", m("text", "بستن", "action", "#cancel"), "style", m("url", "info"));
    }

    /**
     * A dialog aimed at one screen from now on: "main" answers dialog/getTarget for that target,
     * "shop" rides shop/get. okAction is an in-app route ("#...") or an address. null title withdraws it.
     */
    public synchronized void aim(String where, int id, String title, String message, String okText, String okAction) {
        if (title == null) aimed.remove(where);
        else aimed.put(where, m("id", id, "title", title, "message", message, "ok", m("text", okText, "action", okAction),
                "cancel", m("text", "بستن", "action", "#cancel"), "style", m("url", "info")));
    }

    /** The dialogs' impression and click reports, in order: "view/{id}" or "click/{id}". */
    public synchronized List<String> introHits() {
        return new ArrayList<>(introHits);
    }

    /** Whether the gift hall is open (giftHall/check2 "active"); closed, the home screen shows its teaser. */
    public synchronized void setGiftHallOpen(boolean open) {
        hallOpen = open;
    }

    /** Whether the day's offer runs: the login data then asks the app to open it by itself, once a day per user. */
    public synchronized void runOffer(boolean on) {
        offerRuns = on;
    }

    /** The next request to this path ("controller/action" or "controller/action/param") answers 500. */
    public synchronized void failNext(String path) {
        failNext.add(path.replaceAll("^/+|/+$", ""));
    }

    /** One request: method, the optional third path segment, the token and the JSON body. */
    private record Ctx(String method, String param, String token, JsonNode body) {
        String s(String k) {
            JsonNode n = body.get(k);
            return n == null || n.isNull() ? "" : n.asText();
        }

        long n(String k) {
            return body.path(k).asLong(0);
        }
    }

    private void handle(HttpExchange x) throws IOException {
        begun.incrementAndGet();
        try {
            answer(x);
        } finally {
            ended.incrementAndGet();
        }
    }

    /** Requests begun so far; with answeredAll, the tests wait for the app to settle. */
    public int requestsBegun() {
        return begun.get();
    }

    public boolean answeredAll() {
        return begun.get() == ended.get();
    }

    private void answer(HttpExchange x) throws IOException {
        int code = 200;
        Object out;
        try {
            String path = x.getRequestURI().getPath();
            List<String> seg = Arrays.stream(path.split("/")).filter(t -> !t.isEmpty()).toList();
            byte[] in = x.getRequestBody().readAllBytes();
            JsonNode body = in.length == 0 ? mapper.createObjectNode() : mapper.readTree(in);
            String auth = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Authorization"), "").trim();
            String token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
            if (token.isEmpty()) token = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("token"), "").trim();
            synchronized (this) {
                String full = String.join("/", seg);
                if (failNext.remove(full) || (seg.size() > 2 && failNext.remove(seg.get(0) + "/" + seg.get(1))))
                    throw new Http(500, "خطای سرور");
                if (full.equals("pushPanel/v2/views.php")) {
                    pushViews.add(mapper.convertValue(body, new TypeReference<Map<String, Object>>() {}));
                    out = m("success", true);
                } else if (seg.size() >= 2 && seg.size() <= 3 && seg.get(0).equals("pay")) {
                    out = pay(seg.get(1), seg.size() == 3 ? seg.get(2) : "");
                } else if (seg.size() < 2 || seg.size() > 3 || seg.get(0).equals("img")) {
                    throw new Http(404, "پیدا نشد");
                } else {
                    out = route(seg.get(0) + "/" + seg.get(1), new Ctx(x.getRequestMethod(), seg.size() == 3 ? seg.get(2) : "", token, body));
                    if (out == null) throw new Http(404, "پیدا نشد");
                }
            }
        } catch (Http e) {
            code = e.code;
            out = m("message", e.getMessage());
        } catch (IOException | IllegalArgumentException e) {
            code = 400;
            out = m("message", "درخواست نامعتبر");
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = m("message", "خطای سرور");
        }
        byte[] b;
        if (out instanceof Redirect r) {
            code = 302;
            b = new byte[0];
            x.getResponseHeaders().set("Location", r.to());
        } else if (out instanceof Html h) {
            code = h.code();
            b = h.text().getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            b = mapper.writeValueAsBytes(out);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private Object route(String p, Ctx c) {
        User u = c.token.isEmpty() ? null : users.containsKey(c.token) ? users.get(c.token) : newUser(c.token);
        if (u == null && !p.startsWith("app/") && !Set.of("users/new", "users/checkMobile", "users/login", "users/validate", "log/install", "intro/view", "intro/click").contains(p))
            throw new Http(401, "کاربر ناشناس");
        return switch (p) {
            // users, profile
            case "users/new" -> {
                User g = newUser(newToken());
                yield m("token", g.token, "data", login(g));
            }
            case "users/data" -> login(u);
            case "users/checkMobile" -> {
                boolean known = mobiles.containsKey(c.s("mobile"));
                yield m("status", known ? 1 : 0, "message", known ? "این شماره حساب دارد. با آن وارد می‌شوی؟" : "");
            }
            case "users/login" -> sms(c.s("mobile"));
            case "users/validate" -> validate(c, u);
            case "users/setName" -> {
                if (u.name.equals(GUEST) && !c.s("name").isBlank()) u.ticket++; // texts.enter_name reward
                if (!c.s("name").isBlank()) u.name = c.s("name").trim();
                yield m("success", !c.s("name").isBlank(), "loginData", login(u));
            }
            case "users/tokens" -> {
                u.pushe = c.s("pushe");
                u.fcm = c.s("fcm");
                u.tokenPosts++;
                yield m("success", true);
            }
            case "user/properties" -> m("life", u.life, "ticket", u.ticket, "achievement", "", "level_achievement", achLevel(u), "golden", u.golden, "wallet", u.money);
            case "user/ref" -> c.method.equals("POST") ? addRef(u, c.s("refCode")) : refText(u);
            case "avatar/get" -> {
                List<Object> l = new ArrayList<>();
                for (int i = 1; i <= AVATARS; i++) l.add(m("id", i, "url", avatarUrl(i)));
                yield m("list", l);
            }
            case "avatar/set" -> {
                int id = (int) c.n("id");
                boolean ok = id >= 1 && id <= AVATARS;
                if (ok) u.avatar = id;
                yield m("success", ok);
            }
            case "profile/get2" -> m("data", List.of(m("name", u.name, "_avatar", u.avatar, "refCode", u.refCode, "txtRef", refText(u))), "rank", rank(u), "dialog", null);
            case "profile/getStats" -> {
                List<Object> l = new ArrayList<>();
                int i = 0;
                for (Map.Entry<String, int[]> e : u.stats.entrySet()) {
                    int t = e.getValue()[0], f = e.getValue()[1];
                    i++;
                    l.add(m("shortName", e.getKey(), "_cat", i, "cTrue", t, "cFalse", f, "image", "img/cat" + i + ".png",
                            "perc", t + f == 0 ? 0f : 100f * t / (t + f), "backColor1", "#473082", "backColor2", "#6a4fc0"));
                }
                yield m("listCatQustion", l);
            }
            // main page, app data
            case "actionMain/get" -> m("data", m("type", "buy", "titleMain", "پیشنهاد ویژه", "title", "پیشنهاد امروز",
                    "descc", "بلیط طلایی با تخفیف", "img", "", "textAction", "خرید", "action", "#shopg", "finish", "",
                    "iconMain", "", "timeLeft", secsToMidnight()), "shopItem", objectItem(ITEMS.get(OFFER)));
            case "dialog/getTarget" -> m("dialog", aimed.getOrDefault(c.s("target"), dlg("ثبت‌نام", "با ثبت شماره موبایل جایزه بگیر.", "ثبت‌نام", "#register", "info")));
            case "gift/logo" -> logo(u, c.param.equals("get"));
            case "gift/winnersLeauge" -> {
                String t = u.winText;
                u.winText = null;
                yield m("success", t != null, "text", t == null ? "" : t);
            }
            case "gift/giftOffer" -> m("success", u.golden == 0);
            case "log/install" -> {
                if (u != null) u.installs++;
                yield "ok";
            }
            case "intro/view", "intro/click" -> {
                introHits.add(p.substring(6) + "/" + c.param);
                yield "ok";
            }
            case "app/intro" -> m("data", rows(INTRO, "image", "title", "content"));
            case "app/versionData" -> m("version_rull", VERSION, "version_faq", VERSION, "version_faq2", VERSION, "version_privacy", VERSION);
            case "app/faq" -> m("list", rows(FAQ, "question", "answer"), "version_faq", VERSION, "version_faq2", VERSION);
            case "app/faq2" -> m("list", rows(FAQ2, "question", "answer"), "version_faq", VERSION, "version_faq2", VERSION);
            case "app/rules" -> m("version_rull", VERSION, "list", rows(RULES, "title", "text"));
            // leagues, sessions
            case "game/list_calenderV2" -> select(u);
            case "game/list_history" -> m("list", u.history);
            case "session/new" -> newSession(u, c.n("id"));
            case "session/getQuestion" -> question(sess(c, u), u);
            case "session/checkQuestion" -> check(c, u);
            case "session/useHelp" -> help(c, u);
            case "session/useLife" -> spendLife(sess(c, u), u, false);
            case "session/reportQuestion" -> {
                boolean ok = sessions.containsKey(c.n("sessionID"));
                if (ok) u.reported.add(c.n("sessionID"));
                yield m("success", ok);
            }
            case "session/answerSpeedy" -> speedyAnswer(c, u);
            case "session/speedyExtraTime" -> spendLife(sess(c, u), u, true);
            case "giftHall/getInGame" -> inGame(u);
            // video
            case "video/checkVideo" -> {
                String type = c.param.isEmpty() ? "main" : c.param;
                if (Set.of("main", "free", "dialog").contains(type) && now() < u.videoLock)
                    yield m("uid", "", "success", false, "dialog", dlg("ویدیو", "ویدیوی بعدی " + (u.videoLock - now()) + " ثانیه دیگر آماده است.", null, null, "info"), "isTapsell", false);
                String uid = "v-" + (++seq);
                videos.put(uid, new Video(u.token, type, u.activeSession));
                yield m("uid", uid, "success", true, "dialog", null, "isTapsell", u.videosHanded++ % 2 == 1);
            }
            case "video/watchVideo" -> watched(u, c.s("uid"), c.s("status"), c.body.path("isTapsell").asBoolean());
            // free page, daily box, wheel, redeem, daily login
            case "gift/list_V2" -> {
                daily(u);
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < VIDEO.length; i++)
                    l.add(m("orderr", i + 1, "val", Integer.parseInt(VIDEO[i][1]), "used", i < u.videosToday ? 1 : 0, "type", VIDEO[i][0]));
                yield m("social", false, "dialog", null, "properties", props(u), "dailyGiftSec", boxSec(u), "rollDaily", true, "ad", ads(),
                        "data", m("videoProgressive", m("list", l, "position", Math.min(u.videosToday, VIDEO.length - 1))));
            }
            case "ad/getFreePage" -> m("list", List.of(m("name", "تلگرام", "icon", img("telegram.png"), "action", "#telegram"),
                    m("name", "اینستاگرام", "icon", img("insta.png"), "action", "#insta")));
            case "dailyGift/sec" -> m("sec", boxSec(u));
            case "dailyGift/get" -> {
                if (boxSec(u) > 0) yield m("type", "", "value", 0, "dialog", null, "sec", boxSec(u), "success", false);
                String[] prize = BOX[u.boxCount++ % BOX.length];
                add(u, prize[0], Integer.parseInt(prize[1]));
                u.boxAt = now();
                yield m("type", prize[0], "value", Integer.parseInt(prize[1]), "dialog", null, "sec", BOX_SECONDS, "success", true);
            }
            case "roll/list" -> {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < ROLL.length; i++) l.add(m("id", i + 1, "type", ROLL[i][0], "value", ROLL[i][1], "deg", i * 45));
                boolean free = u.spinDay != today();
                yield m("list", l, "free", free, "rollvip", u.rollvip, "shopActive", !free && u.rollvip == 0, "shopItem", buyOne(ROLL_VIP), "dialog", null);
            }
            case "roll/do" -> {
                if (u.spinDay != today()) u.spinDay = today();
                else if (u.rollvip > 0) u.rollvip--;
                else yield m("loginData", login(u), "wonItem", null, "success", false);
                int i = rnd.nextInt(ROLL.length);
                u.spinDeg = i * 45;
                if (!ROLL[i][1].isEmpty()) add(u, ROLL[i][0], Integer.parseInt(ROLL[i][1]));
                yield m("loginData", login(u), "wonItem", m("id", i + 1, "type", ROLL[i][0], "value", ROLL[i][1]), "success", true);
            }
            case "redeem/use" -> {
                boolean ok = c.s("code").equalsIgnoreCase(REDEEM_CODE) && !u.redeemed;
                if (ok) {
                    u.redeemed = true;
                    u.golden += 2;
                }
                yield m("success", ok, "dialog", dlg("کد هدیه", ok ? "2 بلیط طلایی گرفتی." : u.redeemed && c.s("code").equalsIgnoreCase(REDEEM_CODE)
                        ? "این کد را قبلا استفاده کرده‌ای." : "کد نامعتبر است.", null, null, ok ? "success" : "danger"), "properties", props(u));
            }
            case "dailyLogin/list" -> {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < 7; i++) l.add(m("day", i, "use", u.loginDays.contains(i) ? 1 : 0, "gift", loginGift(i)));
                yield m("day", loginDay(u), "list", l);
            }
            case "dailyLogin/getGift" -> {
                int d = (int) c.n("day");
                boolean ok = d == loginDay(u) && u.loginDays.add(d);
                if (ok) add(u, d % 2 == 1 || d == 6 ? "golden" : "ticket", d == 6 ? 2 : 1);
                yield m("loginData", login(u), "properties", props(u), "success", ok, "status", ok ? 1 : 0);
            }
            // daily challenge
            case "dailyCh/getData_V2" -> m("canPlay_V2", canPlay(u), "try_type", u.life > 0 ? "life" : "video", "extra_time", 20, "qNumber", 3,
                    "prize_quantity", 1, "prize_type", "golden", "desc", "به همه سوال‌ها درست جواب بده و بلیط طلایی ببر.", "active", true);
            case "dailyCh/start_V3" -> {
                String can = canPlay(u);
                if (!can.equals("yes"))
                    yield m("list", null, "success", false, "time", 0, "sessionID", "", "qNumber", 0, "dialog", can.equals("video")
                            ? dlg("چالش روزانه", "فرصت امروزت تمام شد؛ با دیدن ویدیو یک فرصت دیگر بگیر.", "ویدیو", "#video", "info")
                            : note("چالش روزانه", "فرصت امروزت تمام شد؛ فردا دوباره بیا.", "info"));
                u.chPlayed++;
                u.chActive = true;
                u.playing = "dailyCh";
                u.chTruths.clear();
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    String q = YNQ[(int) ((today() + u.chPlayed + i) % YNQ.length)];
                    l.add(m("text", q.replace("+", ""), "answer", q.startsWith("+")));
                    u.chTruths.add(q.startsWith("+"));
                }
                yield m("list", l, "success", true, "time", 60, "sessionID", "d-" + (++seq), "qNumber", l.size(), "dialog", null);
            }
            case "dailyCh/try" -> {
                boolean ok = u.life > 0 && u.chActive;
                if (ok) u.life--;
                yield m("success", ok, "properties", props(u), "shopItem", ok ? null : buyOne(LIFE_ONE));
            }
            case "dailyCh/finish" -> {
                boolean ok = u.chActive;
                u.chActive = false;
                if (ok) u.golden++;
                yield m("success", ok, "dialog", ok ? note("چالش روزانه", "1 بلیط طلایی بردی!", "success")
                        : note("چالش روزانه", "چالشی در جریان نیست.", "danger"), "properties", props(u));
            }
            // shop
            case "shop/get" -> m("banner", List.of(banner(ITEMS.get(OFFER))), "ticketDesc", "با بلیط در لیگ‌ها بازی کن", "lifeDesc", "با جون دوباره به بازی برگرد",
                    "goldenDesc", "با بلیط طلایی در لیگ‌های ویژه بازی کن", "default", "", "textRef", "",
                    "ticket", shopList("ticket"), "golden", shopList("golden"), "life", shopList("life"), "dialog", aimed.get("shop"));
            case "shop/offCode" -> {
                boolean good = c.s("code").equalsIgnoreCase(OFF_CODE);
                yield good && !u.offUsed ? m("success", true, "value", OFF_PERCENT, "message", OFF_PERCENT + "٪ تخفیف")
                        : m("success", false, "value", 0, "message", good ? "-2" : "0");
            }
            case "shop/buy" -> {
                Item it = ITEMS.get((int) (c.body.has("id") ? c.n("id") : c.n("shopId")));
                if (it == null) yield m("success", "false", "url", "");
                String code = c.body.has("offCode") ? c.s("offCode") : c.s("code");
                boolean off = code.equalsIgnoreCase(OFF_CODE) && !u.offUsed;
                String id = "ord-" + (++seq);
                orders.put(id, new Order(u.token, it, off ? it.price() * (100 - OFF_PERCENT) / 100 : it.price(), off, it.id() == LIFE_ONE ? u.playing : it.type()));
                yield m("success", "true", "url", host() + "/pay/" + id);
            }
            case "shop/market" -> {
                String[] sku = c.s("sku").split("-");
                boolean ok = !c.s("pt").isEmpty() && marketTokens.add(c.s("pt")) && sku.length >= 2 && sku[1].matches("\\d+");
                if (ok) add(u, sku[0], Integer.parseInt(sku[1]));
                yield res(ok, u);
            }
            // gift hall
            case "giftHall/check2" -> {
                Step st = step(u);
                yield m("active", hallOpen, "timeLeft", secsToMidnight(), "name", HALL_NAME, "text", hallOpen ? "" : "تالار بعدی به زودی باز می‌شود.", "Rewards_vip", vipRewards(),
                        "big_icon", img("hall_big.png"), "small_icon", img("hall.png"), "readyTocollect_n", readyN(u, st),
                        "activeNextItem", false, "readyTocollect_v", readyV(u, st));
            }
            case "giftHall/list" -> hallList(u);
            case "giftHall/get" -> {
                Step st = step(u);
                boolean normal = c.s("type").equals("normal");
                boolean ok = normal ? readyN(u, st) : readyV(u, st);
                if (ok && normal) {
                    u.hallN = true;
                    add(u, st.nType(), st.nVal());
                } else if (ok) {
                    u.hallV = true;
                    add(u, st.vType(), st.vVal());
                }
                if (ok && u.hallN && (u.hallV || !u.hallVip)) {
                    u.hallPtr++;
                    u.hallN = u.hallV = false;
                }
                yield res(ok, u);
            }
            case "giftHall/help" -> m("list", List.of(m("title", "تالار جایزه", "text", "با هر جواب درست در لیگ‌های ویژه یک قدم جلو برو و جایزه هر قدم را بگیر.")));
            case "giftHall/listAll" -> {
                int id = c.param.matches("\\d+") ? Integer.parseInt(c.param) : 0;
                if (id > 0 && id <= STORIES.length) yield m("textStory", STORIES[id - 1][1]);
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < STORIES.length; i++)
                    l.add(m("id", i + 1, "name", STORIES[i][0], "imageStory", img("story" + (i + 1) + ".png"), "colorStory1", "#6a1b9a", "colorStory2", "#ab47bc"));
                yield m("list", l, "textStory", "");
            }
            case "giftHall/alert" -> {
                u.hallAlert = true;
                yield m("success", true);
            }
            // wallet
            case "wallet/get" -> {
                yield m("success", true, "minPay", String.valueOf(MIN_PAY), "card", u.card, "value", u.money, "dialog", null,
                        "toGolden", conv(u, "golden"), "toLife", conv(u, "life"), "toTicket", conv(u, "ticket"));
            }
            case "wallet/reqConvert" -> {
                Integer price = CONVERT.get(c.s("type"));
                int n = price == null ? 0 : Math.min(500, u.money / price);
                if (n > 0) {
                    money(u, -n * price, "تبدیل به " + n + " " + c.s("type"));
                    add(u, c.s("type"), n);
                }
                yield m("success", n > 0, "loginData", login(u));
            }
            case "wallet/reqPay" -> {
                String card = c.s("card").replaceAll("\\D", "");
                if (card.length() != 16 || u.money < MIN_PAY)
                    yield m("success", false, "dialog", note("کیف پول", card.length() != 16 ? "شماره کارت باید 16 رقم باشد."
                            : "حداقل مبلغ برداشت " + MIN_PAY + " تومان است.", "danger"), "id", 0, "value", u.money, "properties", props(u));
                u.card = card;
                int id = (int) ++seq, v = u.money;
                u.payments.add(0, m("val", v, "status", 0, "date", date(), "trackingCode", "TR" + id));
                money(u, -v, "برداشت به کارت");
                yield m("success", true, "dialog", note("کیف پول", "درخواست برداشت " + v + " تومان ثبت شد.", "success"),
                        "id", id, "value", u.money, "properties", props(u));
            }
            case "wallet/history" -> m("success", true, "list", u.walletLog);
            case "wallet/paymentsHistory2" -> m("success", true, "list", u.payments);
            // leaderboards
            case "leaderboard/activeLegue" -> {
                List<Object> n = new ArrayList<>(), s = new ArrayList<>();
                for (League l : LEAGUES.values())
                    if (l.id() != 0) (l.special() ? s : n).add(m("id", l.id()));
                yield m("list_normal", n, "list_special", s);
            }
            case "leaderboard/game" -> {
                League lg = LEAGUES.get(c.param.matches("\\d+") ? Long.parseLong(c.param) : -1L);
                if (lg == null) throw new Http(404, "لیگ پیدا نشد");
                yield board(u, lg);
            }
            case "leaderboard/main" -> board(u, null);
            case "leaderboard/reverse" -> {
                long id = c.n("id");
                int pt = u.points.getOrDefault(id, 0);
                boolean ok = u.life > 0 && pt > 0;
                if (ok) {
                    u.life--;
                    u.points.put(id, Math.max(0, pt - 5));
                }
                yield m("success", ok, "properties", props(u), "loginData", login(u));
            }
            // support, achievements
            case "support/get" -> m("list", u.support, "dialog", null, "ban_text", false, "ban_image", false, "lastSupportID", u.support.size());
            case "support/add" -> {
                boolean ok = !c.s("text").isBlank();
                if (ok) u.support.add(m("text", c.s("text"), "timestamp", stamp(), "answer", 0, "btnText", null, "btnAction", ""));
                yield m("success", ok);
            }
            case "achievement/getList" -> {
                int page = c.param.matches("\\d+") ? Integer.parseInt(c.param) : achLevel(u), lv = achLevel(u);
                List<Object> l = new ArrayList<>();
                for (Ach a : ACH)
                    if (a.level() == page)
                        l.add(m("id", a.id(), "descCondition", a.desc(), "textCondition", a.desc(), "typeCondition", a.type(),
                                "valueCondition", String.valueOf(a.value()), "valuePrize", a.prize(), "typePrize", a.prizeType(),
                                "image", img("ach" + a.id() + ".png"), "level", a.level(), "orderr", a.id(), "score", score(u, a),
                                "isDone", u.achDone.contains(a.id()), "isLock", lv != -1 && a.level() > lv));
                yield m("userID", String.valueOf(u.bz), "level", l.isEmpty() ? -1 : page, "list", l);
            }
            case "achievement/done" -> {
                Ach a = Arrays.stream(ACH).filter(x -> x.id() == c.n("achievementId")).findFirst().orElse(null);
                boolean ok = a != null && score(u, a) >= a.value() && u.achDone.add(a.id());
                if (ok) add(u, a.prizeType(), a.prize());
                yield m("success", ok, "message", ok ? "" : "هنوز کامل نشده");
            }
            default -> null;
        };
    }

    private User newUser(String token) {
        User u = new User(token, ++bzSeq);
        users.put(token, u);
        return u;
    }

    private Map<String, Object> props(User u) {
        return m("ticket", u.ticket, "golden", u.golden, "life", u.life, "money", u.money, "achievement", "", "level_achievement", achLevel(u));
    }

    private Map<String, Object> login(User u) {
        daily(u);
        boolean offer = offerRuns && u.offerDay != today(); // the offer opens by itself once a day
        if (offer) u.offerDay = today();
        return m("userInfo", m("name", u.name, "mobile", u.mobile, "avatar", avatarUrl(u.avatar), "bz", u.bz),
                "properties", props(u),
                "texts", m("intro", "به بازی خوش آمدی " + u.name, "enter_name_type", "ticket", "enter_name_val", "1",
                        "enter_mobile_type", "golden", "enter_mobile_val", "1", "enter_code_type", "life", "enter_code_val", "2"),
                "dialog", news, "bz", u.bz, "dialogRegister", u.mobile.isEmpty() ? 1 : 0, "rollDaily", true,
                "lastSupportID", u.support.size(), "video", m("lockedSec", (int) Math.max(0, u.videoLock - now())),
                "typeOfChallenge", challengeType, "totalRewards2", String.valueOf(u.won), "shopOff", false, "startIcon", "",
                "dailyLogin", !u.loginDays.contains(loginDay(u)), "_showOffer", offer, "crashReport", 0);
    }

    private Object sms(String mobile) {
        if (!mobile.matches("0?9\\d{9}")) return m("success", false);
        String code = String.format("%04d", rnd.nextInt(10000));
        codes.put(mobile, code);
        lastSms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": code " + code);
        return m("success", true);
    }

    private Object validate(Ctx c, User u) {
        String mobile = c.s("mobile"), code = codes.get(mobile);
        if (code == null || !code.equals(c.s("code"))) return m("success", false, "token", null, "data", null);
        codes.remove(mobile);
        User acc = users.get(mobiles.get(mobile));
        if (acc != null) u = acc;
        else {
            if (u == null) u = newUser(newToken());
            if (!u.mobile.isEmpty()) mobiles.remove(u.mobile);
            else {
                u.golden++; // texts.enter_mobile reward
                u.life += 2; // texts.enter_code reward
            }
            u.mobile = mobile;
            if (!c.s("name").isBlank()) u.name = c.s("name").trim();
            mobiles.put(mobile, u.token);
        }
        return m("success", true, "token", u.token, "data", login(u));
    }

    private Map<String, Object> refText(User u) {
        return m("refCode", u.refCode, "textRef", "کد معرف من: " + u.refCode, "descRef", "با کد معرف دوستت 2 جون بگیر.",
                "linkRef", host() + "/r/" + u.refCode, "ref_reward", "2", "refPercent", "10%");
    }

    private Object addRef(User u, String code) {
        User f = users.values().stream().filter(x -> x.refCode.equalsIgnoreCase(code) && x != u).findFirst().orElse(null);
        String msg = u.usedRef != null ? "قبلا کد معرف ثبت کرده‌ای." : f == null ? "کد معرف نامعتبر است." : null;
        if (msg == null) {
            u.usedRef = f.refCode;
            u.life += 2;
            f.life += 2;
        }
        return m("success", msg == null, "dialog", note("کد معرف", msg == null ? "2 جون گرفتی." : msg, msg == null ? "success" : "danger"), "properties", props(u));
    }

    private void add(User u, String type, int n) {
        switch (type) {
            case "ticket" -> u.ticket += n;
            case "golden" -> u.golden += n;
            case "life" -> u.life += n;
            case "rollvip" -> u.rollvip += n;
            case "giftHall" -> u.hallVip = true;
            default -> money(u, n, "جایزه");
        }
    }

    private void money(User u, int delta, String what) {
        u.money += delta;
        u.walletLog.add(0, m("value", delta, "description", what, "timestamp", stamp()));
    }

    /** Resets what counts per day. */
    private void daily(User u) {
        if (u.day == today()) return;
        u.day = today();
        u.videosToday = u.chPlayed = u.chExtra = 0;
        u.chActive = false;
    }

    private int loginDay(User u) {
        return (int) Math.min(6, today() - u.created);
    }

    private static Map<String, Object> loginGift(int d) {
        return m("type", d % 2 == 1 || d == 6 ? "golden" : "silver", "val", d == 6 ? 2 : 1);
    }

    private int achLevel(User u) {
        for (Ach a : ACH)
            if (!u.achDone.contains(a.id())) return a.level();
        return -1;
    }

    private static int score(User u, Ach a) {
        return switch (a.type()) {
            case "game" -> u.games;
            case "win" -> u.wins;
            default -> u.trueCount;
        };
    }

    /** gift/logo/check says whether today's logo gift is open; gift/logo/get claims it (golden, life, ticket in turn). */
    private Object logo(User u, boolean get) {
        boolean open = u.logoDay != today();
        if (!get) {
            u.logoChecks++;
            return m("success", open);
        }
        String[] p = open ? BOX[u.logoClaims++ % BOX.length] : new String[]{"", "0"};
        if (open) {
            u.logoDay = today();
            add(u, p[0], Integer.parseInt(p[1]));
        }
        return m("code", null, "success", open, "type", open ? "gift" : "info", "message", open ? "هدیه گرفتی!" : "هدیه امروز را گرفته‌ای.",
                "prizeType", p[0], "prizeVal", Integer.parseInt(p[1]), "imgUrl", "", "action", "", "strAction", "");
    }

    private String canPlay(User u) {
        daily(u);
        return u.chPlayed < 1 + u.chExtra ? "yes" : u.chExtra == 0 ? "video" : "no";
    }

    private long boxSec(User u) {
        return Math.max(0, u.boxAt + BOX_SECONDS - now());
    }

    private int rank(User u) {
        return (int) users.values().stream().filter(x -> x.won > u.won).count() + 1;
    }

    private Object select(User u) {
        List<Object> normal = new ArrayList<>(), special = new ArrayList<>();
        int total = 0;
        for (League l : LEAGUES.values()) {
            if (l.id() == 0) continue;
            String count = String.valueOf(players(l.id())), img = "cat/" + l.id() + ".png";
            if (!l.special()) {
                total += l.prize();
                normal.add(m("id", l.id(), "cat", l.cat(), "desc", l.qMax() + " سوال، " + l.reward() + " تومان جایزه", "image", img, "iconCat", img,
                        "count", count, "prize", l.prize(), "canSee", "", "backColor1", "#ffffff", "backColor2", "#eeeeee",
                        "price_type", l.priceType(), "price_count", l.priceCount(), "isTop", 0));
                continue;
            }
            Map<String, Object> it = m("id", l.id(), "name", l.name(), "desc", l.qMax() + " سوال", "catImg", img, "catName", l.cat(),
                    "iconCat", img, "backColor_v2", "#4e1768", "prizeNum", l.prize(), "prizeModel", "toman", "count", count,
                    "sec", secsToMidnight(), "alarmTime", 5, "canSee", "", "attr", l.mode().equals("bomb") || l.mode().equals("speedy") ? l.mode() : "normal",
                    "price_type", l.priceType(), "price_count", l.priceCount(), "isTop", 0);
            if (l.mode().equals("ynq")) it.put("type", "ynq");
            special.add(it);
        }
        // today's leagues, then tomorrow's (the same catalogue, not playable yet)
        // a user without tickets for the leagues is offered the smallest ticket package; its dialog's title
        // puts the name after the quantity ("خرید 5 بلیط"), so the name here is the unit alone
        Map<String, Object> offer = objectItem(ITEMS.get(TICKETS));
        offer.put("name", " بلیط");
        return m("shopItem", u.ticket == 0 ? offer : null, "data", List.of(m("date", date(), "totalRewards", String.valueOf(total), "data", normal),
                        m("date", LocalDate.now().plusDays(1).format(DAY), "totalRewards", String.valueOf(total), "data", normal)),
                "special", special, "trainReward", "0", "trainDesc", "بدون هزینه تمرین کن", "trainIcon", "cat/train.png", "dialog", null);
    }

    private int players(long league) {
        return (int) users.values().stream().filter(x -> x.points.containsKey(league)).count();
    }

    private Object newSession(User u, long id) {
        League lg = LEAGUES.get(id);
        boolean speedy = lg != null && lg.mode().equals("speedy");
        Map<String, Object> no = null;
        if (lg == null) no = note("لیگ", "این لیگ پیدا نشد.", "danger");
        else if ((lg.priceType().equals("golden") ? u.golden : u.ticket) < lg.priceCount())
            no = lg.priceType().equals("golden") ? dlg("بلیط طلایی", "بلیط طلایی کافی نداری.", "خرید", "#shopg", "info")
                    : dlg("بلیط", "بلیط کافی نداری.", "خرید", "#shopt", "info");
        if (no != null)
            return speedy ? m("speedy", null, "qMax", 0, "giftLife", "0", "session", "0", "success", false, "dialog", no, "loginData", login(u), "timeout", false)
                    : m("success", false, "session", 0, "dialog", no, "qMax", 0);
        if (lg.priceType().equals("golden")) u.golden -= lg.priceCount();
        else u.ticket -= lg.priceCount();
        u.games++;
        if (id != 0) u.points.putIfAbsent(id, 0);
        Session s = new Session(++seq, u.token, lg);
        sessions.put(s.id, s);
        u.activeSession = s.id;
        u.playing = speedy ? "speedy" : "oneLife";
        if (!speedy) return m("success", true, "session", s.id, "dialog", null, "qMax", lg.qMax());
        List<Object> qs = new ArrayList<>(), as = new ArrayList<>();
        for (int i = 0; i < lg.qMax(); i++) {
            qs.add(m("id", i + 1, "title", SPEEDY[i][0], "catName", lg.cat(), "catImg", "cat/" + id + ".png", "backColor_1", "#ffffff", "backColor_2", "#eeeeee"));
            as.add(m("id", "a" + (i + 1), "title", SPEEDY[i][1]));
        }
        for (int i = 0; i < SPEEDY_WRONG.length; i++) as.add(m("id", "w" + (i + 1), "title", SPEEDY_WRONG[i]));
        for (String[] t : SPEEDY_TILES) as.add(m("id", t[0], "title", t[1]));
        s.sec = 60;
        s.askedAt = now();
        return m("speedy", m("focus", true, "questions", qs, "answers", as, "sec", "60", "name", lg.name(), "backImg", "", "price_model", "golden", "extra_sec", "15"),
                "qMax", lg.qMax(), "giftLife", "0", "session", String.valueOf(s.id), "success", true, "dialog", null, "loginData", login(u), "timeout", false);
    }

    private Session sess(Ctx c, User u) {
        Session s = sessions.get(c.n("session"));
        if (s == null || !s.token.equals(u.token)) throw new Http(404, "بازی پیدا نشد");
        return s;
    }

    /** Serves the session's current question and remembers its answer. */
    private Map<String, Object> question(Session s, User u) {
        int n = Math.min(s.index, s.lg.qMax() - 1), k = (int) ((s.id + n + s.shift) & 0x7fffffff);
        List<Object> opts = new ArrayList<>();
        String title;
        s.opts.clear();
        s.trueOpts.clear();
        s.extra = 0;
        s.askedAt = now();
        switch (s.lg.mode()) {
            case "bomb" -> {
                String[] q = BOMB[k % BOMB.length];
                title = q[0];
                s.cat = s.lg.cat();
                s.correct = 200;
                s.sec = 30;
                for (int i = 1; i < q.length; i++) {
                    long id = ++optSeq;
                    boolean t = q[i].startsWith("+");
                    s.opts.add(id);
                    if (t) s.trueOpts.add(id);
                    opts.add(m("text", t ? q[i].substring(1) : q[i], "id", id, "isTrue", t ? 1 : 0));
                }
            }
            case "ynq" -> {
                String q = YNQ[k % YNQ.length];
                title = q.replace("+", "");
                s.cat = s.lg.name();
                s.correct = q.startsWith("+") ? 0 : 1; // request encoding: 0 = yes, 1 = no
                s.sec = 10;
            }
            default -> {
                String[] q = QUEST[k % QUEST.length];
                title = q[1];
                s.cat = q[0];
                s.sec = 15;
                for (int j = 0; j < 4; j++) {
                    int idx = (j + k) % 4;
                    long id = ++optSeq;
                    s.opts.add(id);
                    if (idx == 0) s.correct = id;
                    opts.add(m("text", q[2 + idx], "id", id, "isTrue", 0));
                }
            }
        }
        boolean h = u.ticket > 0;
        return m("qNum", n + 1, "qName", s.lg.name(), "title", title, "sec", s.sec,
                "helps", m("aud", h && !s.opts.isEmpty(), "time", h), "options", opts, "properties", props(u));
    }

    private Object check(Ctx c, User u) {
        Session s = sess(c, u);
        long a = c.n("answerId");
        boolean timeout = a == -1 || now() > s.askedAt + s.sec + s.extra + 3;
        boolean ok = !timeout && !s.finished && a == s.correct;
        u.stats.computeIfAbsent(s.cat, x -> new int[2])[ok ? 0 : 1]++;
        String fin = "";
        if (ok) {
            point(u, s);
            if (++s.index >= s.lg.qMax()) fin = win(u, s);
        }
        long shown = s.lg.mode().equals("ynq") ? 1 - s.correct : s.correct;
        return m("answer", ok, "answerId", shown, "message", ok ? "آفرین! درست بود." : timeout ? "وقت تمام شد." : "اشتباه بود.",
                "timeout", timeout, "finishMessage", fin, "properties", props(u), "useLife", !ok && !s.usedLife && !s.finished);
    }

    private void point(User u, Session s) {
        u.trueCount++;
        if (s.lg.id() == 0) return;
        u.points.merge(s.lg.id(), 1, Integer::sum);
        if (s.lg.special()) u.hallCount++;
    }

    private String win(User u, Session s) {
        s.finished = true;
        u.wins++;
        if (s.lg.reward() == 0) return "تمرین تمام شد.";
        u.won += s.lg.reward();
        money(u, s.lg.reward(), "جایزه " + s.lg.name());
        u.winText = "در " + s.lg.name() + " " + s.lg.reward() + " تومان بردی!";
        u.history.add(0, m("date", date(), "qNum", s.lg.qMax(), "won", s.lg.reward(), "cat", s.lg.cat(),
                "image", "cat/" + s.lg.id() + ".png", "wonText", "برنده", "prize", String.valueOf(s.lg.prize()), "winCount", String.valueOf(u.wins)));
        return "بردی! " + s.lg.reward() + " تومان به کیف پولت اضافه شد.";
    }

    /** A life buys a replacement question (useLife) or extra speedy time; with none left, the offer to buy one. */
    private Object spendLife(Session s, User u, boolean speedy) {
        if (u.life <= 0) return m("success", false, "sec", 0, "data", null, "buyOne", buyOne(LIFE_ONE), "properties", props(u));
        u.life--;
        s.usedLife = true;
        s.shift++;
        s.extra += speedy ? 15 : 0;
        if (speedy) s.finished = false; // the game goes on
        return m("success", true, "sec", speedy ? 15 : s.sec, "data", speedy ? null : question(s, u), "buyOne", null, "properties", props(u));
    }

    private Object help(Ctx c, User u) {
        Session s = sess(c, u);
        if (u.ticket <= 0) return m("time", 0, "success", false, "aud", null);
        u.ticket--;
        if (!c.s("help").equals("aud")) {
            s.extra += 10;
            return m("time", 10, "success", true, "aud", null);
        }
        int sum = 0;
        for (long id : s.opts) sum += right(s, id) ? 4 : 1;
        List<Object> aud = new ArrayList<>();
        for (long id : s.opts) aud.add(m("id", id, "perc", (right(s, id) ? 400 : 100) / Math.max(sum, 1)));
        return m("time", 0, "success", true, "aud", aud);
    }

    private static boolean right(Session s, long id) {
        return s.lg.mode().equals("bomb") ? s.trueOpts.contains(id) : id == s.correct;
    }

    private Object speedyAnswer(Ctx c, User u) {
        Session s = sess(c, u);
        int q = (int) c.n("question");
        String a = c.s("answer"), answer = "a" + (q >= 1 && q <= s.lg.qMax() ? q : 1);
        boolean fin = c.n("finish") == 1, timeout = now() > s.askedAt + s.sec + s.extra + 5, ok;
        int time = 0;
        if (a.startsWith("#")) {
            ok = !s.finished && s.tiles.add(a);
            if (ok) switch (a) {
                case "#time" -> s.extra += time = 10;
                case "#life" -> u.life++;
                case "#ticket" -> u.ticket++;
                case "#golden" -> u.golden++;
                default -> { }
            }
        } else if (ok = !timeout && !s.finished && a.equals(answer)) {
            point(u, s);
            if (++s.index >= s.lg.qMax()) win(u, s);
        }
        if (fin && !s.finished) {
            if (s.index >= s.lg.qMax()) win(u, s);
            s.finished = true;
        }
        return m("success", ok, "properties", props(u), "timeout", timeout && !fin, "time", time, "answerID", answer);
    }

    private Object watched(User u, String uid, String status, boolean tapsell) {
        Video v = videos.get(uid);
        if (v == null || !v.token().equals(u.token) || !status.equals("success"))
            return m("success", false, "loginData", login(u), "dialog", note("ویدیو", "ویدیو کامل دیده نشد.", "danger"), "data", null);
        videos.remove(uid);
        daily(u);
        Session s = v.session() == null ? null : sessions.get(v.session());
        Object data = null;
        String msg;
        switch (v.purpose()) {
            case "try" -> {
                if (s == null) return m("success", false, "loginData", login(u), "dialog", note("ویدیو", "بازی پیدا نشد.", "danger"), "data", null);
                s.shift++;
                s.usedLife = true;
                data = question(s, u);
                msg = "شانس دوباره گرفتی!";
            }
            case "speedy" -> {
                if (s != null) {
                    s.extra += 15;
                    s.finished = false;
                }
                msg = "15 ثانیه وقت اضافه گرفتی!";
            }
            case "dailyCh" -> msg = "ادامه بده!";
            case "dailyCh_Ticket" -> {
                u.chExtra++;
                msg = "یک فرصت دیگر برای چالش روزانه گرفتی!";
            }
            default -> {
                String[] r = VIDEO[Math.min(u.videosToday++, VIDEO.length - 1)];
                add(u, r[0], Integer.parseInt(r[1]));
                u.videoLock = now() + VIDEO_LOCK;
                msg = "جایزه ویدیو: " + r[1] + " " + r[0];
            }
        }
        if (tapsell) u.tapsellVideos++;
        return m("success", true, "loginData", login(u), "dialog", note("ویدیو", msg, "success"), "data", data);
    }

    private Step step(User u) {
        return STEPS[Math.min(u.hallPtr, STEPS.length - 1)];
    }

    private boolean readyN(User u, Step st) {
        return u.hallPtr < STEPS.length && u.hallCount >= st.cond() && !u.hallN;
    }

    /** Only a holder of the VIP pass can collect a step's VIP reward. */
    private boolean readyV(User u, Step st) {
        return u.hallVip && u.hallPtr < STEPS.length && u.hallCount >= st.cond() && !u.hallV;
    }

    private static Map<String, Object> vipRewards() {
        Map<String, Object> r = m("golden", 0, "ticket", 0, "life", 0, "TOM", 0, "rollvip", 0);
        for (Step s : STEPS) r.merge(s.vType(), s.vVal(), (a, b) -> (Integer) a + (Integer) b);
        return r;
    }

    /** The keys giftHall/list and giftHall/getInGame share. */
    private Map<String, Object> hall(User u, Step st) {
        return m("countTrue", u.hallCount, "startColor", "#6a1b9a", "centerColor", "#8e24aa", "endColor", "#ab47bc", "rectColor", "#ffffff",
                "pentagonColor", img("pentagon.png"), "readyTocollect_n", readyN(u, st), "readyTocollect_v", readyV(u, st),
                "shopActive", !u.hallVip, "activeNextItem", false, "text", "");
    }

    private Object hallList(User u) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            Step s = STEPS[i];
            l.add(m("id", i + 1, "name", s.name(), "giftType_vip", s.vType(), "giftValue_vip", s.vVal(), "giftType_normal", s.nType(),
                    "giftValue_normal", s.nVal(), "conditionType", "true", "conditionValue", s.cond(), "orderr", i + 1,
                    "normalImg", img("gift_n.png"), "vipImg", img("gift_v.png")));
        }
        Item it = ITEMS.get(HALL_VIP);
        Map<String, Object> r = hall(u, step(u));
        r.putAll(m("properties", props(u), "Rewards_vip", vipRewards(), "list", l, "timeLeft", secsToMidnight(),
                "pointer", Math.min(u.hallPtr, STEPS.length - 1), "banner", img("hall_banner.png"), "txtDown", "در لیگ‌های ویژه بازی کن",
                "shopItem", m("id", it.id(), "name", it.name(), "type", it.type(), "quantity", it.quantity(), "price", it.price(),
                        "fullPrice", it.fullPrice(), "icon", img("hall.png"), "banner_url2", "", "hallName", HALL_NAME, "shopIcon", img("hall.png"),
                        "shopText", "جایزه‌های ویژه هر قدم را هم بگیر.", "giftVal", (Integer) vipRewards().get("TOM"))));
        return r;
    }

    private Object inGame(User u) {
        Step st = step(u);
        Map<String, Object> r = hall(u, st);
        r.putAll(m("name", st.name(), "giftType_vip", st.vType(), "giftValue_vip", st.vVal(), "giftType_normal", st.nType(),
                "giftValue_normal", st.nVal(), "conditionValue", st.cond(), "normalImg", img("gift_n.png"), "vipImg", img("gift_v.png"),
                "normal_bgColor", "#6a1b9a", "active", u.hallPtr < STEPS.length, "background_half", "", "small_icon", img("hall.png")));
        return r;
    }

    /** lg null = the total tab (by money won). */
    private Object board(User u, League lg) {
        if (lg != null && lg.id() == 0) lg = null;
        long id = lg == null ? -1 : lg.id();
        List<User> b = new ArrayList<>(users.values());
        if (lg != null) b.removeIf(x -> !x.points.containsKey(id));
        b.sort(lg == null ? (x, y) -> y.won - x.won : (x, y) -> y.points.get(id) - x.points.get(id));
        int winners = 3, prize = lg == null ? 0 : lg.prize(), me = b.indexOf(u) + 1, pos = 0;
        List<Object> list = new ArrayList<>();
        for (User x : b) {
            int pt = lg == null ? x.wins : x.points.get(id);
            pos++;
            list.add(m("pos", pos, "url", avatarUrl(x.avatar), "count", pt, "id", x.bz, "name", x.name, "point", pt, "avatar", avatarUrl(x.avatar),
                    "try", 1, "gift", gift(pos, prize, winners), "self", x == u ? 1 : 0, "won", String.valueOf(x.won)));
        }
        int myPt = lg == null ? u.wins : u.points.getOrDefault(id, 0), myPos = me > 0 ? me : b.size() + 1;
        return m("text", "نفرات اول جایزه می‌گیرند.", "prize", prize, "winners", winners, "dialog", null, "list", list,
                "self", m("rank", myPos, "id", u.bz, "name", u.name, "point", myPt, "avatar", avatarUrl(u.avatar), "try", 1,
                        "gift", gift(myPos, prize, winners), "sum", String.valueOf(u.won), "pos", myPos, "self", true),
                "info", m("date", date(), "count", b.size(), "image", lg == null ? "" : "cat/" + id + ".png",
                        "cat", lg == null ? "" : lg.cat(), "name", lg == null ? "رتبه کل" : lg.name(), "sec", lg == null ? 0 : secsToMidnight(), "canSee", me > 0),
                "reverse_del", m("count", 5, "text", "با یک جون 5 امتیاز از امتیازت کم کن.", "active", lg != null && lg.special() && myPt > 0));
    }

    private static String gift(int pos, int prize, int winners) {
        return pos <= winners && prize > 0 ? prize / winners + " تومان" : "";
    }

    private List<Object> shopList(String type) {
        List<Object> l = new ArrayList<>();
        for (Item i : ITEMS.values())
            if (i.type().equals(type) && !i.tagPlace().equals("none")) l.add(objectItem(i));
        return l;
    }

    /** The store's top banner: the day's offer, until midnight. */
    private Map<String, Object> banner(Item i) {
        return m("id", i.id(), "name", i.name(), "type", i.type(), "quantity", i.quantity(), "price", i.price(), "fullPrice", i.fullPrice(),
                "url", img("offer.png"), "tagItam", "پیشنهاد امروز", "finishTime", secsToMidnight(), "extra", null);
    }

    private Map<String, Object> objectItem(Item i) {
        return m("id", i.id(), "name", i.name(), "type", i.type(), "quantity", i.quantity(), "price", i.price(), "fullPrice", i.fullPrice(),
                "tagPlace", i.tagPlace(), "tagItam", i.fullPrice() > 0 ? "تخفیف" : "", "bannerUrl", "", "banner_url2", "",
                "icon", img(i.type() + ".png"), "offPerc", i.fullPrice() > 0 ? 100 - 100 * i.price() / i.fullPrice() : 0);
    }

    private static Map<String, Object> buyOne(int id) {
        Item i = ITEMS.get(id);
        return m("id", (long) i.id(), "price", String.valueOf(i.price()), "fullPrice", i.fullPrice() > 0 ? String.valueOf(i.fullPrice()) : "");
    }

    private static Map<String, Object> conv(User u, String type) {
        int price = CONVERT.get(type), n = Math.min(500, u.money / price);
        return m("btnText", n > 0 ? "تبدیل" : "حداقل " + price + " تومان", "count", n > 0 ? n : price);
    }

    /** The payment page a shop/buy url points at; its pay ("ok") and cancel links send the browser back to the app. */
    private Object pay(String id, String choice) {
        Order o = orders.get(id);
        if (o == null) return new Html(404, "<html><body>سفارش پیدا نشد</body></html>");
        if (choice.isEmpty())
            return new Html(200, "<html><body dir=\"rtl\">پرداخت " + o.price() + " تومان برای " + o.item().name()
                    + " <a href=\"/pay/" + id + "/ok\">پرداخت</a> <a href=\"/pay/" + id + "/cancel\">انصراف</a></body></html>");
        boolean paid = choice.equals("ok") || paidOrders.contains(id);
        User u = users.get(o.token());
        // No bank confirms anything here. Opening the "ok" link is enough for the order to count
        // as paid and for its item to be credited, once per order id.
        if (paid && u != null && paidOrders.add(id)) {
            add(u, o.item().type(), o.item().quantity());
            if (o.off()) u.offUsed = true;
        }
        // extra: lives given besides the item; the stand-in's items give none
        return new Redirect("qday://payment?status=" + paid + "&type=" + o.type() + "&quantity=" + o.item().quantity() + "&extra=");
    }

    private Map<String, Object> res(boolean ok, User u) {
        return m("success", ok, "properties", props(u));
    }

    private static Map<String, Object> note(String title, String msg, String style) {
        return dlg(title, msg, null, null, style);
    }

    private static Map<String, Object> dlg(String title, String msg, String okText, String okAction, String style) {
        return m("id", 0, "title", title, "message", msg, "ok", okText == null ? null : m("text", okText, "action", okAction),
                "cancel", m("text", "بستن", "action", "#cancel"), "style", m("url", style));
    }

    private static List<Object> rows(String[][] data, String... keys) {
        List<Object> l = new ArrayList<>();
        for (String[] r : data) {
            Map<String, Object> e = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) e.put(keys[i], r[i]);
            l.add(e);
        }
        return l;
    }

    private String host() {
        return "http://localhost:" + port();
    }

    private String img(String name) {
        return host() + "/img/" + name;
    }

    private List<Object> ads() {
        List<Object> l = rows(ADS, "icon", "name", "text", "reward", "btnText", "btnLink");
        for (Object o : l) ((Map<String, Object>) o).computeIfPresent("icon", (k, v) -> img((String) v));
        return l;
    }

    private static String newToken() {
        return "t-" + UUID.randomUUID().toString().replace("-", "");
    }

    private static String stamp() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String date() {
        return LocalDate.now().format(DAY);
    }

    private String avatarUrl(int i) {
        return img("av" + i + ".png");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    private static int secsToMidnight() {
        return 86400 - LocalTime.now().toSecondOfDay();
    }
}
