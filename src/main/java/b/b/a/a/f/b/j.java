/*
 * Rebuilds an i from a safe-parcel blob. The header gives the end offset, field 1 supplies an int
 * and field 2 a nested zat. Each stays at its default (0 or null) when absent, and if an id
 * repeats, the last value read wins.
 */
package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for i. It reads fields by id until the end position, skipping ids it does not know.
 */
public final class j implements Parcelable.Creator<i> {
  @Override
  public final i createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int version = 0;
    zat result = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(parcel, header);
          break;
        }
        case 2: {
          result = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
    }
    // Checks that reading stopped exactly at the end offset taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new i(version, result);
  }

  @Override
  public final i[] newArray(int size) {
    return new i[size];
  }
}
