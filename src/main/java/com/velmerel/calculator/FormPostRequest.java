package com.velmerel.calculator;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Request sent as a POST. getParams() returns the params map as given.
 */
class FormPostRequest extends StringRequest {
  Map<String, String> params;

  public FormPostRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(Method.POST, url, listener, errorListener);
    this.params = params;
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response) {
    try {
      // Decodes the body as UTF-8 whatever the response headers say.
      String encoded = new String(response.data, "UTF-8");
      return Response.success(encoded, HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    }
  }

  @Override
  protected Map<String, String> getParams() { return params; }

}
