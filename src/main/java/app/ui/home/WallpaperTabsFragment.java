/*
 * Home screen fragment with a row of wallpaper-type tabs over a horizontal pager. onCreate obtains
 * the view model, and the binding is built from the fragment_image layout. loadData then sets up
 * the pager adapter, the click handlers, the LiveData observers and the tab text styling before it
 * requests the type list. Picking a type in the dialog calls onTypeSelected, which moves the pager
 * to that index.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.bubble.model.tab.WaterfallTabStyle;
import com.dalderix.business.data.WallpaperTypeDetail;
import com.dalderix.business.widget.MainTopTabEndEllipsis;
import com.dalderix.bubble.R;

import app.dialog.BindingFragment;
import app.main.layout.MainTopTabCompactBinding;
import app.wallpaper.MainActivityHost;
import app.wallpaper.dialog.WallpaperTypeDialog;
import app.wallpaper.viewmodel.WallpaperHomeViewModel;
import app.wallpaper.viewmodel.WallpaperTypeResponse;
import app.wallpaper.waterfall.WaterfallTabAdapter;

import java.util.ArrayList;
import java.util.List;
import common.util.AppUtils;

/**
 * 顶部Tab样式占位的类型列表，当点击某一个Tab的时候，该类型下的壁纸列表将被呈现
 */
public class WallpaperTabsFragment extends BindingFragment implements WallpaperTypeDialog.OnTypeSelectedListener {

    /**
     * 宿主
     * */
    public MainActivityHost host;

    /**
     * 承接Tabs的适配器
     * */
    public WaterfallTabAdapter adapter;

    /**
     * 所有的壁纸类型列表
     * */
    public final List<WallpaperTypeDetail> wallpaperTypes = new ArrayList<>();

    /**
     * Assigned in onCreate, so it is null before then; loadData relies on that order.
     */
    public WallpaperHomeViewModel viewModel;

    /**
     * Leaves host null. The framework uses this constructor when it recreates the fragment.
     */
    public WallpaperTabsFragment() {
    }

    public WallpaperTabsFragment(MainActivityHost host) {
        this.host = host;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned model is cast to WallpaperHomeViewModel; loadData reads its wallpaperType
        // and placeholderData LiveData.
        this.viewModel = (WallpaperHomeViewModel) getViewModel(this, WallpaperHomeViewModel.class);
    }

    @Override
    public void loadData() {
        // A fresh adapter is created on every loadData call and replaces whatever the pager held
        // before.
        adapter = new WaterfallTabAdapter(this, WaterfallTabStyle.STATIC);
        ((MainTopTabCompactBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((MainTopTabCompactBinding) binding).viewPager.setAdapter(adapter);

        ((MainTopTabCompactBinding) binding).endTab.setOnClickListener(new TypePickerClickListener(this));

        // The same TabLayout gets the type observer and the font size listener.
        TabLayout tabLayout = ((MainTopTabCompactBinding) binding).tabLayout;

        // Observing with the fragment as lifecycle owner delivers values only while the fragment
        // is at least started.
        viewModel.wallpaperType.observe(this, new WallpaperTypeObserver(this, tabLayout));

        // Selected tabs switch to 22 bold and deselected ones drop back to 14 normal.
        tabLayout.addOnTabSelectedListener(new TabFontSizeListener(this));

        // The observers are registered before the request is sent, and the response handler is
        // built around the same view model.
        WallpaperTypeResponse response = new WallpaperTypeResponse(viewModel);
        // The request code 1 here differs from the 2 used by HomeFragment.
        AppUtils.requestWallpaperTypes(1, response);

        ((MainTopTabCompactBinding) binding).label.setOnClickListener(new MainTabClickListener(this));
        // Observing keeps placeholderData active for this fragment's lifecycle even though no
        // handler code appears here.
        viewModel.placeholderData.observe(this, SilentObserver.INSTANCE);
    }

    @Override
    public View getContentView() {
        // The status spacer view is returned as the content view.
        return ((MainTopTabCompactBinding) binding).spacer;
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The container is ignored; the layout is always inflated without a parent.
        return createBinding(inflater);
    }

    /**
     * Looks up the required child views one by one, stopping at the first that is missing.
     * missingId always holds the id of the last lookup, so a failure reports exactly that view.
     * For example, if the icon, end tab and label exist but tabLayout is absent, the loop stops
     * with missingId equal to R.id.tabLayout.
     */
    public MainTopTabCompactBinding createBinding(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout params are not resolved
        // against a container.
        View root = inflater.inflate(R.layout.fragment_image, null, false);
        int missingId = R.id.iv_top_logo;
        ImageView icon = (ImageView) root.findViewById(missingId);
        if (icon != null) {
            missingId = R.id.main_top_tab_end;
            MainTopTabEndEllipsis endTab = (MainTopTabEndEllipsis) root.findViewById(missingId);
            if (endTab != null) {
                missingId = R.id.tv_top_label;
                TextView label = (TextView) root.findViewById(missingId);
                if (label != null) {
                    missingId = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) root.findViewById(missingId);
                    if (tabLayout != null) {
                        missingId = R.id.status_space;
                        Space spacer = (Space) root.findViewById(missingId);
                        if (spacer != null) {
                            missingId = R.id.viewPager;
                            ViewPager2 viewPager = (ViewPager2) root.findViewById(missingId);
                            if (viewPager != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one.
                                return new MainTopTabCompactBinding((ConstraintLayout) root, icon, endTab, label,
                                        tabLayout, spacer, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // 缺少必需的子View时报出其资源名
        String resourceName = root.getResources().getResourceName(missingId);
        // getResourceName yields the package:type/entry form, which names the missing view in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The position is a page index from the type dialog, and it is also used as the pager's
     * current item.
     */
    @Override
    public void onTypeSelected(int position) {
        ((MainTopTabCompactBinding) binding).viewPager.setCurrentItem(position);
    }
}
