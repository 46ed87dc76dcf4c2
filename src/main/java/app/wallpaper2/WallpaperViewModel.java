/*
 * Holds the LiveData that the wallpaper screen observes for like, favorite, VIP and detail state;
 * the response classes fill it through postValue. download rejects an empty list with an error
 * toast. Otherwise it hands a DownloadRunnable to the shared thread pool, which keeps the blocking
 * save off the caller's thread.
 */
package app.wallpaper2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;

import app.thread.ThreadPools;

import java.util.List;
import common.util.AppUtils;

/**
 * 壁纸 ViewModel类
 */
public class WallpaperViewModel extends ViewModel {

    // 壁纸 点赞状态
    public final MutableLiveData<Boolean> likedState = new MutableLiveData<>();
    // 壁纸 收藏状态
    public final MutableLiveData<Boolean> favoriteState = new MutableLiveData<>();
    // 是否 Vip用户
    public final MutableLiveData<Boolean> vipState = new MutableLiveData<>();
    // 壁纸 详细信息
    public final MutableLiveData<WallpaperInfo> wallpaperInfo = new MutableLiveData<>();

    /**
     * 下载壁纸
     *
     * @param details 壁纸列表
     * @param idx     当前壁纸位置
     */
    public void download(Context context, List<WallpaperInfoDetail> details, int idx) {
        if (AppUtils.isEmpty(details)) {
            app.toast.ToastHelper.showToast("下载异常，请稍后再试");
            return;
        }
        ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
        DownloadRunnable task = new DownloadRunnable(this, details, idx, context);
        threadPools.executor.execute(task);
    }
}
