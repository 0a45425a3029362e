/*
 * Builds a bottom sheet inside a themed dialog and shows it. The constructor wires the views and
 * listeners. Callers then fill layoutContent or layoutGrid, set the public flags and call show.
 * show reads those flags, appends the cancel row last and opens the dialog. The overlay and the
 * back key close the sheet only while cancelable is true.
 */
package ui.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.k.AppHelper;

import app.res.AnimRes;
import app.res.ColorIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import com.bellatia.wallpapercreative.R;

/**
 * Bottom sheet in a dialog. Callers add a title, grid items and button rows to layoutContent,
 * then show it.
 */
public class ActionSheet {
    public final Activity activity;
    public final Dialog dialog;
    public final View layoutOverlay;
    public final View layoutSheet;
    public final LinearLayout layoutContent;
    public final GridLayout layoutGrid;
    // Must be set before grid items are added.
    public int columnCount;
    public boolean showShadow = false;
    public boolean hideCancelButton = false;
    public boolean cancelable = true;

    public ActionSheet(Activity activity) {
        this.activity = activity;
        dialog = AppHelper.createDialog(activity, StyleResources.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutRes.action_sheet_parent_bottom);
        layoutOverlay = dialog.findViewById(R.id.layout_overlay);
        layoutSheet = dialog.findViewById(R.id.layout_sheet);
        layoutContent = dialog.findViewById(IdRes.layout_content);
        layoutGrid = dialog.findViewById(IdRes.layout_grid);
        AppHelper.themeSheetBody(activity, (LayerDrawable) layoutSheet.getBackground());
        // Taps on the sheet itself must not reach the overlay.
        layoutSheet.setClickable(true);
        layoutOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancelable is read at tap time, so changing it after construction still takes
                // effect.
                if (cancelable) dialog.dismiss();
            }
        });
        // Applied as items come in: once the grid has been laid out, its cells are fixed and a
        // smaller column count is refused.
        layoutGrid.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                layoutGrid.setColumnCount(columnCount);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    // Adds a button row with the given text at the end of the sheet.
    public TextView addButton(String text) {
        // Inflating with no parent returns the row's root view itself, so it can be cast to
        // TextView. The root's layout attributes from the XML are not kept.
        TextView view = (TextView) LayoutInflater.from(activity).inflate(LayoutRes.action_sheet_child_button, null);
        view.setText(text);
        layoutContent.addView(view);
        return view;
    }

    // Clears the shadow, adds the cancel row, shows the dialog and slides the sheet in.
    public void show() {
        if (!showShadow) {
            layoutOverlay.setBackgroundColor(AppHelper.getColor(activity, ColorIds.crystal));
            LayerDrawable background = (LayerDrawable) layoutSheet.getBackground();
            // Tinting with colour 0 in SRC_IN mode makes each of the first five layers fully
            // transparent. The background needs at least five layers, or getDrawable fails.
            for (int i = 0; i < 5; i++) {
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        if (!hideCancelButton) {
            // The cancel row is added here rather than in the constructor, so it comes after every
            // row the caller added.
            TextView cancelView = addButton(activity.getString(StringResources.cancel));
            cancelView.setOnClickListener(new SheetCancelListener(this));
            AppHelper.themeClickableText(activity, cancelView, true);
        }
        // Set before show, so the back key follows the same flag as the overlay.
        dialog.setCancelable(cancelable);
        dialog.show();
        // The slide-in starts after show, so the sheet is already on screen.
        AppHelper.startAnimation(activity, layoutSheet, AnimRes.slide_up_in);
    }
}
