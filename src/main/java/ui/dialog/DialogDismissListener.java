/*
 * On dismiss, clears the keep-screen-on window flag from the holder's dialog, but only while the
 * holder's keepScreenOn is true, so the display can turn off again.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.view.WindowManager;

public class DialogDismissListener implements DialogInterface.OnDismissListener
{
    public final DialogState holder;

    public DialogDismissListener(DialogState holder)
    {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(holder.keepScreenOn)
        {
            // holder.dialog must be set when keepScreenOn is true, or getWindow is called on null.
            holder.dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
