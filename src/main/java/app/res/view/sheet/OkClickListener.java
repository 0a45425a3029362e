/*
 * Reads the picker's current colour rather than selectedColor, so a colour set directly in the
 * picker also counts. In appColorMode, it stores the colour under APP_COLOR, which getMainColor
 * reads, and reapplies the theme straight away when the host is MainActivity.
 */
package app.res.view.sheet;

import android.view.View;

import b.b.k.AppHelper;
import com.bellatia.wallpapercreative.MainActivity;

// Keeps the picked colour (as the app colour in appColorMode) and closes the sheet.
public class OkClickListener implements View.OnClickListener {
    public final ColorSheet cs;

    public OkClickListener(ColorSheet cs) {
        this.cs = cs;
    }

    @Override
    public void onClick(View view) {
        int color = cs.colorPicker.getColor();
        if (cs.appColorMode) {
            AppHelper.putInt(cs.activity, "APP_COLOR", color);
            if (cs.activity instanceof MainActivity) MainActivity.applyTheme((MainActivity) cs.activity);
        }
        cs.dialog.dismiss();
    }
}
