/*
 * Shows a dialog with a spinning icon and a message, which can later switch to a result message
 * with a close button and an optional action button. Callers set message, cancelable and
 * keepScreenOn, then call build, which creates the dialog, caches its views and shows it.
 * setMessageAndClose and setMessageWithAction use those cached views, so they must come after
 * build; dismiss can be called at any time.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.b.k.AppHelper;

import app.res.AnimRes;
import app.res.ColorIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import app.util.AppUtils;

public class ProgressDialog
{
    public final Activity activity;

    public Dialog dialog;
    public ImageView spinner;
    public TextView messageView;
    public ProgressBar progressBar;
    public Button closeButton, actionButton;

    public String message;
    /**
     * Read only in build, where it sets Dialog.setCancelable and decides whether tapping the
     * parent layout dismisses.
     */
    public boolean cancelable = true;
    /**
     * Read in build to add the window flag and again on dismiss to clear it, so keep it unchanged
     * after build.
     */
    public boolean keepScreenOn = false;

    public ProgressDialog(Activity activity)
    {
        this.activity = activity;
    }

    public void build()
    {
        dialog = AppHelper.createDialog(activity, StyleResources.dialog_anim_fade_in_out);
        if(keepScreenOn)
        {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        dialog.setContentView(LayoutRes.popup_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // Inside the listener the parameter named dialog shadows the field, hence
        // ProgressDialog.this.dialog to reach the window.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if(keepScreenOn)
                {
                    ProgressDialog.this.dialog.getWindow()
                            .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        // The tap listener is only installed if cancelable is true at build time; a later change
        // has no effect.
        if(cancelable)
        {
            dialog.findViewById(IdRes.layout_parent).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dismiss();
                }
            });
        }

        spinner = dialog.findViewById(IdRes.iv_spinner);
        messageView = dialog.findViewById(IdRes.tv_message);
        progressBar = dialog.findViewById(IdRes.progress_bar);
        closeButton = dialog.findViewById(IdRes.bt_close);
        actionButton = dialog.findViewById(IdRes.bt_action);

        // When AppUtils.isEmpty reports the message empty, the processing string replaces it and
        // is stored back into the field.
        if(AppUtils.isEmpty(message))
        {
            message = activity.getString(StringResources.processing);
        }

        messageView.setText(message);
        messageView.setLinkTextColor(AppHelper.getMainColor(activity));
        spinner.setColorFilter(AppHelper.getMainColor(activity), PorterDuff.Mode.SRC_IN);

        ColorStateList list;
        // The progress bar's track uses the border colour, while its filled part uses the main
        // colour through the tint list.
        progressBar.getProgressDrawable().setTint(AppHelper.getColor(activity, ColorIds.border));
        list = ColorStateList.valueOf(AppHelper.getMainColor(activity));
        progressBar.setProgressTintList(list);
        closeButton.setTextColor(AppHelper.getMainColor(activity));
        actionButton.setTextColor(AppHelper.getMainColor(activity));

        // The spinner keeps rotating until setMessageAndClose clears its animation.
        AppHelper.startAnimation(activity, spinner, AnimRes.rotate_spinner);

        dialog.show();
    }

    public void dismiss()
    {
        // Before build the dialog is null, so this call does nothing.
        if(dialog != null)
        {
            dialog.dismiss();
        }
    }

    /**
     * Switches to the result state: stops and hides the spinner, hides the progress bar and action
     * button, and shows the message, the action layout and the close button, whose click gives
     * feedback and dismisses.
     */
    public void setMessageAndClose(String message, String closeText)
    {
        spinner.clearAnimation();
        spinner.setVisibility(View.GONE);

        if(messageView.getVisibility() == View.GONE)
        {
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);

        if(progressBar.getVisibility() == View.VISIBLE)
        {
            progressBar.setVisibility(View.GONE);
        }

        // layout_action is not cached by build, so it is looked up from the dialog each time.
        if(dialog.findViewById(IdRes.layout_action).getVisibility() == View.GONE)
        {
            dialog.findViewById(IdRes.layout_action).setVisibility(View.VISIBLE);
        }
        if(closeButton.getVisibility() == View.GONE)
        {
            closeButton.setVisibility(View.VISIBLE);
        }
        if(actionButton.getVisibility() == View.VISIBLE)
        {
            actionButton.setVisibility(View.GONE);
        }

        closeButton.setText(closeText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AppHelper.performHapticFeedback(view);
                dismiss();
            }
        });
    }

    /**
     * setMessageAndClose hides the action button first, so it has to be shown again afterwards;
     * actionText labels the close button and buttonText labels the action button.
     */
    public void setMessageWithAction(String message, String actionText, String buttonText, View.OnClickListener actionListener)
    {
        setMessageAndClose(message, actionText);

        actionButton.setText(buttonText);
        actionButton.setOnClickListener(actionListener);
        actionButton.setVisibility(View.VISIBLE);
    }
}
