/*
 * Profile screen: onCreate gets a UserViewModel and attaches VipStatusObserver and
 * LoginInfoObserver to its LiveData, onResume asks AppUtils for fresh login info and VIP status
 * through responses wrapping that view model, and loadData wires the list and item clicks. Clicks
 * either start an activity through ActivityNavigator or open the VIP or login page through
 * vipResultLauncher, whose results come back to onActivityResult, where codes 8 and 12 refresh the
 * header from UserStore and 12 also reopens the VIP page.
 */
package app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.bubble.widget.MeFunctionItem;
import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.pay.VipPageFrom;
import com.dalderix.business.ui.CollectedActivity;
import com.dalderix.business.ui.LikeActivity;
import com.dalderix.business.ui.LoginActivity;
import com.dalderix.business.ui.MyDownloadActivity;
import com.dalderix.business.ui.UnlockForeverActivity;
import com.dalderix.business.ui.VipActivity;
import com.dalderix.bubble.R;

import app.dialog.BindingFragment;
import app.main.layout.MeBinding;
import app.me.setting.MeSettingAdapter;
import app.util.UserStore;
import app.wallpaper.viewmodel.LoginInfoResponse;
import app.wallpaper.viewmodel.UserViewModel;
import app.wallpaper.viewmodel.UserVipStatusResponse;
import app.base.util.core.ActivityNavigator;
import common.util.AppUtils;

public class MeFragment extends BindingFragment<MeBinding> implements View.OnClickListener, ActivityResultCallback<ActivityResult> {

  /**
   * Read by SilentObserver.
   */
  public static final int DEFAULT_CODE = 0;

  /**
   * Registered as a field initializer so it exists before the fragment is created, as AndroidX
   * requires; with this fragment as callback, VIP and login results both reach onActivityResult.
   */
  public final ActivityResultLauncher<Intent> vipResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

  /**
   * Assigned in onCreate; onResume and updateUserInfo dereference it.
   */
  public UserViewModel viewModel;

  @Override public void loadData() {
    binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.list.setAdapter(new MeSettingAdapter());

    // Each listener is this fragment; onClick tells the views apart by reference.
    binding.orderItem.setOnClickListener(this);
    binding.settingsItem.setOnClickListener(this);
    binding.nameText.setOnClickListener(this);
    binding.idText.setOnClickListener(this);
    binding.walletItem.setOnClickListener(this);
    binding.helpItem.setOnClickListener(this);

    // Uses the stored status so members don't see the container before a fresh status arrives;
    // VipStatusObserver sets it again later, and a null stored status leaves it as inflated.
    UserVipStatus status = UserStore.getVipStatus();
    if (status != null && status.getIsMember()) {
      binding.container.setVisibility(View.GONE);
    }
  }

