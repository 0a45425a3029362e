/*
 * Handles taps on a settings list by comparing the tapped item's title with localized strings,
 * with one branch per setting. Dark mode toggles the stored theme and restyles the status bar,
 * header, side panel and main screen. Main colour builds and shows a colour sheet. Full screen
 * flips a stored flag and the window flag. Contact us composes an email filled with device
 * details, share app sends the store link as text, and more apps opens a developer page, either
 * directly from the tag or after DevIdFetcher looks up the id on a background thread.
 */
package app.res;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.adapter.SettingsAdapter;
import app.listener.ItemClickListener;
import app.listener.LoadListener;
import app.listener.Marker;
import app.model.SettingsItem;
import app.util.AppUtils;
import app.res.view.sheet.AquaColorClickListener;
import app.res.view.sheet.BlueColorClickListener;
import app.res.view.sheet.CancelClickListener;
import app.res.view.sheet.ColorSheet;
import app.res.view.sheet.DarkColorClickListener;
import app.res.view.sheet.GreenColorClickListener;
import app.res.view.sheet.OkClickListener;
import app.res.view.sheet.OrangeColorClickListener;
import app.res.view.sheet.PinkColorClickListener;
import app.res.view.sheet.PurpleColorClickListener;
import app.res.view.sheet.RedColorClickListener;
import app.res.view.sheet.callback.ColorCallback;

import b.b.k.AppHelper;

import com.desasdk.view.colorpicker.ColorPicker;
import com.desasdk.view.colorpicker.OpacityBar;
import com.desasdk.view.colorpicker.SVBar;
import com.desasdk.view.colorpicker.ValueBar;
import com.bellatia.wallpapercreative.MainActivity;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Each tap first notifies listener, then runs the first branch whose title matches; a title that
 * matches no branch gets only the notification.
 */
public class SettingsItemClickListener implements ItemClickListener {
    public final LoadListener listener;
    /**
     * Raw list whose element at the tapped position is cast to SettingsItem in every branch test,
     * so position must be in range and that element must be a SettingsItem.
     */
    public final ArrayList items;
    public final SettingsAdapter adapter;
    public final FragmentActivity activity;
    public final View header;
    public final View layoutLeft;
    /**
     * Must be a MainActivity.SettingsMarker whenever the dark mode row is tapped, because that
     * branch casts it to reach the main activity.
     */
    public final Marker host;
    /**
     * When AppUtils.isEmpty reports it empty, more apps looks up the developer id over the
     * network; otherwise it is used directly as that id.
     */
    public final String tag;

