/*
 * Shows a dialog for choosing a photo effect. onCreateDialog creates and shows the dialog,
 * inflates dialog_set_photo_effect, checks that three views exist and wraps them in an
 * EffectsLayoutBinding. It then starts an EffectThumbnailTask on a new thread to fill the effect
 * row and slides the row up. The task reads the public activity, dialog and binding fields, which
 * are all set here before the thread starts.
 */
package app.ui.effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.layout.binding.EffectsLayoutBinding;

import b.b.k.AppHelper;
import androidx.fragment.app.DialogFragment;

import com.bellatia.wallpapercreative.R;

public class PhotoEffectDialog extends DialogFragment implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;
    public EffectsLayoutBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = AppHelper.createDialog(activity, R.style.dialog_anim_fade_in_out);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        LayoutInflater inflater = dialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_set_photo_effect, null, false);
        // Holds the name of the first view found missing; the nested checks stop at the first null
        // and fall through to the throw below.
        String missingId;
        LinearLayout layoutEffects = view.findViewById(R.id.layout_effects);
        if (null == layoutEffects) {
            missingId = "layoutEffects";
        } else {
            RelativeLayout layoutParent = view.findViewById(R.id.layout_parent);
            if (null == layoutParent) {
                missingId = "layoutParent";
            } else {
                HorizontalScrollView scrollView = view.findViewById(R.id.scroll_view);
                if (null == scrollView) {
                    missingId = "scrollView";
                } else {
                    // The inflated root is cast to RelativeLayout, so the layout's top view must
                    // be one.
                    binding = new EffectsLayoutBinding((RelativeLayout) view, layoutEffects, layoutParent, scrollView);

                    dialog.setContentView(binding.rootView);
                    dialog.show();

                    AppHelper.themeBackground(activity, binding.scrollView);
                    // binding is assigned before this thread starts because the task adds its
                    // items to binding.effectsLayout.
                    EffectThumbnailTask effectTask = new EffectThumbnailTask(this);
                    Thread effectThumbnailThread = new Thread(effectTask);
                    effectThumbnailThread.start();

                    binding.parentLayout.setOnClickListener(this);
                    AppHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

                    return dialog;
                }
            }
        }

        // Reached only when a lookup returned null; for example, a missing scroll_view gives
        // "Missing required view with ID: scrollView".
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // Only layout_parent is handled; a click from any other view falls through with no effect.
        switch (v.getId()) {
            // Tapping layout_parent calls dismiss(), the same call made after choosing a new
            // effect.
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }
}
