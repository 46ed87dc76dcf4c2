package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalderix.business.data.AliPayHandleInfo;
import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperTypeDetail;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.net.IResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.backend.BackendRule;
import app.base.util.core.JsonUtils;
import app.login.WechatAuthListener;
import app.wallpaper.waterfall.WallpaperWaterfallViewModel;
import common.util.AppUtils;

/**
 * The app's own HttpClient and data calls against the backend replacement on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendHttpClientTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.appContext = app;
        MMKVManager.getInstance().init(app);
    }

    /**
     * Results come back on the UI thread, so the main looper runs until there is one.
     */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void wallpaperListComesPagedAndFilteredByTypeAndCategory() throws Exception {
        WallpaperTypeDetail tab = new WallpaperTypeDetail();
        tab.type = 2;
        tab.categoryId = 21;
        WallpaperWaterfallViewModel viewModel = new WallpaperWaterfallViewModel();
        viewModel.loadFirstPage(tab);
        WallpaperInfo first = await(viewModel.getFirstPage()::getValue);
        assertEquals(1, first.pageNum);
        assertEquals(5, first.total);
        assertFalse(first.hasNextPage);
        for (int i = 0; i < first.wallpaperInfoDtos.size(); i++) {
            assertEquals(21, first.wallpaperInfoDtos.get(i).categoryId);
            assertEquals(i, first.wallpaperInfoDtos.get(i).getIndex());
            assertTrue(first.wallpaperInfoDtos.get(i).sourceUrl.startsWith(backend.server.host + "/media/"));
        }

        AtomicReference<Object> result = new AtomicReference<>();
        AppUtils.requestWallpaperList(2, 21, 2, 2, new IResponse<WallpaperInfo>() {
            public void onSuccess(WallpaperInfo info) { result.set(info); }
            public void onFailure(String code, String message) { result.set(code); }
        });
        WallpaperInfo second = (WallpaperInfo) await(result::get);
        assertEquals(2, second.wallpaperInfoDtos.size());
        assertEquals(first.wallpaperInfoDtos.get(2).id, second.wallpaperInfoDtos.get(0).id);
        assertTrue(second.hasPreviousPage && second.hasNextPage);
        assertEquals(3, second.pages);
    }

    @Test
    public void likeIsRecordedAndListedBackInTheUsersList() throws Exception {
        assertEquals(true, operate(101, 1));
        WallpaperInfo liked = likedList();
        assertEquals(1, liked.total);
        assertEquals(101, liked.wallpaperInfoDtos.get(0).id);
        assertTrue(liked.wallpaperInfoDtos.get(0).isLike());

        assertEquals(true, operate(101, 0));
        assertEquals(0, likedList().total);
    }

    private Object operate(int id, int state) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AppUtils.requestLike(id, 2, state, 2, new IResponse<Boolean>() {
            public void onSuccess(Boolean done) { result.set(done); }
            public void onFailure(String code, String message) { result.set(code); }
        });
        return await(result::get);
    }

    private WallpaperInfo likedList() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AppUtils.requestUserWallpaperList(2, 2, 1, 20, new IResponse<WallpaperInfo>() {
            public void onSuccess(WallpaperInfo info) { result.set(info); }
            public void onFailure(String code, String message) { result.set(code); }
        });
        return (WallpaperInfo) await(result::get);
    }

    @Test
    public void loginPostsTheProfileAndStoresWhatTheBackendHoldsForTheDevice() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("screen_name", "小明");
        profile.put("openid", "open-1");
        profile.put("gender", "男");
        profile.put("unionid", "union-1");
        new WechatAuthListener().onComplete(SHARE_MEDIA.WEIXIN, 0, profile);
        String stored = await(() -> {
            String json = MMKVManager.getInstance().getString("USER_LOGIN_INFO");
            return json == null || json.isEmpty() ? null : json;
        });
        LoginInfo info = JsonUtils.fromJson(stored, LoginInfo.class);
        assertEquals("小明", info.nickname);
        assertEquals("open-1", info.openid);
        assertEquals("wx", info.loginType);
        assertEquals("union-1", info.wxUnionId);
    }

    @Test
    public void nobodyIsAMemberUntilAnOrderIsPaid() throws Exception {
        assertFalse(vipStatus().getIsMember());
        AtomicReference<Object> result = new AtomicReference<>();
        AppUtils.requestAliPayOrder(1, new IResponse<AliPayHandleInfo>() {
            public void onSuccess(AliPayHandleInfo order) { result.set(order); }
            public void onFailure(String code, String message) { result.set(code); }
        });
        String orderStr = ((AliPayHandleInfo) await(result::get)).orderStr;
        assertFalse(vipStatus().getIsMember());

        backend.server.paid(orderStr.replaceAll("^out_trade_no=([^&]+).*", "$1"));
        UserVipStatus status = vipStatus();
        assertTrue(status.getIsMember());
        assertTrue(status.isPermanentMember());
    }

    private UserVipStatus vipStatus() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AppUtils.requestVipStatus(new IResponse<UserVipStatus>() {
            public void onSuccess(UserVipStatus status) { result.set(status); }
            public void onFailure(String code, String message) { result.set(code); }
        });
        return (UserVipStatus) await(result::get);
    }

    @Test
    public void errorCodesReachOnFailure() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        AppUtils.requestWallpaperList(2, 21, 0, 20, new IResponse<WallpaperInfo>() {
            public void onSuccess(WallpaperInfo info) { result.set(info); }
            public void onFailure(String code, String message) { result.set(code + " " + message); }
        });
        assertTrue(((String) await(result::get)).matches("400 .*pageNum 0.*"));

        AtomicReference<Object> unknown = new AtomicReference<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = "/wallpaper_service/api/wallpaper/nothing";
        HttpClient.InstanceHolder.instance.post(builder.build(), new IResponse<WallpaperInfo>() {
            public void onSuccess(WallpaperInfo info) { unknown.set(info); }
            public void onFailure(String code, String message) { unknown.set(code); }
        });
        assertEquals("404", await(unknown::get));
    }
}
