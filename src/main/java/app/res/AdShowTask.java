/*
 * When u() runs, this class makes an existing AdView visible without attaching or reparenting it.
 */
package app.res;

import android.view.View;

import com.google.android.gms.ads.AdView;

public class AdShowTask extends c.d.b.a.a.c_2 {
    public final AdView adView;

    public AdShowTask(AdView v) {
        adView = v;
    }

    @Override
    public void u() {
        adView.setVisibility(View.VISIBLE);
    }
}
