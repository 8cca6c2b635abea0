package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a version and a result. The field ids written below must match the ids its
 * creator reads back.
 */
public final class i extends AbstractSafeParcelable {

  public static final Parcelable.Creator<i> CREATOR = new j();
  private final int version;
  private final zat result;

  i(int version, zat result) {
    this.version = version;
    this.result = result;
  }

  /**
   * Always stamps version 1.
   */
  public i(zat result) {
    this(1, result);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int position = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.version);
    SafeParcelWriter.writeParcelable(parcel, 2, this.result, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, position);
  }
}
