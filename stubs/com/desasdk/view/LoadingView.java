// Stand-in for the maker's loading spinner: a grey arc; a() starts spinning it, b() stops.
package com.desasdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class LoadingView extends View {
    final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context c) {
        this(c, null);
    }

    public LoadingView(Context c, AttributeSet a) {
        super(c, a);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas c) {
        float s = Math.min(getWidth(), getHeight()), sw = s / 10;
        p.setStrokeWidth(sw);
        float l = (getWidth() - s + sw) / 2, t = (getHeight() - s + sw) / 2;
        c.drawArc(l, t, l + s - sw, t + s - sw, 0, 270, false, p);
    }

    public void a() {
        RotateAnimation r = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        r.setDuration(1000);
        r.setRepeatCount(Animation.INFINITE);
        r.setInterpolator(new LinearInterpolator());
        startAnimation(r);
    }

    public void b() {
        clearAnimation();
    }
}
