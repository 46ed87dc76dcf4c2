package app.wallpaper.ui;

public final class ThemeRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final WaterfallPageFragment owner;

    public ThemeRefreshListener(WaterfallPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // Reloads typeDetail from the start and undoes the setEnableLoadMore(false) made once
        // hasNextPage is false.
        owner.viewModel.loadFirstPage(owner.getTab());
        owner.binding.refreshLayout.setEnableLoadMore(true);
    }

}
