/*
 * Static helpers shared by the screens. Settings live in one private SharedPreferences file named
 * after the package, and every getter supplies a default, so an unset key still yields a value.
 * Theming rests on two inputs, isLightTheme and getMainColor. The light theme uses white
 * backgrounds with main-colour tints; the dark theme uses main-colour backgrounds with white. It
 * also covers dialog builders, header setup, a one-shot permission fragment, file actions through
 * a FileProvider, size formatting and scaled decoding. No state is held between calls apart from
 * the preferences.
 */
package b.b.k;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Size;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.listener.ToggleListener;
import app.res.AdPlacementTask;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.StringResources;
import app.util.AppUtils;
import ui.dialog.ProgressDialog;

import com.bellatia.wallpapercreative.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own helpers: settings, colours and theming, sizes, dialogs, files, messages and the store's pages.
 */
public class AppHelper {

    /**
     * Every setting reads and writes this one file, named after the package and opened in private
     * mode.
     */
    public static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Settings
    public static int getAppTheme(Context context) {
        // Defaults to 0. Only 2 counts as dark in isLightTheme, so any other stored number gives
        // the light theme.
        return sp(context).getInt("APP_THEME", 0);
    }

    public static boolean isLightTheme(Context context) {
        return getAppTheme(context) != 2;
    }

    public static int getMainColor(Context context) {
        // Falls back to the light resource colour until something saves APP_COLOR, as
        // OkClickListener does in app-colour mode.
        return sp(context).getInt("APP_COLOR", getLightColor(context));
    }

    public static int getColor(Context context, int colorRes) {
        // Resolves a colour resource id against the context's theme. An unknown id throws
        // Resources.NotFoundException.
        return context.getColor(colorRes);
    }

    public static int getLightColor(Context context) {
        return getColor(context, ColorIds.light);
    }

