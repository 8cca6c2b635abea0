package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.v.a_2;
import com.google.android.gms.common.internal.v.c;

/**
 * Parcelable holding a version and a value b. The field ids written below must match the ids its
 * creator reads back.
 */
public final class i extends a_2 {

  public static final Parcelable.Creator<i> CREATOR = new j();
  private final int a;
  private final s b;

  i(int version, s result) {
    this.a = version;
    this.b = result;
  }

  /**
   * Always stamps version 1.
   */
  public i(s result) {
    this(1, result);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int position = c.a(parcel);
    c.a(parcel, 1, this.a);
    c.a(parcel, 2, this.b, flags, false);
    c.a(parcel, position);
  }
}
