/*
 * Home page fragment: a bar of icons sits over a TabLayout and a horizontal ViewPager2, with one
 * page per wallpaper type. loadData builds the WaterfallTabAdapter and wires the bar's click
 * listeners. It then observes viewModel.wallpaperType through CategoryTypeObserver and asks
 * AppUtils for the types, passing a WallpaperTypeResponse built on the view model. Views come from
 * createBinding, which checks that every required child exists, and onTypeSelected from the type
 * dialog moves the pager.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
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
import app.main.layout.MainTopTabBinding;
import app.wallpaper.MainActivityHost;
import app.wallpaper.dialog.WallpaperTypeDialog;
import app.wallpaper.viewmodel.WallpaperDetailPageViewModel;
import app.wallpaper.viewmodel.WallpaperTypeResponse;
import app.wallpaper.waterfall.WaterfallTabAdapter;

import java.util.ArrayList;
import java.util.List;
import common.util.AppUtils;

/**
 * 顶部Tab样式占位的类型列表，当点击某一个Tab的时候，该类型下的壁纸列表将被呈现
 */
public class HomeFragment extends BindingFragment implements WallpaperTypeDialog.OnTypeSelectedListener, ActivityResultCallback {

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
     * Assigned in onCreate. loadData reads it, so loadData must run after onCreate.
     */
    public WallpaperDetailPageViewModel viewModel;

    /**
     * Registration happens in the constructor because Android only allows it before the fragment
     * is created. Both constructors register, so an instance the framework recreates also gets the
     * callback.
     */
    public HomeFragment() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this);
    }

    /**
     * Only this constructor sets host. An instance recreated through the no-arg constructor has a
     * null host.
     */
    public HomeFragment(MainActivityHost host) {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this);
        this.host = host;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewModel is given this fragment and the class, and its result is cast here, so it
        // must return a WallpaperDetailPageViewModel.
        this.viewModel = (WallpaperDetailPageViewModel) getViewModel(this, WallpaperDetailPageViewModel.class);
    }

    /**
     * Each use below casts binding to MainTopTabBinding; this holds because inflateBinding only
     * ever returns that type.
     */
    @Override
    public void loadData() {
        // The adapter is set on the pager before the type observer is registered.
        adapter = new WaterfallTabAdapter(this, WaterfallTabStyle.STATIC);
        ((MainTopTabBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((MainTopTabBinding) binding).viewPager.setAdapter(adapter);

        ((MainTopTabBinding) binding).endTab.setOnClickListener(new CategoryPickerClickListener(this));

        ((MainTopTabBinding) binding).leftIcon.setOnClickListener(new ThemeTabClickListener(this));
        ((MainTopTabBinding) binding).rightIcon.setOnClickListener(new WallpaperTabClickListener(this));
        ((MainTopTabBinding) binding).label.setOnClickListener(new MineTabClickListener(this));

        TabLayout tabLayout = ((MainTopTabBinding) binding).tabLayout;

        // Observed with this fragment as the lifecycle owner, so LiveData stops delivering once
        // the fragment is destroyed; the observer is also handed the TabLayout.
        viewModel.wallpaperType.observe(this, new CategoryTypeObserver(this, tabLayout));

        // Restyles a tab's text whenever it becomes selected or unselected; see
        // HomeTabFontSizeListener.
        tabLayout.addOnTabSelectedListener(new HomeTabFontSizeListener(this));

        WallpaperTypeResponse response = new WallpaperTypeResponse(viewModel);
        // The request code 2 here differs from the 1 used by WallpaperTabsFragment.
        AppUtils.requestWallpaperTypes(2, response);
    }

    @Override
    public View getContentView() {
        // Answers with the Space found under status_space, not with the root layout.
        return ((MainTopTabBinding) binding).spacer;
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // container is ignored; createBinding always inflates without a parent.
        return createBinding(inflater);
    }

    /**
     * This binding has two more icons than the compact layout: leftIcon and rightIcon.
     */
    public MainTopTabBinding createBinding(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied and the view is not
        // attached anywhere.
        View root = inflater.inflate(R.layout.fragment_home, null, false);
        // missingId is updated before each lookup, so the exception names the first of the nine
        // required views that is absent.
        int missingId = R.id.iv_top_logo;
        ImageView icon = (ImageView) root.findViewById(missingId);
        if (icon != null) {
            missingId = R.id.iv_top_left;
            ImageView leftIcon = (ImageView) root.findViewById(missingId);
            if (leftIcon != null) {
                missingId = R.id.iv_top_right;
                ImageView rightIcon = (ImageView) root.findViewById(missingId);
                if (rightIcon != null) {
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
                                        // The root is cast to ConstraintLayout, so fragment_home's
                                        // top element must be one. The eight children follow in
                                        // the binding's constructor order.
                                        return new MainTopTabBinding((ConstraintLayout) root, icon, leftIcon, rightIcon,
                                                endTab, label, tabLayout, spacer, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 缺少必需的子View时报出其资源名
        String resourceName = root.getResources().getResourceName(missingId);
        // For example, if iv_top_right is absent, missingId still holds its id when the chain
        // ends, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No smooth-scroll flag is passed, so ViewPager2 uses its default animated scroll.
     */
    @Override
    public void onTypeSelected(int position) {
        ((MainTopTabBinding) binding).viewPager.setCurrentItem(position);
    }

    @Override
    public void onActivityResult(Object o) {
        final ActivityResult result = (ActivityResult) o;
        // Every result, whatever its code or data, ends in the same hook; the ActivityResult
        // itself is not passed on.
        onResultReceived();
    }

    /**
     * Does nothing in this class. It is public and the class is not final, so a subclass can
     * override it to act on results.
     */
    public void onResultReceived(){

    }
}
