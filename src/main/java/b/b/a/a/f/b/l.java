/*
 * Rebuilds a k from a parcel by reading the version, status and resolution fields that
 * k.writeToParcel writes, and serves as k's CREATOR.
 */
package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class l implements Parcelable.Creator<k> {
  @Override
  public final k createFromParcel(Parcel parcel) {
    // Returns the parcel position where this object ends, and the loop below reads field by field
    // until it reaches it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ConnectionResult status = null;
    // A field that is absent from the parcel keeps its default here: version 0, and a null status
    // or resolution.
    int version = 0;
    zav resolution = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(parcel, header);
          break;
        }
        case 2: {
          status = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
          break;
        }
        case 3: {
          resolution = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
          break;
        }
        // Unknown field ids are skipped, so a parcel carrying extra fields still reads.
        default: {
          SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The three-argument constructor keeps the resolution that was read, unlike the private
    // constructor, which drops it.
    return new k(version, status, resolution);
  }

  @Override
  public final k[] newArray(int size) {
    return new k[size];
  }
}
