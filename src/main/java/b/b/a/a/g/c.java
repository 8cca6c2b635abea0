package b.b.a.a.g;

/**
 * Producer side of a task that owns one h and hands it out through a(). The a(...) setters go
 * through h's completion check when already complete, while the b(...) setters return false
 * instead.
 */
public class c<TResult> {
  private final h<TResult> a;

  public c() {
    this.a = new h<>();
  }

  public b_2<TResult> a() {
    return this.a;
  }

  public void a(Exception exception) {
    this.a.a(exception);
  }

  public void a(TResult result) {
    this.a.a(result);
  }

  public boolean b(Exception e) {
    return this.a.b(e);
  }

  public boolean b(TResult result) {
    return this.a.b(result);
  }
}