    public static int getDarkColor(Context context) {
        return getColor(context, ColorIds.dark);
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    public static boolean isAutoCropPhoto(Context context) {
        // Auto crop is on by default. The full-screen, random and screen-on settings below default
        // to off.
        return getBoolean(context, "AUTO_CROP_PHOTO", true);
    }

    public static boolean isFullScreen(Context context) {
        return getBoolean(context, "FULL_SCREEN", false);
    }

    public static boolean isUseRandom(Context context) {
        return getBoolean(context, "IS_USE_RANDOM", false);
    }

    public static boolean isChangeOnScreenOn(Context context) {
        return getBoolean(context, "CHANGE_ON_SCREEN_ON", false);
    }

    public static int getPlayPauseGesture(Context context) {
        // Defaults to 1, which getPlayPauseGestureText shows as double tap.
        return sp(context).getInt("PLAY_PAUSE_GESTURE", 1);
    }

    public static String getPlayPauseGestureText(Context context) {
        // 1 is double tap, 2 is long press, and 3 joins both names with "/". Any other value,
        // including 0, gives the none text.
        switch (getPlayPauseGesture(context)) {
            case 1:
                return context.getString(R.string.gesture_double_tap);
            case 2:
                return context.getString(R.string.gesture_long_press);
            case 3:
                return context.getString(R.string.gesture_double_tap) + "/" + context.getString(R.string.gesture_long_press);
            default:
                return context.getString(R.string.none);
        }
    }

    public static int getDisplayTime(Context context) {
        return sp(context).getInt("DISPLAY_TIME", 60000);
    }

    public static int getPhotoEffect(Context context) {
        return sp(context).getInt("PHOTO_EFFECT", 0);
    }

    public static String getSavedLocation(Context context) {
        String folder = sp(context).getString("SAVED_LOCATION", null);
        // A saved folder wins. Otherwise it is the app's own Pictures folder in its external files
        // area.
        return folder != null ? folder : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the next read in this process already sees
        // the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    // Sizes
    public static int getScreenWidth(Context context) {
        // Pixel size from the current display metrics, so width and height swap when the
        // orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Size getScreenSize(Context context) {
        return new Size(getScreenWidth(context), getScreenHeight(context));
    }

    public static int dpToPx(Context context, float dp) {
        // 16 dp at density 2.0 gives 32 px. The cast drops any fraction, so 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Dialogs: a plain one over the whole window with a clear background, and a full-screen one
    public static Dialog createDialog(Activity activity, int style) {
        Dialog dialog = new Dialog(activity, style);
        // This must come before setContentView, which callers run after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the content layout's own background and shape
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static Dialog createFullScreenDialog(Activity activity) {
        // The dialog's theme covers the screen. Callers colour the content with themeBackground.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    // Theming: light theme on white with the main colour, dark theme on the main colour with white
    public static void themeBackground(Context context, View view) {
        view.setBackgroundColor(isLightTheme(context) ? Color.WHITE : getMainColor(context));
    }

    public static void themeText(Context context, TextView textView) {
        textView.setTextColor(isLightTheme(context) ? getColor(context, ColorIds.text) : Color.WHITE);
    }

    public static void themeIcon(Context context, ImageView imageView) {
        // SRC_IN keeps the icon's shape and alpha but replaces every pixel's colour with the tint.
        imageView.setColorFilter(isLightTheme(context) ? getMainColor(context) : Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public static void themeButton(Context context, Button button) {
        button.setBackgroundResource(isLightTheme(context) ? DrawableIds.bg_button : DrawableIds.bg_button_dark);
        button.setTextColor(isLightTheme(context) ? getMainColor(context) : Color.WHITE);
    }

    public static void themeHeader(Activity activity, View header) {
        themeBackground(activity, header);
        // The header layout must contain iv_left, iv_right and tv_title, or these lookups return
        // null.
        themeIcon(activity, header.findViewById(IdRes.iv_left));
        themeIcon(activity, header.findViewById(IdRes.iv_right));
        themeText(activity, header.findViewById(IdRes.tv_title));
    }

    public static void grayIcon(Activity activity, ImageView imageView) {
        // Gray is used in both themes, for empty-state views.
        imageView.setColorFilter(getColor(activity, ColorIds.gray), PorterDuff.Mode.SRC_IN);
    }

    public static void grayText(Activity activity, TextView textView) {
        textView.setTextColor(getColor(activity, ColorIds.gray));
    }

    public static void setNormalTypeface(Activity activity, TextView textView) {
        textView.setTypeface(null, Typeface.NORMAL);
    }

    public static void setNormalTextSize(Activity activity, TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(DimenIds.text_size_normal));
    }

    public static void themeClickableText(Activity activity, TextView textView, boolean bold) {
        textView.setBackgroundResource(isLightTheme(activity) ? DrawableIds.bg_click : DrawableIds.bg_click_dark);
        textView.setTextColor(isLightTheme(activity) ? getMainColor(activity) : Color.WHITE);
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void themeSheetBody(Activity activity, LayerDrawable drawable) {
        // Only the top layer, the last one, is tinted; lower layers keep their colours.
        drawable.getDrawable(drawable.getNumberOfLayers() - 1).setColorFilter(
                isLightTheme(activity) ? Color.WHITE : getMainColor(activity), PorterDuff.Mode.SRC_IN);
    }

    public static void showEnabledState(ImageView imageView) {
        // Reads the current enabled flag, so call it after setEnabled. A disabled icon is drawn at
        // 0.4 alpha.
        imageView.setAlpha(imageView.isEnabled() ? 1.0F : 0.4F);
    }

    public static void startAnimation(Activity activity, View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, anim));
    }

    public static void performHapticFeedback(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    // Header: iv_left with its listener, tv_title, and iv_right when an icon is given
    public static void setHeader(Activity activity, View header, int icon, View.OnClickListener listener) {
        // The short form has no right icon (0) and uses the app name as the title.
        setHeader(activity, header, icon, listener, 0, null, getAppName(activity));
    }

    public static void setHeader(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                         int rightIcon, View.OnClickListener rightListener, String title) {
        ImageView left = header.findViewById(IdRes.iv_left);
        ImageView right = header.findViewById(IdRes.iv_right);
        left.setImageResource(leftIcon);
        left.setOnClickListener(leftListener);
        // With rightIcon 0, the right view is hidden and any listener it already had is left in
        // place.
        right.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
        if (rightIcon != 0) {
            right.setImageResource(rightIcon);
            right.setOnClickListener(rightListener);
        }
        ((TextView) header.findViewById(IdRes.tv_title)).setText(title);
        // Themed last, so the tints apply to the icons set just above.
        themeHeader(activity, header);
    }

    // Banner ad in the given frame
    public static void loadBanner(Activity activity, FrameLayout frame) {
        // Clears any earlier banner so repeated calls do not stack ad views.
        frame.removeAllViews();
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(StringResources.ads_id_banner));
        adView.setAdListener(new AdPlacementTask(frame, adView));
        adView.a(new c.d.b.a.a.e_2(new c.d.b.a.a.e_2.a_2()));
    }

    public static boolean isNotShown(FragmentManager fm, String tag) {
        // True when the manager holds no fragment under that tag.
        return fm.findFragmentByTag(tag) == null;
    }

    /**
     * Calls the listener once every permission is granted, asking for those that are not. When one
     * is refused and explain is set, the message says why.
     */
    public static void requestPermissions(Activity activity, FragmentManager fm, String message, boolean explain,
                         String[] permissions, ToggleListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        fragment.message = explain ? message : null;
        // commitNow runs the add at once instead of queueing it. The fragment is set up before it
        // is added, so its fields are ready when onCreate launches the request.
        fm.beginTransaction().add(fragment, PermissionFragment.class.getSimpleName()).commitNow();
    }

    public static class PermissionFragment extends Fragment {
        public String[] permissions;
        public String message;
        public ToggleListener listener;
        /**
         * The launcher is registered in a field initialiser because AndroidX requires registration
         * before the fragment is created.
         */
        public final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // taken before the removal, which detaches this fragment from it
                    Activity activity = getActivity();
                    // The fragment removes itself as soon as the answer arrives, so each request
                    // is one-shot.
                    getParentFragmentManager().beginTransaction().remove(this).commitNow();
                    // containsValue(false) is true if any permission was refused. An empty
                    // permissions array gives an empty map and counts as granted.
                    if (!result.containsValue(false)) {
                        // The listener is called only with true, on full success. After a refusal
                        // it is never called.
                        listener.onToggled(true);
                    } else if (message != null) {
                        ProgressDialog dialog = new ProgressDialog(activity);
                        dialog.build();
                        dialog.setMessageAndClose(message, activity.getString(StringResources.close));
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // permissions must already be set when onCreate runs, as requestPermissions does
            // before adding the fragment.
            launcher.launch(permissions);
        }
    }

    // Files
    public static boolean deleteFile(File file) {
        // File.delete returns false instead of throwing, for example when the file is already
        // gone.
        return file.delete();
    }

    public static void scanFile(Context context, File file) {
        // Asks the media scanner to re-read this path so the media index catches up with the
        // change. No completion callback is passed.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }

    public static String getThumbnailPath(String path) {
        return path;
    }

    public static Uri uri(Activity activity, File file) {
        // The authority is the package name plus ".provider". The file must lie under a path that
        // provider is configured for, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    public static void openWith(Activity activity, File file) {
        // The read grant lets the chosen app open the content URI. The type is null when the
        // extension is unknown.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri(activity, file), AppUtils.getMimeType(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.open_with)));
    }

    public static void share(Activity activity, File file) {
        // Shares the same content URI as openWith does, passed as the stream extra with a read
        // grant.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(AppUtils.getMimeType(file))
                .putExtra(Intent.EXTRA_STREAM, uri(activity, file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.share)));
    }

    public static void showFileInfo(Activity activity, File file) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.build();
        // Fills the format with the name, path, readable size and last-modified time, formatted in
        // the default locale.
        dialog.setMessageAndClose(String.format(activity.getString(StringResources.file_info_s), file.getName(),
                file.getPath(), formatSize(file.length()), DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))),
                activity.getString(StringResources.close));
    }

    public static String formatSize(long size) {
        // Anything under 1024, including negative sizes, is printed as a plain byte count, such as
        // "-5 B".
        if (size < 1024) {
            return size + " B";
        }
        // The unit comes from the highest set bit divided by 10. For 1536, bit 10 gives unit 1 (K)
        // and 1536 / 1024 gives "1.50 KB". For 5,000,000, bit 22 gives unit 2 (M) and "4.77 MB".
        // The leading space in the unit letters is never reached, since sizes here are at least
        // 1024.
        int unit = (63 - Long.numberOfLeadingZeros(size)) / 10;
        // Locale.US keeps the decimal point a "." whatever the device language.
        return String.format(Locale.US, "%.2f %cB", (double) size / (1L << (unit * 10)), " KMGTPE".charAt(unit));
    }

    public static long gcd(long a, long b) {
        // Euclid's algorithm. gcd(1920, 1080) steps through (1080, 840), (840, 240), (240, 120),
        // (120, 0) and returns 120. gcd(a, 0) is a.
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * Decodes the image halving its size until its longer side fits maxSize.
     */
    public static Bitmap decodeScaled(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // The loop doubles the sample size while halving again would still reach maxSize. A 4000
        // px side with maxSize 1920 stops at 2 and decodes to 2000 px. A side already below
        // maxSize keeps 1. An unreadable file leaves the sizes at -1, so the loop does not run.
        while (side / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the chosen power-of-two sample size.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The first name in dir that no file holds: name itself for n 0, else name(n), name(n + 1)...
     */
    public static File getFreeFile(String dir, String name, int n) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name such as ".nomedia" whole as the base, with no
        // extension.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // For "a.jpg" and n 0, it tries a.jpg, then a(1).jpg, a(2).jpg and so on. Starting with n
        // 3 tries a(3).jpg first, and the pre-increment then moves to a(4).jpg.
        File file = new File(dir, n == 0 ? name : base + "(" + n + ")" + extension);
        while (file.exists()) {
            file = new File(dir, base + "(" + ++n + ")" + extension);
        }
        return file;
    }

    // Messages
    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    // The store's developer page
    public static void openDeveloperPage(Activity activity, String devId) {
        // The developer id is URL-encoded before it is appended to the store's developer-page
        // address.
        openUri(activity, Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(devId)));
    }

    public static void openStorePage(Activity activity) {
        // The store page is keyed by this app's own package name.
        openUri(activity, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    public static void openUri(Activity activity, Uri uri) {
        // When no installed app can view the URI, a general error message is shown instead of
        // letting ActivityNotFoundException escape.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showToast(activity, activity.getString(StringResources.error_general));
        }
    }

    // The request body DevIdFetcher posts
    public static String getDevIdRequestBody(Context context) {
        // A single form field. Uri.encode escapes characters outside the unreserved set, though
        // package names rarely contain any.
        return "packageName=" + Uri.encode(context.getPackageName());
    }
}
