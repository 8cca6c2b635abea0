// Stand-in for a parcelable of play-services that the files only write and read: it holds no
// fields, so it writes an empty safe-parcel object and its CREATOR reads one back.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class s extends AbstractSafeParcelable {
  public static final Parcelable.Creator<s> CREATOR = new Parcelable.Creator<s>() {
    @Override
    public s createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      while (parcel.dataPosition() < end) {
        SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new s();
    }

    @Override
    public s[] newArray(int size) {
      return new s[size];
    }
  };

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
