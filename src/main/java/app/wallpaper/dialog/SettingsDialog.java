package app.wallpaper.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionCallback;
import app.dialog.BaseDialog;
import app.wallpaper.R;
import common.util.AppInfoUtils;
import common.text.StringHelper;

import com.dalderix.business.data.mmkv.MMKVManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists apply actions. Each row shows a done or pending state, depending on whether its stored
 * value equals currentSetting.
 */
public class SettingsDialog extends BaseDialog {

    // Reference to the callback interface for actions happening in the dialog
    public final ActionCallback activity;
    public String currentSetting;  // Value compared with the stored wallpaper settings
    public SettingsAdapter adapter;  // Adapter for managing settings

    // Constructor to initialize the dialog with the current setting
    public SettingsDialog(@NonNull Context context, String currentSetting) {
        super(context);
        // The context must implement ActionCallback; otherwise this cast throws ClassCastException
        // when the dialog is built.
        this.activity = (ActionCallback) context;
        this.currentSetting = currentSetting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_apply_setting;
    }

    @Override
    public View getDismissView() {
        return findViewById(R.id.empty);
    }

    @Override
    public void setupViews() {
        RecyclerView RVdata = findViewById(R.id.rv_data);  // RecyclerView for displaying the settings list
        // If the layout has no rv_data view, adapter stays null.
        if (RVdata != null) {
            RVdata.setLayoutManager(new LinearLayoutManager(getContext()));  // Setting layout manager
            adapter = new SettingsAdapter();  // Initialize the adapter
            RVdata.setAdapter(adapter);  // Set the adapter to the RecyclerView
        }
    }

    public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingViewHolder> {
        // List to hold the items for the RecyclerView
        public final List<String> items = new ArrayList<>();

        // Constructor to add static settings labels
        public SettingsAdapter() {
            // Add settings options to the list
            items.add("应用壁纸");
            // These titles are also matched as strings in onBindViewHolder and onClick. Renaming
            // one here means changing both switches too.
            items.add("应用锁屏");
            items.add("应用图标");
        }

        @NonNull
        @Override
        public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflate the layout for each item in the RecyclerView
            View view = StringHelper.inflateLayout(parent, R.layout.item_apply_setting, parent, false);
            return new SettingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SettingViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full bind, as RecyclerView expects, so this branch
            // must forward to the two-argument overload.
            if (payloads.isEmpty()) {
                // Bind the full data if no payloads are provided
                onBindViewHolder(holder, position);
            } else {
                // Update the specific part (button) if payloads are present
                for (Object payload : payloads) {
                    // Only FINISH_SETTING is acted on. It switches the row to the done state
                    // without rebinding the title, and other payloads are ignored.
                    if ("FINISH_SETTING".equals(payload.toString())) {
                        bindState(holder, true);  // Set the button's state to done
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
            holder.titleView.setText(items.get(position));  // Set the title of the item
            MMKVManager mmkv;
            // Only the first two titles compare stored values. Other titles get no bindState call
            // here.
            switch (items.get(position)) {
                case "应用壁纸":
                    // Check if the stored wallpaper setting matches the current setting
                    mmkv = MMKVManager.getInstance();
                    bindState(holder, mmkv.getString("CURRENT_SETTING_WALLPAPER").equals(currentSetting));
                    break;
                case "应用锁屏":
                    // Check if the stored lock screen setting matches the current setting
                    mmkv = MMKVManager.getInstance();
                    bindState(holder, mmkv.getString("CURRENT_SETTING_LOCK_WALLPAPER").equals(currentSetting));
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // Method to bind state (button text and style) based on whether the setting has been applied
        public final void bindState(SettingViewHolder holder, boolean isDone) {
            // The pending text set below (R.string.apply_pending) is the same string onClick checks, so only
            // rows in the pending state respond to clicks.
            if (isDone) {
                // Set button style when the setting is done
                holder.actionView.setBackground(null);
                holder.actionView.setText(AppInfoUtils.getString(R.string.apply_done));
                holder.actionView.setTextColor(AppInfoUtils.getColor(R.color.text_normal));
            } else {
                // Set button style when the setting is not yet applied
                holder.actionView.setBackgroundResource(R.drawable.bg_apply_button);
                holder.actionView.setText(AppInfoUtils.getString(R.string.apply_pending));
                holder.actionView.setTextColor(AppInfoUtils.getColor(R.color.white));
            }
        }

        // ViewHolder for each item in the RecyclerView
        public class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView titleView;  // View for displaying the setting title
            public final TextView actionView;  // View for displaying the action button

            public SettingViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_name);  // Initialize title view
                actionView = itemView.findViewById(R.id.tv_action);  // Initialize action view
                // One listener per holder. It reads the holder's views at click time, so after
                // recycling it follows whichever row the holder is bound to.
                actionView.setOnClickListener(this);  // Set click listener for the action button
            }

            @Override
            public void onClick(View v) {
                // Handle the click event when the action button is pressed
                if (actionView.getText().toString().equals(AppInfoUtils.getString(R.string.apply_pending))) {
                    // Dispatch is by the displayed title, so it relies on titleView having been
                    // set in onBindViewHolder.
                    switch (titleView.getText().toString()) {
                        case "应用壁纸":
                            // Trigger the cancel action callback for "应用壁纸"
                            if (activity != null) {
                                activity.onCancel();
                            }
                            break;
                        case "应用锁屏":
                            // Trigger the confirm action callback for "应用锁屏"
                            if (activity != null) {
                                activity.onConfirm();
                            }
                            break;
                        case "应用图标":
                            // Trigger the close action callback for "应用图标"
                            if (activity != null) {
                                activity.onClose();
                            }
                            break;
                        case "保存组件":
                            // Trigger the retry action callback for "保存组件"
                            if (activity != null) {
                                activity.onRetry();
                            }
                            break;
                    }
                }
            }
        }
    }
}
