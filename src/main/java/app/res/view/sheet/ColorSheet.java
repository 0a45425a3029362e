package app.res.view.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;
import app.res.view.sheet.callback.ColorCallback;
import b.b.k.r;
import com.bellatia.wallpapercreative.R;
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
        dialog = r.a(activity, StyleResources.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutRes.action_sheet_parent_bottom);
        backgroundView = dialog.findViewById(R.id.layout_overlay);
        sheetView = dialog.findViewById(R.id.layout_sheet);
        container = dialog.findViewById(IdRes.layout_content);
        r.a(activity, (LayerDrawable) sheetView.getBackground());
        // Taps on the sheet itself must not reach the overlay.
        sheetView.setClickable(true);
        backgroundView.setOnClickListener(new CancelClickListener(this));
    }

    public void selectColor(int color) {
        colorPicker.setColor(color);
        colorPicker.setNewCenterColor(color);
        selectedColor = color;
    }
}
