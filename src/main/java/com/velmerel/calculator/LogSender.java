package com.velmerel.calculator;

import android.app.Activity;

import b.a.a.o;
import b.a.a.p;
import b.a.a.u;
import b.a.a.w.m;

import java.util.Map;

public class LogSender {

  // Queue that runs the HTTP requests
  private o requestQueue;

  public LogSender(Activity activity) {
    this.requestQueue = m.a(activity);
  }

  // Cancel all pending requests tagged "URLRequest"
  public void cancelAll() {
    this.requestQueue.a("URLRequest");
  }

  public void sendLogs(String url, Map<String, String> params, final LogSendListener listener) {
    FormPostRequest request = new FormPostRequest(
        url,
        params,
        new p.b_2<String>() {
          @Override
          public void a(String string) {
            listener.onSuccess(string);
          }
        },
        new p.a_2() {
          @Override
          public void a(u volleyError) {
            // Only the error's toString reaches the listener.
            listener.onError(volleyError.toString());
          }
        });
    // This tag must match the one cancelAll uses, or onStop will not cancel the request.
    request.b("URLRequest");
    this.requestQueue.a(request);
  }
}
