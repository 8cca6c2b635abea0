/*
 * Drives a log upload end to end. An analytics event is stored, the page's bridge asks to send
 * stored logs to a local LogServer, and the test checks the uploaded form fields and the status
 * script the activity evaluates in the WebView. It then expects an error status once the server is
 * stopped. Finally, it expects that a send still pending when the activity stops never reaches the
 * page.
 */
package com.velmerel.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import logserver.LogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LogSendTest {
  static String sendAndWait(WebViewActivity activity, boolean wait) throws Exception {
    // Seeds a known last script, so a later check can tell whether the send wrote any status.
    activity.webView.evaluateJavascript("before", null);
    Object bridge = shadowOf(activity.webView).getJavascriptInterface("Android");
    // Invokes each public bridge method whose name starts with sendStoredLogs, passing a
    // description and an email.
    for (Method method : bridge.getClass().getMethods()) {
      if (method.getName().startsWith("sendStoredLogs")) method.invoke(bridge, "sum is wrong", "me@example.com");
    }
    // Polls at most 200 rounds, each advancing 50 ms of looper time and sleeping 50 ms of real
    // time, and returns as soon as a status script appears. The real sleep gives work on other
    // threads time to post its result.
    for (int i = 0; wait && i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
      if (script != null && script.startsWith("window.dcg_sendlogs_status")) return script;
      Thread.sleep(50);
    }
    // Without wait the send stays pending: an idle here could deliver a quick refusal before stop.
    if (wait) shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(activity.webView).getLastEvaluatedJavascript();
  }

  @Test
  public void storedLogsReachTheServerAndThePageHearsTheOutcome() throws Exception {
    ShadowChoreographer.setPaused(true);
    ActivityController<LockedActivity> controller = Robolectric.buildActivity(LockedActivity.class).setup();
    LockedActivity activity = controller.get();
    ((WebViewActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android"))
        .sendSerializedAnalyticsEvent("{\"type\":\"calc\",\"payload\":\"2*3\"}");
    LogServer server = new LogServer(System.getProperty("logserver.keystore"), "changeit");
    try {
      // The first send must succeed, and uploads.get(0) below reads the form fields the server
      // received from it.
      assertEquals("window.dcg_sendlogs_status='success'", sendAndWait(activity, true));
      Map<String, String> upload = server.uploads.get(0);
      assertTrue(upload.get("logs").startsWith("[{}") && upload.get("logs").contains("2*3"));
      assertEquals("com.velmerel.secure", upload.get("packageName"));
      assertEquals("1.0", upload.get("appVersion"));
      assertEquals("android", upload.get("platform"));
      assertEquals("sum is wrong", upload.get("description"));
      assertEquals("me@example.com", upload.get("email"));
    } finally {
      server.stop();
    }
    // With the server stopped, the same send must now report error.
    assertEquals("window.dcg_sendlogs_status='error'", sendAndWait(activity, true));

    // Starts a send without waiting or idling, so its result is still pending when the activity
    // stops.
    sendAndWait(activity, false);
    controller.pause().stop();
    // A real sleep followed by one second of looper time gives any late result the chance to
    // arrive; the script must still be the "before" seed.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("a stopped app drops pending sends", "before",
        shadowOf(activity.webView).getLastEvaluatedJavascript());
  }
}
