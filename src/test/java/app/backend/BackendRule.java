package app.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The backend replacement on 127.0.0.1 for one test, with the app's host setting pointed at it. */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        server = new BackendServer(0);
        System.setProperty("app.backend.host", server.host);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("app.backend.host");
    }

    /**
     * Answers arrive on the main thread and timers run on its clock, so the main looper runs until
     * the condition holds (20 s at most).
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
