/*
 * Calls the dispatcher's listener with the task while holding dispatcher.lock for both the null
 * check and the call, so the listener itself runs inside that lock.
 */
package b.b.a.a.g;

final class OnCompleteRunnable implements Runnable {
  private final OnCompleteDispatcher dispatcher;
  private final Task task;

  OnCompleteRunnable(OnCompleteDispatcher dispatcher, Task task) {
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
