// Stand-in for the ad SDK's banner view: no network, loading shows a plain "Ad" view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;

public class AdView extends FrameLayout {
    public c_2 listener;
    public String unitId;

    public AdView(Context c) {
        super(c);
    }

    public AdView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setAdUnitId(String id) {
        unitId = id;
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    // Loads at once: on the main looper, shows the "Ad" view and tells the listener.
    public void a(e_2 request) {
        // Unlike the real AdView, which throws IllegalStateException when the ad size or unit ID
        // is unset, this loads even with unitId null.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getChildCount() == 0) addView(label(getContext()));
            if (listener != null) listener.u();
        });
    }

    // The plain "Ad" view: centred text on a solid colour, at least 50dp high.
    public static TextView label(Context c) {
        TextView t = new TextView(c);
        t.setText("Ad");
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.WHITE);
        t.setBackgroundColor(0xFF607D8B);
        t.setMinHeight((int) (50 * c.getResources().getDisplayMetrics().density));
        return t;
    }
}
