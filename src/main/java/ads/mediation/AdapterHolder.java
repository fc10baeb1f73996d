/*
 * Callback that only stores the adapter passed at construction, for later access.
 */
package ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import callback.Callback;

public final class AdapterHolder implements Callback {

    public final AbstractAdViewAdapter adapter;

    public AdapterHolder(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }
}
