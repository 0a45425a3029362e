/*
 * When u() runs, this class shows the held FrameLayout and adds the held AdView to it as a child.
 */
package app.res;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

public class AdPlacementTask extends c.d.b.a.a.c_2 {
    public final FrameLayout layout;
    public final AdView adView;

    public AdPlacementTask(FrameLayout frame, AdView ad) {
        layout = frame;
        adView = ad;
    }

    @Override
    public void u() {
        layout.setVisibility(View.VISIBLE);
        // The frame is made visible first, then the ad is attached; a repeat call throws because
        // the view already has a parent.
        layout.addView(adView);
    }
}
