package b.b.a.a.g;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Listeners waiting for a task. a(task) takes each queued listener out and hands it the task, so
 * each listener hears of it once.
 */
final class g<TResult> {
  private final Object a = new Object();
  private final Queue<f<TResult>> b = new ArrayDeque<>();

  public final void a(f<TResult> listener) {
    synchronized (this.a) {
      this.b.add(listener);
    }
  }

  public final void a(b_2<TResult> task) {
    while (true) {
      f<TResult> listener;
      synchronized (this.a) {
        listener = this.b.poll();
      }
      if (listener == null) {
        return;
      }
      listener.a(task);
    }
  }
}
