/*
 * Checks where LaunchActivity sends a user while the backend rule is active. On a first start it
 * shows the consent dialog and, once the user agrees, opens the new-user preview. With
 * AGREE_PRIVACY and HAS_FINISH_NEW already stored, it skips both and opens MainActivity.
 */
package com.dalderix.bubble.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.ui.NewUserPreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.backend.BackendRule;
import app.wallpaper.dialog.AgreementDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
  @Rule
  public final BackendRule backend = new BackendRule();

  @Test
  public void firstStartAsksConsentThenShowsTheNewUserPreview() {
    Robolectric.buildActivity(LaunchActivity.class).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof AgreementDialog);
    assertTrue(dialog.isShowing());

    ((AgreementDialog) dialog).binding.titleText.performClick();

    // The titleText tap counts as agreeing: it stores AGREE_PRIVACY and leads to the preview with
    // LAUNCH_TYPE WALLPAPER.
    Intent next = nextStartedActivity();
    assertEquals(NewUserPreviewActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("WALLPAPER", next.getStringExtra("LAUNCH_TYPE"));
    assertTrue(MMKVManager.getInstance().getBoolean("AGREE_PRIVACY", false));
  }

  @Test
  public void finishedNewUserGoesStraightToMain() {
    // Both flags are stored before the activity is built, so they are in place when setup() starts
    // it.
    MMKVManager.getInstance().putBoolean("AGREE_PRIVACY", true);
    MMKVManager.getInstance().putBoolean("HAS_FINISH_NEW", true);
    Robolectric.buildActivity(LaunchActivity.class).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Either no dialog at all or only a dismissed one passes.
    assertFalse(dialog != null && dialog.isShowing());

    assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
  }

  /**
   * Waits with peek, which leaves the intent queued, then takes it with getNextStartedActivity so
   * it is consumed exactly once.
   */
  private static Intent nextStartedActivity() {
    BackendRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
