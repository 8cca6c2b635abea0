package b.b.a.a.g;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

/**
 * Task state. c marks completion and e holds the failure, both guarded by lock a. Every completion
 * then passes this to b.a.
 */
final class h<TResult> extends b_2<TResult> {
  private boolean c;
  private volatile boolean d;
  private Exception e;
  private final Object a = new Object();
  private final g<TResult> b = new g<>();

  private final void c() {
    Preconditions.checkState(!this.c, "Task is already complete");
  }

  /**
   * Called after a listener is added, so a listener added after completion still reaches b.a.
   */
  private final void d() {
    synchronized (this.a) {
      if (!this.c) {
        return;
      }
    }
    // b.a is called after leaving the lock, so code it starts can take lock a itself.
    this.b.a(this);
  }

  @Override
  public final b_2<TResult> a(Executor executor, a_2<TResult> listener) {
    this.b.a(new d<>(executor, listener));
    d();
    return this;
  }

  @Override
  public final Exception a() {
    synchronized (this.a) {
      return this.e;
    }
  }

  /**
   * c() rejects a second completion, so calling this on a finished task fails. b(Exception) tries
   * without failing.
   */
  public final void a(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (this.a) {
      this.c();
      this.c = true;
      this.e = exception;
    }
    this.b.a(this);
  }

  /**
   * Only completion is recorded here, and result is not kept.
   */
  public final void a(TResult result) {
    synchronized (this.a) {
      this.c();
      this.c = true;
    }
    this.b.a(this);
  }

  @Override
  public final boolean b() {
    synchronized (this.a) {
      // Success means complete, d not set, and no exception stored.
      return this.c && !this.d && this.e == null;
    }
  }

  /**
   * Returns false, leaving the existing outcome in place, when the task is already complete.
   */
  public final boolean b(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (this.a) {
      if (this.c) {
        return false;
      }
      this.c = true;
      this.e = exception;
    }
    this.b.a(this);
    return true;
  }

  public final boolean b(TResult result) {
    synchronized (this.a) {
      if (this.c) {
        return false;
      }
      this.c = true;
    }
    this.b.a(this);
    return true;
  }
}
