package b.b.a.a.g;

import java.util.concurrent.Executor;

/**
 * Runs listener c on executor a when the task reports completion. A null c makes a() do nothing.
 */
final class d<TResult> implements f<TResult> {
  private final Executor a;
  final Object b = new Object();
  a_2<TResult> c;

  public d(Executor executor, a_2<TResult> listener) {
    this.a = executor;
    this.c = listener;
  }

  @Override
  public final void a(b_2<TResult> task) {
    synchronized (b) {
      if (c == null) return;
    }
    // c is checked again in e under the same lock, since it can change before the executor runs.
    a.execute(new e(this, task));
  }
}
