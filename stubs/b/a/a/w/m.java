// Stand-in for Volley's Volley (queue factory) under the obfuscated name the files use.
package b.a.a.w;

import android.content.Context;
import b.a.a.o;
import com.android.volley.toolbox.Volley;

public final class m {
  private m() {}

  public static o a(Context context) {
    return new o(Volley.newRequestQueue(context));
  }
}
