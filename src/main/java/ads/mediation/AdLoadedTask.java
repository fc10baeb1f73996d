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
        // Does nothing unless both accessors return non-null. zzb is called a second time after
        // this check.
        if (AbstractAdViewAdapter.zzb(adapter) != null && AbstractAdViewAdapter.zza(adapter) != null) {
            // The bundle from the first object goes to the second, which must be a BundleReceiver
            // or the cast throws.
            Bundle bundle = AbstractAdViewAdapter.zzb(adapter).delegate.getBundle();
            ((BundleReceiver) AbstractAdViewAdapter.zza(adapter)).receive(bundle);
        }
    }

    public final AbstractAdViewAdapter adapter;
}
