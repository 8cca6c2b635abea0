package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import b.b.a.a.c.a_2;

import com.google.android.gms.common.internal.t;
import com.google.android.gms.common.internal.v.b_2;

/**
 * Creator for k. It reads fields by id until the end position, so the fields may arrive in any
 * order.
 */
public final class l implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int parsed = b_2.b(parcel);
    a_2 status = null;
    // A field absent from the parcel keeps its default here: version 0, and null status and
    // resolution.
    int version = 0;
    t resolution = null;
    while (parcel.dataPosition() < parsed) {
      int position = b_2.a(parcel);
      switch (b_2.a(position)) {
        case 1: {
          version = b_2.f(parcel, position);
          break;
        }
        case 2: {
          status = b_2.a(parcel, position, a_2.CREATOR);
          break;
        }
        case 3: {
          resolution = b_2.a(parcel, position, t.CREATOR);
          break;
        }
        default: {
          // Any id other than 1 to 3 ends up here and does not stop the loop.
          b_2.i(parcel, position);
        }
      }
    }
    b_2.c(parcel, parsed);
    return new k(version, status, resolution);
  }

  @Override
  public final Object[] newArray(int size) {
    return new k[size];
  }
}
