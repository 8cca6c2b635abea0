package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import b.b.a.a.c.a_2;

import com.google.android.gms.common.internal.t;
import com.google.android.gms.common.internal.v.c;

public final class k extends com.google.android.gms.common.internal.v.a_2 {

  public static final Parcelable.Creator<k> CREATOR = new l();
  private final int a;
  private final a_2 b;
  private final t c_2;

  /**
   * The argument is ignored. The status is always built as a_2(8, null), and no resolution is set.
   */
  public k(int unused) {
    this(new a_2(8, null), null);
  }

  k(int version, a_2 status, t resolution) {
    this.a = version;
    this.b = status;
    this.c_2 = resolution;
  }

  /**
   * The resolution argument is dropped, so an instance built here always stores null for c_2.
   */
  private k(a_2 status, t resolution) {
    this(1, status, null);
  }

  public final a_2 b() {
    return this.b;
  }

  public final t c() {
    return this.c_2;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int position = c.a(parcel);
    // Ids 1 to 3 are the case labels l reads back. Renumbering one side without the other breaks
    // reading.
    c.a(parcel, 1, this.a);
    c.a(parcel, 2, this.b, flags, false);
    c.a(parcel, 3, this.c_2, flags, false);
    c.a(parcel, position);
  }
}
