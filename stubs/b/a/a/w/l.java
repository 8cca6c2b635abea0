// Stand-in for Volley's StringRequest under the obfuscated name the files use: Volley parses the
// answer through a(k) and builds the form body from h().
package b.a.a.w;

import b.a.a.k;
import b.a.a.p;
import b.a.a.u;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public abstract class l extends StringRequest {
  public l(int method, String url, p.b_2<String> listener, p.a_2 errorListener) {
    super(method, url, listener::a,
        error -> errorListener.a(error instanceof u ? (u) error : new u(error)));
  }

  public Request<?> b(Object tag) {
    return setTag(tag);
  }

  protected abstract p<String> a(k response);

  protected Map<String, String> h() {
    return null;
  }

  @Override
  protected final Response<String> parseNetworkResponse(NetworkResponse response) {
    return a(new k(response)).a;
  }

  @Override
  protected final Map<String, String> getParams() {
    return h();
  }
}
