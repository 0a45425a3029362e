/*
 * Passes all three arguments unchanged to SheetItemClickListener and adds no behaviour of its own.
 */
package ui.sheet;

import android.view.View;

// A button row's click: the same as a grid item's.
public class SheetButtonClickListener extends SheetItemClickListener {
    public SheetButtonClickListener(ActionSheet sheet, View.OnClickListener listener, boolean dismiss) {
        super(sheet, listener, dismiss);
    }
}
