/*
 * Local Binder that a service can call with a bundle; every transaction code is handled alike, and
 * the last bundle received is kept in the public field.
 */
package remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * The service calls this back with a Bundle (a presence flag, then the bundle), which the caller
 * then reads from bundle.
 */
public class BundleReceiver extends Binder implements IInterface {
    public static final String DESCRIPTOR = "remote.IBundleReceiver";
    public Bundle bundle;

    public BundleReceiver() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Throws SecurityException if the caller's token isn't DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        // Lets the caller's readException pass.
        reply.writeNoException();
        return true;
    }
}
