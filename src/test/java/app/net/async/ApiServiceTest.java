/*
 * Runs ApiService against a local JDK HTTP server on a free port, which logs each request as
 * method, path, body and token header, and answers with a JSON envelope. The "/fail" path answers
 * 500 with an error body, and "/slow" waits 300 ms before answering, so requests can be cancelled
 * while they are still out. Recorder captures the order in which listener events arrive. waitUntil
 * keeps running the main looper while it polls, so work the service posts there can run. Each test
 * gets a new server and a new service.
 */
package app.net.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.api.BaseRequest;
import app.api.RequestBody;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    /** A request with an explicit URL, as the API requests are. */
    static class TestRequest extends BaseRequest implements RetryableRequest {
        /**
         * Read by the service through getRetryCount; buildUrl returns the given URL unchanged, so
         * the test controls the full address.
         */
        final int retryCount;

        TestRequest(String url, String method, int retryCount) {
            super(url, method);
            this.retryCount = retryCount;
        }

        @Override public void onRetry() { }
        @Override public int getRetryCount() { return retryCount; }
        @Override public String buildUrl() { return getUrl(); }
    }

    static class Recorder implements RequestListener<RetryableRequest, ParsedResponse> {
        /**
         * Only start, success and failure are recorded; progress calls are ignored, so the lists
         * compare as exact sequences.
         */
        final List<String> events = new ArrayList<>();
        ParsedResponse response;

        @Override public void onStart(RetryableRequest request) { events.add("start"); }
        @Override public void onProgress(RetryableRequest request, int progress, int total) { }
        @Override public void onSuccess(RetryableRequest request, ParsedResponse result) { events.add("success"); response = result; }
        @Override public void onFailure(RetryableRequest request, ParsedResponse result) { events.add("failure"); response = result; }
    }

    private HttpServer server;
    private String base;
    /**
     * hits counts every request that reaches the server, retries included. The handler runs on the
     * server's thread, so the list is synchronized.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private ApiService service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            InputStream in = exchange.getRequestBody();
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // One line per request, for example "POST /login {...} token=t1"; the header is "null"
            // when absent.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body
                    + " token=" + exchange.getRequestHeaders().getFirst("token"));
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String reply = "{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"a\"}}";
            if (path.equals("/fail")) {
                status = 500;
                reply = "{\"code\":-2,\"message\":\"boom\"}";
            } else if (path.equals("/slow")) {
                // The delay leaves time to cancel before the answer arrives.
                try { Thread.sleep(300); } catch (InterruptedException e) { }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        service = new ApiService(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls every 10 ms for up to 5 s and returns quietly on timeout, so the assertions that
     * follow report the failure.
     */
    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void sendsRequestAndParsesAnswerThroughInterceptor() throws Exception {
        final List<Integer> seen = new ArrayList<>();
        // The test expects a true from onBeforeRequest to stop the request before it is sent, and
        // a false from onAfterResponse to let the answer continue to the listener.
        service.addInterceptor(new ApiService.ApiInterceptor() {
            @Override
            public boolean onBeforeRequest(RetryableRequest request, RequestListener<RetryableRequest, ParsedResponse> l) {
                return request.getUrl().endsWith("/blocked");
            }

            @Override
            public boolean onAfterResponse(RetryableRequest request, ParsedResponse response,
                                           RequestListener<RetryableRequest, ParsedResponse> l) {
                seen.add(response.getResult().code);
                return false;
            }
        });
        TestRequest request = new TestRequest(base + "/login", "POST", 0);
        request.addHeader("token", "t1");
        request.setBody(new RequestBody.JsonBody(Collections.singletonMap("username", "13800000000")));
        Recorder recorder = new Recorder();
        service.execute(request, recorder);
        // This request is the one the interceptor blocks; its recorder is never checked.
        service.execute(new TestRequest(base + "/blocked", "POST", 0), new Recorder());
        waitUntil(() -> recorder.response != null);

        // Only the login request reached the server, with its JSON body and token header intact.
        assertEquals(Collections.singletonList("POST /login {\"username\":\"13800000000\"} token=t1"), received);
        assertEquals(List.of("start", "success"), recorder.events);
        assertEquals(0, recorder.response.getResult().code);
        assertEquals("a", recorder.response.getResult().data.getAsJsonObject().get("name").getAsString());
        // The interceptor saw exactly one response, carrying code 0.
        assertEquals(List.of(0), seen);
    }

    @Test
    public void bodyOnlyWhereMethodPermitsOne() {
        // The test expects setBody to drop the body for GET and keep it for PUT.
        TestRequest get = new TestRequest(base, "GET", 0);
        get.setBody(new RequestBody.JsonBody("x"));
        TestRequest put = new TestRequest(base, "PUT", 0);
        put.setBody(new RequestBody.JsonBody("x"));
        assertNull(get.getBody());
        assertNotNull(put.getBody());
    }

    @Test
    public void failedRequestIsRetriedThenReachesOnFailure() throws Exception {
        Recorder recorder = new Recorder();
        // A retry count of 2 means one first attempt plus two retries: three hits.
        service.execute(new TestRequest(base + "/fail", "POST", 2), recorder);
        waitUntil(() -> recorder.response != null);

        assertEquals(3, hits.get());
        assertEquals(List.of("start", "failure"), recorder.events);
        // The failure listener still gets the parsed error body: status 500 with message "boom".
        assertEquals(500, recorder.response.getStatusCode());
        assertEquals("boom", recorder.response.getResult().message);
    }

    @Test
    public void cancelledRequestsReachNoListener() throws Exception {
        Recorder cancelled = new Recorder();
        Recorder cleared = new Recorder();
        TestRequest request = new TestRequest(base + "/slow", "POST", 0);
        service.execute(request, cancelled);
        service.execute(new TestRequest(base + "/slow", "POST", 0), cleared);
        // The first request is cancelled by request and listener; the second one is dropped by
        // clearing the session.
        service.cancelRequest(request, cancelled, false);
        service.clearSession();
        // Waits until both requests have reached the server, then sleeps past the 300 ms delay and
        // runs the looper, so any answer that was going to be delivered has had its chance.
        waitUntil(() -> hits.get() == 2);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Only success and failure are ruled out; a start event may already have been recorded
        // before the cancel.
        assertTrue(!cancelled.events.contains("success") && !cancelled.events.contains("failure"));
        assertTrue(!cleared.events.contains("success") && !cleared.events.contains("failure"));
    }
}
