// Stand-in for Volley's NetworkResponse under the obfuscated name the files use; a is the body.
package b.a.a;

import com.android.volley.NetworkResponse;

public class k extends NetworkResponse {
  public final byte[] a;

  public k(NetworkResponse response) {
    super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
    this.a = response.data;
  }
}
