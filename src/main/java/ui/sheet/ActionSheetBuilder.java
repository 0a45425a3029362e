/*
 * Wraps an ActionSheet with a title row and text action rows, and leaves layout and showing to the
 * sheet.
 */
package ui.sheet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import b.b.k.AppHelper;

import app.res.LayoutRes;

/**
 * Action sheet with a title and a list of text actions. Disabled actions are drawn greyed and do
 * nothing when tapped.
 */
public class ActionSheetBuilder {
    public final ActionSheet sheet;

    public ActionSheetBuilder(Activity activity) {
        sheet = new ActionSheet(activity);
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) LayoutInflater.from(sheet.activity).inflate(LayoutRes.action_sheet_child_title, null);
        AppHelper.setNormalTextSize(sheet.activity, titleView);
        AppHelper.themeText(sheet.activity, titleView);
        titleView.setText(title);
        // Index 0 keeps the title above any action rows added earlier.
        sheet.layoutContent.addView(titleView, 0);
    }

    public void addAction(String text, View.OnClickListener listener, boolean enabled) {
        TextView view = sheet.addButton(text);
        if (enabled) {
            // dismiss is always true here, so every enabled action closes the sheet once it has
            // run.
            view.setOnClickListener(new SheetButtonClickListener(sheet, listener, true));
            AppHelper.themeClickableText(sheet.activity, view, true);
        } else AppHelper.grayText(sheet.activity, view);
    }

    public void show() {
        sheet.show();
    }
}
