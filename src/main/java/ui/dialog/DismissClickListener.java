/*
 * Click handler that gives haptic feedback and then dismisses whatever dialog the shared
 * DialogState holds at click time.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

import b.b.k.AppHelper;

public class DismissClickListener implements View.OnClickListener
{
    public final DialogState holder;

    public DismissClickListener(DialogState holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        AppHelper.performHapticFeedback(view);

        Dialog dialog = holder.dialog;
        // The holder's dialog may still be null, in which case the click only gives feedback.
        if(dialog != null)
        {
            dialog.dismiss();
        }
    }
}
