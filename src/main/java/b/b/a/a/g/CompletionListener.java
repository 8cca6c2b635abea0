package b.b.a.a.g;

/**
 * One queued listener of a task's completion.
 */
interface CompletionListener<TResult> {
  void onComplete(Task<TResult> task);
}
