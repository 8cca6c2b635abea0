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
    c<String> source = new c<>();
    List<b_2<String>> heard = new ArrayList<>();
    source.a().a(executor, heard::add);
    source.a("done");
    source.a().a(executor, heard::add);
    assertEquals(0, heard.size());
    new ArrayList<>(queued).forEach(Runnable::run);
    assertEquals(2, queued.size());
    assertEquals(2, heard.size());
    assertSame(source.a(), heard.get(0));
    assertTrue(source.a().b());
    assertNull(source.a().a());
  }

  @Test
  public void secondCompletionFailsOrReturnsFalseKeepingTheFirst() {
    c<String> source = new c<>();
    Exception failure = new Exception("boom");
    assertTrue(source.b(failure));
    assertFalse(source.b("late"));
    assertFalse(source.b(new Exception("later")));
    try {
      source.a("again");
      throw new AssertionError("a second completion must fail");
    } catch (IllegalStateException expected) {
    }
    assertSame(failure, source.a().a());
    assertFalse(source.a().b());
  }
}
