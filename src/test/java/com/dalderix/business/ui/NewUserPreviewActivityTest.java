/*
 * Walks the new-user flow under Robolectric. A NewUserPreviewActivity launched with LAUNCH_TYPE
 * WALLPAPER must ignore back, and a click on its animation view must finish it and start a second
 * NewUserPreviewActivity with LAUNCH_TYPE THEME. That second screen must in turn finish on the
 * same click and start VipActivity with TARGET_FROM set to VipPageFrom.NEW.
 */
package com.dalderix.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalderix.business.pay.VipPageFrom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.layout.VideoLottieBinding;

/**
 * The two preview steps a new user goes through before the VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserPreviewActivityTest {

    @Test
    public void previewStepsGoWallpaperThenThemeThenVip() {
        Intent intent = new Intent().putExtra("LAUNCH_TYPE", "WALLPAPER");
        NewUserPreviewActivity wallpaper = Robolectric.buildActivity(NewUserPreviewActivity.class, intent).setup().get();
        VideoLottieBinding binding = (VideoLottieBinding) wallpaper.binding;
        // Each step is told apart by the last path segment of its videoUrl, so the check only
        // looks at the end of the string.
        assertTrue(wallpaper.videoUrl.endsWith("/2131755008"));
        assertEquals(android.view.View.VISIBLE, binding.bottomLayout.getVisibility());

        // Back is ignored on every step.
        wallpaper.onBackPressed();
        assertFalse(wallpaper.isFinishing());

        binding.animationView.performClick();
        assertTrue(wallpaper.isFinishing());
        Intent next = shadowOf(wallpaper).getNextStartedActivity();
        assertEquals(NewUserPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("THEME", next.getStringExtra("LAUNCH_TYPE"));

        // The second screen is built from the captured intent, so it gets only the extras the
        // first step wrote.
        NewUserPreviewActivity theme = Robolectric.buildActivity(NewUserPreviewActivity.class, next).setup().get();
        assertTrue(theme.videoUrl.endsWith("/2131755009"));
        ((VideoLottieBinding) theme.binding).animationView.performClick();
        assertTrue(theme.isFinishing());
        Intent vip = shadowOf(theme).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(VipPageFrom.NEW, vip.getSerializableExtra("TARGET_FROM"));
    }
}
