/*
 * References a LottieAnimationView, a VideoView and two LinearLayouts placed in one
 * ConstraintLayout. Callers drive playback and animation through these fields, since the binding
 * only stores the views.
 */
package ui.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class VideoLottieBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * topLayout and bottomLayout share a type, so reversing them at the call site compiles but
     * swaps which container each field names.
     */
    public VideoLottieBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull VideoView videoView,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.videoView = videoView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The returned root contains both media views, so detaching it removes them together.
        return rootView;
    }

}
