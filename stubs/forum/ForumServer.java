/*
 * Stand-in for the forum server the app talks to (its mobile API, by default at
 * http://service.example/), for runs and tests on this machine only. No such server can be had
 * here, so this one answers every request of SclubRetrofitApi over HTTP on 127.0.0.1, in the JSON /
 * HTML / XML shapes the app's beans and presenters read, with the message keys they look for.
 * Its state (users, forums, threads, posts, favorites, public messages, uploads, sessions) lives
 * in memory and is seeded at start; it checks passwords, security codes (per sechash), formhash
 * and the login cookie. Point the app at it with -Dsclub.baseUrl=http://127.0.0.1:PORT/ .
 * Plain JDK only (com.sun.net.httpserver).
 */
package forum;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

public class ForumServer {

    /** The seeded member a person or a test logs in with. */
    public static final String USERNAME = "tester", PASSWORD = "test1234", EMAIL = "tester@example.com";
    public static final int UID = 1;
    /** A second seeded member, author of some replies. */
    public static final String USERNAME2 = "alice", PASSWORD2 = "alice1234", EMAIL2 = "alice@example.com";
    /** Forums the app's code names: 2 newest threads (home), 49 banner list, 52-54 home quick forums,
     * 55 moments list (category 44). */
    public static final int FID_HOME = 2, FID_BANNER = 49, FID_MOMENTS = 55;
    public static final String COOKIEPRE = "_2132_";

    static final class User { int uid, gender, oltime; String name, password, email; long regdate, lastvisit; }
    static final class Cat { int fid; String name; Cat(int f, String n) { fid = f; name = n; } }
    static final class Forum { int fid, cat; String name, desc; }
    static final class Topic { int tid, fid, authorid, views; String subject, lastposter; long dateline, lastpost;
        boolean sticky, digest, closed; Set<Integer> recommenders = new LinkedHashSet<>(); }
    static final class Post { int pid, tid, authorid, position; boolean first; String message; long dateline;
        List<Integer> aids = new ArrayList<>(); }
    static final class Attach { int aid, uid, pid; String path, filename; byte[] data; long dateline; }
    static final class Fav { int favid, uid, tid; long dateline; }
    static final class Pm { int id, authorid; String message; long dateline; }
    /** A report received (module=report), for a test to look at. */
    public static final class Report { public int uid, tid, pid; public String type, message; public long dateline; }

