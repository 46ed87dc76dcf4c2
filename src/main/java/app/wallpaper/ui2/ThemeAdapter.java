/*
 * Shows themes as a list with a check mark on each. The constructor puts installed themes first
 * and marks them installed, and binding draws cover, title, check and a not-installed label. Cover
 * taps toggle an installed theme's selection and adjust selectedCount, which both the binds and
 * the dialog's select-all icon depend on. A CHECK_ALL_SELECT payload redraws only the check marks.
 */
package app.wallpaper.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ThemeDialogListener;
import app.wallpaper.R;
import app.wallpaper.dialog.ThemeDialog;
import app.wallpaper.icon.AppIconManager;
import com.dalderix.business.data.ThemeInfo;
import com.dalderix.business.data.ThemeInfoDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import common.util.AppInfoUtils;
import common.util.AppUtils;

public class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Installed themes come first, then the rest, each group in source order.
     */
    public final List<ThemeInfoDetail> details = new ArrayList();
    /**
     * Holds only the themes found installed at construction.
     */
    public final List<ThemeInfoDetail> installedDetails = new ArrayList();
    public final ThemeDialogListener listener;
    /**
     * Starts at 0, so on a first bind every installed theme is drawn checked and marked selected.
     */
    public int selectedCount = 0;

    public ThemeAdapter(ThemeInfo themeInfo, ThemeDialogListener themeDialogListener) {
        this.listener = themeDialogListener;
        // When the theme list is empty, both lists stay empty and the adapter shows
        // nothing.
        if (!AppUtils.isEmpty(themeInfo.wallpaperThemeDtos)) {
            // Collects the themes that are not installed so they can be appended after the
            // installed ones.
            ArrayList arrayList = new ArrayList();
            for (ThemeInfoDetail themeInfoDetail : themeInfo.wallpaperThemeDtos) {
                // Example: themes A, B, C with only B installed give details B, A, C and
                // installedDetails B.
                if (AppIconManager.getInstance().isAppAvailable(themeInfoDetail.title)) {
                    themeInfoDetail.setInstalled(true);
                    this.installedDetails.add(themeInfoDetail);
                } else {
                    arrayList.add(themeInfoDetail);
                }
            }
            this.details.addAll(this.installedDetails);
            this.details.addAll(arrayList);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.details.size();
    }

    public void onBindViewHolder(@NonNull ThemeViewHolder themeViewHolder, int i) {
        ThemeInfoDetail themeInfoDetail = this.details.get(i);
        AppUtils.loadImage(themeViewHolder.cover, themeInfoDetail.sourceUrl);
        themeViewHolder.titleText.setText(themeInfoDetail.title);
        if (themeInfoDetail.isInstalled()) {
            // For an installed theme, selectedCount 0 checks it and sets it selected, a count
            // equal to the item count unchecks and clears it, and any other count draws the stored
            // flag.
            int i2 = this.selectedCount;
            if (i2 == 0) {
                themeViewHolder.checkIcon.setImageResource(R.drawable.ic_check_on);
                this.details.get(i).setSelected(true);
            } else if (i2 == this.details.size()) {
                themeViewHolder.checkIcon.setImageResource(R.drawable.ic_check_off);
                this.details.get(i).setSelected(false);
            } else {
                themeViewHolder.checkIcon.setImageResource(themeInfoDetail.isSelected() ? R.drawable.ic_check_on : R.drawable.ic_check_off);
            }
        } else {
            // Themes not marked installed are always drawn unchecked, whatever their flag.
            themeViewHolder.checkIcon.setImageResource(R.drawable.ic_check_off);
        }
        // Installation is queried again here instead of read from the stored flag, so the label
        // follows the app's state at bind time.
        if (AppIconManager.getInstance().isAppAvailable(themeInfoDetail.title)) {
            // 8 is View.GONE; the 0 below is View.VISIBLE.
            themeViewHolder.installedLabel.setVisibility(8);
        } else {
            themeViewHolder.installedLabel.setVisibility(0);
            themeViewHolder.installedLabel.setText(AppInfoUtils.getString(R.string.theme_app_not_installed));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List list) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        // With no payload the full bind runs.
        if (list.isEmpty()) {
            onBindViewHolder(themeViewHolder, i);
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only the first two cases of the full bind are repeated, so with any other count this
            // payload changes nothing, and uninstalled rows are untouched.
            if ("CHECK_ALL_SELECT".equals(next.toString()) && this.details.get(i).isInstalled()) {
                int i2 = this.selectedCount;
                if (i2 == 0) {
                    themeViewHolder.checkIcon.setImageResource(R.drawable.ic_check_on);
                    this.details.get(i).setSelected(true);
                } else if (i2 == this.details.size()) {
                    themeViewHolder.checkIcon.setImageResource(R.drawable.ic_check_off);
                    this.details.get(i).setSelected(false);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = common.text.StringHelper.inflateLayout(viewGroup, R.layout.item_app_icon, viewGroup, false);
        return new ThemeViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Routes the framework's bind to the typed full bind.
        onBindViewHolder((ThemeViewHolder) viewHolder, i);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView checkIcon;
        public final ImageView cover;
        public final TextView installedLabel;
        public final TextView titleText;

        public ThemeViewHolder(@NonNull View view) {
            super(view);
            this.cover = view.findViewById(R.id.iv_app_cover);
            this.checkIcon = view.findViewById(R.id.iv_app_check);
            this.titleText = view.findViewById(R.id.tv_app_title);
            this.installedLabel = view.findViewById(R.id.tv_not_installed);
            // Only the cover reacts to taps, not the whole row.
            this.cover.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // An uninstalled theme only gets a toast; its selection and the counter stay
            // unchanged.
            if (!((ThemeInfoDetail) ThemeAdapter.this.details.get(getAdapterPosition())).isInstalled()) {
                app.toast.ToastHelper.showToast("请先安装该App");
                return;
            }
            boolean isSelected = ((ThemeInfoDetail) ThemeAdapter.this.details.get(getAdapterPosition())).isSelected();
            ((ThemeInfoDetail) ThemeAdapter.this.details.get(getAdapterPosition())).setSelected(!isSelected);
            // Example: an item going from unselected to selected lowers a positive count by one
            // and shows the check; the reverse raises the count and clears the check.
            if (((ThemeInfoDetail) ThemeAdapter.this.details.get(getAdapterPosition())).isSelected()) {
                if (ThemeAdapter.this.selectedCount > 0) {
                    ThemeAdapter.this.selectedCount--;
                }
                this.checkIcon.setImageResource(R.drawable.ic_check_on);
            } else {
                ThemeAdapter.this.selectedCount++;
                this.checkIcon.setImageResource(R.drawable.ic_check_off);
            }
            ThemeAdapter themeAdapter = ThemeAdapter.this;
            // A count of 1 unchecks the dialog's select-all icon and a count of 0 checks it; other
            // counts leave it alone. The listener is cast to ThemeDialog, so it must be one.
            int i = themeAdapter.selectedCount;
            if (i == 1) {
                if (themeAdapter.listener != null) {
                    ((ThemeDialog) themeAdapter.listener).selectAllCheck.setImageResource(R.drawable.ic_check_off);
                }
            } else if (i == 0 && themeAdapter.listener != null) {
                ((ThemeDialog) themeAdapter.listener).selectAllCheck.setImageResource(R.drawable.ic_check_on);
            }
        }
    }
}
