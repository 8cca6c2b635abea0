package b.b.a.a.g;

/**
 * Called with the task once it completes.
 */
public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
