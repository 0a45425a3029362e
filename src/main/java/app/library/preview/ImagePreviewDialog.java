/*
 * Reuses PositionDialog on a one-entry list built around the given file, with a null listener.
 * After the parent builds the dialog, the trash button is hidden, so that listener can never be
 * reached.
 */
package app.library.preview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.library.PositionDialog;
import app.model.LibraryItem;
import app.res.IdRes;

/**
 * The photo browser for a single file, without the delete button.
 */
public class ImagePreviewDialog extends PositionDialog {
    public ImagePreviewDialog(File file, boolean unused) {
        super(new ArrayList<>(List.of(new LibraryItem(file, null, false, 0))), 0, unused, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.findViewById(IdRes.iv_right).setVisibility(View.GONE);
        return dialog;
    }
}
