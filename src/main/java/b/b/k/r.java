package b.b.k;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import common.support.util.WallpaperTools;
import ui.dialog.ProgressDialog;

import com.bellatia.wallpapercreative.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own helpers: settings, colours and theming, sizes, dialogs, files, messages and bitmaps.
 */
public class r {

    public static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Settings
    public static int f(Context context) {
        return sp(context).getInt("APP_THEME", 0);
    }

    public static boolean r(Context context) {
        return f(context) != 2;
    }

    public static int b(Context context) {
        return sp(context).getInt("APP_COLOR", c(context));
    }

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static int c(Context context) {
        return b(context, ColorIds.light);
    }

    public static int d(Context context) {
        return b(context, ColorIds.dark);
    }

    public static String e(Context context) {
        return context.getString(R.string.app_name);
    }

    public static boolean p(Context context) {
        return a(context, "AUTO_CROP_PHOTO", true);
    }

    public static boolean q(Context context) {
        return a(context, "FULL_SCREEN", false);
    }

    public static boolean t(Context context) {
        return a(context, "IS_USE_RANDOM", false);
    }

    public static boolean u(Context context) {
        return a(context, "CHANGE_ON_SCREEN_ON", false);
    }

    public static int g(Context context) {
        return sp(context).getInt("PLAY_PAUSE_GESTURE", 1);
    }

