package b.b.a.a.g;

import java.util.concurrent.Executor;

/**
 * Runs listener on executor when the task reports completion. A null listener makes onComplete()
 * do nothing.
 */
final class OnCompleteDispatcher<TResult> implements CompletionListener<TResult> {
  private final Executor executor;
  final Object lock = new Object();
  OnCompleteListener<TResult> listener;

  public OnCompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    synchronized (lock) {
      if (listener == null) return;
    }
    // listener is checked again in OnCompleteRunnable under the same lock, since it can change
    // before the executor runs.
    executor.execute(new OnCompleteRunnable<>(this, task));
  }
}
