/*
 * Holds the views of a layout with name, id, badge and level texts, an avatar, four MeFunctionItem
 * entries, a RecyclerView and an inner ConstraintLayout, all under a NestedScrollView that getRoot
 * returns. It only stores the references passed to its constructor.
 */
package app.main.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.bubble.widget.MeFunctionItem;

public final class MeBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MediumTextView nameText;

    @NonNull
    public final MediumTextView idText;

    @NonNull
    public final MeFunctionItem orderItem;

    @NonNull
    public final MeFunctionItem walletItem;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final MeFunctionItem settingsItem;

    @NonNull
    public final MeFunctionItem helpItem;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MediumTextView badgeText;

    @NonNull
    public final Space spacer;

    /**
     * This is an inner layout, not the root; getRoot returns scrollView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MediumTextView levelText;

    /**
     * The sixteen parameters are positional and several share a type: four MediumTextView, four
     * MeFunctionItem and three ImageView. Swapping two of the same type compiles silently. The
     * MeFunctionItem arguments come in the order order, wallet, settings, help.
     */
    public MeBinding(@NonNull NestedScrollView scrollView, @NonNull MediumTextView nameText,
                     @NonNull MediumTextView idText, @NonNull View divider,
                     @NonNull ImageView levelIcon,
                     @NonNull MeFunctionItem orderItem,
                     @NonNull MeFunctionItem walletItem,
                     @NonNull ImageView avatar, @NonNull MeFunctionItem settingsItem,
                     @NonNull MeFunctionItem helpItem, @NonNull RecyclerView list,
                     @NonNull ImageView vipIcon,
                     @NonNull MediumTextView badgeText, @NonNull Space spacer,
                     @NonNull ConstraintLayout container,
                     @NonNull MediumTextView levelText) {
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.idText = idText;
        this.orderItem = orderItem;
        this.walletItem = walletItem;
        this.avatar = avatar;
        this.settingsItem = settingsItem;
        this.helpItem = helpItem;
        this.list = list;
        this.badgeText = badgeText;
        this.spacer = spacer;
        this.container = container;
        this.levelText = levelText;
    }

    /**
     * The scroll view passed first is the root, so adding this root to a parent brings every other
     * bound view with it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
