// Stand-in for Volley's RequestQueue under the obfuscated name the files use.
package b.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class o {
  private final RequestQueue a;

  public o(RequestQueue queue) {
    this.a = queue;
  }

  public void a(Object tag) {
    this.a.cancelAll(tag);
  }

  public <T> Request<T> a(Request<T> request) {
    return this.a.add(request);
  }
}
