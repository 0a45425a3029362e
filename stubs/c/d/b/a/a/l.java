// Stand-in for the ad SDK's InterstitialAd: loads at once with no network, shows a plain full-screen "Ad" dialog.
package c.d.b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import c.d.b.a.e.a.do2;

import com.google.android.gms.ads.AdView;

public class l {
    public final do2 a = new do2();
    public final Context c;
    public String unitId;

    public l(Context c) {
        this.c = c;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(e_2 request) {
        a.e.loaded = true;
    }

    public void a() {
        if (a.e.loaded) {
            a.e.loaded = false;
            b(c);
        }
    }

    // Shows a full-screen "Ad" dialog that closes on tap (AppOpenAd uses it too).
    public static Dialog b(Context c) {
        Dialog d = new Dialog(c, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View v = AdView.label(c);
        v.setOnClickListener(x -> d.dismiss());
        d.setContentView(v);
        d.show();
        return d;
    }
}
