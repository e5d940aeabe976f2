/*
 * Shared helpers for Robolectric tests of the whole app. A static block starts the local
 * ForumServer once, when this class is first used, and the helpers then drive real screens,
 * reading and tapping views while the app's requests go to that server. Everything runs on the
 * test thread: asynchronous work moves forward only when the main looper is idled, either in
 * waitUntil's polling loop or after each tap or held request. ButterKnife's tap debouncing is
 * reset by reflection before waits and taps, and several helpers create forum content directly
 * over the server's mobile HTTP API instead of through the UI.
 */
package com.zenlalio.sclub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.fragment.home.HomePageFragment;
import com.zenlalio.sclub.fragment.my.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import forum.ForumServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the forum stand-in on this machine, the app pointed at it, and waits that let
 * the main looper run while requests are answered.
 */
public final class AppRun {

    public static final ForumServer SERVER = new ForumServer();

    static {
        try {
            SERVER.start(0);
        } catch (IOException e) {
            // A static block cannot throw IOException, so a failed start is rethrown unchecked;
            // the class then fails to initialise and every test using it errors.
            throw new IllegalStateException(e);
        }
        // Set only after the server is up, so that its base URL is known.
        System.setProperty("sclub.baseUrl", SERVER.baseUrl());
    }

    private AppRun() {
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Waits are often entered right after a test's last tap, so taps are re-armed first.
        rearmTaps();
        // The deadline is thirty seconds from now. The condition is checked after each idle, so
        // work that the idle ran is already visible to it.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // fail throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }

    /**
     * Does what the actions ask of the app, holding the requests they send; then the stand-in
     * answers them, the last one sent first, each reply handled on the main looper before the next
     * request goes out. So a reply still on its way when a later request is made comes in last.
     */
    public static void answerNewestFirst(Runnable actions) {
        List<Runnable> sent = new ArrayList<>();
        // Replaces RxJava's io scheduler with one whose executor only records each task in sent,
        // so nothing the actions start runs yet.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(sent::add));
        try {
            actions.run();
        } finally {
            // Restored in finally, so that code after this, including later tests, gets the normal
            // io scheduler even if the actions throw.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Walks sent backwards: with requests A then B, B runs and its result is delivered on the
        // main looper before A runs.
        for (int i = sent.size() - 1; i >= 0; i--) {
            sent.get(i).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A pull up at the list's end, then a pull down before that next page has come in; the next
     * page's reply comes in last.
     */
    public static void pullDownWhileNextPageLoads(SmartRefreshLayout layout) {
        // Load-more is sent first and refresh second, so answerNewestFirst answers the refresh
        // first and the next page last.
        answerNewestFirst(() -> {
            pullUpToLoadMore(layout);
            pullToRefresh(layout);
        });
    }

    /** Starts the launcher screen as the app's host does (the stand-in is up by then). */
    public static ActivityController<MainActivity> startMain() {
        rearmTaps();
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are in place when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the Me tab (the fourth) and returns its page. */
    public static View meTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.botNav_main)).selectTab(3);
        // Selecting the tab switches pages asynchronously, so this waits until the ViewPager shows
        // the fourth page; the view of the first MyFragment found is then returned.
        waitUntil("Me tab", () -> ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem() == 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me page");
    }

    /** The code the login or register screen's code page shows, as a person reads it off. */
    public static String seccodeShown(Activity screen) {
        WebView codeView = screen.findViewById(R.id.seccode_view);
        // Waits until the WebView has been given a URL, then reads its idhash query parameter and
        // asks the server for the code that belongs to it.
        waitUntil("security code", () -> shadowOf(codeView).getLastLoadedUrl() != null);
        return SERVER.seccodeFor(Uri.parse(shadowOf(codeView).getLastLoadedUrl()).getQueryParameter("idhash"));
    }

    /** Logs in on the login screen, as a login-gated action opens it, and waits until it closes. */
    public static void logIn(String name, String password) {
        // The screen is built directly from an explicit intent and set up before its code page is
        // read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        String code = seccodeShown(login);
        ((TextView) login.findViewById(R.id.login_name)).setText(name);
        ((TextView) login.findViewById(R.id.login_pas)).setText(password);
        ((TextView) login.findViewById(R.id.value)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // Success is judged only by the screen finishing; a login that never finishes times out
        // after thirty seconds.
        waitUntil("login of " + name, login::isFinishing);
    }

    /**
     * ButterKnife ignores taps after one until a message on the main looper allows them again; a
     * test that ends before that message runs would leave taps off for the tests after it.
     */
    private static void rearmTaps() {
        try {
            // The field is static, so it is set with a null receiver. If it cannot be found or
            // set, the test fails with an AssertionError.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap as a person makes it, a moment after the one before. ButterKnife's bound handlers
     * ignore a tap until a runnable posted by the previous one has run; a test that ended right
     * after a tap drops that runnable, so the tap first re-arms them, then lets posted work run.
     */
    public static void tap(View view) {
        rearmTaps();
        view.performClick();
        // Idling after the click runs what the click posted, including the runnable that
        // re-enables taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull down on the list: what the layout's refresh listener, set by the screen, does. */
    public static void pullToRefresh(SmartRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener", layout)).onRefresh();
    }

    /** A pull up at the list's end: what the layout's load-more listener, set by the screen, does. */
    public static void pullUpToLoadMore(SmartRefreshLayout layout) {
        ((OnLoadMoreListener) field(SmartRefreshLayout.class, "loadMoreListener", layout)).onLoadMore(layout);
    }

    /**
     * Reads the field called name, declared in owner, from the object of, even when it is private.
     * Any reflection failure ends the test as an AssertionError.
     */
    private static Object field(Class<?> owner, String name, Object of) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts n threads into forum fid on the stand-in, as the second seeded member (alice) over its
     * HTTP API, titled title + " 1" up to title + " n", in that order.
     */
    public static void postThreads(int fid, String title, int n) {
        try {
            // The server expects these steps in order: fetch a sechash, log in with the security
            // code the server reports for it while collecting session cookies, then send the
            // formhash from the login reply with every post.
            String sechash = jsonField(api("module=secure&version=4", null, null), "sechash");
            StringBuilder cookies = new StringBuilder();
            String login = api("module=login&version=4&loginsubmit=yes", cookies, "username=" + ForumServer.USERNAME2
                    + "&password=" + ForumServer.PASSWORD2 + "&sechash=" + sechash
                    + "&seccodeverify=" + SERVER.seccodeFor(sechash));
            String formhash = jsonField(login, "formhash");
            for (int i = 1; i <= n; i++) {
                // Subject and message are URL-encoded; e.g. title "Old" with i = 2 gives the
                // subject "Old 2".
                String reply = api("module=newthread&version=4&topicsubmit=yes&fid=" + fid, cookies, "formhash=" + formhash
                        + "&subject=" + URLEncoder.encode(title + " " + i, "UTF-8")
                        + "&message=" + URLEncoder.encode("Posted for a test: " + title + " " + i, "UTF-8"));
                // A reply without the success marker stops the test, with the server's whole reply
                // as the message.
                if (!reply.contains("post_newthread_succeed")) {
                    fail(reply);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts one thread into forum fid on the stand-in as alice, with message as its main post and
     * then the given number of replies "Reply 1" .. "Reply n" by her; returns the thread's tid.
     */
    public static String postThreadWithReplies(int fid, String title, String message, int replies) {
        try {
            String sechash = jsonField(api("module=secure&version=4", null, null), "sechash");
            StringBuilder cookies = new StringBuilder();
            String formhash = jsonField(api("module=login&version=4&loginsubmit=yes", cookies, "username=" + ForumServer.USERNAME2
                    + "&password=" + ForumServer.PASSWORD2 + "&sechash=" + sechash + "&seccodeverify=" + SERVER.seccodeFor(sechash)), "formhash");
            // The tid is read from the newthread reply and addresses every reply that follows.
            String tid = jsonField(api("module=newthread&version=4&topicsubmit=yes&fid=" + fid, cookies, "formhash=" + formhash
                    + "&subject=" + URLEncoder.encode(title, "UTF-8") + "&message=" + URLEncoder.encode(message, "UTF-8")), "tid");
            for (int i = 1; i <= replies; i++) {
                // Reading pid turns each reply's success into an assertion, because jsonField
                // fails the test when no pid is present. The plus signs are form-encoded spaces,
                // so the messages read "Reply 1 of the thread" and so on.
                jsonField(api("module=sendreply&version=4&replysubmit=yes&tid=" + tid, cookies,
                        "formhash=" + formhash + "&message=Reply+" + i + "+of+the+thread"), "pid");
            }
            return tid;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a new member on the stand-in over its HTTP API, who then posts n threads into
     * forum fid, titled title + " 1" up to title + " n" in that order, and favorites each one.
     */
    public static void newMemberFavoritingThreads(String name, String password, int fid, String title, int n) {
        try {
            String sechash = jsonField(api("module=secure&version=4", null, null), "sechash");
            StringBuilder cookies = new StringBuilder();
            // The cookies collected from the register reply, and the formhash it returns, are
            // reused for posting and favoriting. The password is sent twice, as the register form
            // takes it, and %40 is the encoded at sign of the mail address.
            String formhash = jsonField(api("module=appregister&version=5&regsubmit=yes", cookies, "username=" + name
                    + "&password=" + password + "&password2=" + password + "&email=" + name + "%40example.com"
                    + "&sechash=" + sechash + "&seccodeverify=" + SERVER.seccodeFor(sechash)), "formhash");
            for (int i = 1; i <= n; i++) {
                String tid = jsonField(api("module=newthread&version=4&topicsubmit=yes&fid=" + fid, cookies, "formhash=" + formhash
                        + "&subject=" + URLEncoder.encode(title + " " + i, "UTF-8") + "&message=Kept+for+later+reading"), "tid");
                // Reading favid makes each favorite's success an assertion.
                jsonField(api("module=favthread&favoritesubmit=true&version=5", cookies, "id=" + tid + "&formhash=" + formhash), "favid");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the thread's row among the home tab's newest threads and waits for its page to load. */
    public static PostActivity openThread(MainActivity main, String subject) {
        RecyclerView home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                home = f.getView().findViewById(R.id.rcv_forum_post);
            }
        }
        // home is reassigned inside the loop, so it is copied into an effectively final variable
        // for use in the lambda.
        RecyclerView list = home;
        // The list fills only after the server replies, so this waits until the subject is among
        // the list's visible texts.
        waitUntil(subject + " on home", () -> texts(list).contains(subject));
        tapRow(list, subject);
        // Robolectric records the activity the main screen starts instead of launching it, so the
        // thread page is built here from the recorded intent.
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView posts = post.findViewById(R.id.recycler_view);
        // Waits for the first post row and for the subject to appear anywhere on the page.
        waitUntil("thread " + subject, () -> posts.getChildCount() > 0 && shows(post, subject));
        return post;
    }

    /** Taps the laid-out row of a list that shows this text. */
    public static void tapRow(RecyclerView list, String text) {
        // Only rows currently laid out are searched, so a row out of view counts as missing.
        // Matching is by substring of any visible text in the row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // fail throws, so a missing row ends the test here.
        fail("no row shows " + text);
    }

    /** One request to the stand-in's mobile API (a POST when form is given); cookies sent and kept. */
    private static String api(String query, StringBuilder cookies, String form) throws IOException {
        // The query picks the API module. The path is appended directly, so the base URL has to
        // end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "api/mobile/index.php?" + query).openConnection();
        // Cookies are sent only once some have been collected.
        if (cookies != null && cookies.length() > 0) {
            c.setRequestProperty("Cookie", cookies.toString());
        }
        if (form != null) {
            // A form turns the request into a POST whose URL-encoded body is written as UTF-8.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            // Copies the body in chunks of up to 8192 bytes until the stream ends.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // The stand-in's HTTP server sends the header name as "Set-cookie".
        List<String> set = c.getHeaderFields().get("Set-cookie");
        for (int i = 0; cookies != null && set != null && i < set.size(); i++) {
            // Keeps only the name=value part before the first semicolon and joins cookies with ";
            // "; e.g. "sid=abc; path=/" adds "sid=abc".
            cookies.append(cookies.length() > 0 ? "; " : "").append(set.get(i).split(";")[0]);
        }
        return body.toString("UTF-8");
    }

    private static String jsonField(String json, String name) {
        // Finds the first "name":"value" pair whose value is quoted, so an unquoted number does
        // not match. E.g. name tid in {"tid":"7"} gives 7.
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        if (!m.find()) {
            // fail throws, so group(1) is reached only after a match.
            fail(name + " not in " + json);
        }
        return m.group(1);
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        // Depth-first, so texts come in the order in which views are nested and added.
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The text of the view with this id in each laid-out row of a list, top to bottom. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each laid-out row must hold a TextView with this id; its text is copied as a String.
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Substring match over every visible text, so a longer text that contains the target also
     * counts.
     */
    public static boolean shows(Activity activity, String text) {
        for (String s : texts(activity)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so both it and its children are
        // skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only texts that are actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
