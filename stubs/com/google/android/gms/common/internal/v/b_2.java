// Stand-in under the obfuscated name the files use: hands on to play-services-basement's SafeParcelReader.
package com.google.android.gms.common.internal.v;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class b_2 {
  private b_2() {}

  public static int b(Parcel parcel) {
    return SafeParcelReader.validateObjectHeader(parcel);
  }

  public static int a(Parcel parcel) {
    return SafeParcelReader.readHeader(parcel);
  }

  public static int a(int header) {
    return SafeParcelReader.getFieldId(header);
  }

  public static int f(Parcel parcel, int header) {
    return SafeParcelReader.readInt(parcel, header);
  }

  public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return SafeParcelReader.createParcelable(parcel, header, creator);
  }

  public static void i(Parcel parcel, int header) {
    SafeParcelReader.skipUnknownField(parcel, header);
  }

  public static void c(Parcel parcel, int end) {
    SafeParcelReader.ensureAtEnd(parcel, end);
  }
}
