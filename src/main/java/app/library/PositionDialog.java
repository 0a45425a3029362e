/*
 * Shows one entry of a shared LibraryItem list full screen, decoded for the screen height, with a
 * back button and a trash button. Deleting removes the file, asks the media scanner to refresh the
 * path, removes the entry from the caller's list and passes its position to the listener. The
 * trash button is dimmed and disabled when the file cannot be written.
 */
package app.library;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import b.b.k.AppHelper;

import java.io.File;
import java.util.ArrayList;

import app.listener.PositionListener;
import app.model.LibraryItem;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * Full-screen view of one library image; the trash button deletes it and reports its position.
 */
public class PositionDialog extends DialogFragment {
    public final ArrayList<LibraryItem> items;
    public final int position;
    public final PositionListener listener;

    public PositionDialog(ArrayList<LibraryItem> items, int position, boolean unused, PositionListener listener) {
        this.items = items;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // The file is read once, when the dialog is built, and the trash handler works on that
        // File.
        File file = items.get(position).file;
        Dialog dialog = AppHelper.createFullScreenDialog(activity);
        dialog.setContentView(LayoutRes.dialog_photo_browser);
        AppHelper.setHeader(activity, dialog.findViewById(IdRes.header), DrawableIds.ic_back, v -> dismiss(), DrawableIds.ic_trash, v -> {
            AppHelper.deleteFile(file);
            AppHelper.scanFile(activity, file);
            // The entry is removed before the listener runs, so the listener sees the shortened
            // list. This matches LibraryAdapter.removeItem, which expects the item to be gone
            // already.
            items.remove(position);
            listener.onPositionChanged(position);
            dismiss();
        }, file.getName());
        ImageView delete = dialog.findViewById(IdRes.iv_right);
        // showEnabledState reads this enabled flag, so it must be set first; a read-only file
        // gives a 0.4 alpha button that ignores taps.
        delete.setEnabled(file.canWrite());
        AppHelper.showEnabledState(delete);
        AppHelper.themeBackground(activity, dialog.findViewById(IdRes.layout_parent));
        ((ImageView) dialog.findViewById(IdRes.iv)).setImageBitmap(AppHelper.decodeScaled(file.getPath(), AppHelper.getScreenHeight(activity)));
        return dialog;
    }
}
