package b.b.a.a.g;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Task state. complete marks completion and exception holds the failure, both guarded by lock.
 * Every completion then passes this to listeners.flush.
 */
final class TaskImpl<TResult> extends Task<TResult> {
  private boolean complete;
  private volatile boolean canceled;
  private Exception exception;
  private final Object lock = new Object();
  private final CompletionListenerQueue<TResult> listeners = new CompletionListenerQueue<>();

  private final void checkNotComplete() {
    Preconditions.checkState(!this.complete, "Task is already complete");
  }

  /**
   * Called after a listener is added, so a listener added after completion still reaches
   * listeners.flush.
   */
  private final void flushIfComplete() {
    synchronized (this.lock) {
      if (!this.complete) {
        return;
      }
    }
    // listeners.flush is called after leaving the lock, so code it starts can take the lock
    // itself.
    this.listeners.flush(this);
  }

  @Override
  public final Task<TResult> addOnCompleteListener(Executor executor,
      OnCompleteListener<TResult> listener) {
    this.listeners.add(new OnCompleteDispatcher<>(executor, listener));
    flushIfComplete();
    return this;
  }

  @Override
  public final Exception getException() {
    synchronized (this.lock) {
      return this.exception;
    }
  }

  /**
   * checkNotComplete() rejects a second completion, so calling this on a finished task fails.
   * trySetException tries without failing.
   */
  public final void setException(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (this.lock) {
      this.checkNotComplete();
      this.complete = true;
      this.exception = exception;
    }
    this.listeners.flush(this);
  }

  /**
   * Only completion is recorded here, and result is not kept.
   */
  public final void setResult(TResult result) {
    synchronized (this.lock) {
      this.checkNotComplete();
      this.complete = true;
    }
    this.listeners.flush(this);
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (this.lock) {
      // Success means complete, not canceled, and no exception stored.
      return this.complete && !this.canceled && this.exception == null;
    }
  }

  /**
   * Returns false, leaving the existing outcome in place, when the task is already complete.
   */
  public final boolean trySetException(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (this.lock) {
      if (this.complete) {
        return false;
      }
      this.complete = true;
      this.exception = exception;
    }
    this.listeners.flush(this);
    return true;
  }

  public final boolean trySetResult(TResult result) {
    synchronized (this.lock) {
      if (this.complete) {
        return false;
      }
      this.complete = true;
    }
    this.listeners.flush(this);
    return true;
  }
}
