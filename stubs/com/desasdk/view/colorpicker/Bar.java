// Base of the colour picker's bars: a horizontal gradient with a thumb; touching moves the thumb and updates the picker.
package com.desasdk.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class Bar extends View {
    final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    ColorPicker picker;
    // Thumb position, 0 (left) to 1 (right)
    float pos;

    Bar(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setColorPicker(ColorPicker cp) {
        picker = cp;
    }

    public abstract void setColor(int c);

    // Gradient colours, left to right, for the picker's pure hue colour.
    abstract int[] colors(int hue);

    @Override
    protected void onMeasure(int ws, int hs) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * d), ws), resolveSize((int) (32 * d), hs));
    }

    @Override
    protected void onDraw(Canvas c) {
        float w = getWidth(), r = getHeight() / 2f;
        int hue = Color.HSVToColor(new float[]{picker == null ? 0 : picker.hue, 1, 1});
        p.setShader(new LinearGradient(r, 0, w - r, 0, colors(hue), null, Shader.TileMode.CLAMP));
        c.drawRect(r, r / 2, w - r, r * 1.5f, p);
        p.setShader(null);
        p.setColor(Color.GRAY);
        c.drawCircle(r + pos * (w - 2 * r), r, r * .8f, p);
        p.setColor(Color.WHITE);
        c.drawCircle(r + pos * (w - 2 * r), r, r * .6f, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float r = getHeight() / 2f;
        pos = Math.max(0, Math.min(1, (e.getX() - r) / (getWidth() - 2 * r)));
        invalidate();
        if (picker != null) picker.update();
        return true;
    }
}
