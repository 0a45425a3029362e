/*
 * Dismisses the sheet's dialog on click; ActionSheet.show attaches it to the cancel row.
 */
package ui.sheet;

import android.view.View;

// Closes the sheet.
public class SheetCancelListener implements View.OnClickListener {
    public final ActionSheet sheet;

    public SheetCancelListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dialog.dismiss();
    }
}
