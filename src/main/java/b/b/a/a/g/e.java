package b.b.a.a.g;

final class e implements Runnable {
  private final d b_4;
  private final b_2 a;

  e(d dispatcher, b_2 task) {
    this.b_4 = dispatcher;
    this.a = task;
  }

  @Override
  public final void run() {
    synchronized (b_4.b) {
      if (b_4.c != null)
        b_4.c.a(a);
    }
  }
}
