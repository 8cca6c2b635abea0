// Stand-in for Volley's HttpHeaderParser under the obfuscated name the files use.
package b.a.a.w;

import b.a.a.k;
import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

public final class g {
  private g() {}

  public static Cache.Entry a(k response) {
    return HttpHeaderParser.parseCacheHeaders(response);
  }
}
