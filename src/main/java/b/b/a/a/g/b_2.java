package b.b.a.a.g;

import java.util.concurrent.Executor;

/**
 * A task: listeners added with a(executor, listener) hear of its completion; a() gives the failure,
 * b() tells whether it succeeded.
 */
public abstract class b_2<TResult> {
  public abstract b_2<TResult> a(Executor executor, a_2<TResult> listener);

  public abstract Exception a();

  public abstract boolean b();
}
