/*
 * Confirm-button listener of a ThemeDialog that starts icon creation for the installed apps still
 * selected in its grid. It stores a ChooseState holding the dialog and that list on the
 * ShortcutQueue singleton. It then runs an IconLoader for the first item on the shared executor.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.view.View;

import com.dalderix.business.data.ThemeInfoDetail;

import app.thread.ThreadPools;
import app.wallpaper.icon.AppIconManager;
import app.wallpaper.icon.IconLoader;
import app.wallpaper.icon.ShortcutQueue;
import app.wallpaper.ui2.ThemeAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ThemeClickListener implements View.OnClickListener {

    public final ThemeDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeAdapter adapter = this.dialog.themeAdapter;
        // The adapter is null until the theme request succeeds, so a tap before that, or after a
        // failed request, does nothing.
        if (adapter != null) {
            // Only the installed apps still selected in the grid get an icon.
            List<ThemeInfoDetail> installed = new ArrayList<>();
            for (ThemeInfoDetail item : adapter.installedDetails) {
                if (item.isSelected()) installed.add(item);
            }
            if (!installed.isEmpty()) {
                // Stored before the loader starts; ThemeDialog clears this field and the queue
                // index when it leaves the window.
                ShortcutQueue.getInstance().dialog = new ChooseState(this.dialog, installed);
                // Only the first selected item is loaded here; the rest stay in the ChooseState
                // list.
                ThemeInfoDetail detail = installed.get(0);
                final AppIconManager iconManager = AppIconManager.getInstance();
                final Context context = this.dialog.getContext();
                String title = detail.title;
                String sourceUrl = detail.sourceUrl;
                ThreadPools threadPools = ThreadPools.SingletonHolder.instance;
                IconLoader task = new IconLoader(iconManager, context, sourceUrl, title);
                threadPools.executor.execute(task);
            }
        }
    }

    public ThemeClickListener(ThemeDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
