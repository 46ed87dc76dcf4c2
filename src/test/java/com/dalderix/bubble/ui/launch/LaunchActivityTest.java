package com.dalderix.bubble.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.ui.NewUserPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.backend.BackendServer;
import app.wallpaper.dialog.AgreementDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
  private BackendServer backend;

  @Before
  public void startBackend() throws Exception {
    backend = new BackendServer(0);
    System.setProperty("app.backend.host", backend.host);
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  @Test
  public void firstStartAsksConsentThenShowsTheNewUserPreview() throws Exception {
    Robolectric.buildActivity(LaunchActivity.class).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof AgreementDialog);
    assertTrue(dialog.isShowing());

    ((AgreementDialog) dialog).binding.titleText.performClick();

    Intent next = nextStartedActivity();
    assertEquals(NewUserPreviewActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("WALLPAPER", next.getStringExtra("LAUNCH_TYPE"));
    assertTrue(MMKVManager.getInstance().getBoolean("AGREE_PRIVACY", false));
  }

  @Test
  public void finishedNewUserGoesStraightToMain() throws Exception {
    MMKVManager.getInstance().putBoolean("AGREE_PRIVACY", true);
    MMKVManager.getInstance().putBoolean("HAS_FINISH_NEW", true);
    Robolectric.buildActivity(LaunchActivity.class).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertFalse(dialog != null && dialog.isShowing());

    assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
  }

  /** Runs the main looper, letting the backend answer, until an activity is started. */
  private static Intent nextStartedActivity() throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        return next;
      }
    }
    assertNotNull("no activity started", null);
    return null;
  }
}
