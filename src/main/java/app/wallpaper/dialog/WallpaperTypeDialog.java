package app.wallpaper.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.wallpaper.R;
import common.util.AppUtils;

import com.dalderix.business.data.WallpaperTypeDetail;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that lists wallpaper types as tags in a TagFlowLayout.
 */
public class WallpaperTypeDialog extends AppCompatDialog {
    public final List<WallpaperTypeDetail> types = new ArrayList<>();
    public OnTypeSelectedListener listener;
    public int selectedType;

    public WallpaperTypeDialog(Context context, int i, List<WallpaperTypeDetail> list, OnTypeSelectedListener onTypeSelectedListener) {
        super(context, R.style.AllTypeDialogTheme);

        // The entries are copied into this dialog's own list, so later adds or removes on the
        // caller's list do not change what is shown. The list passed in must not be null.
        types.addAll(list);
        listener = onTypeSelectedListener;
        // Stored as given; nothing here checks it against the size of types.
        selectedType = i;
    }

    // Lifecycle method called when the dialog is created
    // Sets up the content view, dialog behavior, and click listeners
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflate the layout for the dialog
        setContentView(R.layout.dialog_all_type);

        // Allow dismissing the dialog by back press or by touching outside
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Adjust the top padding of the container
        AppUtils.adjustTopPadding(findViewById(R.id.gnl));
        ImageView imageView = findViewById(R.id.close_btn);

        // Cast parent layout to View and set click listener to close the dialog
        ((View) ((ViewGroup) findViewById(R.id.scrollView2)).getParent()).setOnClickListener(new ParentCloseClickListener(this));
        imageView.setOnClickListener(new ImageCloseClickListener(this));

        // Initialize the TagFlowLayout which displays the list of wallpaper types
        TagFlowLayout tags = findViewById(R.id.tags);
        tags.setOnTagClickListener(new TagClickListener(this));

        // Set adapter with the provided wallpaper types
        TagAdapter<WallpaperTypeDetail> adapter = new TagAdapter<WallpaperTypeDetail>(types) {
            @Override
            public View getView(FlowLayout parent, int position, WallpaperTypeDetail type) {
                // One tab-text view per type, labelled with its tag; the current page's is bold.
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_top_tab_text, parent, false);
                view.setText(type.tag);
                view.setTypeface(null, position == selectedType ? Typeface.BOLD : Typeface.NORMAL);
                return view;
            }
        };
        tags.setAdapter(adapter);
    }

    // Interface for listening to type selection events
    public interface OnTypeSelectedListener {
        void onTypeSelected(int i);
    }

    @Override
    public void onStart() {
        // This runs on every start, so the window setup is applied again each time the dialog is
        // shown.
        super.onStart();
        Window window = getWindow();

        // If the window exists, set custom layout parameters
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);

            // Set the window to fill the screen and display at the top
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 48;
            attributes.width = -1;
            attributes.height = -1;
            window.setNavigationBarColor(0);

            window.setType(1000);
            // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 28) {
                attributes.layoutInDisplayCutoutMode = 1;
            }
            window.setAttributes(attributes);
        }
    }
}
