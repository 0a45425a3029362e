/*
 * When u() runs, this class makes a held FrameLayout visible and attaches a held AdView inside it.
 */
package app.res;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class AdPlacementCopyTask extends c.d.b.a.a.c_2 {
    public final FrameLayout layout;
    public final AdView adView;

    public AdPlacementCopyTask(FrameLayout fl, AdView av) {
        layout = fl;
        adView = av;
    }

    @Override
    public void u() {
        layout.setVisibility(View.VISIBLE);
        // addView throws if adView already has a parent, so a second u() call fails.
        layout.addView(adView);
    }
}
