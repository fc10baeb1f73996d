/*
 * Queued task that sends a bundle to the client's service proxy under code 8. The bundle is
 * followed by the task's timestamp, not the elapsed timestamp that the activity-based calls write.
 */
package remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class BundleCall extends ServiceClient.Task {
    public final Bundle extras;
    public final ServiceClient owner;

    public BundleCall(ServiceClient owner, Bundle extras) {
        owner.super(true);
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public final void execute() throws RemoteException {
        BaseProxy proxy = this.owner.service;
        Parcel parcel = proxy.obtainParcel();
        ParcelWriter.writeParcelable(parcel, this.extras);
        parcel.writeLong(this.timestamp);
        proxy.transact(8, parcel);
    }
}
