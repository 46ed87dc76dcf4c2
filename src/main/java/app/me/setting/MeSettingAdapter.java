/*
 * Supplies the rows of the settings list on the me page. The four rows are built once in the
 * constructor and bound to holders that show an icon and a title. A tap is routed by the row
 * type's ordinal to a screen or an agreement page.
 */
package app.me.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.bubble.R;
import com.dalderix.bubble.ui.adapter.MeSettingType;
import com.dalderix.business.ui.AgreementActivity;
import com.dalderix.business.ui.MyWidgetActivity;
import com.dalderix.business.ui.SettingActivity;

import app.base.util.core.ActivityNavigator;
import common.text.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class MeSettingAdapter extends RecyclerView.Adapter {

  /**
   * Fixed row list; getItemCount, binding and click lookup all index into it by adapter position.
   */
  public final List<MeSettingItem> items = new ArrayList<>();

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    MeSettingViewHolder settingViewHolder = (MeSettingViewHolder) viewHolder;
    MeSettingItem item = items.get(i);
    settingViewHolder.icon.setImageResource(item.drawableRes);
    settingViewHolder.title.setText(item.name);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // attachToRoot is false because RecyclerView adds the row view itself.
    View view = StringHelper.inflateLayout(viewGroup, R.layout.item_me_setting, viewGroup, false);
    return new MeSettingViewHolder(view);
  }

  /**
   * Insertion order sets display order; click routing depends on each row's type, not on its
   * position.
   */
  public MeSettingAdapter() {
    items.add(new MeSettingItem("免责声明", R.drawable.me_setting_ic_disclaimer, MeSettingType.DISCLAIMER));
    items.add(new MeSettingItem("隐私政策", R.drawable.me_setting_ic_privacy_agreement, MeSettingType.PRIVACY_AGREEMENT));
    items.add(new MeSettingItem("服务条款", R.drawable.me_setting_ic_service_terms, MeSettingType.THE_TERMS_OF_SERVICE));
    items.add(new MeSettingItem("设置", R.drawable.me_setting_ic_setting, MeSettingType.SETTING));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class MeSettingViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener {

    public final ImageView icon;
    public final TextView title;

    public MeSettingViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.icon);
      title = itemView.findViewById(R.id.title);
      // The holder itself is the click listener, so taps are wired once per holder rather than on
      // every bind.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // The current adapter position is read at tap time, so the lookup follows the row now shown
      // in this holder.
      int position = getAdapterPosition();
      MeSettingItem settingItem = MeSettingAdapter.this.items.get(position);
      // dispatch on the ordinal of MeSettingType
      switch (settingItem.meSettingType.ordinal()) {
        // Ordinals follow the constant order declared in MeSettingType, so reordering those
        // constants changes which screen each row opens.
        case 0:
          ActivityNavigator.startActivity(MyWidgetActivity.class);
          break;
        case 2:
          AgreementActivity.startAgreement("免责声明");
          break;
        case 3:
          ActivityNavigator.startActivity(SettingActivity.class);
          break;
        case 4:
          AgreementActivity.startAgreement("隐私政策");
          break;
        case 5:
          AgreementActivity.startAgreement("服务条款");
          break;
        // Ordinal 1 and any ordinal above 5 open nothing.
        default:
          break;
      }
    }
  }
}
