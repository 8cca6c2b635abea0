// Stand-in for Volley's ParseError under the obfuscated name the files use.
package b.a.a;

public class m extends u {
  public m(Throwable cause) {
    super(cause);
  }
}
