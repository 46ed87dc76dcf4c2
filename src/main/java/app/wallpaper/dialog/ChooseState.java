package app.wallpaper.dialog;

import java.util.List;

public final class ChooseState {

    // Reference to the ThemeDialog associated with this ChooseState
    public final ThemeDialog owner;

    // The list passed in with the dialog
    public final List items;

    // Constructor to initialize the ChooseState with the owner (ThemeDialog) and list of items
    public ChooseState(ThemeDialog themeDialog, List list) {
        this.owner = themeDialog;
        // The list is stored as passed, not copied, so later changes to it show up here.
        this.items = list;
    }
}
