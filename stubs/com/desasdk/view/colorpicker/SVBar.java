// Stand-in for the maker's saturation/value bar: white, the picker's hue, then black.
package com.desasdk.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class SVBar extends Bar {
    public SVBar(Context c, AttributeSet a) {
        super(c, a);
    }

    @Override
    public void setColor(int c) {
        float[] v = new float[3];
        Color.colorToHSV(c, v);
        // Left half: saturation 0..1 at full value; right half: value 1..0
        pos = v[2] < 1 ? 1 - v[2] / 2 : v[1] / 2;
        invalidate();
    }

    @Override
    int[] colors(int hue) {
        return new int[]{Color.WHITE, hue, Color.BLACK};
    }
}
