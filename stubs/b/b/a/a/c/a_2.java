// Stand-in for play-services' ConnectionResult under the obfuscated name the files use: holds a status
// code and a resolution, writes both as a safe-parcel object and its CREATOR reads them back.
package b.b.a.a.c;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.v.b_2;
import com.google.android.gms.common.internal.v.c;

public final class a_2 extends com.google.android.gms.common.internal.v.a_2 {
  public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
    @Override
    public a_2 createFromParcel(Parcel parcel) {
      int end = b_2.b(parcel);
      int code = 0;
      PendingIntent resolution = null;
      while (parcel.dataPosition() < end) {
        int header = b_2.a(parcel);
        switch (b_2.a(header)) {
          case 1:
            code = b_2.f(parcel, header);
            break;
          case 2:
            resolution = b_2.a(parcel, header, PendingIntent.CREATOR);
            break;
          default:
            b_2.i(parcel, header);
        }
      }
      b_2.c(parcel, end);
      return new a_2(code, resolution);
    }

    @Override
    public a_2[] newArray(int size) {
      return new a_2[size];
    }
  };

  private final int a;
  private final PendingIntent b;

  public a_2(int code, PendingIntent resolution) {
    this.a = code;
    this.b = resolution;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = c.a(parcel);
    c.a(parcel, 1, this.a);
    c.a(parcel, 2, this.b, flags, false);
    c.a(parcel, start);
  }
}
