// Stand-in for the maker's value bar: from the picker's hue at full value (left) to black (right).
package com.desasdk.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ValueBar extends Bar {
    public ValueBar(Context c, AttributeSet a) {
        super(c, a);
    }

    @Override
    public void setColor(int c) {
        float[] v = new float[3];
        Color.colorToHSV(c, v);
        pos = 1 - v[2];
        invalidate();
    }

    @Override
    int[] colors(int hue) {
        return new int[]{hue, Color.BLACK};
    }
}
