package app.wallpaper.ui2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class ThemeOwnerListener implements d.j.a.b.b.c.e_2 {
    public final ThemeHolderHost.ThemeHolderHostRef owner;

    public ThemeOwnerListener(ThemeHolderHost.ThemeHolderHostRef themeHolderHostRef) {
        this.owner = themeHolderHostRef;
    }

    /**
     * The only observable effect of this callback is a NullPointerException when the owner
     * reference passed to the constructor was null.
     */
    @Override
    public final void a(d.j.a.b.b.a.f_2 refreshLayout) {
        ThemeHolderHost.ThemeHolderHostRef themeHolderHostRef = this.owner;
        RecyclerView.RecycledViewPool recycledViewPool = ThemeHolderHost.sharedPool;
        Objects.requireNonNull(themeHolderHostRef);
    }
}
