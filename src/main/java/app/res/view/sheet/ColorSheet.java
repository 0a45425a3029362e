/*
 * Holds the state of one colour bottom sheet and the views it takes from an ActionSheet. The
 * swatch, OK and cancel listeners all share one ColorSheet and act on its colorPicker and dialog.
 * The flag fields are public settings for whoever fills the container.
 */
package app.res.view.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import app.res.view.sheet.callback.ColorCallback;
import ui.sheet.ActionSheet;
import com.desasdk.view.colorpicker.ColorPicker;

/**
 * Bottom sheet for picking a colour. The caller fills container (picker, swatches, buttons) and
 * shows the dialog.
 */
public class ColorSheet {
    public final Activity activity;
    public final Dialog dialog;
    public final View backgroundView;
    public final View sheetView;
    public final LinearLayout container;
    /**
     * The caller must assign this before any swatch or OK listener runs, because both dereference
     * it.
     */
    public ColorPicker colorPicker;
    public boolean appColorMode;
    public boolean showRecommendColors;
    public boolean keepBackground;
    public boolean valueBarMode;
    public boolean hideOpacity;
    public int opacity;
    public int initialColor;
    // -1: none
    public int selectedColor = -1;
    public ColorCallback callback;

    public ColorSheet(Activity activity) {
        this.activity = activity;
        // The same bottom sheet as ActionSheet: a tap on the overlay closes it.
        ActionSheet sheet = new ActionSheet(activity);
        dialog = sheet.dialog;
        backgroundView = sheet.layoutOverlay;
        sheetView = sheet.layoutSheet;
        container = sheet.layoutContent;
    }

    public void selectColor(int color) {
        // Sets both the picker's colour and its new-centre colour to the swatch colour, then
        // records it in selectedColor.
        colorPicker.setColor(color);
        colorPicker.setNewCenterColor(color);
        selectedColor = color;
    }
}
