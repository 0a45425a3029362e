/*
 * Moves the sheet to the red resource colour when its swatch is tapped, setting both the picker
 * colour and selectedColor through ColorSheet.selectColor.
 */
package app.res.view.sheet;

import android.view.View;

import app.res.ColorIds;
import b.b.k.AppHelper;

public class RedColorClickListener implements View.OnClickListener {
    public final ColorSheet cs;

    public RedColorClickListener(ColorSheet cs) {
        this.cs = cs;
    }

    @Override
    public void onClick(View view) {
        cs.selectColor(AppHelper.getColor(cs.activity, ColorIds.red));
    }
}
