/*
 * Shows a PayDialog for the first commodity of each delivered list, storing it in
 * MainActivity.payDialog before show so the activity holds the latest one; an empty list makes
 * get(0) throw.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.vip.CommodityDetail;

import app.wallpaper.dialog.PayDialog;

import java.util.List;

public final class CommodityDialogObserver implements Observer<List<CommodityDetail>> {
  public final MainActivity activity;

  public CommodityDialogObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChanged(List<CommodityDetail> commodityDetails) {
    CommodityDetail detail = commodityDetails.get(0);
    (activity.payDialog = new PayDialog(activity, detail)).show();
  }
}
