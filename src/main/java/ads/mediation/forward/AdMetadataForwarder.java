/*
 * Forwards a metadata Bundle from the adapter to a callback when m() is called. It reads two
 * adapter values through zzb and zza, builds a Bundle from the delegate's e field, and passes it
 * to the callback's a.d. A RemoteException at either step goes to o.e and does not stop the
 * method.
 */
package ads.mediation.forward;

import android.os.Bundle;
import android.os.RemoteException;

import c.d.b.a.a.o;
import c.d.b.a.e.a.do2;
import c.d.b.a.e.a.qh;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMetadataForwarder extends c.d.b.a.a.f0.a_2 {
    public final AbstractAdViewAdapter adapter;

    public AdMetadataForwarder(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void m() {
        // Both adapter values must be non-null; if either is null the method returns without doing
        // anything.
        if (!(AbstractAdViewAdapter.zzb(this.adapter) == null || AbstractAdViewAdapter.zza(this.adapter) == null)) {
            do2 delegate = AbstractAdViewAdapter.zzb(this.adapter).a;
            // If delegate.e.u() throws, bundle keeps this empty Bundle, so the callback still
            // receives a bundle.
            Bundle bundle = new Bundle();
            try {
                if (delegate.e != null) {
                    bundle = delegate.e.u();
                } else {
                    bundle = new Bundle();
                }
            } catch (RemoteException e) {
                o.e("#007 Could not call remote method.", e);
            }
            qh callback = (qh) AbstractAdViewAdapter.zza(this.adapter);
            o.b("#008 Must be called on the main UI thread.");
            o.m("Adapter called onAdMetadataChanged.");
            try {
                callback.a.d(bundle);
            } catch (RemoteException e2) {
                o.e("#007 Could not call remote method.", e2);
            }
        }
    }
}
