/*
 * Rename menu entry for one item: it opens an input dialog prefilled with the file's name, with a
 * hint chosen by whether the path is a file, empty input refused, and a RenameCallback that passes
 * the new file to a RenameResultListener built over this listener. After the dialog is shown, the
 * name part before the extension is selected in the edit field.
 */
package app.library;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.res.StringResources;
import app.callback.RenameCallback;
import app.model.LibraryItem;
import app.ui.input.InputDialog;

import java.io.File;

public class RenameListener implements View.OnClickListener{
    public final LibraryFragment fragment;
    public final LibraryItem item;
    public final int position;

    public RenameListener(LibraryFragment fragment, LibraryItem item, int position){
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        Activity activity = fragment.activity;
        File file = item.file;
        RenameResultListener resultListener = new RenameResultListener(this);
        InputDialog inputDialog = new InputDialog(activity);
        inputDialog.setTitle(activity.getString(StringResources.rename));
        inputDialog.hint = activity.getString(file.isFile() ? StringResources.file_name : StringResources.folder_name);
        inputDialog.text = file.getName();
        inputDialog.showKeyboard = true;
        inputDialog.allowEmpty = false;
        inputDialog.confirmListener = new RenameCallback(file, inputDialog, activity, resultListener);
        inputDialog.show();
        EditText editText = inputDialog.editText;
        String name = file.getName();
        // lastIndexOf finds the last dot, so for "clip.final.mp4" only "clip.final" (10
        // characters) is selected; with no dot the whole name is selected, and ".nomedia" gives
        // index 0 and an empty selection.
        int dotIndex = name.lastIndexOf('.');
        // select the name without its extension
        editText.setSelection(0, (dotIndex != -1 ? name.substring(0, dotIndex) : name).length());
    }
}
