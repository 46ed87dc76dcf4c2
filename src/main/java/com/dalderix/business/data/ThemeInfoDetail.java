/*
 * Describes one theme with public id, title, source URL, relation id and type fields. Two flags,
 * selected and installed, are kept private behind getters and setters, and toString leaves both
 * flags out.
 */
package com.dalderix.business.data;

import androidx.annotation.NonNull;

public class ThemeInfoDetail {
    public int id;
    public String title;
    public String sourceUrl;
    public String relationId;
    public String themeType;
    /**
     * A new instance starts selected and not installed; callers must clear or set these flags
     * explicitly.
     */
    private boolean isSelected = true;
    private boolean isInstalled = false;

    public boolean isInstalled() {
        return isInstalled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        return "ThemeInfoDetail{" + "id=" + id + ", title='" + title + '\'' + ", sourceUrl='" + sourceUrl + '\'' + ", relationId='" + relationId + '\'' + ", themeType='" + themeType + '\'' + '}';
    }
}
