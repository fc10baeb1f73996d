/*
 * Static write helpers: an interface is written as its binder, null as a null binder; a Parcelable
 * gets an int flag that a reader checks first, as BundleReceiver does.
 */
package remote;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelWriter {
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** A presence flag (0 for null, 1), then the object. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
