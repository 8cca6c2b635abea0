package b.b.a.a.g;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Listeners waiting for a task. flush(task) takes each queued listener out and hands it the task,
 * so each listener hears of it once.
 */
final class CompletionListenerQueue<TResult> {
  private final Object lock = new Object();
  private final Queue<CompletionListener<TResult>> queue = new ArrayDeque<>();

  public final void add(CompletionListener<TResult> listener) {
    synchronized (this.lock) {
      this.queue.add(listener);
    }
  }

  public final void flush(Task<TResult> task) {
    while (true) {
      CompletionListener<TResult> listener;
      synchronized (this.lock) {
        listener = this.queue.poll();
      }
      if (listener == null) {
        return;
      }
      listener.onComplete(task);
    }
  }
}
