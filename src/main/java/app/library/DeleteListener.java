/*
 * Delete menu entry for one item: it only stores the fragment and row position, then opens a
 * confirm prompt whose OK button is a ConfirmDeleteListener that reads both fields back.
 */
package app.library;

import android.view.View;

import app.res.StringResources;
import ui.dialog.ProgressDialog;

public class DeleteListener implements View.OnClickListener{
    public final LibraryFragment fragment;
    public final int position;

    public DeleteListener(LibraryFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        ProgressDialog dialog = new ProgressDialog(fragment.activity);
        dialog.build();
        dialog.setMessageWithAction(fragment.getString(StringResources.confirm_delete_item), fragment.getString(StringResources.cancel), fragment.getString(StringResources.ok), new ConfirmDeleteListener(this, dialog));
    }
}