    /** One request: its parameters, cookies and who sent it. */
    static final class Req {
        HttpExchange ex; Map<String, String> q, f = new LinkedHashMap<>(); Map<String, String> cookies = new HashMap<>();
        User user; String token, saltkey, host; boolean newSaltkey; byte[] file; String fileName; List<String> setCookies = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final String secret = rnd(16, "0123456789abcdef");
    /**
     * Every user, forum, thread, post, upload and session lives in these maps and lists. They are
     * filled by seed() in the constructor and vanish when the process ends, whereas the real forum
     * server keeps them in its database.
     */
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Cat> cats = new LinkedHashMap<>();
    private final Map<Integer, Forum> forums = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Attach> attachments = new LinkedHashMap<>();
    private final List<Fav> favorites = new ArrayList<>();
    private final List<Pm> publicMessages = new ArrayList<>();
    /** Reports received, newest last. */
    public final List<Report> reports = new ArrayList<>();
    /** Lost-password requests accepted, as uids, oldest first. */
    public final List<Integer> passwordResets = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> seccodes = new LinkedHashMap<>();
    private final Set<String> issuedFormhashes = new HashSet<>();
    private int nextUid = 1, nextTid = 1, nextPid = 1, nextAid = 1, nextFavid = 1;
    private String lastSechash;
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    public ForumServer() {
        seed();
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts on 127.0.0.1 at the given port (0 = any free one) and returns the port taken. */
    public synchronized int start(int wantedPort) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    /** The base URL to give the app, e.g. http://127.0.0.1:8080/ . */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** The code the security-code page for this sechash shows, or null if none was issued. */
    public synchronized String seccodeFor(String sechash) {
        return seccodes.get(sechash);
    }

    /** The sechash of the latest security code handed out (getSecureCode), or null. */
    public synchronized String lastSechash() {
        return lastSechash;
    }

    public static void main(String[] args) throws Exception {
        ForumServer s = new ForumServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Forum stand-in at " + s.baseUrl() + "  (user " + USERNAME + " / " + PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        long now = now();
        User t = addUser(USERNAME, PASSWORD, EMAIL, 1, now - 400 * 86400L);
        User a = addUser(USERNAME2, PASSWORD2, EMAIL2, 2, now - 200 * 86400L);
        t.oltime = 120; a.oltime = 35;
        cats.put(1, new Cat(1, "Site"));
        cats.put(36, new Cat(36, "Community"));
        cats.put(37, new Cat(37, "Off topic"));
        cats.put(44, new Cat(44, "Moments"));
        addForum(49, 1, "Hot", "Picked threads shown on the home banner");
        addForum(2, 36, "General", "Anything about the community");
        addForum(52, 36, "News", "Announcements and news");
        addForum(53, 36, "Help", "Questions and answers");
        addForum(54, 36, "Share", "Notes, links and resources");
        addForum(57, 37, "Chat", "Talk about anything");
        addForum(55, 44, "Moments", "Little moments of the day");
        addForum(56, 44, "Photos", "Pictures from members");

        Topic rules = addTopic(2, t, "Forum rules", "Be kind, stay on topic and do not post personal data.\nThreads breaking the rules get closed.", now - 30 * 86400L, false);
        rules.sticky = true; rules.closed = true; rules.digest = true;
        Topic w = addTopic(2, t, "Welcome to the forum", "Hello everyone, this is the place to say hello and meet other members.", now - 9 * 86400L, false);
        addReply(w, a, "Hi! Glad to be here, thanks for setting this up.", now - 9 * 86400L + 3600);
        Post p = addReply(w, t, "[quote][size=2][color=#999999]alice wrote:[/color][/size]\nHi! Glad to be here[/quote]\nWelcome alice, enjoy your stay.", now - 9 * 86400L + 7200);
        Topic r = addTopic(2, a, "What are you reading this week?", "I just started a book about the history of maps. What about you?", now - 7 * 86400L, false);
        addReply(r, t, "A collection of short stories, quite good so far.", now - 6 * 86400L);
        addTopic(2, t, "Weekend meetup", "Anyone up for a walk in the park on Saturday morning?", now - 5 * 86400L, false);
        Topic tips = addTopic(2, a, "Tips for new members", "Read the rules, fill in your profile and use the search before asking.", now - 4 * 86400L, false);
        tips.digest = true;
        addTopic(2, t, "Favourite coffee places", "Share the coffee places you like and why.", now - 2 * 86400L, false);
        addTopic(2, a, "Photo of the day", "The sky this morning was amazing.", now - 86400L, true);
        addTopic(49, t, "Campus in spring", "The trees along the main road are in bloom.", now - 3 * 86400L, true);
        addTopic(49, t, "Sports day", "Pictures and results from the sports day.", now - 2 * 86400L, true);
        addTopic(49, a, "Night market", "The night market opens again this Friday.", now - 86400L, true);
        addTopic(52, t, "Library hours change", "From next month the library opens at 8:00 on weekdays.", now - 6 * 86400L, false);
        Topic help = addTopic(53, a, "How do I upload a picture?", "When I write a new thread, how do I add a picture to it?", now - 3 * 86400L, false);
        addReply(help, t, "Tap the picture button below the text box, pick a photo, then publish.", now - 3 * 86400L + 1800);
        addTopic(54, t, "Sharing my study notes", "My notes for the first term are in this thread, feel free to use them.", now - 8 * 86400L, false);
        addTopic(57, a, "Random chat thread", "Say anything here, no topic needed.", now - 10 * 86400L, false);
        Topic sun = addTopic(55, a, "Sunny afternoon", "Tea on the balcony, finally some sun.", now - 2 * 86400L, true);
        addReply(sun, t, "Looks lovely, enjoy the weather!", now - 2 * 86400L + 600);
        addTopic(55, t, "First day here", "Just joined the moments board, hello!", now - 86400L, false);
        addTopic(56, a, "Sunset", "Sunset over the river yesterday.", now - 4 * 86400L, true);
        w.recommenders.add(a.uid);
        w.views = 42; r.views = 17; rules.views = 120;
        Fav f = new Fav(); f.favid = nextFavid++; f.uid = t.uid; f.tid = r.tid; f.dateline = now - 86400L; favorites.add(f);
        addPm(t, "Welcome to the forum! Please read the <b>Forum rules</b> before posting.", now - 30 * 86400L);
        addPm(t, "The server will be down for maintenance on Sunday night.", now - 10 * 86400L);
        addPm(t, "New board: Photos, in the Moments section.", now - 3 * 86400L);
        // Older weekly notices: the public messages fill more than one page (10 a page).
        for (int week = 1; week <= 9; week++) {
            addPm(t, "Weekly notice " + week + ": see the News board for this week's events.", now - (30 + 7 * week) * 86400L);
        }
    }

    private User addUser(String name, String password, String email, int gender, long regdate) {
        User u = new User();
        u.uid = nextUid++; u.name = name; u.password = password; u.email = email; u.gender = gender;
        u.regdate = regdate; u.lastvisit = regdate;
        users.put(u.uid, u);
        return u;
    }

    private void addForum(int fid, int cat, String name, String desc) {
        Forum f = new Forum();
        f.fid = fid; f.cat = cat; f.name = name; f.desc = desc;
        forums.put(fid, f);
    }

    private Topic addTopic(int fid, User u, String subject, String message, long time, boolean withImage) {
        Topic t = new Topic();
        t.tid = nextTid++; t.fid = fid; t.authorid = u.uid; t.subject = subject; t.dateline = time;
        t.lastpost = time; t.lastposter = u.name;
        topics.put(t.tid, t);
        Post p = addPost(t, u, message, time, true);
        if (withImage) {
            Attach a = addAttach(u.uid, "seed/" + nextAid + ".png", "photo" + nextAid + ".png",
                    png(320, 160, 0x3060a0 + 0x1f3520 * nextAid), time);
            a.pid = p.pid; p.aids.add(a.aid);
        }
        return t;
    }

    private Post addReply(Topic t, User u, String message, long time) {
        t.lastpost = time; t.lastposter = u.name;
        return addPost(t, u, message, time, false);
    }

    private Post addPost(Topic t, User u, String message, long time, boolean first) {
        Post p = new Post();
        p.pid = nextPid++; p.tid = t.tid; p.authorid = u.uid; p.message = message; p.dateline = time; p.first = first;
        p.position = postsOf(t.tid).size() + 1;
        posts.put(p.pid, p);
        return p;
    }

    private Attach addAttach(int uid, String path, String filename, byte[] data, long time) {
        Attach a = new Attach();
        a.aid = nextAid++; a.uid = uid; a.path = path; a.filename = filename; a.data = data; a.dateline = time;
        attachments.put(a.aid, a);
        return a;
    }

    private void addPm(User from, String message, long time) {
        Pm m = new Pm();
        m.id = publicMessages.size() + 1; m.authorid = from.uid; m.message = message; m.dateline = time;
        publicMessages.add(m);
    }

    // ------------------------------------------------------------------ request handling

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                Req r = parse(ex);
                String path = ex.getRequestURI().getPath();
                if (path.endsWith("/api/mobile/index.php") || path.endsWith("/api/mobile/")) {
                    Object res = api(r);
                    if (res instanceof String) send(r, 200, "text/plain; charset=utf-8", utf8((String) res));
                    else send(r, 200, "application/json; charset=utf-8", utf8(json(res)));
                } else if (path.endsWith("/member.php")) {
                    send(r, 200, "text/xml; charset=utf-8", utf8(member(r)));
                } else if (path.endsWith("/misc.php") && "seccode".equals(p(r, "mod"))) {
                    seccodePage(r);
                } else if (path.endsWith("/avatar.php")) {
                    // The real server's avatar.php leads to the member's stored picture or a
                    // default one. Here a solid 64-pixel PNG is drawn on the spot, its colour
                    // worked out from the uid, so each member keeps one fixed colour.
                    send(r, 200, "image/png", png(64, 64, 0x40a080 + 0x2d1b43 * num(p(r, "uid"), 0)));
                } else if (path.contains("/data/attachment/forum/")) {
                    String rel = path.substring(path.indexOf("/data/attachment/forum/") + 23);
                    Attach a = attachments.values().stream().filter(x -> x.path.equals(rel)).findFirst().orElse(null);
                    if (a == null) send(r, 404, "text/plain", utf8("not found"));
                    else send(r, 200, a.data.length > 1 && (a.data[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", a.data);
                } else if (path.startsWith("/static/image/")) {
                    // Any path under /static/image/, the forum icons from forumRow included, gets
                    // the same 48-pixel square here. The real server sends the file stored at that
                    // path.
                    send(r, 200, "image/png", png(48, 48, 0xd08030));
                } else {
                    send(r, 404, "text/plain", utf8("not found"));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            byte[] b = utf8("server error: " + e);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.q = form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        Headers h = ex.getRequestHeaders();
        // Bodies the app marks for compression (EncodingInterceptor) arrive gzipped, with or
        // without a Content-Encoding header; the gzip magic number tells.
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        String ct = h.getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            r.f = form(new String(body, StandardCharsets.UTF_8));
        }
        for (String line : h.getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : line.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
        String token = r.cookies.get(COOKIEPRE + "auth");
        if (token != null && sessions.containsKey(token)) {
            r.token = token;
            r.user = users.get(sessions.get(token));
        }
        r.saltkey = r.cookies.get(COOKIEPRE + "saltkey");
        // A caller without a saltkey gets one; only the pages whose forms depend on it (code page,
        // lost-password form, login / register) hand it out as a cookie.
        r.newSaltkey = r.saltkey == null || r.saltkey.isEmpty();
        if (r.newSaltkey) r.saltkey = rnd(8, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        r.host = h.getFirst("Host") != null ? h.getFirst("Host") : "127.0.0.1:" + port;
        return r;
    }

    private Object api(Req r) {
        String module = String.valueOf(p(r, "module"));
        switch (module) {
            case "secure": return secure(r);
            case "login": return login(r);
            case "appregister": return register(r);
            case "forumindex": return forumIndex(r);
            case "forumdisplay": return forumDisplay(r);
            case "viewthread": return viewThread(r);
            case "sendreply": return sendReply(r);
            case "newthread": return newThread(r);
            case "forumupload": return upload(r);
            case "recommend": return recommend(r);
            case "favthread": return favorite(r);
            case "favorite": return deleteFavorite(r);
            case "myfavthread": return myFavorites(r);
            case "report": return report(r);
            case "threadsearch": return search(r);
            case "profile": return profile(r);
            case "mythread": return myThreads(r);
            case "publicpm": return publicMessages(r);
            default: return result(r, vars(r), "module_not_found", "Unknown module " + module);
        }
    }

    // ------------------------------------------------------------------ session, code, login, register

    private Object secure(Req r) {
        String sechash = "S" + rnd(7, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789");
        seccodes.put(sechash, rnd(4, "ABCDEFGHJKLMNPQRSTUVWXY3456789"));
        lastSechash = sechash;
        Map<String, Object> v = vars(r);
        v.put("sechash", sechash);
        v.put("seccode", "http://" + r.host + "/misc.php?mod=seccode&idhash=" + sechash + "&mobile=2");
        return result(r, v, null, null);
    }

    /** The page the app's web view loads: shows the code as text and sets the code cookies. */
    private void seccodePage(Req r) throws IOException {
        // The real server shows the security code as a picture. This page writes it as plain text
        // inside a div, and seccodeFor hands the same code to a caller in the same process.
        String sechash = p(r, "idhash");
        String code = seccodes.get(sechash);
        if (code == null) {
            send(r, 404, "text/html; charset=utf-8", utf8("<html><body>seccode expired</body></html>"));
            return;
        }
        if (r.newSaltkey) r.setCookies.add(COOKIEPRE + "saltkey=" + r.saltkey + "; path=/");
        r.setCookies.add(COOKIEPRE + "seccode" + sechash + "=" + rnd(12, "0123456789abcdef") + "; path=/");
        send(r, 200, "text/html; charset=utf-8", utf8("<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>"
                + "<body style=\"margin:0;background:#fff\"><div id=\"seccode\" style=\"font:bold 26px monospace;"
                + "letter-spacing:6px;color:#2060a0;padding:4px\">" + code + "</div></body></html>"));
    }

    private boolean seccodeOk(String sechash, String value) {
        String code = sechash == null ? null : seccodes.get(sechash);
        return code != null && value != null && code.equalsIgnoreCase(value.trim());
    }

    private Object login(Req r) {
        String fh = p(r, "formhash");
        if (fh != null && !issuedFormhashes.contains(fh)) {
            return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        }
        if (!seccodeOk(p(r, "sechash"), p(r, "seccodeverify"))) {
            return result(r, vars(r), "submit_seccode_invalid", "抱歉，验证码填写错误");
        }
        String name = p(r, "username");
        User u = users.values().stream().filter(x -> x.name.equals(name) || x.email.equalsIgnoreCase(String.valueOf(name))
                || String.valueOf(x.uid).equals(name)).findFirst().orElse(null);
        if (u == null || !u.password.equals(p(r, "password"))) {
            return result(r, vars(r), "login_invalid", "登录失败，用户名或密码错误");
        }
        seccodes.remove(p(r, "sechash"));
        logIn(r, u);
        return result(r, vars(r), "login_succeed", "欢迎您回来，" + u.name + "，现在将转入登录前页面");
    }

    private void logIn(Req r, User u) {
        // The real login cookie is an encrypted value that carries the member's password hash and
        // uid. Here it is a random token that only this process's sessions map resolves, so it
        // stays valid until the server stops and is gone after a restart.
        r.token = rnd(32, "0123456789abcdef");
        sessions.put(r.token, u.uid);
        r.user = u;
        u.lastvisit = now();
        r.setCookies.add(COOKIEPRE + "saltkey=" + r.saltkey + "; path=/");
        r.setCookies.add(COOKIEPRE + "auth=" + r.token + "; path=/");
    }

    private Object register(Req r) {
        String name = p(r, "username"), pw = p(r, "password"), pw2 = p(r, "password2"), email = p(r, "email");
        String fail = null;
        if (!seccodeOk(p(r, "sechash"), p(r, "seccodeverify"))) fail = "验证码错误，请重新填写";
        else if (name == null || name.trim().length() < 3 || name.trim().length() > 15) fail = "用户名不合法，长度应为 3 到 15 个字符";
        else if (users.values().stream().anyMatch(x -> x.name.equalsIgnoreCase(name.trim()))) fail = "该用户名已被注册";
        else if (pw == null || pw.isEmpty()) fail = "密码不能为空";
        else if (!pw.equals(pw2)) fail = "两次输入的密码不一致";
        else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) fail = "Email 地址无效";
        else if (users.values().stream().anyMatch(x -> x.email.equalsIgnoreCase(email.trim()))) fail = "该 Email 地址已被注册";
        if (fail != null) {
            return withStatus(result(r, vars(r), "register_failed", fail), "0");
        }
        seccodes.remove(p(r, "sechash"));
        User u = addUser(name.trim(), pw, email.trim(), 0, now());
        logIn(r, u);
        return withStatus(result(r, vars(r), "register_succeed", "感谢您注册 " + u.name + "，现在将以会员身份登录论坛"), "1");
    }

    /** Register answers also carry messagestatus: "1" done, "0" refused. */
    private static Map<String, Object> withStatus(Map<String, Object> res, String status) {
        res.put("Message", m("messagestatus", status, "messageval", ((Map<?, ?>) res.get("Message")).get("messageval"),
                "messagestr", ((Map<?, ?>) res.get("Message")).get("messagestr")));
        return res;
    }

    /** member.php: the lost-password form (mod=logging) and its submission (mod=lostpasswd). */
    private String member(Req r) {
        String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root><![CDATA[";
        if ("lostpasswd".equals(p(r, "mod"))) {
            String fh = p(r, "formhash");
            if (fh == null || !fh.equals(guestFormhash(r.saltkey))) {
                return head + "<div class=\"alert_error\" id=\"submit_invalid\">抱歉，您的请求来路不正确或表单验证串不符，无法提交</div>]]></root>";
            }
            String email = p(r, "email"), name = p(r, "username");
            User u = users.values().stream().filter(x -> (email == null || email.isEmpty() || x.email.equalsIgnoreCase(email.trim()))
                    && (name == null || name.isEmpty() || x.name.equals(name.trim()))).findFirst().orElse(null);
            if (u == null || ((email == null || email.isEmpty()) && (name == null || name.isEmpty()))) {
                return head + "<div class=\"alert_error\" id=\"getpasswd_account_notmatch\">用户名，Email 地址不匹配，请修改</div>]]></root>";
            }
            // The real server sends a password reset link by email. Nothing is mailed here: the
            // member's uid is only added to passwordResets, and the success answer below is
            // returned as it stands.
            passwordResets.add(u.uid);
            return head + "<div class=\"alert_right\" id=\"getpasswd_send_succeed\">取回密码的方法已通过 Email 发送到您的信箱中，请尽快修改您的密码</div>]]></root>";
        }
        // The form is a guest form: its formhash is bound to the saltkey cookie set here.
        r.setCookies.add(COOKIEPRE + "saltkey=" + r.saltkey + "; path=/");
        return head + "<h3 class=\"flb\">找回密码</h3><form method=\"post\" autocomplete=\"off\" id=\"lostpwform\" "
                + "action=\"member.php?mod=lostpasswd&amp;lostpwsubmit=yes&amp;infloat=yes\">"
                + "<input type=\"hidden\" name=\"formhash\" value=\"" + guestFormhash(r.saltkey) + "\" />"
                + "<input type=\"hidden\" name=\"handlekey\" value=\"lostpwform\" />"
                + "<input type=\"text\" name=\"email\" id=\"lostpw_email\" size=\"30\" value=\"\" class=\"px p_fre\" />"
                + "<input type=\"text\" name=\"username\" id=\"lostpw_username\" size=\"30\" value=\"\" class=\"px p_fre\" />"
                + "<button type=\"submit\" name=\"lostpwsubmit\" value=\"true\">提交</button></form>]]></root>";
    }

    // ------------------------------------------------------------------ reading

    private Object forumIndex(Req r) {
        Map<String, Object> v = vars(r);
        List<Object> catlist = new ArrayList<>();
        for (Cat c : cats.values()) {
            List<String> fids = forums.values().stream().filter(f -> f.cat == c.fid).map(f -> s(f.fid)).collect(Collectors.toList());
            catlist.add(m("fid", s(c.fid), "name", c.name, "forums", fids));
        }
        List<Object> forumlist = new ArrayList<>();
        for (Forum f : forums.values()) forumlist.add(forumRow(r, f, false));
        v.put("member_email", r.user == null ? "" : r.user.email);
        v.put("member_credits", r.user == null ? "0" : s(postsBy(r.user.uid)));
        v.put("setting_bbclosed", "");
        v.put("catlist", catlist);
        v.put("forumlist", forumlist);
        return result(r, v, null, null);
    }

    private Map<String, Object> forumRow(Req r, Forum f, boolean full) {
        List<Topic> ts = topicsIn(f.fid);
        long day = todayStart();
        long todayposts = posts.values().stream().filter(p -> topics.get(p.tid).fid == f.fid && p.dateline >= day).count();
        long nposts = posts.values().stream().filter(p -> topics.get(p.tid).fid == f.fid).count();
        Map<String, Object> row = m("fid", s(f.fid), "name", f.name, "threads", s(ts.size()), "posts", s(nposts),
                "todayposts", s(todayposts), "description", f.desc, "icon", "http://" + r.host + "/static/image/common/forum" + f.fid + ".png",
                "redirect", "", "folder", "");
        if (full) {
            row.put("fup", s(f.cat)); row.put("rules", ""); row.put("threadcount", s(ts.size()));
            row.put("password", ""); row.put("price", "0"); row.put("paycredits", "0"); row.put("picstyle", "0");
            row.put("favorited", "0"); row.put("autoclose", "0"); row.put("allowspecialonly", "0");
        }
        return row;
    }

    private Object forumDisplay(Req r) {
        Map<String, Object> v = vars(r);
        Forum f = forums.get(num(p(r, "fid"), 0));
        if (f == null) return result(r, v, "forum_nonexistence", "抱歉，指定的版块不存在");
        int tpp = Math.max(1, num(p(r, "tpp"), 20)), page = Math.max(1, num(p(r, "page"), 1));
        List<Topic> ts = topicsIn(f.fid);
        String filter = p(r, "filter");
        if ("digest".equals(filter) || "1".equals(p(r, "digest"))) ts.removeIf(t -> !t.digest);
        if ("lastpost".equals(filter) || "lastpost".equals(p(r, "orderby"))) {
            ts.sort(newestBy(t -> t.lastpost));
        } else {
            ts.sort(Comparator.comparing((Topic t) -> !t.sticky).thenComparing(newestBy(t -> t.dateline)));
        }
        List<Object> list = new ArrayList<>();
        for (Topic t : slice(ts, page, tpp)) {
            Post first = firstPost(t.tid);
            User u = users.get(t.authorid);
            List<Object> imgs = new ArrayList<>();
            for (int aid : first.aids) imgs.add(imageRow(r, attachments.get(aid), t.tid));
            list.add(m("tid", s(t.tid), "fid", s(t.fid), "typeid", "0", "readperm", "0", "price", "0",
                    "author", u.name, "authorid", s(u.uid), "avatar", avatar(r, u.uid), "subject", t.subject,
                    "dateline", date(t.dateline), "dbdateline", s(t.dateline), "lastpost", date(t.lastpost),
                    "dblastpost", s(t.lastpost), "lastposter", t.lastposter, "views", s(t.views), "replies", s(replies(t)),
                    "displayorder", t.sticky ? "1" : "0", "digest", t.digest ? "1" : "0", "special", "0",
                    "attachment", first.aids.isEmpty() ? "0" : "2", "recommend_add", s(t.recommenders.size()),
                    "recommend", r.user != null && t.recommenders.contains(r.user.uid) ? "1" : "0",
                    "replycredit", "0", "rushreply", "0", "message", excerpt(first.message), "imglist", imgs));
        }
        v.put("forum", forumRow(r, f, true));
        v.put("group", m("groupid", r.user == null ? "7" : "10", "grouptitle", r.user == null ? "Guest" : "Member",
                "allowpostpoll", "0", "allowpostactivity", "0", "allowpostdebate", "0"));
        v.put("reward_unit", "");
        v.put("page", s(page));
        v.put("tpp", s(tpp));
        v.put("allowperm", allowperm(r));
        v.put("forum_threadlist", list);
        return result(r, v, null, null);
    }

    private Map<String, Object> imageRow(Req r, Attach a, int tid) {
        return m("aid", s(a.aid), "tid", s(tid), "pid", s(a.pid), "uid", s(a.uid), "dateline", s(a.dateline),
                "filename", a.filename, "filesize", s(a.data.length), "attachment", a.path, "remote", "0",
                "description", "", "readperm", "0", "price", "0", "isimage", "1", "width", "0", "thumb", "0", "picid", "0",
                "url", "http://" + r.host + "/data/attachment/forum/", "src", "http://" + r.host + "/data/attachment/forum/" + a.path);
    }

    private Object viewThread(Req r) {
        Map<String, Object> v = vars(r);
        Topic t = topics.get(num(p(r, "tid"), 0));
        if (t == null) return result(r, v, "thread_nonexistence", "抱歉，指定的主题不存在或已被删除或正在被审核");
        int ppp = Math.max(1, num(p(r, "ppp"), 10)), page = Math.max(1, num(p(r, "page"), 1));
        if (page == 1) t.views++;
        List<Post> ps = postsOf(t.tid);
        User author = users.get(t.authorid);
        List<Object> list = new ArrayList<>();
        for (Post p : slice(ps, page, ppp)) {
            User u = users.get(p.authorid);
            Map<String, Object> row = m("pid", s(p.pid), "tid", s(p.tid), "first", p.first ? "1" : "0", "author", u.name,
                    "authorid", s(u.uid), "username", u.name, "avatar", avatar(r, u.uid), "dateline", date(p.dateline),
                    "dbdateline", s(p.dateline), "message", render(p.message), "position", s(p.position), "number", s(p.position),
                    "status", "0", "anonymous", "0", "groupid", "10", "adminid", u.uid == UID ? "1" : "0", "memberstatus", "0",
                    "groupiconid", "", "replycredit", "0", "attachment", p.aids.isEmpty() ? "0" : "2");
            if (!p.aids.isEmpty()) {
                Map<String, Object> atts = new LinkedHashMap<>();
                for (int aid : p.aids) atts.put(s(aid), imageRow(r, attachments.get(aid), t.tid));
                row.put("imagelist", p.aids.stream().map(ForumServer::s).collect(Collectors.toList()));
                row.put("attachments", atts);
            }
            list.add(row);
        }
        boolean faved = r.user != null && favorites.stream().anyMatch(f -> f.uid == r.user.uid && f.tid == t.tid);
        Map<String, Object> th = m("tid", s(t.tid), "fid", s(t.fid), "posttableid", "0", "typeid", "0", "sortid", "0",
                "readperm", "0", "price", "0", "author", author.name, "authorid", s(author.uid), "subject", t.subject,
                "short_subject", t.subject, "subjectenc", t.subject, "dateline", date(t.dateline), "lastpost", date(t.lastpost),
                "lastposter", t.lastposter, "views", s(t.views), "replies", s(replies(t)), "allreplies", s(replies(t)),
                "displayorder", t.sticky ? "1" : "0", "digest", t.digest ? "1" : "0", "special", "0",
                "attachment", firstPost(t.tid).aids.isEmpty() ? "0" : "2", "closed", t.closed ? "1" : "0",
                "recommends", s(t.recommenders.size()), "recommend_add", s(t.recommenders.size()), "recommend_sub", "0",
                "recommend", r.user != null && t.recommenders.contains(r.user.uid) ? "1" : "0",
                "heats", s(replies(t) + t.recommenders.size()), "favtimes", s(favorites.stream().filter(f -> f.tid == t.tid).count()),
                "favorited", faved ? "1" : "0", "maxposition", s(ps.size()), "status", "0", "highlight", "0",
                "forumnames", forums.get(t.fid).name, "sharetimes", "0", "stamp", "-1", "icon", "-1", "moderated", "0",
                "hidden", "0", "is_archived", "", "relay", "0", "comments", "", "ordertype", "0");
        v.put("fid", s(t.fid));
        v.put("thread", th);
        v.put("postlist", list);
        v.put("allowperm", allowperm(r));
        v.put("ppp", s(ppp));
        return result(r, v, null, null);
    }

    private Object search(Req r) {
        String word = p(r, "subject") == null ? "" : p(r, "subject").trim().toLowerCase();
        int page = Math.max(1, num(p(r, "page"), 1));
        List<Topic> ts = topics.values().stream().filter(t -> !word.isEmpty() && t.subject.toLowerCase().contains(word))
                .sorted(newestBy(t -> t.dateline)).collect(Collectors.toList());
        List<Topic> pageList = slice(ts, page, 10);
        // No match on this page: the answer carries no Variables, which is how the app's search
        // tells that nothing (more) was found.
        if (pageList.isEmpty()) return m("Version", String.valueOf(p(r, "version")), "Charset", "UTF-8");
        List<Object> list = new ArrayList<>();
        for (Topic t : pageList) {
            list.add(m("tid", s(t.tid), "fid", s(t.fid), "author", users.get(t.authorid).name, "authorid", s(t.authorid),
                    "subject", t.subject, "recommend_add", s(t.recommenders.size()), "heats", s(replies(t) + t.recommenders.size()),
                    "replies", s(replies(t)), "views", s(t.views), "dateline", date(t.dateline), "special", "0"));
        }
        Map<String, Object> v = vars(r);
        v.put("thread", list);
        return result(r, v, null, null);
    }

    private Object profile(Req r) {
        Map<String, Object> v = vars(r);
        String uid = p(r, "uid");
        User u = uid == null || uid.isEmpty() ? r.user : users.get(num(uid, -1));
        if (u == null) return result(r, v, "space_does_not_exist", "抱歉，您指定的用户空间不存在");
        long threads = topics.values().stream().filter(t -> t.authorid == u.uid).count();
        v.put("space", m("uid", s(u.uid), "username", u.name, "gender", s(u.gender), "regdate", date(u.regdate),
                "threads", s(threads), "posts", s(postsBy(u.uid)), "oltime", s(u.oltime), "lastvisit", date(u.lastvisit),
                "credits", s(postsBy(u.uid)), "groupid", "10", "avatar", avatar(r, u.uid), "group", m("grouptitle", "Member")));
        return result(r, v, null, null);
    }

    private Object myThreads(Req r) {
        Map<String, Object> v = vars(r);
        int page = Math.max(1, num(p(r, "page"), 1)), tpp = 20;
        List<Topic> ts = r.user == null ? new ArrayList<>() : topics.values().stream().filter(t -> t.authorid == r.user.uid)
                .sorted(newestBy(t -> t.dateline)).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Topic t : slice(ts, page, tpp)) {
            List<Object> replies = new ArrayList<>();
            for (Post p : postsOf(t.tid)) {
                if (p.first || p.authorid != r.user.uid) continue;
                replies.add(m("pid", s(p.pid), "tid", s(p.tid), "fid", s(t.fid), "first", "0", "author", r.user.name,
                        "authorid", s(p.authorid), "subject", "", "dateline", date(p.dateline), "message", render(p.message),
                        "position", s(p.position), "anonymous", "0", "attachment", p.aids.isEmpty() ? "0" : "2", "status", "0",
                        "invisible", "0", "htmlon", "0", "bbcodeoff", "0", "smileyoff", "0", "parseurloff", "0", "usesig", "1",
                        "rate", "0", "ratetimes", "0", "replycredit", "0", "comment", "0", "tags", ""));
            }
            list.add(m("tid", s(t.tid), "fid", s(t.fid), "forumname", forums.get(t.fid).name, "author", r.user.name,
                    "authorid", s(t.authorid), "subject", t.subject, "dateline", date(t.dateline), "lastpost", date(t.lastpost),
                    "lastposter", t.lastposter, "replies", s(replies(t)), "views", s(t.views), "closed", t.closed ? "1" : "0",
                    "digest", t.digest ? "1" : "0", "displayorder", t.sticky ? "1" : "0", "special", "0",
                    "attachment", firstPost(t.tid).aids.isEmpty() ? "0" : "2", "highlight", "0", "reply", replies));
        }
        v.put("listcount", s(ts.size()));
        v.put("page", s(page));
        v.put("tpp", s(tpp));
        v.put("threadlist", list);
        return result(r, v, r.user == null ? "to_login" : null, r.user == null ? "请先登录后才能继续浏览" : null);
    }

    private Object publicMessages(Req r) {
        Map<String, Object> v = vars(r);
        int page = Math.max(1, num(p(r, "page"), 1)), perpage = 10;
        List<Pm> pms = new ArrayList<>(r.user == null ? Collections.emptyList() : publicMessages);
        pms.sort((a, b) -> Long.compare(b.dateline, a.dateline));
        List<Object> list = new ArrayList<>();
        for (Pm pm : slice(pms, page, perpage)) {
            list.add(m("id", s(pm.id), "author", users.get(pm.authorid).name, "authorid", s(pm.authorid),
                    "dateline", s(pm.dateline), "message", pm.message));
        }
        v.put("page", s(page));
        v.put("count", s(pms.size()));
        v.put("perpage", s(perpage));
        v.put("list", list);
        return result(r, v, r.user == null ? "to_login" : null, r.user == null ? "请先登录后才能继续浏览" : null);
    }

    private Object myFavorites(Req r) {
        Map<String, Object> v = vars(r);
        int page = Math.max(1, num(p(r, "page"), 1)), perpage = 20;
        List<Fav> fs = r.user == null ? new ArrayList<>() : favorites.stream().filter(f -> f.uid == r.user.uid)
                .sorted((a, b) -> b.favid - a.favid).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Fav f : slice(fs, page, perpage)) {
            Topic t = topics.get(f.tid);
            list.add(m("favid", s(f.favid), "uid", s(f.uid), "id", s(f.tid), "idtype", "tid", "spaceuid", "0",
                    "title", t.subject, "description", "", "dateline", s(f.dateline), "author", users.get(t.authorid).name,
                    "icon", "", "replies", s(replies(t)), "url", "forum.php?mod=viewthread&tid=" + t.tid));
        }
        v.put("count", s(fs.size()));
        v.put("perpage", s(perpage));
        v.put("list", list);
        return result(r, v, r.user == null ? "to_login" : null, r.user == null ? "请先登录后才能继续浏览" : null);
    }

    // ------------------------------------------------------------------ writing

    private boolean formhashOk(Req r) {
        return r.user != null && formhash(r).equals(p(r, "formhash"));
    }

    private Object sendReply(Req r) {
        Topic t = topics.get(num(p(r, "tid"), 0));
        if (r.user == null) return result(r, vars(r), "replyperm_login_nopermission", "抱歉，您尚未登录，没有权限在该版块回帖");
        if (!formhashOk(r)) return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        if (t == null) return result(r, vars(r), "thread_nonexistence", "抱歉，指定的主题不存在或已被删除或正在被审核");
        if (t.closed) return result(r, vars(r), "post_thread_closed", "抱歉，本主题已关闭，不再接受新内容");
        String message = p(r, "message") == null ? "" : p(r, "message");
        if (message.getBytes(StandardCharsets.UTF_8).length < 10) {
            return result(r, vars(r), "post_message_tooshort", "抱歉，您的帖子小于 10 个字符的限制");
        }
        String quote = p(r, "noticetrimstr");
        Post p = addReply(t, r.user, (quote == null ? "" : quote + "\n") + message, now());
        bindAttachments(r, p);
        Map<String, Object> v = vars(r);
        v.put("tid", s(t.tid));
        v.put("pid", s(p.pid));
        return result(r, v, "post_reply_succeed", "非常感谢，回复发布成功，现在将转入主题页");
    }

    private Object newThread(Req r) {
        Forum f = forums.get(num(p(r, "fid"), 0));
        if (r.user == null) return result(r, vars(r), "postperm_login_nopermission", "抱歉，您尚未登录，没有权限在该版块发帖");
        if (!formhashOk(r)) return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        if (f == null) return result(r, vars(r), "forum_nonexistence", "抱歉，指定的版块不存在");
        String subject = p(r, "subject") == null ? "" : p(r, "subject").trim();
        String message = p(r, "message") == null ? "" : p(r, "message");
        if (subject.isEmpty()) return result(r, vars(r), "post_sm_isnull", "抱歉，您尚未输入标题或内容");
        if (subject.length() > 80) return result(r, vars(r), "post_subject_toolong", "抱歉，您的标题超过 80 个字符");
        if (message.getBytes(StandardCharsets.UTF_8).length < 10) {
            return result(r, vars(r), "post_message_tooshort", "抱歉，您的帖子小于 10 个字符的限制");
        }
        Topic t = addTopic(f.fid, r.user, subject, message, now(), false);
        bindAttachments(r, firstPost(t.tid));
        Map<String, Object> v = vars(r);
        v.put("tid", s(t.tid));
        v.put("pid", s(firstPost(t.tid).pid));
        return result(r, v, "post_newthread_succeed", "非常感谢，您的主题已发布，现在将转入主题页");
    }

    /** Uploads named by attachnew[aid] fields or [attachimg]aid[/attachimg] tags join the post. */
    private void bindAttachments(Req r, Post p) {
        Set<Integer> aids = new LinkedHashSet<>();
        for (String k : r.f.keySet()) {
            Matcher m = Pattern.compile("^attachnew\\[(\\d+)]").matcher(k);
            if (m.find()) aids.add(Integer.parseInt(m.group(1)));
        }
        Matcher m = Pattern.compile("\\[attachimg](\\d+)\\[/attachimg]").matcher(p.message);
        while (m.find()) aids.add(Integer.parseInt(m.group(1)));
        for (int aid : aids) {
            Attach a = attachments.get(aid);
            if (a != null && a.uid == r.user.uid && a.pid == 0) {
                a.pid = p.pid;
                p.aids.add(aid);
            }
        }
    }

    /** Answers in the app's pipe format: DISCUZUPLOAD|type|status|aid|isimage|path|name|error|limit. */
    private String upload(Req r) {
        int uid = num(p(r, "uid"), -1);
        if (r.user == null || r.user.uid != uid) return "DISCUZUPLOAD|1|7|0|0|-|-|ban|0";
        if (!uploadhash(uid).equals(p(r, "hash"))) return "DISCUZUPLOAD|1|9|0|0|-|-|hash|0";
        if (r.file == null || r.file.length == 0) return "DISCUZUPLOAD|1|2|0|0|-|-|nofile|0";
        String name = r.fileName == null || r.fileName.isEmpty() ? "image.jpg" : r.fileName.replaceAll("[^\\w.-]", "_");
        String ext = (r.file[0] & 0xff) == 0xff ? "jpg" : "png";
        String path = new SimpleDateFormat("yyyyMM/dd").format(new Date()) + "/" + rnd(16, "0123456789abcdef") + "." + ext;
        Attach a = addAttach(uid, path, name, r.file, now());
        return "DISCUZUPLOAD|1|0|" + a.aid + "|1|" + a.path + "|" + a.filename + "|0";
    }

    private Object recommend(Req r) {
        Topic t = topics.get(num(p(r, "tid"), 0));
        if (r.user == null) return result(r, vars(r), "to_login", "请先登录后才能继续浏览");
        if (!formhash(r).equals(p(r, "hash"))) return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        if (t == null) return result(r, vars(r), "thread_nonexistence", "抱歉，指定的主题不存在或已被删除或正在被审核");
        if (!t.recommenders.add(r.user.uid)) return result(r, vars(r), "recommend_duplicate", "抱歉，您已评价过本主题");
        return result(r, vars(r), "recommend_succeed", "感谢您的参与，现在将转入评价前页面");
    }

    private Object favorite(Req r) {
        Topic t = topics.get(num(p(r, "id"), 0));
        if (r.user == null) return result(r, vars(r), "to_login", "请先登录后才能继续浏览");
        if (!formhashOk(r)) return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        if (t == null) return result(r, vars(r), "favorite_cannot_favorite", "抱歉，您指定的信息无法收藏");
        if (favorites.stream().anyMatch(f -> f.uid == r.user.uid && f.tid == t.tid)) {
            return result(r, vars(r), "favorite_repeat", "抱歉，您已收藏，请勿重复收藏");
        }
        Fav f = new Fav();
        f.favid = nextFavid++; f.uid = r.user.uid; f.tid = t.tid; f.dateline = now();
        favorites.add(f);
        Map<String, Object> v = vars(r);
        v.put("favid", s(f.favid));
        return result(r, v, "favorite_do_success", "信息收藏成功");
    }

    /** Removes the caller's favorite of thread id (the id the favorites list hands out). */
    private Object deleteFavorite(Req r) {
        if (!"delete".equals(p(r, "op"))) return result(r, vars(r), "undefined_action", "Undefined action");
        if (r.user == null) return result(r, vars(r), "to_login", "请先登录后才能继续浏览");
        if (!formhashOk(r)) return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        int id = num(p(r, "id"), -1);
        boolean removed = favorites.removeIf(f -> f.uid == r.user.uid && f.tid == id);
        return removed ? result(r, vars(r), "do_success", "操作成功")
                : result(r, vars(r), "favorite_does_not_exist", "抱歉，您指定的收藏不存在");
    }

    private Object report(Req r) {
        if (r.user == null) return result(r, vars(r), "to_login", "请先登录后才能继续浏览");
        if (!formhashOk(r)) return result(r, vars(r), "submit_invalid", "抱歉，您的请求来路不正确或表单验证串不符，无法提交");
        Post p = posts.get(num(p(r, "rid"), 0));
        if (p == null) return result(r, vars(r), "report_object_nonexistence", "抱歉，您举报的对象不存在");
        String message = p(r, "message") == null ? "" : p(r, "message").trim();
        if (message.isEmpty()) return result(r, vars(r), "report_reason_empty", "请填写举报理由");
        Report rep = new Report();
        rep.uid = r.user.uid; rep.tid = p.tid; rep.pid = p.pid; rep.type = p(r, "rtype"); rep.message = message; rep.dateline = now();
        reports.add(rep);
        return result(r, vars(r), "report_success", "举报成功，感谢您的参与");
    }

    // ------------------------------------------------------------------ shared pieces

    private Map<String, Object> vars(Req r) {
        User u = r.user;
        return m("cookiepre", COOKIEPRE, "auth", u == null ? null : r.token, "saltkey", r.saltkey,
                "member_uid", u == null ? "0" : s(u.uid), "member_username", u == null ? "" : u.name,
                "member_avatar", avatar(r, u == null ? 0 : u.uid), "groupid", u == null ? "7" : "10",
                "readaccess", u == null ? "1" : "10", "formhash", formhash(r), "ismoderator", "0",
                "notice", m("newpush", "0", "newpm", "0", "newprompt", "0", "newmypost", "0"));
    }

    private Map<String, Object> result(Req r, Map<String, Object> vars, String messageval, String messagestr) {
        Map<String, Object> res = m("Version", String.valueOf(p(r, "version")), "Charset", "UTF-8", "Variables", vars);
        if (messageval != null) res.put("Message", m("messageval", messageval, "messagestr", messagestr));
        return res;
    }

    private Map<String, Object> allowperm(Req r) {
        boolean in = r.user != null;
        return m("allowpost", in ? "1" : "0", "allowreply", in ? "1" : "0", "allowupload", m("jpg", in ? "-1" : "0"),
                "uploadhash", in ? uploadhash(r.user.uid) : "");
    }

    /** A member's formhash is bound to its login session, a guest's to its saltkey cookie. */
    private String formhash(Req r) {
        String fh = r.user != null ? hash("u|" + r.user.uid + "|" + r.token).substring(0, 8) : guestFormhash(r.saltkey);
        issuedFormhashes.add(fh);
        return fh;
    }

    private String guestFormhash(String saltkey) {
        String fh = hash("g|" + saltkey).substring(0, 8);
        issuedFormhashes.add(fh);
        return fh;
    }

    private String uploadhash(int uid) {
        return hash("upload|" + uid).substring(0, 32);
    }

    private String avatar(Req r, int uid) {
        return "http://" + r.host + "/uc_server/avatar.php?uid=" + uid + "&size=small";
    }

    /** Newest first by the given time (seconds); of two threads in the same second, the later one. */
    private static Comparator<Topic> newestBy(java.util.function.ToLongFunction<Topic> time) {
        return Comparator.comparingLong(time).thenComparingInt(t -> t.tid).reversed();
    }

    private List<Topic> topicsIn(int fid) {
        return topics.values().stream().filter(t -> t.fid == fid).collect(Collectors.toList());
    }

    private List<Post> postsOf(int tid) {
        return posts.values().stream().filter(p -> p.tid == tid).sorted(Comparator.comparingInt(p -> p.position)).collect(Collectors.toList());
    }

    private Post firstPost(int tid) {
        return postsOf(tid).get(0);
    }

    private int replies(Topic t) {
        return postsOf(t.tid).size() - 1;
    }

    private long postsBy(int uid) {
        return posts.values().stream().filter(p -> p.authorid == uid).count();
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(utf8(secret + "|" + s));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String rnd(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static String p(Req r, String k) {
        return r.f.containsKey(k) ? r.f.get(k) : r.q.get(k);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-M-d HH:mm").format(new Date(seconds * 1000));
    }

    static String s(Object o) {
        return String.valueOf(o);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The forum's markup to the HTML the app shows; images travel separately in imagelist. */
    static String render(String bb) {
        // Only the tags listed below become HTML here. Others that the real server also converts,
        // such as [i], [u] or [list], stay in the text as written, and only their angle brackets
        // and quotes are escaped.
        String h = bb.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        h = h.replaceAll("\\[attachimg]\\d+\\[/attachimg]", "")
                .replace("[quote]", "<div class=\"reply_wrap\">").replace("[/quote]", "</div>")
                .replaceAll("(?i)\\[b]", "<strong>").replaceAll("(?i)\\[/b]", "</strong>")
                .replaceAll("\\[size=(\\d)]", "<font size=\"$1\">").replace("[/size]", "</font>")
                .replaceAll("\\[color=(#?\\w+)]", "<font color=\"$1\">").replace("[/color]", "</font>")
                .replaceAll("\\[url=([^\\]\\s]+)]", "<a href=\"$1\">").replace("[/url]", "</a>")
                .replaceAll("\\[img]([^\\[\\s]+)\\[/img]", "<img src=\"$1\" />");
        return h.replace("\r\n", "\n").replace("\n", "<br />\r\n");
    }

    static String excerpt(String bb) {
        String t = bb.replaceAll("\\[attachimg]\\d+\\[/attachimg]", "").replaceAll("\\[/?[a-z]+(=[^\\]]*)?]", "").replaceAll("\\s+", " ").trim();
        return t.length() > 80 ? t.substring(0, 80) + " ..." : t;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void send(Req r, int code, String type, byte[] body) throws IOException {
        Headers h = r.ex.getResponseHeaders();
        h.set("Content-Type", type);
        for (String c : r.setCookies) h.add("Set-Cookie", c);
        r.ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) r.ex.getResponseBody().write(body);
        r.ex.close();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is left out, as a form parser would
            }
        }
        return map;
    }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start), headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.file = data;
                r.fileName = file.group(1);
            } else if (name.find()) {
                r.f.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(sb, o);
        return sb.toString();
    }

    private static void json(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object x : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                json(sb, x);
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /** A solid-colour PNG, used for avatars, forum icons and the seeded pictures. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w); ih.writeInt(h); ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