    /**
     * Stores the given references as they are; listener may be null, and the tap handler skips it
     * then.
     */
    public SettingsItemClickListener(LoadListener listener, ArrayList items, SettingsAdapter adapter,
                                      FragmentActivity activity, View header, View layoutLeft, Marker host, String tag) {
        this.listener = listener;
        this.items = items;
        this.adapter = adapter;
        this.activity = activity;
        this.header = header;
        this.layoutLeft = layoutLeft;
        this.host = host;
        this.tag = tag;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Runs before any title matching, for every tap, and is given the same list and adapter
        // this class refreshes later.
        if (listener != null) listener.onLoaded(position, items, adapter);
        // Titles are compared with strings fetched at tap time, so matching follows the activity's
        // current locale.
        if (((SettingsItem) items.get(position)).title.equals(activity.getString(StringResources.dark_mode))) {
            // APP_THEME is written first. Every later AppHelper.isLightTheme(activity) in this branch is read after
            // that write.
            AppHelper.putInt(activity, "APP_THEME", !AppHelper.isLightTheme(activity) ? 1 : 2);
            // Because the theme was just written, this picks the light or dark colour that matches
            // the new theme.
            AppHelper.putInt(activity, "APP_COLOR", AppHelper.isLightTheme(activity) ? AppHelper.getLightColor(activity) : AppHelper.getDarkColor(activity));
            Window w = activity.getWindow();
            // This flag is needed for setStatusBarColor to take effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(AppHelper.isLightTheme(activity) ? Color.WHITE : AppHelper.getMainColor(activity));
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep their
            // current status bar icon colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = w.getDecorView().getSystemUiVisibility();
                // OR sets only the light-status-bar bit and AND with its complement clears only
                // that bit, so every other visibility flag already on the decor view is kept.
                w.getDecorView().setSystemUiVisibility(AppHelper.isLightTheme(activity) ?
                        (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) :
                        (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
            AppHelper.themeHeader(activity, header);
            layoutLeft.setBackgroundColor(AppHelper.isLightTheme(activity) ? Color.WHITE : AppHelper.getMainColor(activity));
            AppHelper.getAppTheme(activity);
            // The marker gives access to MainActivity, whose theme is reapplied and whose own
            // settings adapter is refreshed so that screen redraws in the new theme.
            MainActivity.SettingsMarker marker = (MainActivity.SettingsMarker) host;
            MainActivity.applyTheme(marker.mainActivity);
            marker.mainActivity.settingsAdapter.notifyDataSetChanged();
            ((SettingsItem) items.get(position)).checked = !AppHelper.isLightTheme(activity);
            // Refreshes the whole list after the row's checked state is set to whether the theme
            // is now dark.
            adapter.notifyDataSetChanged();
        } else if (((SettingsItem) items.get(position)).title.equals(activity.getString(StringResources.main_color))) {
            // The sheet is configured through its fields before any views are built, because the
            // setup below branches on appColorMode, showRecommendColors and keepBackground.
            ColorSheet cs = new ColorSheet(activity);
            cs.appColorMode = true;
            cs.showRecommendColors = true;
            cs.callback = new ColorCallback() {
            };
            // When the background is not kept, the backdrop gets the crystal colour and the first
            // five layers of the sheet background are tinted; the LayerDrawable needs at least
            // five layers for these index lookups.
            if (!cs.keepBackground) {
                cs.backgroundView.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.crystal));
                LayerDrawable d = (LayerDrawable) cs.sheetView.getBackground();
                for (int i = 0; i < 5; i++) {
                    // SRC_IN with a transparent colour keeps only the colour's zero alpha, so each
                    // tinted layer draws nothing.
                    d.getDrawable(i).setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
                }
            }
            // Inflated with no parent, so the root's own layout attributes are applied only when
            // it is added to the container.
            ViewGroup childView = (ViewGroup) LayoutInflater.from(cs.activity).inflate(LayoutRes.action_sheet_child_color_picker, null);
            cs.colorPicker = childView.findViewById(IdRes.color_picker);
            View layoutBar = childView.findViewById(IdRes.layout_bar);
            ValueBar valueBar = childView.findViewById(IdRes.value_bar);
            SVBar svBar = childView.findViewById(IdRes.SV_bar);
            OpacityBar opacityBar = childView.findViewById(IdRes.opacity_bar);
            AppHelper.themeBackground(cs.activity, childView);
            AppHelper.themeText(cs.activity, childView.findViewById(IdRes.tv_value_bar_light));
            AppHelper.themeText(cs.activity, childView.findViewById(IdRes.tv_value_bar_black));
            AppHelper.themeText(cs.activity, childView.findViewById(IdRes.tv_SV_bar_white));
            AppHelper.themeText(cs.activity, childView.findViewById(IdRes.tv_SV_bar_black));
            AppHelper.themeText(cs.activity, childView.findViewById(IdRes.tv_opacity_bar));
            // Half the width left after two big paddings. Example: 1080 from AppHelper.getScreenWidth and 48 px padding
            // gives (1080 - 96) / 2 = 492.
            layoutBar.getLayoutParams().height = (AppHelper.getScreenWidth(cs.activity) - cs.activity.getResources().getDimensionPixelSize(DimenIds.padding_big) * 2) / 2;
            // Changing the LayoutParams height in place does not trigger a layout pass by itself,
            // so one is requested here.
            layoutBar.requestLayout();
            // appColorMode is set true above, so this branch runs: the picker and value bar are
            // linked both ways, the bar takes the picker's current colour, the SV bar row is
            // hidden, and the starting colour comes from the main colour.
            if (cs.appColorMode) {
                ColorPicker picker = cs.colorPicker;
                picker.valueBar = valueBar;
                valueBar.setColorPicker(picker);
                picker.valueBar.setColor(picker.color);
                childView.findViewById(IdRes.layout_SV_bar).setVisibility(View.GONE);
                cs.initialColor = AppHelper.getMainColor(cs.activity);
            } else if (cs.valueBarMode) {
                ColorPicker picker = cs.colorPicker;
                picker.valueBar = valueBar;
                valueBar.setColorPicker(picker);
                picker.valueBar.setColor(picker.color);
                childView.findViewById(IdRes.layout_SV_bar).setVisibility(View.GONE);
            } else {
                childView.findViewById(IdRes.layout_value_bar).setVisibility(View.GONE);
                ColorPicker picker = cs.colorPicker;
                picker.svBar = svBar;
                svBar.setColorPicker(picker);
                picker.svBar.setColor(picker.color);
                if (!cs.hideOpacity) {
                    // Only a positive opacity is applied, so 0 leaves the bar at its default.
                    if (cs.opacity > 0) opacityBar.setOpacity(cs.opacity);
                    ColorPicker opacityPicker = cs.colorPicker;
                    opacityPicker.opacityBar = opacityBar;
                    opacityBar.setColorPicker(opacityPicker);
                    opacityPicker.opacityBar.setColor(opacityPicker.color);
                    childView.findViewById(IdRes.layout_opacity_bar).setVisibility(View.VISIBLE);
                }
            }
            // Old and new centre colours both start at initialColor, so the picker opens showing
            // no change, and no colour-change listener is attached.
            cs.colorPicker.setOldCenterColor(cs.initialColor);
            cs.colorPicker.setNewCenterColor(cs.initialColor);
            cs.colorPicker.setOnColorChangedListener(null);
            // Eight swatches each get a fixed colour and a click listener holding the sheet, and
            // the divider uses the light or dark border colour to match the theme.
            if (cs.showRecommendColors) {
                childView.findViewById(IdRes.layout_recommend_color).setVisibility(View.VISIBLE);
                View lineView = childView.findViewById(IdRes.view_line);
                View c1 = childView.findViewById(IdRes.view_color_1);
                View c2 = childView.findViewById(IdRes.view_color_2);
                View c3 = childView.findViewById(IdRes.view_color_3);
                View c4 = childView.findViewById(IdRes.view_color_4);
                View c5 = childView.findViewById(IdRes.view_color_5);
                View c6 = childView.findViewById(IdRes.view_color_6);
                View c7 = childView.findViewById(IdRes.view_color_7);
                View c8 = childView.findViewById(IdRes.view_color_8);
                lineView.setBackgroundColor(AppHelper.getColor(cs.activity, AppHelper.isLightTheme(cs.activity) ? ColorIds.border : ColorIds.border_dark));
                c1.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.blue));
                c2.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.aqua));
                c3.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.green));
                c4.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.orange));
                c5.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.red));
                c6.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.pink));
                c7.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.purple));
                c8.setBackgroundColor(AppHelper.getColor(cs.activity, ColorIds.dark));
                c1.setOnClickListener(new BlueColorClickListener(cs));
                c2.setOnClickListener(new AquaColorClickListener(cs));
                c3.setOnClickListener(new GreenColorClickListener(cs));
                c4.setOnClickListener(new OrangeColorClickListener(cs));
                c5.setOnClickListener(new RedColorClickListener(cs));
                c6.setOnClickListener(new PinkColorClickListener(cs));
                c7.setOnClickListener(new PurpleColorClickListener(cs));
                c8.setOnClickListener(new DarkColorClickListener(cs));
            }
            // Views go into the container in this order: picker content, OK button, then Cancel,
            // so Cancel sits last; the starting colour is selected between the two buttons.
            cs.container.addView(childView);
            TextView btn = (TextView) LayoutInflater.from(cs.activity).inflate(LayoutRes.action_sheet_child_button, null);
            btn.setText(cs.activity.getString(StringResources.ok));
            btn.setOnClickListener(new OkClickListener(cs));
            AppHelper.themeClickableText(cs.activity, btn, true);
            cs.container.addView(btn);
            int color;
            // In app colour mode the colour passed to selectColor depends on AppHelper.isLightTheme, matching the
            // APP_COLOR choice in the dark mode branch.
            if (!cs.appColorMode) {
                // In the other modes, -1 means no colour was preselected, so selectColor is
                // skipped.
                if (cs.selectedColor != -1) cs.selectColor(cs.selectedColor);
            } else {
                color = AppHelper.isLightTheme(cs.activity) ? AppHelper.getLightColor(cs.activity) : AppHelper.getDarkColor(cs.activity);
                cs.selectColor(color);
            }
            TextView btnCancel = (TextView) LayoutInflater.from(cs.activity).inflate(LayoutRes.action_sheet_child_button, null);
            btnCancel.setText(cs.activity.getString(StringResources.cancel));
            btnCancel.setOnClickListener(new CancelClickListener(cs));
            AppHelper.themeClickableText(cs.activity, btnCancel, true);
            cs.container.addView(btnCancel);
            // The dialog is shown before the slide-up animation starts, so sheetView is on screen
            // when it runs.
            cs.dialog.show();
            AppHelper.startAnimation(cs.activity, cs.sheetView, AnimRes.slide_up_in);
        } else if (((SettingsItem) items.get(position)).title.equals(activity.getString(StringResources.full_screen))) {
            ((SettingsItem) items.get(position)).checked = !AppHelper.isFullScreen(activity);
            // Only the tapped row is refreshed, unlike the dark mode branch, which refreshes the
            // whole list.
            adapter.notifyItemRangeChanged(position, 1);
            // Both checked and the stored flag take the negation of the value read before the
            // write. For example, FULL_SCREEN false gives checked true and a stored true, then the
            // re-read returns true and FLAG_FULLSCREEN is set.
            AppHelper.putBoolean(activity, "FULL_SCREEN", !AppHelper.isFullScreen(activity));
            if (AppHelper.isFullScreen(activity)) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (((SettingsItem) items.get(position)).title.equals(activity.getString(StringResources.contact_us))) {
            String emailAddress = "support@contact.example";
            // ACTION_SENDTO with a bare mailto: scheme limits the matching apps to email handlers.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            i.putExtra(Intent.EXTRA_SUBJECT, AppHelper.getAppName(activity));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Fills mi with the total and available memory that become the last two format
            // arguments.
            am.getMemoryInfo(mi);
            String defaultText = activity.getString(StringResources.contact_us_default_text);
            // The format string must use at most these 14 arguments; String.format ignores extra
            // ones but throws MissingFormatArgumentException if it refers to more.
            Object[] args = new Object[14];
            args[0] = activity.getPackageName();
            String versionName;
            try {
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                // If the package lookup fails, the version name falls back to an empty string and
                // the version code to 1, so the email is still built.
                versionName = "";
            }
            args[1] = versionName;
            int versionCode;
            try {
                versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                versionCode = 1;
            }
            args[2] = versionCode + "";
            args[3] = "Android " + Build.VERSION.RELEASE;
            args[4] = "" + Build.VERSION.SDK_INT;
            args[5] = Build.BRAND;
            args[6] = Build.MODEL;
            Point widthPoint = new Point();
            // getRealSize gives the full display size including system bars; a 1080 by 2340
            // display becomes "1080/2340".
            activity.getWindowManager().getDefaultDisplay().getRealSize(widthPoint);
            int width = widthPoint.x;
            Point heightPoint = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(heightPoint);
            args[7] = width + "/" + heightPoint.y;
            args[8] = "" + activity.getResources().getDisplayMetrics().density;
            args[9] = Locale.getDefault().getDisplayLanguage();
            args[10] = Locale.getDefault().toString();
            // Free space on the app's storage path, formatted for reading.
            args[11] = AppHelper.formatSize(new File(AppUtils.getStoragePath()).getFreeSpace());
            args[12] = AppHelper.formatSize(mi.totalMem);
            args[13] = AppHelper.formatSize(mi.availMem);
            String emailText = String.format(defaultText, args);
            i.putExtra(Intent.EXTRA_TEXT, emailText);
            // The more specific ActivityNotFoundException must be caught before Exception, or Java
            // rejects the second catch as unreachable; the two cases get different toasts.
            try {
                activity.startActivity(Intent.createChooser(i, String.format(
                        activity.getString(StringResources.send_email_to_s), emailAddress)));
            } catch (ActivityNotFoundException ex) {
                AppHelper.showToast(activity, "No mail app found!");
            } catch (Exception e) {
                AppHelper.showLongToast(activity, activity.getString(StringResources.error_general));
            }
        } else if (((SettingsItem) items.get(position)).title.equals(activity.getString(StringResources.share_app))) {
            // Shares the store page address for this package as plain text through any app that
            // accepts text/plain.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, AppHelper.getAppName(activity));
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(i);
        } else if (((SettingsItem) items.get(position)).title.equals(activity.getString(StringResources.more_apps))) {
            // With no tag, the id is fetched from the network first. Both paths end in
            // AppHelper.openDeveloperPage(activity, id).
            if (AppUtils.isEmpty(tag)) {
                // A null active network means no connection; isConnectedOrConnecting also accepts
                // a network that is still connecting.
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    // DevIdFetcher does blocking network I/O, which Android forbids on the main
                    // thread, so it runs on a new thread and posts its result back to the UI
                    // itself.
                    Thread thread = new Thread(new DevIdFetcher(activity));
                    thread.start();
                } else AppHelper.showLongToast(activity, activity.getString(StringResources.error_internet));
            } else AppHelper.openDeveloperPage(activity, this.tag);
        }
    }

    /**
     * Long presses on settings rows do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
