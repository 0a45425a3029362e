/*
 * Click handler that gives haptic feedback on the clicked view and then dismisses the
 * ProgressDialog it was built with.
 */
package ui.dialog;

import android.view.View;

import b.b.k.AppHelper;

public class CloseClickListener implements View.OnClickListener
{
    public final ProgressDialog owner;

    public CloseClickListener(ProgressDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        AppHelper.performHapticFeedback(view);
        // ProgressDialog.dismiss checks for a null dialog, so a click before build only gives
        // feedback.
        owner.dismiss();
    }
}
