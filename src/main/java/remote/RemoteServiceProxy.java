/*
 * BaseProxy fixed to DESCRIPTOR, so every request carries that interface token.
 */
package remote;

import android.os.IBinder;

public class RemoteServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "remote.IRemoteService";

    public RemoteServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
