/*
 * Queued task that passes an activity together with a receiver interface to the remote service
 * under code 31. Both are written as interfaces, activity first and then receiver, followed by the
 * elapsed timestamp inherited from the task. The other side must read them in that order.
 */
package remote;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class ActivityObjectCall extends ServiceClient.Task {
    public final Activity activity;
    public final BundleReceiver receiver;
    public final ServiceClient.ActivityCallbacks owner;

    public ActivityObjectCall(ServiceClient.ActivityCallbacks owner, Activity activity, BundleReceiver receiver) {
        // Binds the task to the client that owns these callbacks, whose service proxy execute
        // later uses.
        owner.client.super(true);
        this.owner = owner;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final void execute() throws RemoteException {
        ObjectWrapper<Activity> wrapper = new ObjectWrapper<>(this.activity);
        BaseProxy proxy = this.owner.client.service;
        Parcel parcel = proxy.obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        ParcelWriter.writeInterface(parcel, this.receiver);
        parcel.writeLong(this.elapsedTimestamp);
        proxy.transact(31, parcel);
    }
}
