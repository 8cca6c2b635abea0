package b.b.a.a.g;

/**
 * One queued listener of a task's completion.
 */
interface f<TResult> {
  void a(b_2<TResult> task);
}