    public static String h(Context context) {
        switch (g(context)) {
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

    public static int i(Context context) {
        return sp(context).getInt("DISPLAY_TIME", 60000);
    }

    public static int j(Context context) {
        return sp(context).getInt("PHOTO_EFFECT", 0);
    }

    public static String k(Context context) {
        String folder = sp(context).getString("SAVED_LOCATION", null);
        return folder != null ? folder : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static void b(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void c(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean a(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    // Sizes
    public static int n(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int l(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Size m(Context context) {
        return new Size(n(context), l(context));
    }

    public static int a(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Dialogs: a plain one over the whole window with a clear background, and a full-screen one
    public static Dialog a(Activity activity, int style) {
        Dialog dialog = new Dialog(activity, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static Dialog b(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    // Theming: light theme on white with the main colour, dark theme on the main colour with white
    public static void a(Context context, View view) {
        view.setBackgroundColor(r(context) ? Color.WHITE : b(context));
    }

    public static void a(Context context, TextView textView) {
        textView.setTextColor(r(context) ? b(context, ColorIds.text) : Color.WHITE);
    }

    public static void a(Context context, ImageView imageView) {
        imageView.setColorFilter(r(context) ? b(context) : Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public static void a(Context context, Button button) {
        button.setBackgroundResource(r(context) ? DrawableIds.bg_button : DrawableIds.bg_button_dark);
        button.setTextColor(r(context) ? b(context) : Color.WHITE);
    }

    public static void a(Activity activity, View header) {
        a((Context) activity, header);
        a((Context) activity, (ImageView) header.findViewById(IdRes.iv_left));
        a((Context) activity, (ImageView) header.findViewById(IdRes.iv_right));
        a((Context) activity, (TextView) header.findViewById(IdRes.tv_title));
    }

    public static void b(Activity activity, ImageView imageView) {
        imageView.setColorFilter(b(activity, ColorIds.gray), PorterDuff.Mode.SRC_IN);
    }

    public static void b(Activity activity, TextView textView) {
        textView.setTextColor(b(activity, ColorIds.gray));
    }

    public static void c(Activity activity, ImageView imageView) {
        a((Context) activity, imageView);
    }

    public static void c(Activity activity, TextView textView) {
        textView.setTypeface(null, Typeface.NORMAL);
    }

    public static void d(Activity activity, TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(DimenIds.text_size_normal));
    }

    public static void d(Activity activity, View view) {
        a((Context) activity, view);
    }

    public static void a(Activity activity, TextView textView, boolean bold) {
        textView.setBackgroundResource(r(activity) ? DrawableIds.bg_click : DrawableIds.bg_click_dark);
        textView.setTextColor(r(activity) ? b((Context) activity) : Color.WHITE);
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void a(Activity activity, LayerDrawable drawable) {
        drawable.getDrawable(drawable.getNumberOfLayers() - 1).setColorFilter(
                r(activity) ? Color.WHITE : b((Context) activity), PorterDuff.Mode.SRC_IN);
    }

    public static void a(ImageView imageView) {
        imageView.setAlpha(imageView.isEnabled() ? 1.0F : 0.4F);
    }

    public static void a(Activity activity, View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, anim));
    }

    public static void b(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    // Header: iv_left with its listener, tv_title, and iv_right when an icon is given
    public static void a(Activity activity, View header, int icon, View.OnClickListener listener) {
        a(activity, header, icon, listener, 0, null, e(activity));
    }

    public static void a(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                         int rightIcon, View.OnClickListener rightListener, String title) {
        ImageView left = header.findViewById(IdRes.iv_left);
        ImageView right = header.findViewById(IdRes.iv_right);
        left.setImageResource(leftIcon);
        left.setOnClickListener(leftListener);
        right.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
        if (rightIcon != 0) {
            right.setImageResource(rightIcon);
            right.setOnClickListener(rightListener);
        }
        ((TextView) header.findViewById(IdRes.tv_title)).setText(title);
        a(activity, header);
    }

    // Banner ad in the given frame
    public static void a(Activity activity, FrameLayout frame) {
        frame.removeAllViews();
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(StringResources.ads_id_banner));
        adView.setAdListener(new AdPlacementTask(frame, adView));
        adView.a(new c.d.b.a.a.e_2(new c.d.b.a.a.e_2.a_2()));
    }

    public static boolean a(FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag) == null;
    }

    /**
     * Calls the listener once every permission is granted, asking for those that are not. When one
     * is refused and explain is set, the message says why.
     */
    public static void a(Activity activity, FragmentManager fm, String message, boolean explain,
                         String[] permissions, ToggleListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        fragment.message = explain ? message : null;
        fm.beginTransaction().add(fragment, PermissionFragment.class.getSimpleName()).commitNow();
    }

    public static class PermissionFragment extends Fragment {
        public String[] permissions;
        public String message;
        public ToggleListener listener;
        public final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // taken before the removal, which detaches this fragment from it
                    Activity activity = getActivity();
                    getParentFragmentManager().beginTransaction().remove(this).commitNow();
                    if (!result.containsValue(false)) {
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
            launcher.launch(permissions);
        }
    }

    // Files
    public static boolean a(File file) {
        return file.delete();
    }

    public static void a(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }

    public static String c(String path) {
        return path;
    }

    public static Uri uri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    public static void a(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri(activity, file), AppUtils.getMimeType(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.open_with)));
    }

    public static void b(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(AppUtils.getMimeType(file))
                .putExtra(Intent.EXTRA_STREAM, uri(activity, file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.share)));
    }

    public static void c(Activity activity, File file) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.build();
        dialog.setMessageAndClose(String.format(activity.getString(StringResources.file_info_s), file.getName(),
                file.getPath(), a(file.length()), DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))),
                activity.getString(StringResources.close));
    }

    public static String a(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int unit = (63 - Long.numberOfLeadingZeros(size)) / 10;
        return String.format(Locale.US, "%.2f %cB", (double) size / (1L << (unit * 10)), " KMGTPE".charAt(unit));
    }

    public static long a(long a, long b) {
        return b == 0 ? a : a(b, a % b);
    }

    /**
     * Decodes the image halving its size until its longer side fits maxSize.
     */
    public static Bitmap a(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The first name in dir that no file holds: name itself for n 0, else name(n), name(n + 1)...
     */
    public static File a(String dir, String name, int n) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, n == 0 ? name : base + "(" + n + ")" + extension);
        while (file.exists()) {
            file = new File(dir, base + "(" + ++n + ")" + extension);
        }
        return file;
    }

    // Messages
    public static void a(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void b(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void c(Activity activity, String message) {
        a(activity, message);
    }

    // Bitmap effects, shared with the live wallpaper
    public static Bitmap a(Bitmap bitmap) {
        return WallpaperTools.toBlackAndWhite(bitmap);
    }

    public static Bitmap b(Bitmap bitmap) {
        return WallpaperTools.toNostalgic(bitmap);
    }

    public static Bitmap c(Bitmap bitmap) {
        return WallpaperTools.toSepia(bitmap);
    }

    public static Bitmap d(Bitmap bitmap) {
        return WallpaperTools.sharpen(bitmap);
    }

    public static Bitmap a(Context context, Bitmap bitmap, int radius) {
        return WallpaperTools.blur(context, bitmap, radius);
    }

    // The store's developer page
    public static void e(Activity activity, String devId) {
        a(activity, Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(devId)));
    }

    public static void f(Activity activity) {
        a(activity, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    public static void a(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            a(activity, activity.getString(StringResources.error_general));
        }
    }

    // The request body DevIdFetcher posts
    public static String a(Context context) {
        return "packageName=" + Uri.encode(context.getPackageName());
    }
}
