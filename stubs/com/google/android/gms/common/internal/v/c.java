// Stand-in under the obfuscated name the files use: hands on to play-services-basement's SafeParcelWriter.
package com.google.android.gms.common.internal.v;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class c {
  private c() {}

  public static int a(Parcel parcel) {
    return SafeParcelWriter.beginObjectHeader(parcel);
  }

  public static void a(Parcel parcel, int id, int value) {
    SafeParcelWriter.writeInt(parcel, id, value);
  }

  public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
  }

  public static void a(Parcel parcel, int start) {
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
