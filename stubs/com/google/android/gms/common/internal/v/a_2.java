// Stand-in under the obfuscated name the files use: play-services-basement's AbstractSafeParcelable.
package com.google.android.gms.common.internal.v;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class a_2 extends AbstractSafeParcelable {
}
