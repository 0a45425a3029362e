/*
 * Mutable holder of a dialog together with its views, texts and flags, shared by listeners such as
 * DialogDismissListener and DismissClickListener, which read its dialog and keepScreenOn fields.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogState
{
    public final Activity activity;

    public Dialog dialog;
    public View.OnClickListener cancelListener;
    public Button btAction, btCancel, btClose;
    public TextView tvMessage;
    public ProgressBar progressBar;
    public ImageView ivSpinner;
    public String cancelText, message;
    /**
     * Defaults to false, so DialogDismissListener leaves window flags alone unless a caller sets
     * it.
     */
    public boolean keepScreenOn = false;
    public boolean cancelable = true;

    public DialogState(Activity activity)
    {
        this.activity = activity;
    }
}
