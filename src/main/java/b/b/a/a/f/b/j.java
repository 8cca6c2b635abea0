package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.v.b_2;

/**
 * Creator for i. It reads fields by id until the end position, skipping ids it does not know.
 */
public final class j implements Parcelable.Creator<i> {
  @Override
  public final i createFromParcel(Parcel parcel) {
    int parsed = b_2.b(parcel);
    int version = 0;
    s result = null;
    while (parcel.dataPosition() < parsed) {
      int position = b_2.a(parcel);
      switch (b_2.a(position)) {
        case 1: {
          version = b_2.f(parcel, position);
          break;
        }
        case 2: {
          result = b_2.a(parcel, position, s.CREATOR);
          break;
        }
        default: {
          b_2.i(parcel, position);
        }
      }
    }
    b_2.c(parcel, parsed);
    return new i(version, result);
  }

  @Override
  public final i[] newArray(int size) {
    return new i[size];
  }
}
