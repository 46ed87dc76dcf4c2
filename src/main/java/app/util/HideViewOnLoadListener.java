/*
 * Glide listener that holds only the PageHost it was built with. It reaches the thumbnail through
 * pageHost.host.thumbnailView, and on success it makes that view GONE so the full image shows.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.wallpaper.ui2.PageHost;

/**
 * Hides the page's thumbnail once the full image is ready; a failed load leaves the thumbnail.
 */
public final class HideViewOnLoadListener implements RequestListener<Drawable> {
    public final PageHost pageHost;

    public HideViewOnLoadListener(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide's own failure handling in place, such as an error drawable
        // if the request set one.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // false lets Glide still put the image into the view.
        pageHost.host.thumbnailView.setVisibility(View.GONE);
        return false;
    }
}
