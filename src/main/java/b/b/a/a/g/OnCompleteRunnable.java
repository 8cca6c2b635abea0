/*
 * Runs on the dispatcher's executor. While holding the dispatcher's lock, it hands the task to the
 * listener only if the listener is still set.
 */
package b.b.a.a.g;

final class OnCompleteRunnable<TResult> implements Runnable {
  private final OnCompleteDispatcher<TResult> dispatcher;
  private final Task<TResult> task;

  OnCompleteRunnable(OnCompleteDispatcher<TResult> dispatcher, Task<TResult> task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (dispatcher.lock) {
      if (dispatcher.listener != null)
        dispatcher.listener.onComplete(task);
    }
  }
}
