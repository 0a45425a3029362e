/*
 * Builds a themed dialog with a title, an edit field, and close and action buttons, reading the
 * public fields each time show() runs. The action button rejects blank input unless allowEmpty is
 * set, and otherwise hands the tap to confirmListener. The dialog stays open until something calls
 * dismiss(). editText and dialog are null until show(), so dismiss() and any reads of editText
 * must come after it.
 */
package app.ui.input;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import b.b.k.AppHelper;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;

/**
 * One-line text input with cancel and OK. Set the fields, then call show().
 */
public class InputDialog {
    public final Activity activity;
    public String title, hint, text;
    public boolean showKeyboard, allowEmpty;
    /**
     * Called with the action button as the view and no null check, so it must be set before the
     * user can confirm. It decides whether to dismiss.
     */
    public View.OnClickListener confirmListener;
    public EditText editText;
    public Dialog dialog;

    public InputDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        dialog = AppHelper.createDialog(activity, StyleResources.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutRes.custom_dialog);
        // a centred box rather than the whole window
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = dialog.findViewById(IdRes.tv_title);
        editText = dialog.findViewById(IdRes.et);
        Button close = dialog.findViewById(IdRes.bt_close), action = dialog.findViewById(IdRes.bt_action);
        titleView.setText(title);
        editText.setHint(hint);
        editText.setText(text);
        close.setOnClickListener(v -> dismiss());
        action.setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty.
            if (!allowEmpty && editText.getText().toString().trim().length() == 0) {
                AppHelper.showToast(activity, activity.getString(StringResources.enter_something));
            } else confirmListener.onClick(v);
        });
        AppHelper.themeBackground(activity, dialog.findViewById(IdRes.layout_parent));
        AppHelper.themeText(activity, titleView);
        AppHelper.themeText(activity, editText);
        // The dark theme paints the background in the main colour, so the buttons switch to white
        // to stay readable.
        int color = AppHelper.isLightTheme(activity) ? AppHelper.getMainColor(activity) : Color.WHITE;
        close.setTextColor(color);
        action.setTextColor(color);
        if (showKeyboard) {
            editText.requestFocus();
            // The keyboard is forced open only when showKeyboard is set; otherwise it waits for a
            // tap on the field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
