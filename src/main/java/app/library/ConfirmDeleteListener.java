/*
 * Confirm action of the single-item delete prompt: it closes the prompt, starts a background
 * DeleteRunnable for the item at the stored position, then removes that row from the fragment's
 * list and adapter and reports the position.
 */
package app.library;

import android.view.View;

import app.res.IdRes;
import app.model.LibraryItem;
import ui.dialog.ProgressDialog;

public class ConfirmDeleteListener implements View.OnClickListener{
    public final DeleteListener listener;
    public final ProgressDialog dialog;

    public ConfirmDeleteListener(DeleteListener listener, ProgressDialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        dialog.dismiss();
        LibraryFragment fragment = listener.fragment;
        int position = listener.position;
        LibraryItem item = fragment.items.get(position);
        // The item is read before it is removed, so the thread still holds its file after the list
        // drops it.
        new Thread(new DeleteRunnable(fragment, item)).start();
        fragment.items.remove(position);
        fragment.adapter.notifyItemRangeRemoved(position, 1);
        if(fragment.items.size() == 0) fragment.dialog.findViewById(IdRes.empty).setVisibility(View.VISIBLE);
        if(fragment.listener != null) fragment.listener.onPositionChanged(position);
    }
}
