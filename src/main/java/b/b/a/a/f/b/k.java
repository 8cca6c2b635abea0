package b.b.a.a.f.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class k extends AbstractSafeParcelable {

  public static final Parcelable.Creator<k> CREATOR = new l();
  private final int version;
  private final ConnectionResult status;
  private final zav resolution;

  /**
   * The argument is ignored. The status is always built as ConnectionResult(INTERNAL_ERROR, null),
   * and no resolution is set.
   */
  public k(int unused) {
    this(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null), null);
  }

  k(int version, ConnectionResult status, zav resolution) {
    this.version = version;
    this.status = status;
    this.resolution = resolution;
  }

  /**
   * The resolution argument is dropped, so an instance built here always stores a null resolution.
   */
  private k(ConnectionResult status, zav resolution) {
    this(1, status, null);
  }

  public final ConnectionResult getStatus() {
    return this.status;
  }

  public final zav getResolution() {
    return this.resolution;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int position = SafeParcelWriter.beginObjectHeader(parcel);
    // Ids 1 to 3 are the case labels l reads back. Renumbering one side without the other breaks
    // reading.
    SafeParcelWriter.writeInt(parcel, 1, this.version);
    SafeParcelWriter.writeParcelable(parcel, 2, this.status, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, position);
  }
}
