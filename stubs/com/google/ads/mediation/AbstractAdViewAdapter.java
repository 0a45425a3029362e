// Stand-in for the ad SDK's mediation adapter: holds its metadata listener (zza) and interstitial (zzb).
package com.google.ads.mediation;

import c.d.b.a.a.l;
import c.d.b.a.e.a.qh;

public class AbstractAdViewAdapter {
    public qh listener;
    public l interstitial;

    public static Object zza(AbstractAdViewAdapter a) {
        return a.listener;
    }

    public static l zzb(AbstractAdViewAdapter a) {
        return a.interstitial;
    }
}
