/*
 * Binds a ServiceClient to an in-process RemoteServiceStub and registers the client's lifecycle
 * callbacks on the application. It then takes a plain Activity through its whole life, sends one
 * bundle, and reads back the events the stub recorded, in order.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import remote.ServiceClient;
import service.RemoteServiceStub;

/** The README's example of remote/. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    @Test
    public void activityEventsAndBundlesReachTheService() {
        RemoteServiceStub service = new RemoteServiceStub();
        ServiceClient client = new ServiceClient(service);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(client.new ActivityCallbacks());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Bundle outState = new Bundle();
        // Saving state makes a code-31 call; the stub answers by calling back with a bundle naming
        // the activity, which is expected to end up in outState.
        controller.saveInstanceState(outState).pause().stop().destroy();
        assertEquals(Activity.class.getName(), outState.getString("activity"));

        Bundle extras = new Bundle();
        extras.putString("note", "hello");
        client.sendBundle(extras);

        // Seven activity events come first, then code 8 from sendBundle, which carries no
        // activity.
        int[] codes = {27, 25, 26, 31, 28, 29, 30, 8};
        assertEquals(codes.length, service.events.size());
        for (int i = 0; i < codes.length; i++) {
            RemoteServiceStub.Event event = service.events.get(i);
            assertEquals(codes[i], event.code);
            assertEquals(i < 7 ? Activity.class : null, event.activityClass);
            assertTrue(i == 0 || i == 7 || event.timestamp >= service.events.get(i - 1).timestamp);
        }
        // The first event has no bundle, since setup() created the activity without saved state.
        assertNull(service.events.get(0).bundle);
        assertEquals("hello", service.events.get(7).bundle.getString("note"));
    }
}
