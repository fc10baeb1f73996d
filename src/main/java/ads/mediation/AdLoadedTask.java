/*
 * Task that, when run, hands the bundle from the adapter's interstitial delegate to the adapter's
 * listener.
 */
package ads.mediation;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;

import internal.BundleReceiver;

import callback.Task;

public final class AdLoadedTask extends Task {

    public AdLoadedTask(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void run() {
        // Does nothing unless both accessors return non-null. getInterstitial is called a second
        // time after this check.
        if (AbstractAdViewAdapter.getInterstitial(adapter) != null && AbstractAdViewAdapter.getListener(adapter) != null) {
            Bundle bundle = AbstractAdViewAdapter.getInterstitial(adapter).delegate.getBundle();
            ((BundleReceiver) AbstractAdViewAdapter.getListener(adapter)).receive(bundle);
        }
    }

    public final AbstractAdViewAdapter adapter;
}
