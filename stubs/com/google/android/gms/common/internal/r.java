// Stand-in under the obfuscated name the files use: hands on to play-services-basement's Preconditions.
package com.google.android.gms.common.internal;

public final class r {
  private r() {}

  public static void b(boolean expression, Object errorMessage) {
    Preconditions.checkState(expression, errorMessage);
  }

  public static <T> T a(T reference, Object errorMessage) {
    return Preconditions.checkNotNull(reference, errorMessage);
  }
}
