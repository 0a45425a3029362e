// Stand-in for the ad SDK's app-open ad: loads at once with no network, shows a plain full-screen "Ad" dialog.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.e_2;
import c.d.b.a.a.k;
import c.d.b.a.a.l;

public class AppOpenAd {
    public k callback;

    public interface LoadCallback {
        void onLoaded(AppOpenAd ad);
    }

    // Hands a new ad to the callback on the main looper.
    public static void load(Context c, String unitId, e_2 request, LoadCallback cb) {
        // Ignores unitId and request and never fails to load, unlike the real ad.
        new Handler(Looper.getMainLooper()).post(() -> cb.onLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(k cb) {
        callback = cb;
    }

    public void show(Activity a) {
        Dialog d = l.b(a);
        k cb = callback;
        if (cb != null) {
            d.setOnDismissListener(x -> cb.a());
            cb.b();
        }
    }
}
