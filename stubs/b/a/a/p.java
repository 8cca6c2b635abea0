// Stand-in for Volley's Response and its listeners under the obfuscated names the files use.
package b.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class p<T> {
  public interface b_2<T> {
    void a(T response);
  }

  public interface a_2 {
    void a(u error);
  }

  public final Response<T> a;

  private p(Response<T> response) {
    this.a = response;
  }

  public static <T> p<T> a(T result, Cache.Entry cacheEntry) {
    return new p<>(Response.success(result, cacheEntry));
  }

  public static <T> p<T> a(u error) {
    return new p<>(Response.<T>error(error));
  }
}
