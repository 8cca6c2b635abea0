package com.velmerel.calculator;

import b.a.a.k;
import b.a.a.m;
import b.a.a.p;
import b.a.a.w.g;
import b.a.a.w.l;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Request sent with method code 1. h() returns the params map as given.
 */
class FormPostRequest extends l {
  Map<String, String> params;

  public FormPostRequest(String url, Map<String, String> params, p.b_2<String> listener, p.a_2 errorListener) {
    super(1, url, listener, errorListener);
    this.params = params;
  }

  @Override
  protected p<String> a(k response) {
    try {
      // Decodes the body as UTF-8 whatever the response headers say.
      String encoded = new String(response.a, "UTF-8");
      return p.a(encoded, g.a(response));
    } catch (UnsupportedEncodingException e) {
      return p.a(new m(e));
    }
  }

  @Override
  protected Map<String, String> h() { return params; }

}
