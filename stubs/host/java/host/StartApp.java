// Starts the app with Robolectric standing in for the device (the host) and the stub API server; not part of the test run.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * Opens the launcher activity as the launcher would, taps the views named in -Dstart.taps (ids,
 * comma-separated) one after another, then prints the screen that shows with its visible texts
 * and writes its picture to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    StubServer server = StubServer.start(Integer.getInteger("start.port", 0));
    System.setProperty("ecards.server", server.url());
    Robolectric.setupContentProvider(InitializationProvider.class, "com.jalvevel.lite.androidx-startup");
    Context context = RuntimeEnvironment.getApplication();
    Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    for (String tap : System.getProperty("start.taps", "").split(",")) {
      if (tap.isEmpty()) {
        continue;
      }
      activity.findViewById(context.getResources().getIdentifier(tap, "id", context.getPackageName())).performClick();
      waitLoads();
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        activity = open(next);
      }
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
    printTexts(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture: " + png.getAbsolutePath());
    server.stop();
  }

  /** Starts the activity an intent names; a screen that forwards and finishes gives the next one. */
  private Activity open(Intent intent) throws Exception {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    waitLoads();
    Intent next = shadowOf(activity).getNextStartedActivity();
    return activity.isFinishing() && next != null ? open(next) : activity;
  }

  /** Lets network answers and images arrive on the main thread for a while (-Dstart.wait ms). */
  private void waitLoads() throws InterruptedException {
    long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
