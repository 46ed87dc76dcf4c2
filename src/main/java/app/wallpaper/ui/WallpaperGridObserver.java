/*
 * Builds a two-column wallpaper grid for the tab fragment each time the observed WallpaperInfo
 * changes, creating a new WallpaperListAdapter over the received list. It has no refresh branch,
 * so every emission replaces the adapter and all its cards.
 */
package app.wallpaper.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ui2.WallpaperListAdapter;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WaterfallExtKt;

public final class WallpaperGridObserver implements Observer {
    public final WallpaperTabFragment owner;

    public WallpaperGridObserver(WallpaperTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        WallpaperInfo info = (WallpaperInfo) obj;
        RecyclerView recyclerView = owner.binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        // Lets RecyclerViews given the same pool reuse each other's view holders.
        recyclerView.setRecycledViewPool(WaterfallExtKt.getShareRecycledViewPool());
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        // The index and result launcher come from the tab fragment.
        recyclerView.setAdapter(new WallpaperListAdapter(true, info.wallpaperInfoDtos, owner.getIndex(), owner.getResultLauncher()));
    }
}
