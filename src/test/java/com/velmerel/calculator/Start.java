/*
 * Runs the app as a program: main runs this class's single test through JUnitCore and exits 0 on
 * success, 1 otherwise. The test creates, starts, resumes and shows LockedActivity, then tells the
 * bridge the page is loaded. It advances the main looper in 50 ms steps until both splash views
 * are detached, then tears the activity down and prints the logs under the app's tag.
 */
package com.velmerel.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/** The start: runs the app under Robolectric as its host would (README: mvn -B test-compile exec:exec@start). */
@RunWith(RobolectricTestRunner.class)
public class Start {
  public static void main(String[] args) {
    System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() {
    ShadowChoreographer.setPaused(true);
    ActivityController<LockedActivity> controller =
        Robolectric.buildActivity(LockedActivity.class).create().start().resume().visible();
    LockedActivity activity = controller.get();
    ((WebViewActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android")).hideLoadingScreen();
    String script = null;
    while (activity.splashImage.getParent() != null || activity.splashView.getParent() != null) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      String last = shadowOf(activity.webView).getLastEvaluatedJavascript();
      // Prints a script only when it differs from the last one printed, which script keeps.
      if (last != null && !last.equals(script)) System.out.println("Script to page: " + (script = last));
    }
    controller.pause().stop().destroy();
    ShadowLog.getLogsForTag("Graphwise").forEach(log -> System.out.println("Log: " + log.msg));
  }
}
