package b.b.a.a.g;

/**
 * Producer side of a task that owns one TaskImpl and hands it out through getTask(). The set...
 * methods go through TaskImpl's completion check when already complete, while the trySet...
 * methods return false instead.
 */
public class TaskCompletionSource<TResult> {
  private final TaskImpl<TResult> task;

  public TaskCompletionSource() {
    this.task = new TaskImpl<>();
  }

  public Task<TResult> getTask() {
    return this.task;
  }

  public void setException(Exception exception) {
    this.task.setException(exception);
  }

  public void setResult(TResult result) {
    this.task.setResult(result);
  }

  public boolean trySetException(Exception e) {
    return this.task.trySetException(e);
  }

  public boolean trySetResult(TResult result) {
    return this.task.trySetResult(result);
  }
}
