/*
 * Gives each sheet row one click handler that covers both the caller's action and closing the
 * sheet.
 */
package ui.sheet;

import android.view.View;

// Runs the listener, then closes the sheet when dismiss is set.
public class SheetItemClickListener implements View.OnClickListener {
    public final ActionSheet sheet;
    public final View.OnClickListener listener;
    public final boolean dismiss;

    public SheetItemClickListener(ActionSheet sheet, View.OnClickListener listener, boolean dismiss) {
        this.sheet = sheet;
        this.listener = listener;
        this.dismiss = dismiss;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes only after the caller's listener returns, so an exception there leaves
        // the sheet open.
        listener.onClick(view);
        if (dismiss) sheet.dialog.dismiss();
    }
}
