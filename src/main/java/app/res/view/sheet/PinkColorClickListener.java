/*
 * Moves the sheet to the pink resource colour when its swatch is tapped, setting both the picker
 * colour and selectedColor through ColorSheet.selectColor.
 */
package app.res.view.sheet;

import android.view.View;

import app.res.ColorIds;
import b.b.k.AppHelper;

public class PinkColorClickListener implements View.OnClickListener {
    public final ColorSheet cs;

    public PinkColorClickListener(ColorSheet cs) {
        this.cs = cs;
    }

    @Override
    public void onClick(View view) {
        cs.selectColor(AppHelper.getColor(cs.activity, ColorIds.pink));
    }
}
