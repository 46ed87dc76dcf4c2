package ui.layout;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.bubble.R;
import com.dalderix.bubble.ui.launch.LaunchActivity;
import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.bubble.widget.MainTabItem;
import com.dalderix.bubble.widget.MainTabLayout;
import com.dalderix.bubble.widget.MeFunctionItem;
import com.dalderix.business.ui.AgreementActivity;
import com.dalderix.business.ui.CollectedActivity;
import com.dalderix.business.ui.LikeActivity;
import com.dalderix.business.ui.LinkUsActivity;
import com.dalderix.business.ui.LoginActivity;
import com.dalderix.business.ui.MyDownloadActivity;
import com.dalderix.business.ui.MyWidgetActivity;
import com.dalderix.business.ui.NewUserPreviewActivity;
import com.dalderix.business.ui.SettingActivity;
import com.dalderix.business.ui.ThemeDetailActivity;
import com.dalderix.business.ui.ThemePreviewActivity;
import com.dalderix.business.ui.UnlockForeverActivity;
import com.dalderix.business.ui.VipActivity;
import com.dalderix.business.ui.WallpaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.BindingFragment;
import app.main.layout.RefreshListBinding;
import app.purchase.CommodityAdapter;
import app.ui.home.MeFragment;
import app.ui.home.HomeFragment;
import app.ui.home.ThemeFragment;
import app.ui.home.WallpaperTabsFragment;

/** Each binding class's layout, inflated through the binding code of the class that owns it. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

  @Test
  public void everyBindingFindsItsViews() throws Exception {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    Class<?>[] activities = {LaunchActivity.class, MainActivity.class, AgreementActivity.class,
        CollectedActivity.class, LikeActivity.class, LinkUsActivity.class, LoginActivity.class,
        MyDownloadActivity.class, MyWidgetActivity.class, NewUserPreviewActivity.class,
        SettingActivity.class, ThemeDetailActivity.class, ThemePreviewActivity.class,
        UnlockForeverActivity.class, VipActivity.class, WallpaperDetailActivity.class};
    for (Class<?> type : activities) {
      BaseBindingActivity<?> activity = (BaseBindingActivity<?>) type.getDeclaredConstructor().newInstance();
      assertNotNull(type.getSimpleName(), activity.inflateBinding(inflater).getRoot());
    }
    BindingFragment<?>[] fragments = {new MeFragment(), new HomeFragment(),
        new WallpaperTabsFragment(), new ThemeFragment()};
    for (BindingFragment<?> fragment : fragments) {
      assertNotNull(fragment.getClass().getSimpleName(),
          fragment.inflateBinding(inflater, new FrameLayout(context)).getRoot());
    }
    assertNotNull(RefreshListBinding.inflate(inflater).getRoot());
    CommodityAdapter commodities = new CommodityAdapter();
    assertNotNull(commodities.onCreateViewHolder(new FrameLayout(context), 2));
    assertNotNull(commodities.onCreateViewHolder(new FrameLayout(context), 1));
    assertTrue(new MainTabLayout(context, null).getChildCount() > 0);
    assertTrue(new MainTabItem(context, null).getChildCount() > 0);
    assertTrue(new MeFunctionItem(context, null).getChildCount() > 0);
    assertTrue(new CustomTitleBar(context, null).getChildCount() > 0);
  }
}
