/*
 * Dialog that lists icon themes for one wallpaper in a four-column grid and lets the user pick
 * which to apply. setupViews posts queryWallpaperTheme with the wallpaper's relationId and
 * themeType "icon". On success it builds the ThemeAdapter that the confirm listener reads. The
 * adjust, cancel and confirm views get select-all, dismiss and apply listeners. Leaving the window
 * resets the ShortcutQueue singleton, so a queue started here does not point at a closed dialog.
 */
package app.wallpaper.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.data.ThemeInfo;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.net.IResponse;

import app.dialog.BaseDialog;
import app.callback.CompletionCallback;
import app.wallpaper.R;
import app.callback.ThemeDialogListener;
import app.wallpaper.icon.ShortcutQueue;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.wallpaper.ui2.ThemeAdapter;

public class ThemeDialog extends BaseDialog implements ThemeDialogListener {

    public final WallpaperInfoDetail detail;
    public ImageView selectAllCheck;
    /**
     * Null until the theme request succeeds and stays null if it fails.
     */
    public ThemeAdapter themeAdapter;
    public CompletionCallback listener;

    public ThemeDialog(Context context, WallpaperInfoDetail detail) {
        super(context);
        this.detail = detail;
        // context must implement CompletionCallback, otherwise the cast throws ClassCastException.
        listener = (CompletionCallback) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_theme;
    }

    @Override
    public View getDismissView() {
        return findViewById(R.id.bottom_margin_view);
    }

    @Override
    public void setupViews() {
        final RecyclerView recyclerView = findViewById(R.id.theme_recycler_view);
        // With a null detail no request is sent and the grid stays empty.
        if (detail != null) {
            String relationId = detail.relationId;
            IResponse<ThemeInfo> response = new IResponse<ThemeInfo>() {
                @Override
                public void onSuccess(ThemeInfo data) {
                    if (recyclerView != null) {
                        // Layout manager and adapter are set together only when data arrives; a
                        // missing RecyclerView skips both.
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        themeAdapter = new ThemeAdapter(data, ThemeDialog.this);
                        recyclerView.setAdapter(themeAdapter);
                    }
                }
                @Override
                public void onFailure(String code, String msg) { }
            };
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = "/wallpaper_service/api/wallpaper/queryWallpaperTheme";
            builder.put("relationId", relationId);
            builder.put("themeType", "icon");
            HttpClient.InstanceHolder.instance.post(builder.build(), response);
        }

        final LinearLayout adjustButton = findViewById(R.id.adjust_button);
        selectAllCheck = findViewById(R.id.back_button);

        if (adjustButton != null) {
            adjustButton.setOnClickListener(new SelectAllClickListener(ThemeDialog.this));
        }

        ((TextView)findViewById(R.id.cancel_button)).setOnClickListener(new DismissClickListener(ThemeDialog.this));
        ((TextView)findViewById(R.id.confirm_button)).setOnClickListener(new ThemeClickListener(ThemeDialog.this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ShortcutQueue shortcutQueue = ShortcutQueue.getInstance();
        // Index 0 and a null dialog leave the queue ready for the next ThemeDialog.
        shortcutQueue.dialog = null;
        shortcutQueue.index = 0;
    }

}
