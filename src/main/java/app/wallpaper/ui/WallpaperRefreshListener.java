package app.wallpaper.ui;

public final class WallpaperRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final WallpaperListFragment owner;

    public WallpaperRefreshListener(WallpaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // Reloads typeDetail from the start and undoes the setEnableLoadMore(false) made once
        // hasNextPage is false.
        owner.viewModel.loadFirstPage(owner.getTabDetail());
        owner.binding.refreshLayout.setEnableLoadMore(true);
    }
}
