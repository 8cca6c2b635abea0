package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for i. It reads fields by id until the end position, skipping ids it does not know.
 */
public final class j implements Parcelable.Creator<i> {
  @Override
  public final i createFromParcel(Parcel parcel) {
    int parsed = SafeParcelReader.validateObjectHeader(parcel);
    int version = 0;
    s result = null;
    while (parcel.dataPosition() < parsed) {
      int position = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(position)) {
        case 1: {
          version = SafeParcelReader.readInt(parcel, position);
          break;
        }
        case 2: {
          result = SafeParcelReader.createParcelable(parcel, position, s.CREATOR);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(parcel, position);
        }
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, parsed);
    return new i(version, result);
  }

  @Override
  public final i[] newArray(int size) {
    return new i[size];
  }
}
