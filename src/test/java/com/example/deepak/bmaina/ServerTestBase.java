package com.example.deepak.bmaina;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Answers the app on port 8089 from {@link #answers}: the body of the longest path prefix that
 * a request starts with, a dropped connection for {@link #DROP}, 404 for anything else; each
 * request's path is kept in {@link #requests}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static final String DROP = "drop";
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before matching, so 404s and dropped requests are counted by requested
                // too.
                requests.add(request.getPath());
                String key = "";
                // The longest matching prefix wins. With "/whatsapp_status" and
                // "/whatsapp_status?page=2&category=status" both present, page 2 gets the second
                // and every other page gets the first.
                for (String prefix : answers.keySet()) {
                    if (request.getPath().startsWith(prefix) && prefix.length() > key.length()) key = prefix;
                }
                if (key.isEmpty()) return new MockResponse().setResponseCode(404);
                String body = answers.get(key);
                // The connection closes once the request is read, so the client sees an I/O
                // failure instead of an HTTP status.
                return DROP.equals(body) ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                        : new MockResponse().setBody(body);
            }
        });
        // Fixed port 8089, where the app sends its requests; if the port is already taken, the
        // test fails here.
        server.start(8089);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, its clock included, until done holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 100 ms move the looper clock ten seconds. The 20 ms real sleep gives the
        // server and network threads time to answer.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Fails the test when done never held.
        assertTrue(done.getAsBoolean());
    }

    /** How many requests the server had for paths that start with prefix. */
    protected long requested(String prefix) {
        return requests.stream().filter(path -> path.startsWith(prefix)).count();
    }
}
