// Stand-in for the remote service that remote.ServiceClient talks to, which belongs to another
// program. It checks the interface token, reads each code's payload in the order that the calls
// write it, keeps every event for its caller to read, and answers code 31 by calling the receiver
// back with a bundle that names the activity.
package service;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import remote.BundleReceiver;
import remote.ParcelWriter;
import remote.RemoteServiceProxy;
import wrapper.ObjectWrapper;

public class RemoteServiceStub extends Binder {

    public static class Event {
        public final int code;
        public final Class<?> activityClass;
        public final Bundle bundle;
        public final long timestamp;

        public Event(int code, Class<?> activityClass, Bundle bundle, long timestamp) {
            this.code = code;
            this.activityClass = activityClass;
            this.bundle = bundle;
            this.timestamp = timestamp;
        }
    }

    public final List<Event> events = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(RemoteServiceProxy.DESCRIPTOR);
        Activity activity = code == 8 ? null : ObjectWrapper.<Activity>unwrap(data.readStrongBinder());
        Bundle bundle = null;
        if (code == 8 || code == 27) {
            bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        } else if (code == 31) {
            bundle = new Bundle();
            bundle.putString("activity", activity.getClass().getName());
            Parcel call = Parcel.obtain();
            Parcel answer = Parcel.obtain();
            call.writeInterfaceToken(BundleReceiver.DESCRIPTOR);
            ParcelWriter.writeParcelable(call, bundle);
            data.readStrongBinder().transact(1, call, answer, 0);
            answer.readException();
            call.recycle();
            answer.recycle();
        }
        events.add(new Event(code, activity == null ? null : activity.getClass(), bundle, data.readLong()));
        reply.writeNoException();
        return true;
    }
}
