package app.wallpaper.ui;

public final class ThemeLoadMoreListener implements d.j.a.b.b.c.f_2 {
    public final WaterfallPageFragment owner;

    public ThemeLoadMoreListener(WaterfallPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(d.j.a.b.b.a.f_2 layout) {
        // Reloads typeDetail from the start. The r(true) call mirrors the r(false) made once
        // hasNextPage is false.
        owner.mViewModel.refresh(owner.typeDetail);
        owner.binding.refreshLayout.r(true);
    }

}
