package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a version and a value b. The field ids written below must match the ids its
 * creator reads back.
 */
public final class i extends AbstractSafeParcelable {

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
    int position = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.a);
    SafeParcelWriter.writeParcelable(parcel, 2, this.b, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, position);
  }
}
