/*
 * Passes an object on as an IBinder. unwrap returns the object only when it is handed the
 * ObjectWrapper itself, as happens within one process, and returns null for any other binder and
 * for null.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Carries one object through a binder to a peer in the same process, which unwraps it there.
 */
public final class ObjectWrapper<T> extends Binder implements IInterface {
    public final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IBinder binder) {
        return binder instanceof ObjectWrapper ? ((ObjectWrapper<T>) binder).object : null;
    }
}
