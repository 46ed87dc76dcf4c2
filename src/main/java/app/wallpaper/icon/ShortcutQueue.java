/*
 * Singleton cursor that walks a ChooseState's items one at a time to create a shortcut for each.
 * next() advances index and submits an IconLoader for the new item. Past the last item it resets
 * itself, calls the owning ThemeDialog's listener and dismisses that dialog. Nothing runs while
 * dialog is null, so whoever starts a walk must set it.
 */
package app.wallpaper.icon;

import android.content.Context;

import app.thread.ThreadPools;
import app.wallpaper.dialog.ChooseState;
import app.wallpaper.dialog.ThemeDialog;

import com.dalderix.business.data.ThemeInfoDetail;

import java.util.List;

// 快捷方式加载队列（单例）
public class ShortcutQueue {
    // 图标加载的偏移标记
    public int index = 0;
    // 图标加载的关联主题
    public ChooseState dialog;
    // 单例对象
    public static ShortcutQueue instance;

    // 当前应用加载完毕
    public void next() {
        if (this.dialog == null) {
            return;
        }
        this.index++;
        ThemeDialog host = this.dialog.owner;
        List<ThemeInfoDetail> apps = this.dialog.items;
        // 读取下一个图标
        if (this.index < apps.size()) {
            ThemeInfoDetail detail = apps.get(this.index);
            AppIconManager manager = AppIconManager.getInstance();
            Context context = host.getContext();
            String title = detail.title;
            String url = detail.sourceUrl;
            ThreadPools pool = ThreadPools.SingletonHolder.instance;
            Runnable task = new IconLoader(manager, context, url, title);
            pool.executor.execute(task);
        } else {
            // The reset happens before onComplete runs, so a new walk can start from inside that
            // callback.
            ShortcutQueue instance = ShortcutQueue.getInstance();
            instance.dialog = null;
            instance.index = 0;
            // 提交快捷方式创建完成回调
            if (host.listener != null) {
                host.listener.onComplete();
            }
            // 关闭当前对话框
            host.dismiss();
        }
    }

    // 获取图标队列唯一实例
    public static ShortcutQueue getInstance() {
        if (instance == null) {
            instance = new ShortcutQueue();
        }
        return instance;
    }
}
