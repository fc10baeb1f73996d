/*
 * Queued task that sends an activity and its extras bundle to the remote service in one
 * transaction, under code 27. The client's service proxy supplies the parcel. Arguments go in a
 * fixed order that the other side must read back: the wrapped activity, the bundle, then the
 * task's elapsed timestamp.
 */
package remote;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class ActivityBundleCall extends ServiceClient.Task {
    public final Activity activity;
    public final Bundle extras;
    public final ServiceClient.ActivityCallbacks owner;

    public ActivityBundleCall(ServiceClient.ActivityCallbacks owner, Activity activity, Bundle extras) {
        // This is a qualified superclass constructor call. The task is an inner class of the
        // client, so it needs that client as its enclosing instance.
        owner.client.super(true);
        this.owner = owner;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public final void execute() throws RemoteException {
        ObjectWrapper<Activity> wrapper = new ObjectWrapper<>(this.activity);
        BaseProxy proxy = this.owner.client.service;
        Parcel parcel = proxy.obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        ParcelWriter.writeParcelable(parcel, this.extras);
        parcel.writeLong(this.elapsedTimestamp);
        proxy.transact(27, parcel);
    }
}
