package b.b.a.a.g;

/**
 * Called with the task once it completes.
 */
public interface a_2<TResult> {
  void a(b_2<TResult> task);
}
