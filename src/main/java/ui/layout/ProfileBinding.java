/*
 * Collects the views of a profile-style screen inside a RelativeLayout: back and close images, two
 * side layouts, a list and a grid RecyclerView, a header layout, text views, a Lottie loading
 * animation, a VideoView and an avatar image. The constructor receives twenty views and keeps
 * fifteen of them as final public fields. Callers then drive loading, empty and content states by
 * changing these fields' visibility or content. getRoot() yields the RelativeLayout for attaching
 * to a window or parent.
 */
package ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.base.widget.textview.SemiboldTextView;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    /**
     * This is one of two RecyclerView fields; gridView is the other, and each needs its own
     * adapter and layout manager.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SemiboldTextView titleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final MediumTextView nameText;
    /**
     * The animation view is only held here, so starting and stopping it stays with the caller.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final MediumTextView emptyText;
    @NonNull
    public final Space spacer;
    @NonNull
    public final RecyclerView gridView;
    /**
     * Playback is controlled entirely through this reference, and nothing in this class releases
     * it.
     */
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ImageView avatarImage;

    /**
     * Twenty positional arguments with many repeated types: five ImageView, two LinearLayout, two
     * RecyclerView and two MediumTextView. A shifted argument still compiles but binds the wrong
     * view. extraImageView, extraImageView1, extraText, extraFrame and extraImageView3 must be
     * supplied but are not kept. listView comes before gridView, and that order decides which
     * RecyclerView each field gets.
     */
    public ProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backImage,
            @NonNull ImageView closeImage,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull ImageView extraImageView,
            @NonNull ImageView extraImageView1,
            @NonNull TextView extraText,
            @NonNull RecyclerView listView,
            @NonNull FrameLayout extraFrame,
            @NonNull SemiboldTextView titleText,
            @NonNull ConstraintLayout headerLayout,
            @NonNull MediumTextView nameText,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull MediumTextView emptyText,
            @NonNull Space spacer,
            @NonNull RecyclerView gridView,
            @NonNull ImageView extraImageView3,
            @NonNull VideoView videoView,
            @NonNull ImageView avatarImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.loadingAnimation = loadingAnimation;
        this.emptyText = emptyText;
        this.spacer = spacer;
        this.gridView = gridView;
        this.videoView = videoView;
        this.avatarImage = avatarImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer RelativeLayout, which contains every kept view.
        return rootView;
    }

}
