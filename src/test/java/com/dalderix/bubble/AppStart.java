/*
 * Starts the launcher activity with the backend rule active, plays the app forward for 20 s of app
 * time, and renders the last activity reached, with any showing dialog on top, to a PNG. open
 * builds and sets up one activity from an explicit intent. settle steps the main looper and passes
 * each newly started activity to open. screenshot draws the final state. There are no assertions;
 * stdout and the file are the only output.
 */
package com.dalderix.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.backend.BackendRule;

/**
 * The app's start as a phone would do it: the backend replacement on 127.0.0.1, the manifest's
 * launcher activity with its Application, the main looper run until the flow settles. Prints each
 * activity reached and writes target/screenshots/start.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
  @Rule
  public final BackendRule backend = new BackendRule();

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Activity current = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    current = settle(current, Duration.ofSeconds(20));
    screenshot(current, new File("target/screenshots/start.png"));
  }

  static Activity open(Intent intent) throws ClassNotFoundException {
    // The intent must name a component, and asSubclass throws ClassCastException if that class is
    // not an Activity.
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    System.out.println("activity: " + type.getName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Runs the main looper (and waits for the network) for the given app time, following each started activity. */
  static Activity settle(Activity current, Duration time) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Each pass covers 200 ms of app time, so 20 s gives 100 passes, each with a real 20 ms sleep
    // for network threads.
    for (long ms = 0; ms < time.toMillis(); ms += 200) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      // Takes at most one started intent per pass and skips intents without a component. The
      // previous activity is left as it is.
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        current = open(next);
      }
    }
    return current;
  }

  static void screenshot(Activity activity, File file) throws Exception {
    View root = activity.getWindow().getDecorView();
    // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View view = dialog.getWindow().getDecorView();
      // Dims the activity with semi-transparent black, then centres the dialog. For example, a 720
      // px wide root and a 600 px wide dialog give an x offset of (720 - 600) / 2 = 60.
      canvas.drawColor(0x99000000);
      canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
      view.draw(canvas);
    }
    // Creates the screenshots folder under the working directory if it is missing.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + file);
  }
}
