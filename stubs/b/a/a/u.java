// Stand-in for Volley's VolleyError under the obfuscated name the files use.
package b.a.a;

import com.android.volley.VolleyError;

public class u extends VolleyError {
  public u(Throwable cause) {
    super(cause);
  }
}
