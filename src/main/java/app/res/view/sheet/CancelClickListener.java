/*
 * Dismisses the dialog without reading the picker, so colours chosen since the sheet opened are
 * not saved.
 */
package app.res.view.sheet;

import android.view.View;

// Closes the colour sheet.
public class CancelClickListener implements View.OnClickListener {
    public final ColorSheet cs;

    public CancelClickListener(ColorSheet cs) {
        this.cs = cs;
    }

    @Override
    public void onClick(View view) {
        cs.dialog.dismiss();
    }
}
