package com.velmerel.calculator;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class LogSender {

  // Queue that runs the HTTP requests
  private RequestQueue requestQueue;

  public LogSender(Activity activity) {
    this.requestQueue = Volley.newRequestQueue(activity);
  }

  // Cancel all pending requests tagged "URLRequest"
  public void cancelAll() {
    this.requestQueue.cancelAll("URLRequest");
  }

  public void sendLogs(String url, Map<String, String> params, final LogSendListener listener) {
    FormPostRequest request = new FormPostRequest(
        url,
        params,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String string) {
            listener.onSuccess(string);
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
            // Only the error's toString reaches the listener.
            listener.onError(volleyError.toString());
          }
        });
    // This tag must match the one cancelAll uses, or onStop will not cancel the request.
    request.setTag("URLRequest");
    this.requestQueue.add(request);
  }
}
