/*
 * Builds a popup menu inside a transparent dialog. The constructor inflates the layout and wires
 * outside taps and dismissal; addItem and addHeader append inflated rows to contentLayout; show
 * then sizes, places and tints the scroll area before displaying and animating it. The cancelable,
 * tinted, width and gravity fields are read in show, so set them before calling it. show also
 * changes the margins of the last row, so at least one row must be added first.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import b.b.k.AppHelper;

import app.res.AnimRes;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleResources;
import app.listener.DismissListener;

public class PopupMenu2
{
    public final Activity activity;
    public final Dialog dialog;
    public final View parentLayout;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    /**
     * Looked up when the dialog is dismissed, so it can be assigned at any point before that.
     */
    public DismissListener dismissListener;

    /**
     * Read by the outside-tap handler when a tap happens, and passed to Dialog.setCancelable in
     * show.
     */
    public boolean cancelable = true;
    /**
     * When false, show gives parentLayout the crystal colour and filters the first five layers of
     * the scroll background with colour 0 in SRC_IN mode, which clears those layers.
     */
    public boolean tinted = false;
    /**
     * 0 means half of AppHelper.getScreenWidth(activity); for example, 1080 gives a width of 540.
     */
    public int width = 0;
    // 1: bottom start, 2: bottom end, 3: top start, 4: top end, 5: bottom centre, other: top centre
    public int gravity = 1;

    public PopupMenu2(Activity activity)
    {
        this.activity = activity;

        dialog = AppHelper.createDialog(activity, StyleResources.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutRes.popup_menu);
        // A transparent window background leaves only the layout's own drawables visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The anonymous listener reads dismissListener at dismiss time rather than capturing it
        // now.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if(dismissListener != null)
                {
                    dismissListener.onDismiss();
                }
            }
        });
        parentLayout = dialog.findViewById(IdRes.layout_parent);
        scrollView = dialog.findViewById(IdRes.scroll_view);
        contentLayout = dialog.findViewById(IdRes.layout_content);

        // The cast throws ClassCastException unless the scroll view's background is a
        // LayerDrawable.
        AppHelper.themeSheetBody(activity, (LayerDrawable) scrollView.getBackground());

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // cancelable is read when the tap happens, so a change made after construction
                // still applies.
                if(cancelable)
                {
                    dialog.dismiss();
                }
            }
        });
    }

    public void show()
    {
        if(!tinted)
        {
            parentLayout.setBackgroundColor(AppHelper.getColor(activity, ColorIds.crystal));

            LayerDrawable drawable = (LayerDrawable) scrollView.getBackground();
            // Assumes the background has at least five layers; getDrawable with a higher index
            // throws.
            for(int i = 0; i < 5; i++)
            {
                drawable.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }

        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // A nonzero width is used as a pixel count unchanged.
        layoutParams.width = width == 0 ? AppHelper.getScreenWidth(activity) / 2 : width;
        scrollView.requestLayout();

        // Same params object as above, cast again, so the scroll view's parent must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                scrollView.getLayoutParams();
        switch(gravity)
        {
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;

            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;

            case 3:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;

            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;

            case 5:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;

            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
        }

        scrollView.setLayoutParams(params);

        // The last row's name text gets padding_normal margins at start and end and a bottom
        // margin of minus one dp; with no rows getChildAt returns null and the next call throws
        // NullPointerException.
        View view = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
        View nameView = view.findViewById(IdRes.tv_name);
        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) nameView
                .getLayoutParams();
        marginParams.setMargins(
                activity.getResources().getDimensionPixelSize(DimenIds.padding_normal),
                0,
                activity.getResources().getDimensionPixelSize(DimenIds.padding_normal),
                AppHelper.dpToPx(activity, -1.0F)
        );
        nameView.setLayoutParams(marginParams);

        // Set just before show so that the latest value of cancelable is the one applied.
        dialog.setCancelable(cancelable);
        dialog.show();

        // The animation starts after show, once the dialog's views are attached.
        switch(gravity)
        {
            case 5:
                AppHelper.startAnimation(activity, scrollView, AnimRes.slide_up_in);
                break;

            case 6:
                AppHelper.startAnimation(activity, scrollView, AnimRes.slide_down_in);
                break;

            // Start-aligned placements (1 and 3) slide in from the left; 2, 4 and the top-centre
            // default slide in from the right.
            case 1:
            case 3:
                AppHelper.startAnimation(activity, scrollView, AnimRes.slide_left_in);
                break;

            default:
                AppHelper.startAnimation(activity, scrollView, AnimRes.slide_right_in);
                break;
        }
    }

    /**
     * Regular-weight, enabled row that dismisses the menu after its listener runs.
     */
    public void addItem(int icon, String name, View.OnClickListener listener)
    {
        addItem(icon, name, false, true, true, listener);
    }

    /**
     * As above, but the caller chooses whether the row is enabled.
     */
    public void addItem(int icon, String name, boolean enabled, View.OnClickListener listener)
    {
        addItem(icon, name, false, enabled, true, listener);
    }

    /**
     * Inflates one row: enabled rows get theme colours, disabled rows get gray ones and
     * container.setEnabled(false), so they do not fire their click listener.
     */
    public void addItem(int icon, String name, boolean bold, boolean enabled,
                        boolean dismissOnClick, View.OnClickListener listener)
    {
        ViewGroup container = (ViewGroup) LayoutInflater.from(activity)
                .inflate(LayoutRes.item_popup_menu, null);
        ImageView imageView = container.findViewById(IdRes.iv_icon);
        TextView textView = container.findViewById(IdRes.tv_name);

        if(enabled)
        {
            AppHelper.setNormalTypeface(activity, textView);
            AppHelper.themeIcon(activity, imageView);
            AppHelper.themeText(activity, textView);
        }
        else
        {
            AppHelper.setNormalTextSize(activity, textView);
            AppHelper.grayIcon(activity, imageView);
            AppHelper.grayText(activity, textView);
        }

        container.setEnabled(enabled);

        // An icon of 0 means no image, so the icon view is removed from the layout with GONE and
        // the text takes its space.
        if(icon != 0)
        {
            imageView.setImageResource(icon);
        }
        else
        {
            imageView.setVisibility(View.GONE);
        }

        // Applied after the theming calls above, so bold replaces the typeface that
        // setNormalTypeface set.
        if(bold)
        {
            textView.setTypeface(null, Typeface.BOLD);
        }

        textView.setText(name);
        // The wrapper calls the caller's listener first and then dismisses; listener must not be
        // null or the click throws NullPointerException.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                listener.onClick(view);
                if(dismissOnClick)
                {
                    dialog.dismiss();
                }
            }
        });

        contentLayout.addView(container);
    }

    /**
     * Adds a bold, iconless row with no click listener; it contains tv_name, so it can also be the
     * last row that show adjusts.
     */
    public void addHeader(String text)
    {
        ViewGroup container = (ViewGroup) LayoutInflater.from(activity)
                .inflate(LayoutRes.item_popup_menu, null);
        ImageView imageView = container.findViewById(IdRes.iv_icon);
        TextView textView = container.findViewById(IdRes.tv_name);

        AppHelper.setNormalTextSize(activity, textView);
        AppHelper.themeText(activity, textView);

        imageView.setVisibility(View.GONE);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(text);

        contentLayout.addView(container);
    }
}
