/*
 * Tests the task classes through TaskCompletionSource, using an executor that merely collects
 * Runnables in queued, so no listener runs until a test runs the queue itself.
 */
package b.b.a.a.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {
  final List<Runnable> queued = new ArrayList<>();
  final Executor executor = queued::add;

  @Test
  public void listenersBeforeAndAfterCompletionRunOnceOnTheirExecutor() {
    TaskCompletionSource<String> source = new TaskCompletionSource<>();
    List<Task<String>> heard = new ArrayList<>();
    source.getTask().addOnCompleteListener(executor, heard::add);
    source.setResult("done");
    source.getTask().addOnCompleteListener(executor, heard::add);
    // Both listeners go through the executor, so nothing has heard of completion yet.
    assertEquals(0, heard.size());
    new ArrayList<>(queued).forEach(Runnable::run);
    // One run was queued when setResult flushed the first listener, the other when adding the
    // second listener found the task already complete.
    assertEquals(2, queued.size());
    assertEquals(2, heard.size());
    assertSame(source.getTask(), heard.get(0));
    // Success needs only completion without an exception, since setResult stores no result.
    assertTrue(source.getTask().isSuccessful());
    assertNull(source.getTask().getException());
  }

  @Test
  public void secondCompletionFailsOrReturnsFalseKeepingTheFirst() {
    TaskCompletionSource<String> source = new TaskCompletionSource<>();
    Exception failure = new Exception("boom");
    assertTrue(source.trySetException(failure));
    assertFalse(source.trySetResult("late"));
    assertFalse(source.trySetException(new Exception("later")));
    try {
      // The task is already complete, so checkNotComplete makes Preconditions.checkState throw
      // IllegalStateException.
      source.setResult("again");
      throw new AssertionError("a second completion must fail");
    } catch (IllegalStateException expected) {
    }
    assertSame(failure, source.getTask().getException());
    assertFalse(source.getTask().isSuccessful());
  }
}
