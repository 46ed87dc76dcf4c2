package app.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.data.WallpaperTypeDetail;

import app.main.layout.MainTopTabSimpleBinding;

import java.util.List;

public final class WallpaperTypeObserver2 implements Observer {
    public final WallpaperTabFragment owner;

    @Override 
    public final void onChanged(Object object) {
        WallpaperTabFragment owner = this.owner;
        WallpaperType type = (WallpaperType)object;
        // Types are appended, not replaced, so every emission that gets past this check makes
        // wallpaperTypes longer.
        if (!d.e.a.j.l.b0.b.x1(type.wallpaperTypeDtos)) {
            owner.wallpaperTypes.addAll(type.wallpaperTypeDtos);
            TabLayout tabLayout = ((MainTopTabSimpleBinding) owner.binding).tabLayout;
            WallpaperTabFontSizeListener listener = new WallpaperTabFontSizeListener(owner);
            if (!tabLayout.E.contains(listener)) {
                tabLayout.E.add(listener);
            }
            // This runs after addAll because TabConfigurator reads wallpaperTypes by tab position.
            new d.g.a.b.y.c_2(tabLayout, ((MainTopTabSimpleBinding) owner.binding).viewPager,
                    new TabConfigurator(owner)).a();
            List<WallpaperTypeDetail> wallpaperTypeDtos = type.wallpaperTypeDtos;
            // With no adapter the tabs are still built, but the pager gets no pages.
            if (owner.adapter != null) {
                ((MainTopTabSimpleBinding) owner.binding).viewPager.setOffscreenPageLimit(wallpaperTypeDtos.size());
                owner.adapter.setTypes(wallpaperTypeDtos);
                // 类型较多时显示末尾的展开按钮
                if (wallpaperTypeDtos.size() > 8) {
                    ((MainTopTabSimpleBinding) owner.binding).endTab.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    
    
    public WallpaperTypeObserver2(WallpaperTabFragment owner) {
        this.owner = owner;
    }
}
