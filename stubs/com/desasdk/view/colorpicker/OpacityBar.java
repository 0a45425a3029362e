// Stand-in for the maker's opacity bar: from transparent (left) to the opaque hue (right).
package com.desasdk.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class OpacityBar extends Bar {
    public OpacityBar(Context c, AttributeSet a) {
        super(c, a);
    }

    // Opacity 0..255
    public void setOpacity(int a) {
        pos = a / 255f;
        invalidate();
    }

    @Override
    public void setColor(int c) {
        setOpacity(Color.alpha(c));
    }

    @Override
    int[] colors(int hue) {
        return new int[]{hue & 0xFFFFFF, hue};
    }
}
