/*
 * Keeps the adapter passed at construction in a public final field and declares no methods of its
 * own.
 */
package ads.mediation.forward;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdEventForwarder implements c.d.b.a.a.f0.c_2 {
    public final AbstractAdViewAdapter adapter;

    public AdEventForwarder(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }
}
