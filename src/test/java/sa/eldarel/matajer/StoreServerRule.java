package sa.eldarel.matajer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import sa.eldarel.matajer.utility.MyApp;
import server.StoreServer;

/**
 * Starts the store's server stand-in on 127.0.0.1 and points the app at it (URL.SERVER_URL reads the property when
 * its class loads, so one server serves every test of a Robolectric sandbox); each test starts from the seed.
 */
public class StoreServerRule extends ExternalResource {
    private static StoreServer server;

    public static synchronized StoreServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, and baseUrl gives the one chosen.
            server = StoreServer.start(0);
            System.setProperty("matajer.server.url", server.baseUrl());
            System.setProperty("matajer.tabby.url", server.tabbyUrl() + "checkout");
        }
        return server;
    }

    /** Requests of the app's Volley queue not yet answered and delivered. */
    private static final AtomicInteger inFlight = new AtomicInteger();

    @Override
    protected void before() throws Throwable {
        server().reset();
        inFlight.set(0);
        MyApp.get(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
    }

    @Override
    protected void after() {
        AppDriver.finishAll();
    }

    /** Runs the main looper until the condition holds; bounded, and reads no clock (Robolectric fakes them). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time so Volley's network threads can run. 500 rounds cap
        // the wait near 5 s, even if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last pass delivers whatever the final check left posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request of the app is in flight and the server has had none for a while. */
    public static void settle() throws InterruptedException {
        // -2 equals no answered count, so the first check can never count as quiet.
        int[] last = {-2};
        int[] quiet = {0};
        idleUntil(() -> {
            int answered = server.answered();
            quiet[0] = answered >= 0 && answered == last[0] && inFlight.get() == 0 ? quiet[0] + 1 : 0;
            last[0] = answered;
            // 15 quiet checks in a row means at least about 150 ms with no new answer and nothing
            // in flight.
            return quiet[0] >= 15;
        });
    }
}
