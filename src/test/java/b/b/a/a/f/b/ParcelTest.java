/*
 * Round-trip tests for this package's parcelables. Each test writes a value, reads it back through
 * its creator and compares marshalled bytes, so a field the creator drops or misreads shows up as
 * a byte difference.
 */
package b.b.a.a.f.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
  static byte[] bytes(Parcelable value) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    byte[] out = parcel.marshall();
    parcel.recycle();
    return out;
  }

  static <T> T read(byte[] data, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(data, 0, data.length);
    // unmarshall leaves the position at the end of the data, so it is rewound before the creator
    // reads.
    parcel.setDataPosition(0);
    T value = creator.createFromParcel(parcel);
    parcel.recycle();
    return value;
  }

  @Test
  public void kRoundTripsThroughL() {
    byte[] written = bytes(new k(0));
    k back = read(written, k.CREATOR);
    assertNotNull(back.getStatus());
    assertNull(back.getResolution());
    // Writing the read-back copy must reproduce the original bytes exactly.
    assertArrayEquals(written, bytes(back));
  }

  @Test
  public void unknownFieldIdIsSkipped() {
    Parcel parcel = Parcel.obtain();
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, 1);
    // Field id 9 has no case in j, so this int goes through the default branch that skips it.
    SafeParcelWriter.writeInt(parcel, 9, 42);
    SafeParcelWriter.writeParcelable(parcel, 2, new zat(null, 0, null), 0, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
    byte[] withUnknown = parcel.marshall();
    parcel.recycle();
    // The expected bytes come from an i built without any extra field, so equality shows the
    // skipped int left no trace in what was read.
    assertArrayEquals(bytes(new i(new zat(null, 0, null))), bytes(read(withUnknown, i.CREATOR)));
  }

  @Test
  public void iRoundTripsThroughJ() {
    byte[] written = bytes(new i(new zat(null, 0, null)));
    assertArrayEquals(written, bytes(read(written, i.CREATOR)));
  }
}
