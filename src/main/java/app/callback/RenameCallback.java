/*
 * Handles OK on the rename input. It reads the trimmed text as a new name in the same parent
 * folder, then either closes, warns and stays open, or renames the file and reports the new File.
 * editText is assigned only in InputDialog.show(), so the dialog must be shown before this can
 * run.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import b.b.k.AppHelper;

import java.io.File;

import app.listener.FileListener;
import app.res.StringResources;
import app.ui.input.InputDialog;

/**
 * OK of the rename input: renames the file in its folder and reports the new file.
 */
public class RenameCallback implements View.OnClickListener {
    public final File file;
    public final InputDialog inputDialog;
    public final Activity activity;
    public final FileListener resultListener;

    public RenameCallback(File file, InputDialog inputDialog, Activity activity, FileListener resultListener) {
        this.file = file;
        this.inputDialog = inputDialog;
        this.activity = activity;
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(View view) {
        // Trimming means " a.jpg " is treated as "a.jpg".
        String name = inputDialog.editText.getText().toString().trim();
        File target = new File(file.getParent(), name);
        // An unchanged name closes the dialog without touching the disk or calling the listener.
        if (name.equals(file.getName())) {
            inputDialog.dismiss();
        } else if (target.exists()) {
            // keep the input open
            AppHelper.showToast(activity, activity.getString(StringResources.file_existed));
        } else if (file.renameTo(target)) {
            inputDialog.dismiss();
            resultListener.onFileSelected(target);
        } else {
            AppHelper.showToast(activity, activity.getString(StringResources.error_general));
        }
    }
}
