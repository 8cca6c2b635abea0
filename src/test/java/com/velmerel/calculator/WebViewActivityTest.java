/*
 * Robolectric tests of the WebView activity, run through LockedActivity. Each test launches it
 * with frames paused and takes the JS bridge registered as "Android". Effects are checked through
 * the shadow WebView's last loaded URL and last evaluated script, the main looper, preferences,
 * cookies and one log tag. Helpers wait on the looper, hide the splash and search logs. The @After
 * cancels the pin-polling timer so it does not keep running past the test.
 */
package com.velmerel.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.velmerel.secure.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
  ActivityController<LockedActivity> controller;
  LockedActivity activity;
  WebViewActivity.JsBridge bridge;

  @Before
  public void launch() {
    // Frames wait for the clock, so the endless splash pulse can't keep idle() busy.
    ShadowChoreographer.setPaused(true);
    controller = Robolectric.buildActivity(LockedActivity.class).setup();
    activity = controller.get();
    // The bridge is the object the page reaches under the name Android, so calling it here follows
    // the page's own path into the activity.
    bridge = (WebViewActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
  }

  @After
  public void stopTimer() {
    // pinTimer is null when the timer was never started or was already cleared by a pause, as the
    // pinning test shows.
    if (activity.pinTimer != null) activity.pinTimer.cancel();
  }

  static boolean logged(String message) {
    // Matches substrings of messages under one tag, so callers pass fragments rather than whole
    // messages.
    return ShadowLog.getLogsForTag("Graphwise").stream().anyMatch(l -> l.msg.contains(message));
  }

  static String lastScript(WebView webView) {
    return shadowOf(webView).getLastEvaluatedJavascript();
  }

  static void idleUntil(BooleanSupplier done) {
    // Waits at most 100 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real
    // time: about 10 s of looper time and 5 s of wall time.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue(done.getAsBoolean());
  }

  void hideSplash() {
    bridge.hideLoadingScreen();
    // The splash counts as gone once splashImage has no parent.
    idleUntil(() -> activity.splashImage.getParent() == null);
  }

  /** Records the remote debugging switch, which Robolectric's WebView ignores. */
  @Implements(WebView.class)
  public static class DebuggingShadow extends ShadowWebView {
    /**
     * Boxed, so null means the switch was never called, which is different from a call with false.
     */
    static Boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
      debugging = enabled;
    }
  }

  @Test
  @Config(shadows = DebuggingShadow.class)
  public void createBuildsSplashStorageAndLogsScreenSize() {
    // Comparing against boxed false means a null, from a switch that was never called, also fails.
    assertEquals("a release build keeps remote debugging off", false, DebuggingShadow.debugging);
    assertNotNull(activity.findViewById(R.id.view1));
    assertNotNull(activity.findViewById(R.id.imageView1));
    assertEquals(activity.getFilesDir(), activity.fileStorage.directory);
    assertNotNull(activity.logSender);
    assertTrue(logged("App Created"));
    assertTrue(logged("Found Screen Size"));
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
  }

  @Test
  public void firstResumePulsesAndLoadsThePageWithTheBridge() throws Exception {
    assertNotNull(activity.splashImage.getAnimation());
    assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    assertNotNull(bridge);
    assertEquals("file:///android_asset/www/index.html", shadowOf(activity.webView).getLastLoadedUrl());
    // Opening the asset proves the page file behind the loaded URL exists; open throws if it does
    // not.
    activity.getAssets().open("www/index.html").close();
  }

  @Test
  public void loadedPageEndsTheSplash() {
    hideSplash();
    // Once the splash is hidden, the last script is the page's start call carrying the package
    // name and version.
    assertEquals("AppBridge._started('com.velmerel.secure','1.0')", lastScript(activity.webView));
    int keypad = activity.getColor(R.color.keypad_background);
    // The window background switches to the keypad colour when the splash ends.
    assertEquals(keypad, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    assertNull(activity.splashView.getParent());
  }

  @Test
  public void lifecycleLogsPausesAndNotifiesResumeAfterStop() {
    WebView webView = activity.webView;
    controller.pause().stop().resume();
    // A stop and resume while the splash is still up must not evaluate a resume note.
    assertFalse("no resume note before the splash is gone", lastScript(webView) != null
        && lastScript(webView).contains("_resumed"));
    hideSplash();
    controller.pause().stop();
    assertTrue(shadowOf(webView).wasOnPauseCalled());
    assertTrue(logged("App Paused") && logged("App Stopped"));
    controller.resume();
    // With the splash gone, a resume after a stop evaluates the resumed call.
    assertEquals("AppBridge._resumed()", lastScript(webView));
    controller.pause().stop().destroy();
    assertTrue(logged("App Destroyed"));
    assertTrue(shadowOf(webView).wasDestroyCalled());
  }

  @Test
  public void backButtonMovesToBackOnlyWhenThePageSaysTrue() {
    // A back press asks the page instead of acting directly; the answer arrives through the
    // evaluate callback.
    activity.onBackPressed();
    assertEquals("AppBridge.handleAndroidBackButtonAndReturnIfShouldMoveToBackground()",
        lastScript(activity.webView));
    // The callback receives a JSON-encoded string, hence the inner quotes. "false" keeps the task
    // in front, and only "true" moves it back.
    shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"false\"");
    assertFalse(shadowOf(activity).isTaskMovedToBack());
    shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"true\"");
    assertTrue(shadowOf(activity).isTaskMovedToBack());
  }

  @Test
  public void singleAppModeStartsAndStopsLockTaskOnce() {
    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    bridge.startSingleAppMode();
    // idle runs the work the bridge posted to the main looper before the lock state is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf(activity).isLockTask());
    assertTrue(activity.isScreenPinned());
    // A second start while already pinned must not lock again; the log count below allows exactly
    // one startTaskLock call.
    bridge.startSingleAppMode();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowLog.getLogsForTag("Graphwise").stream()
        .filter(l -> l.msg.contains("calling startTaskLock()")).count());
    bridge.endSingleAppMode();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, am.getLockTaskModeState());
  }

  @Test
  public void pinningWatchReportsChangesOnly() {
    assertNotNull("android-practice starts the poll", activity.pinTimer);
    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    // Once the shadow reports pinned, the poll must notice within idleUntil's window and write the
    // true flag.
    shadowOf(am).setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_PINNED);
    idleUntil(() -> "window.dcg_screenpinning_active=true".equals(lastScript(activity.webView)));
    // Seeding "other" and then checking with the state unchanged shows that nothing is evaluated
    // when pinning has not changed.
    activity.webView.evaluateJavascript("other", null);
    activity.checkScreenPinning();
    assertEquals("other", lastScript(activity.webView));
    shadowOf(am).setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_NONE);
    // A change back to none is reported as false.
    activity.checkScreenPinning();
    assertEquals("window.dcg_screenpinning_active=false", lastScript(activity.webView));
    // Pausing cancels the poll and clears the field.
    controller.pause();
    assertNull(activity.pinTimer);
  }

  @Test
  public void cookiesAreSavedAndDeleted() {
    CookieManager cookies = CookieManager.getInstance();
    cookies.setCookie("https://www.graphwise.example", "session=1");
    // Saving must keep the cookie readable; deleting must remove it.
    bridge.saveCookies();
    assertEquals("session=1", cookies.getCookie("https://www.graphwise.example"));
    bridge.deleteCookies();
    assertNull(cookies.getCookie("https://www.graphwise.example"));
  }

  @Test
  public void subdomainIsStoredInPreferences() {
    bridge.setWWWSubdomain("beta");
    // Stored in the activity's private preferences under the key "subdomain".
    assertEquals("beta", activity.getPreferences(Context.MODE_PRIVATE).getString("subdomain", null));
  }

  @Test
  public void analyticsEventsAreAppendedAndReadBackAsOneArray() throws Exception {
    // Three events are sent: a full one, malformed text, and one without a payload. The test
    // expects exactly one entry with source webview and two failure entries, so the event missing
    // its payload is also recorded as a failure.
    bridge.sendSerializedAnalyticsEvent("{\"type\":\"calc\",\"payload\":\"1+1\"}");
    bridge.sendSerializedAnalyticsEvent("{not json");
    bridge.sendSerializedAnalyticsEvent("{\"type\":\"calc\"}");
    // idle lets any writes posted to the main looper finish before the logs are read back.
    shadowOf(Looper.getMainLooper()).idle();
    JSONArray logs = new JSONArray(activity.analytics.readLogs());
    int webview = 0;
    int failed = 0;
    for (int i = 0; i < logs.length(); i++) {
      JSONObject entry = logs.getJSONObject(i);
      if ("webview".equals(entry.optString("source"))) {
        assertEquals("calc", entry.getString("type"));
        assertEquals("1+1", entry.getString("payload"));
        webview++;
      }
      if ("Failed to parse webview analytics".equals(entry.optString("type"))) failed++;
    }
    assertEquals(1, webview);
    assertEquals(2, failed);
    // A failure entry keeps the raw text that could not be parsed.
    assertTrue(logs.toString().contains("{not json"));
  }

  @Test
  public void loginAndGaEventDoNothing() {
    // Captures the last script, so any script these calls evaluate would show as a change.
    String before = lastScript(activity.webView);
    bridge.openGoogleLogin();
    bridge.gaEvent("category");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(before, lastScript(activity.webView));
    // Neither call may finish the activity.
    assertFalse(activity.isFinishing());
  }
}
