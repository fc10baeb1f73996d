/*
 * Reports a stopped activity to the bound service. ActivityCallbacks.onActivityStopped builds it,
 * the Task constructor records both clocks then, and ServiceClient.run calls execute at once; a
 * RemoteException from the transaction is logged by Task.run.
 */
package remote;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class ActivityStoppedCall extends ServiceClient.Task {
    public final Activity activity;
    public final ServiceClient.ActivityCallbacks owner;

    public ActivityStoppedCall(ServiceClient.ActivityCallbacks owner, Activity activity) {
        // owner.client is the enclosing instance the inner Task class needs.
        owner.client.super(true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        ObjectWrapper<Activity> wrapper = new ObjectWrapper<>(this.activity);
        BaseProxy proxy = this.owner.client.service;
        Parcel parcel = proxy.obtainParcel();
        // The payload is the wrapped activity, then the elapsed timestamp; only the code 29 sets
        // this call apart.
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeLong(this.elapsedTimestamp);
        // transact recycles the parcel, so it must not be touched after this line.
        proxy.transact(29, parcel);
    }
}
