package b.b.a.a.g;

import java.util.concurrent.Executor;

/**
 * A task: listeners added with addOnCompleteListener(executor, listener) hear of its completion;
 * getException() gives the failure, isSuccessful() tells whether it succeeded.
 */
public abstract class Task<TResult> {
  public abstract Task<TResult> addOnCompleteListener(Executor executor,
      OnCompleteListener<TResult> listener);

  public abstract Exception getException();

  public abstract boolean isSuccessful();
}
