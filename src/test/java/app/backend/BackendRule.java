/*
 * Gives each test a fresh backend server and points the app at it through the app.backend.host
 * system property, which before() sets and after() clears. The static helpers all wait through
 * await, which runs the main looper while polling a condition. loadPage and loadUserList issue the
 * app's own list requests and block until the success callback fills an AtomicReference.
 * becomeMember and idle change state directly. All of it runs on the test thread, and answers are
 * delivered through the main looper.
 */
package app.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.net.IResponse;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.util.UserStore;
import common.util.AppUtils;

/** The backend replacement on 127.0.0.1 for one test, with the app's host setting pointed at it. */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        server = new BackendServer(0);
        // Reads the created server's host, so it has to follow the constructor.
        System.setProperty("app.backend.host", server.host);
    }

    @Override
    protected void after() {
        // Stops the server before clearing the property, so the next test starts with neither.
        server.stop();
        System.clearProperty("app.backend.host");
    }

    /**
     * Answers arrive on the main thread and timers run on its clock, so the main looper runs until
     * the condition holds (20 s at most).
     */
    public static void await(BooleanSupplier done) {
        // This is a wall-clock deadline. Each pass sleeps at least 10 ms, so at most about 2000
        // passes fit in 20 s, and those passes can move the looper's clock by up to 100 s.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main-looper tasks that fall due in the next 50 ms of app time, which lets
            // posted answers and timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A real pause, so background threads can get on with network work that the looper
                // alone does not advance.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Drains tasks already queued when the condition turned true, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Page 1 (21 a page) of one tab, as the app's list call gets it from the backend. */
    public static WallpaperInfo loadPage(int type, int categoryId) {
        AtomicReference<WallpaperInfo> page = new AtomicReference<>();
        AppUtils.requestWallpaperList(type, categoryId, 1, 21, new IResponse<WallpaperInfo>() {
            @Override
            public void onSuccess(WallpaperInfo data) {
                page.set(data);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        // onFailure leaves the reference null, so a failed request ends in the 20 s "timed out"
        // error.
        await(() -> page.get() != null);
        return page.get();
    }

    /** The ids in the user's own list of one kind (operateType as IMeOperation). */
    public static List<Integer> loadUserList(int type, int operateType) {
        AtomicReference<List<Integer>> ids = new AtomicReference<>();
        AppUtils.requestUserWallpaperList(type, operateType, 1, 21, new IResponse<WallpaperInfo>() {
            @Override
            public void onSuccess(WallpaperInfo data) {
                List<Integer> found = new ArrayList<>();
                // An empty answer gives an empty, non-null list, which still ends the wait.
                for (WallpaperInfoDetail detail : data.wallpaperInfoDtos) found.add(detail.id);
                ids.set(found);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        await(() -> ids.get() != null);
        return ids.get();
    }

    public static void becomeMember() {
        UserVipStatus status = new UserVipStatus();
        status.isMember = 1;
        UserStore.setVipStatus(status);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
