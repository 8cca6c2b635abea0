// Stand-in for a parcelable of play-services that the files only write and read: it holds no
// fields, so it writes an empty safe-parcel object and its CREATOR reads one back.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.v.a_2;
import com.google.android.gms.common.internal.v.b_2;
import com.google.android.gms.common.internal.v.c;

public final class s extends a_2 {
  public static final Parcelable.Creator<s> CREATOR = new Parcelable.Creator<s>() {
    @Override
    public s createFromParcel(Parcel parcel) {
      int end = b_2.b(parcel);
      while (parcel.dataPosition() < end) {
        b_2.i(parcel, b_2.a(parcel));
      }
      b_2.c(parcel, end);
      return new s();
    }

    @Override
    public s[] newArray(int size) {
      return new s[size];
    }
  };

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    c.a(parcel, c.a(parcel));
  }
}
