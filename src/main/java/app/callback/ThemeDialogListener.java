package app.callback;

/**
 * Marker for the icon-theme dialog; ThemeAdapter casts it back to ThemeDialog.
 */
public interface ThemeDialogListener {
}
