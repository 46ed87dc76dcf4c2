/*
 * Reacts to a failed collect result by asking the fragment's adapter to rebind only the card at
 * the reported position, passing the "COLLECT_FAILED" payload for a partial update.
 */
package app.wallpaper.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.data.ThemeCollectInfo;

public final class ThemeCollectFailedObserver implements Observer {
    public final WaterfallPageFragment owner;

    public ThemeCollectFailedObserver(WaterfallPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        ThemeCollectInfo info = (ThemeCollectInfo) obj;
        // owner.adapter is first assigned by ThemeListObserver's non-refreshing branch, so an
        // earlier emission would find it null.
        RecyclerView.Adapter adapter = owner.adapter;
        adapter.notifyItemChanged(info.getPosition(), "COLLECT_FAILED");
    }

}
