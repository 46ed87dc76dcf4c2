/*
 * Reads the text shown in the page's textView through its TitleTextFrameBinding, puts it on the
 * clipboard as plain text labelled link, and shows a toast.
 */
package app.ui.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dalderix.business.ui.LinkUsActivity;

import app.toast.ToastHelper;
import ui.layout.TitleTextFrameBinding;

/**
 * Copies the contact shown on the page to the clipboard and says so.
 */
public class CopyLinkClickListener implements View.OnClickListener {
    public final LinkUsActivity activity;

    @Override
    public void onClick(View v) {
        CharSequence link = ((TitleTextFrameBinding) activity.binding).textView.getText();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds whatever the text view shows at the moment of the tap, so later text
        // changes are copied as they are then.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        ToastHelper.showToast("复制成功");
    }

    public CopyLinkClickListener(LinkUsActivity activity) {
        this.activity = activity;
    }
}
