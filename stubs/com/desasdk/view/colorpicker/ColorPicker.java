// Stand-in for the maker's colour picker: a hue ring around a centre showing the old and new colour; touching the ring picks the hue.
package com.desasdk.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
    static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    public ValueBar valueBar;
    public SVBar svBar;
    public OpacityBar opacityBar;
    public int color = Color.RED;
    int old = Color.RED;
    float hue;
    OnColorChangedListener listener;
    final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG), ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public ColorPicker(Context c, AttributeSet a) {
        super(c, a);
        ring.setStyle(Paint.Style.STROKE);
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        listener = l;
    }

    public void setOldCenterColor(int c) {
        old = c;
        invalidate();
    }

    public void setNewCenterColor(int c) {
        color = c;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    // Selects a colour: its hue on the ring, the rest on the bars.
    public void setColor(int c) {
        float[] v = new float[3];
        Color.colorToHSV(c, v);
        hue = v[0];
        color = c;
        for (Bar b : new Bar[]{valueBar, svBar, opacityBar}) if (b != null) b.setColor(c);
        invalidate();
    }

    // Builds the colour from the hue and the bars, redraws and tells the listener.
    void update() {
        float[] v = {hue, 1, 1};
        if (valueBar != null) v[2] = 1 - valueBar.pos;
        if (svBar != null) {
            v[1] = Math.min(1, svBar.pos * 2);
            v[2] = Math.min(1, 2 - svBar.pos * 2);
        }
        color = Color.HSVToColor(opacityBar == null ? 255 : Math.round(opacityBar.pos * 255), v);
        for (Bar b : new Bar[]{valueBar, svBar, opacityBar}) if (b != null) b.invalidate();
        invalidate();
        if (listener != null) listener.onColorChanged(color);
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        int d = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, ws), resolveSize(d, hs));
    }

    @Override
    protected void onDraw(Canvas c) {
        float x = getWidth() / 2f, y = getHeight() / 2f, s = Math.min(x, y), sw = s / 5, r = s - sw / 2, cr = s / 2;
        ring.setStrokeWidth(sw);
        ring.setShader(new SweepGradient(x, y, HUES, null));
        c.drawCircle(x, y, r, ring);
        p.setColor(old);
        c.drawArc(x - cr, y - cr, x + cr, y + cr, 90, 180, true, p);
        p.setColor(color);
        c.drawArc(x - cr, y - cr, x + cr, y + cr, 270, 180, true, p);
        double a = Math.toRadians(hue);
        p.setColor(Color.WHITE);
        c.drawCircle(x + r * (float) Math.cos(a), y + r * (float) Math.sin(a), sw / 3, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dx = e.getX() - getWidth() / 2f, dy = e.getY() - getHeight() / 2f;
        // A touch that starts inside the centre is not on the ring.
        if (e.getAction() == MotionEvent.ACTION_DOWN && Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 4f)
            return false;
        hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        update();
        return true;
    }
}
