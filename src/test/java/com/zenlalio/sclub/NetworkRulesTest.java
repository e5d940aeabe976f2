/*
 * Checks the rules the app's OkHttpClient applies to every request by sending real calls to a
 * local JDK HttpServer, which is started before each test and stopped after it. The server's
 * handler keeps the last request's headers and body and counts hits per path, so a test can read
 * back what a call sent and whether it reached the server at all. Cookie rules are checked through
 * the AppRepository fields the client reads and writes. Caching is checked by switching off
 * Robolectric's network, gzip by inflating the received body, and error mapping by handing
 * exceptions straight to ErrorMapper.
 */
package com.zenlalio.sclub;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.di.module.NetworkModule;
import com.zenlalio.sclub.di.module.OkHttpBuilderFactory;
import com.zenlalio.sclub.di.module.OkHttpClientFactory;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.error.ApiException;
import com.zenlalio.sclub.model.error.ServerException;
import com.zenlalio.sclub.util.ErrorMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;
import retrofit2.HttpException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every request passes through. The interceptors run in the OkHttpClient the
 * app's NetworkModule builds (the way AppComponentImpl builds it), against a small server here
 * that keeps what it received; the error mapping is fed the exceptions a request can end in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * The form body every post sends. Its exact UTF-8 bytes are compared both after the gzip round
     * trip and in the unmarked case, so a change here changes both expectations.
     */
    private static final String FORM = "message=hello+world&subject=network";

    private HttpServer echo;
    private String base;
    /**
     * Hits per request path within one test. merge returns the new count, and the handler answers
     * with it as "hit N", so a body of "hit 1" on a repeated call proves the cache answered rather
     * than the server.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * Headers of the most recent request. The field is volatile because the server's handler
     * thread writes it and the test thread reads it after the call returns. Each request
     * overwrites it, so an assertion must directly follow the send it checks.
     */
    private volatile Headers received;
    /**
     * Raw bytes of the most recent request body, exactly as they arrived, so a gzipped body stays
     * compressed here.
     */
    private volatile byte[] receivedBody;
    private OkHttpClient client;
    /**
     * The app's own repository. The cookie assertions show that the client reads from and writes
     * to it, so its state is shared between the client and the test.
     */
    private AppRepository model;

    @Before
    public void startEchoAndClient() throws IOException {
        // Port 0 lets the system pick a free port, and base is built afterwards from the real one.
        // A backlog of 0 takes the system default.
        echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            received = ex.getRequestHeaders();
            // The whole body is read before the reply is sent, so receivedBody is complete by the
            // time execute returns.
            receivedBody = Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray();
            int hit = hits.merge(path, 1, Integer::sum);
            // Only this path sets cookies. It sends three, and the test expects only the auth and
            // saltkey ones to be stored.
            if (path.equals("/setcookie")) {
                ex.getResponseHeaders().add("Set-Cookie", "_2132_auth=a1b2c3; path=/; httponly");
                ex.getResponseHeaders().add("Set-Cookie", "_2132_saltkey=k7k7; expires=Fri, 01-Jan-2100 00:00:00 GMT; path=/");
                ex.getResponseHeaders().add("Set-Cookie", "_2132_lastvisit=1700000000; path=/");
            }
            byte[] out = ("hit " + hit).getBytes("UTF-8");
            // The length is given up front, so the reply goes out with a fixed Content-Length.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        echo.start();
        base = "http://127.0.0.1:" + echo.getAddress().getPort();
        NetworkModule module = new NetworkModule();
        // The client is built through the same factory pair the component uses, so the
        // interceptors under test are the app's own. A fresh client is made for each test.
        client = OkHttpClientFactory.create(module, OkHttpBuilderFactory.create(module)).get();
        model = App.getAppComponent().getModel();
    }

    @After
    public void stopEcho() {
        echo.stop(0);
    }

    @Test
    public void cookiesSentAndStoredPerRequestKind() throws IOException {
        // A response's auth and saltkey cookies are kept (name=value only), any other is not.
        send(get("/setcookie"));
        assertEquals("_2132_auth=a1b2c3", model.getCookiepreAuth());
        assertEquals("_2132_saltkey=k7k7", model.getCookieSaltkeyV2());
        // The response stores nothing into the pre-saltkey or general cookie fields; both keep
        // their previous values.
        assertEquals("", model.getCookiepreSaltkey());
        assertEquals("", model.getCookie());

        // The lost-password form sends that stored saltkey alone.
        model.setCookie("_2132_auth=session");
        send(get("/member.php?mod=lostpasswd&lostpwsubmit=yes&infloat=yes&inajax=1"));
        // A single-element list means exactly one Cookie header was sent, with the general cookie
        // set just above left out.
        assertEquals(Collections.singletonList("_2132_saltkey=k7k7"), received.get("Cookie"));

        // Login and register send the security-code page's two cookies, joined.
        model.setCookiepreSaltkey("_2132_saltkey=pre1");
        model.setCookiepreSeccode("_2132_seccodeS1=pre2");
        send(get("/api/mobile/index.php?module=login&version=4&loginsubmit=yes"));
        // The two cookies are joined with ";" and no space, in the order saltkey then seccode.
        assertEquals(Collections.singletonList("_2132_saltkey=pre1;_2132_seccodeS1=pre2"), received.get("Cookie"));
        // The same rule holds for a POST, where the marker sits in the query string rather than in
        // a form field.
        send(post("/api/mobile/?version=5&regsubmit=yes&module=appregister", false));
        assertEquals(Collections.singletonList("_2132_saltkey=pre1;_2132_seccodeS1=pre2"), received.get("Cookie"));

        // Every other request sends the general cookie.
        send(get("/api/mobile/index.php?version=4&module=forumindex"));
        assertEquals(Collections.singletonList("_2132_auth=session"), received.get("Cookie"));

        // Without the code cookie, login sends no cookie at all.
        model.setCookiepreSeccode("");
        send(get("/api/mobile/index.php?module=login&version=4&loginsubmit=yes"));
        // Null means the header is absent, not empty; the stored saltkey is not sent on its own
        // either.
        assertNull(received.get("Cookie"));
    }

    @Test
    public void offlineRequestsAreAnsweredFromTheCache() throws IOException {
        // Online: a request's Cache-Control is put on a response that has none, so it is cached
        // for that long; a request without one leaves the response as it came.
        Request cached = get("/page").header("Cache-Control", "max-age=60").build();
        try (Response response = client.newCall(cached).execute()) {
            assertEquals("max-age=60", response.header("Cache-Control"));
            assertEquals("hit 1", response.body().string());
        }
        // The server would now answer "hit 2", so "hit 1" here shows the max-age=60 copy was
        // served from cache.
        try (Response response = client.newCall(cached).execute()) {
            assertEquals("hit 1", response.body().string());
        }
        try (Response response = client.newCall(get("/plain").build()).execute()) {
            assertNull(response.header("Cache-Control"));
            assertEquals("hit 1", response.body().string());
        }

        // Offline: only the cache answers, also for what was fetched without a Cache-Control;
        // what it has not got gives 504 and never reaches the server.
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the client switches to answering from the cache only.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // /plain was stored without any Cache-Control, yet offline it is still served, from that
        // first fetch.
        try (Response response = client.newCall(get("/plain").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("hit 1", response.body().string());
        }
        try (Response response = client.newCall(get("/never").build()).execute()) {
            // 504 is what OkHttp answers when a request may only be served from the cache and
            // nothing is stored for it.
            assertEquals(504, response.code());
        }
        // Hit counts confirm the server saw each cached path once and never saw /never.
        assertEquals(Integer.valueOf(1), hits.get("/page"));
        assertEquals(Integer.valueOf(1), hits.get("/plain"));
        assertNull(hits.get("/never"));
    }

    @Test
    public void markedBodiesAreGzipped() throws IOException {
        send(post("/echo", true));
        byte[] gzipped = receivedBody;
        // The Content-Length header matches the compressed size, not the size of the original
        // form.
        assertEquals(String.valueOf(gzipped.length), received.getFirst("Content-Length"));
        // Inflating the received bytes gives back the form unchanged.
        assertEquals(FORM, Okio.buffer(Okio.source(new GZIPInputStream(new ByteArrayInputStream(gzipped)))).readUtf8());

        send(post("/echo", false));
        // Without the SClub-Encoding header the body goes out byte for byte.
        assertArrayEquals(FORM.getBytes("UTF-8"), receivedBody);
    }

    @Test
    public void errorsMapToCodesAndMessages() {
        String unknown = App.getInstance().getString(R.string.unknown_error);
        // A server-side refusal with code 7 whose detail text is carried into toString.
        ServerException refused = new ServerException() {
            @Override
            public int getCode() {
                return 7;
            }

            @Override
            public String getErrorMsg() {
                return "closed for upkeep";
            }
        };
        // An HTTP 404 maps to code 404 with an empty detail, and the user sees the generic
        // unknown-error text.
        assertError("404: ", unknown, new HttpException(retrofit2.Response.error(404, ResponseBody.create(null, ""))));
        assertError("7: closed for upkeep", unknown, refused);
        assertError("1001: ", App.getInstance().getString(R.string.connect_error), new ConnectException("refused"));
        assertError("1002: ", App.getInstance().getString(R.string.timeout_error), new SocketTimeoutException("slow"));
        // Any exception not matched above falls to code 1000 and the unknown-error text.
        assertError("1000: ", unknown, new IllegalStateException("odd"));
    }

    /**
     * Checks both faces of the mapped error: toString gives "code: detail", and getMessage gives
     * the string resource shown to the user.
     */
    private static void assertError(String codeAndMessage, String shown, Throwable e) {
        ApiException mapped = ErrorMapper.toApiException(e);
        assertEquals(codeAndMessage, mapped.toString());
        assertEquals(shown, mapped.getMessage());
    }

    /**
     * Returns a builder rather than a Request so callers can still add headers before sending.
     */
    private Request.Builder get(String pathAndQuery) {
        return new Request.Builder().url(base + pathAndQuery);
    }

    private Request.Builder post(String pathAndQuery, boolean marked) {
        Request.Builder request = get(pathAndQuery)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), FORM));
        // The SClub-Encoding header marks a body for the gzip rule; an unmarked post is sent as
        // is.
        return marked ? request.header("SClub-Encoding", "gzip") : request;
    }

    private void send(Request.Builder request) throws IOException {
        // The body is read fully and the response closed by try-with-resources, so each call
        // finishes before the next assertion reads the recorded state.
        try (Response response = client.newCall(request.build()).execute()) {
            response.body().string();
        }
    }
}
