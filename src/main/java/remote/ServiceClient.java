/*
 * Wraps a binder in RemoteServiceProxy and turns calls into Task objects. ActivityCallbacks, once
 * registered, builds one Task per lifecycle event; run executes it on the calling thread, so each
 * event's transaction finishes before the callback returns. Task.run logs a RemoteException
 * instead of rethrowing it, so that exception never reaches the activity callback.
 */
package remote;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

/**
 * Sends activity events and bundles to a bound service. Each event becomes a task, run in the
 * order it is given. The transaction codes:
 * <pre>
 *  8  BundleCall             sendBundle(bundle)
 * 25  ActivityStartedCall    started
 * 26  ActivityResumedCall    resumed
 * 27  ActivityBundleCall     created, with the saved state
 * 28  ActivityPausedCall     paused
 * 29  ActivityStoppedCall    stopped
 * 30  ActivityDestroyedCall  destroyed
 * 31  ActivityObjectCall     save-instance-state; the bundle that comes back goes into outState
 * </pre>
 */
public class ServiceClient {
    public final RemoteServiceProxy service;

    public ServiceClient(IBinder binder) {
        this.service = new RemoteServiceProxy(binder);
    }

    public void run(Task task) {
        // Runs synchronously with no queue or thread switch, so call order is the order of events.
        task.run();
    }

    public void sendBundle(Bundle bundle) {
        run(new BundleCall(this, bundle));
    }

    /**
     * One call to the service. A RemoteException is logged, not thrown.
     */
    public abstract class Task implements Runnable {
        public final long timestamp;
        public final long elapsedTimestamp;

        public Task(boolean withTimestamps) {
            // Both clocks are read when the task is built, i.e. when the event arrives, not when
            // it is sent; wall time can jump, elapsedRealtime cannot.
            timestamp = System.currentTimeMillis();
            elapsedTimestamp = SystemClock.elapsedRealtime();
        }

        public abstract void execute() throws RemoteException;

        @Override
        public final void run() {
            try {
                execute();
            } catch (RemoteException e) {
                // Only RemoteException is caught; other exceptions from execute propagate.
                Log.e("ServiceClient", "call failed", e);
            }
        }
    }

    /**
     * Registered with the Application, it sends each activity event to the service.
     */
    public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Exposes the enclosing ServiceClient so the Call classes can build their Task superclass
         * on it and reach its proxy.
         */
        public final ServiceClient client = ServiceClient.this;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            client.run(new ActivityBundleCall(this, activity, savedInstanceState));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            client.run(new ActivityStartedCall(this, activity));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            client.run(new ActivityResumedCall(this, activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            client.run(new ActivityPausedCall(this, activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            client.run(new ActivityStoppedCall(this, activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            client.run(new ActivityDestroyedCall(this, activity));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            BundleReceiver receiver = new BundleReceiver();
            client.run(new ActivityObjectCall(this, activity, receiver));
            // receiver.bundle is read straight after run returns, so only a bundle delivered
            // before then is copied; if none arrived, outState is left as it was.
            if (receiver.bundle != null) {
                outState.putAll(receiver.bundle);
            }
        }
    }
}
