/*
 * Mirrors each VIP status into MeFragment's binding: members see levelText with the forever or
 * member string picked by isPermanentMember and the container hidden, non-members the reverse. It
 * writes the binding directly, so values must arrive while the view exists; a null status would
 * throw.
 */
package app.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.bubble.R;

import common.util.AppInfoUtils;

public final class VipStatusObserver implements Observer<UserVipStatus> {
  public final MeFragment fragment;

  public VipStatusObserver(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onChanged(UserVipStatus userVipStatus) {
    if (userVipStatus.getIsMember()) {
      fragment.binding.levelText.setVisibility(View.VISIBLE);
      fragment.binding.levelText.setText(AppInfoUtils.getString(userVipStatus.isPermanentMember() ? R.string.vip_level_forever : R.string.vip_level_member));
      fragment.binding.container.setVisibility(View.GONE);
    } else {
      fragment.binding.levelText.setVisibility(View.GONE);
      fragment.binding.container.setVisibility(View.VISIBLE);
    }
  }
}