  // Binds the required views; the id of the first missing one is reported.
  public MeBinding inflateViews(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the root is later cast to NestedScrollView for
    // the binding.
    View view = inflater.inflate(R.layout.fragment_mine, null, false);
    // id is set before each lookup, so a null result falls through the nested ifs to the throw
    // with id still naming that view; e.g. with mine_collect absent, the message names
    // mine_collect although the four views before it were found.
    int id = R.id.tv_open_vip;
    MediumTextView firstText = view.findViewById(R.id.tv_open_vip);
    if (firstText != null) {
      id = R.id.tv_login_entry;
      MediumTextView secondText = view.findViewById(R.id.tv_login_entry);
      if (secondText != null) {
        id = R.id.v_mine_divider;
        View innerView = view.findViewById(R.id.v_mine_divider);
        if (innerView != null) {
          id = R.id.iv_mine_level;
          ImageView firstImage = view.findViewById(R.id.iv_mine_level);
          if (firstImage != null) {
            id = R.id.mine_collect;
            MeFunctionItem firstItem = view.findViewById(R.id.mine_collect);
            if (firstItem != null) {
              id = R.id.mine_download;
              MeFunctionItem secondItem = view.findViewById(R.id.mine_download);
              if (secondItem != null) {
                id = R.id.mine_avatar;
                ImageView secondImage = view.findViewById(R.id.mine_avatar);
                if (secondImage != null) {
                  id = R.id.mine_like;
                  MeFunctionItem thirdItem = view.findViewById(R.id.mine_like);
                  if (thirdItem != null) {
                    id = R.id.mine_unlock;
                    MeFunctionItem fourthItem = view.findViewById(R.id.mine_unlock);
                    if (fourthItem != null) {
                      id = R.id.mine_setting_list;
                      RecyclerView recyclerView = view.findViewById(R.id.mine_setting_list);
                      if (recyclerView != null) {
                        id = R.id.mine_vip_icon;
                        ImageView thirdImage = view.findViewById(R.id.mine_vip_icon);
                        if (thirdImage != null) {
                          id = R.id.tv_nickname;
                          MediumTextView thirdText = view.findViewById(R.id.tv_nickname);
                          if (thirdText != null) {
                            id = R.id.status_space;
                            Space space = view.findViewById(R.id.status_space);
                            if (space != null) {
                              id = R.id.cl_vip_banner;
                              ConstraintLayout layout = view.findViewById(R.id.cl_vip_banner);
                              if (layout != null) {
                                id = R.id.tv_vip_level;
                                MediumTextView fourthText = view.findViewById(R.id.tv_vip_level);
                                if (fourthText != null) {
                                  // Arguments are positional, so swapping two of the same type
                                  // would bind the wrong views without a compile error.
                                  return new MeBinding((NestedScrollView) view,
                                      firstText, secondText, innerView, firstImage, firstItem, secondItem,
                                      secondImage, thirdItem, fourthItem, recyclerView, thirdImage, thirdText,
                                      space, layout, fourthText);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public View getContentView() {
    return binding.spacer;
  }

  @NonNull @Override public MeBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
    return inflateViews(inflater);
  }

  @Override public void onClick(View v) {
    Class<?> clz;
    // Any view other than these six returns without doing anything.
    if (v == binding.orderItem) {
      clz = CollectedActivity.class;
    } else if (v == binding.settingsItem) {
      clz = LikeActivity.class;
    } else if (v == binding.nameText) {
      // These two branches return early because they go through vipResultLauncher so their result
      // reaches onActivityResult; the others use ActivityNavigator and report nothing back.
      VipActivity.launch(vipResultLauncher, VipPageFrom.ME);
      return;
    } else if (v == binding.idText) {
      LoginActivity.startLogin(vipResultLauncher);
      return;
    } else if (v == binding.walletItem) {
      clz = MyDownloadActivity.class;
    } else if (v == binding.helpItem) {
      clz = UnlockForeverActivity.class;
    } else {
      return;
    }
    ActivityNavigator.startActivity(clz);
  }

  /**
   * viewModel and its token (the avatar URL shown) must be non-null here. The avatar is reloaded
   * only when the URL changes, so repeated results don't reload it.
   */
  public final void updateUserInfo(@NonNull LoginInfo info) {
    if (!viewModel.token.equals(info.headImg)) {
      viewModel.token = info.headImg;
      AppUtils.loadImage(binding.avatar, info.headImg, 2, R.color.white);
    }
    // idText, whose click starts login, is hidden and badgeText shows the nickname instead.
    binding.idText.setVisibility(View.GONE);
    binding.badgeText.setVisibility(View.VISIBLE);
    binding.badgeText.setText(info.nickname);
  }

  @Override public void onActivityResult(ActivityResult result) {
    // Codes other than 8 or 12 are ignored as well.
    if (result == null) {
      return;
    }
    if (result.getResultCode() == 8) {
      // Both handled codes read the stored LoginInfo rather than the result's data, and skip the
      // header update when none is stored.
      LoginInfo info = UserStore.getLoginInfo();
      if (info != null) {
        updateUserInfo(info);
      }
    } else if (result.getResultCode() == 12) {
      LoginInfo info = UserStore.getLoginInfo();
      if (info != null) {
        updateUserInfo(info);
      }
      // Runs even without stored login info; the same launcher is used, so the VIP page's result
      // comes back here again.
      VipActivity.launch(vipResultLauncher, VipPageFrom.ME);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModel = getViewModel(this, UserViewModel.class);
    // The fragment is the lifecycle owner, so values arrive only while it is at least started.
    viewModel.vipStatus.observe(this, new VipStatusObserver(this));
    viewModel.loginInfo.observe(this, new LoginInfoObserver(this));
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from any page started above re-fetches both; results
    // travel through the responses built around viewModel.
    AppUtils.requestLoginInfo(new LoginInfoResponse(viewModel));
    AppUtils.requestVipStatus(new UserVipStatusResponse(viewModel));
  }
}
