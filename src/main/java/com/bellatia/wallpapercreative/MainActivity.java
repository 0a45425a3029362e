/*
 * Drives the screen where images for a wallpaper changer are collected and its settings are
 * chosen: images from the saved folder appear as a numbered horizontal strip, settings rows sit in
 * a list, and a side drawer holds app-wide options. onCreate checks and binds every view by hand
 * before anything else uses binding, then builds both row lists, and the order of the settings
 * rows fixes the positions handled in onItemClick. Adding images and applying the wallpaper both
 * start with a storage permission request. Adding continues in AddFilePermissionListener, and
 * applying opens the system live wallpaper chooser for WallpaperChangerService. Most flows,
 * including the crop result and applyTheme, return to loadImageFiles to rebuild the strip, while
 * the delete action edits the strip in place.
 */
package com.bellatia.wallpapercreative;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.AppHelper;
import androidx.fragment.app.FragmentActivity;

import app.res.AdShowTask;
import app.res.CloseClickListener;
import app.res.ExitClickListener;
import app.res.SettingsItemClickListener;
import app.adapter.SettingsAdapter;
import app.layout.binding.HomeLayoutBinding;
import app.library.LibraryFragment;
import app.listener.ItemClickListener;
import app.listener.Marker;
import app.listener.PositionListener;
import app.listener.ToggleListener;
import app.model.SettingsItem;
import app.res.AnimRes;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleResources;
import wallpaper.main.DrawerToggleListener;
import app.ui.effects.PhotoEffectDialog;
import app.util.AppUtils;
import c.d.b.a.a.l;
import c.d.b.a.e.a.do2;
import ui.dialog.DialogDismissListener;
import ui.dialog.DismissClickListener;
import ui.dialog.DialogState;
import ui.dialog.ProgressDialog;
import ui.sheet.ActionSheet;
import ui.sheet.ActionSheetBuilder;
import ui.sheet.SheetButtonClickListener;
import ui.sheet.SheetCancelListener;
import ui.sheet.SheetItemClickListener;

import com.bellatia.wallpapercreative.service.WallpaperChangerService;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the click listener for both the settings list, through onItemClick by row position, and
 * the two buttons, through onClick by view id.
 */
public class MainActivity extends FragmentActivity implements ItemClickListener, View.OnClickListener {

    /**
     * Both storage permissions are requested together by the add, apply and image-manager actions.
     */
    public final String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Alias for this instance; the listener classes reach the activity's context through it as
     * activity.activity.
     */
    public final Activity activity = MainActivity.this;

    /**
     * Row order here is the position contract of onItemClick: index 0 is the image manager and
     * index 6 is photo effects, so inserting a row shifts every case after it.
     */
    public final ArrayList<SettingsItem> settingItems = new ArrayList<>();

    public HomeLayoutBinding binding;

    public SettingsAdapter settingsAdapter;
    /**
     * Null until the first onResume and replaced on each later one, which is why
     * showInterstitialAd checks it for null before use.
     */
    public l interstitialAd;

    /**
     * Set by the crop menu action just before the crop screen starts; the result handler here
     * reads the output URI from the returned intent instead.
     */
    public File cropSourceFile;
    /**
     * Counts only the chances when an ad was ready. It is never reset, so the count spans resumes
     * and each new interstitialAd object.
     */
    public int adCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First launch: store the default theme and colors
        if (AppHelper.getAppTheme(activity) == 0) {
            // The same color value goes under both APP_COLOR and APP_DEFAULT_COLOR. It is picked
            // from the light or dark palette by the AppHelper.isLightTheme check that drives all theming here.
            AppHelper.putInt(activity, "APP_THEME", 1);
            int color = AppHelper.getColor(activity, AppHelper.isLightTheme(activity) ? ColorIds.light : ColorIds.dark);
            AppHelper.putInt(activity, "APP_COLOR", color);
            AppHelper.putInt(activity, "APP_DEFAULT_COLOR", color);
        }

        // Set Full Screen
        if (AppHelper.isFullScreen(activity)) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Change Status Bar Color
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor, so it must be set before the
        // colors below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (AppHelper.isLightTheme(activity)) {
            window.setStatusBarColor(Color.WHITE);

            // The light status bar flag exists from API 23; it turns the bar icons dark so they
            // stay visible on the white bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            window.setStatusBarColor(AppHelper.getMainColor(activity));
        }

        // Stored fresh on every launch under SAVED_LOCATION in the preferences file named after
        // the package.
        String folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();

        SharedPreferences.Editor editor = activity
                .getSharedPreferences(activity.getPackageName(), MODE_PRIVATE).edit();
        editor.putString("SAVED_LOCATION", folder);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this method already see the value.
        editor.apply();

        // Bind the main layout, failing on the first missing view
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        Button btSetWallpaper = rootView.findViewById(R.id.bt_set_wallpaper);
        DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
        View header = rootView.findViewById(R.id.header);
        HorizontalScrollView hsvFiles = rootView.findViewById(R.id.hsv_files);
        ImageButton ibAddFile = rootView.findViewById(R.id.ib_add_file);
        FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
        LinearLayout layoutFiles = rootView.findViewById(R.id.layout_files);
        RelativeLayout layoutLeft = rootView.findViewById(R.id.layout_left);
        LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        RecyclerView rvLeft = rootView.findViewById(R.id.rv_left);
        TextView tvNoFileAdded = rootView.findViewById(R.id.tv_no_file_added);

        String missingId = null;
        if (btSetWallpaper == null) {
            missingId = "btSetWallpaper";
        } else if (drawerLayout == null) {
            missingId = "drawerLayout";
        } else if (header == null) {
            missingId = "header";
        } else if (hsvFiles == null) {
            missingId = "hsvFiles";
        } else if (ibAddFile == null) {
            missingId = "ibAddFile";
        } else if (layoutAd == null) {
            missingId = "layoutAd";
        } else if (layoutFiles == null) {
            missingId = "layoutFiles";
        } else if (layoutLeft == null) {
            missingId = "layoutLeft";
        } else if (layoutParent == null) {
            missingId = "layoutParent";
        } else if (rv == null) {
            missingId = "rv";
        } else if (rvLeft == null) {
            missingId = "rvLeft";
        } else if (tvNoFileAdded == null) {
            missingId = "tvNoFileAdded";
        }

        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root view is cast to DrawerLayout, so the layout's root must be one; the drawer
        // found by id is passed separately.
        binding = new HomeLayoutBinding((DrawerLayout) rootView, btSetWallpaper, drawerLayout, header, hsvFiles,
                ibAddFile, layoutAd, layoutFiles, layoutLeft, layoutParent, rv, rvLeft, tvNoFileAdded);
        setContentView(binding.getRoot());

        // Set Drawer Indicator
        AppHelper.setHeader(activity, binding.header, R.drawable.ic_menu, new DrawerToggleListener(this));

        // Init Settings
        settingItems.add(new SettingsItem(
                R.drawable.ic_image,
                getString(R.string.set_manager_image),
                getString(R.string.set_manager_image_info),
                false,
                false,
                false,
                false));

        // The constructor takes four boolean flags after the texts. The rows below that use true
        // in the third slot also pass a checked state read from AppHelper.
        settingItems.add(new SettingsItem(
                R.drawable.ic_timer,
                getString(R.string.set_display_time),
                getString(R.string.set_display_time_info),
                false,
                false,
                false,
                false));

        // Index 2 in onItemClick: its checked state starts from the stored auto-crop flag, and
        // each tap flips both.
        settingItems.add(new SettingsItem(
                R.drawable.ic_crop,
                getString(R.string.set_auto_crop_photo),
                getString(R.string.set_auto_crop_photo_info),
                false,
                false,
                true,
                AppHelper.isAutoCropPhoto(activity)));

        // Index 3, random order, mirrors its stored flag the same way.
        settingItems.add(new SettingsItem(
                R.drawable.ic_shuffle,
                getString(R.string.set_random_order),
                getString(R.string.set_random_order_info),
                false,
                false,
                true,
                AppHelper.isUseRandom(activity)));

        // Index 4: the summary is the current gesture text rather than a fixed info string, and
        // each gesture action rewrites it.
        settingItems.add(new SettingsItem(
                R.drawable.ic_gesture_press,
                getString(R.string.set_change_wallpaper_gesture),
                AppHelper.getPlayPauseGestureText(activity),
                false,
                false,
                false,
                false));

        // Index 5, change on screen on, mirrors its stored flag the same way as index 2.
        settingItems.add(new SettingsItem(
                R.drawable.ic_padlock_open,
                getString(R.string.set_screen_on),
                getString(R.string.set_screen_on_info),
                false,
                false,
                true,
                AppHelper.isChangeOnScreenOn(activity)));

        // Index 6 opens the photo effects dialog and carries no checked state.
        settingItems.add(new SettingsItem(
                R.drawable.ic_magic_wand,
                getString(R.string.set_photo_effects),
                getString(R.string.set_photo_effects_info),
                false,
                false,
                false,
                false));

        // Init Wallpaper Adapter
        settingsAdapter = new SettingsAdapter(activity, settingItems);
        // Taps on settings rows come back to onItemClick with the row position.
        settingsAdapter.itemClickListener = MainActivity.this;

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(settingsAdapter);

        binding.ibAddFile.setOnClickListener(this);
        binding.btSetWallpaper.setOnClickListener(this);

        // Both methods read binding, so they must run after it is assigned above.
        applyThemeColors();
        loadImageFiles();

        View layoutLeftView = binding.layoutLeft;
        View headerView = binding.header;
        Marker marker = new SettingsMarker(this);

        // Init Left Drawer
        layoutLeftView.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8F);
        layoutLeftView.requestLayout();

        // Set main color
        AppHelper.themeBackground(this, layoutLeftView);

        // Init Drawer List View
        ArrayList<SettingsItem> leftItems = new ArrayList<>();
        leftItems.add(new SettingsItem(0, AppHelper.getAppName(this), "", true, false, false, false));
        // Dark mode shows as checked exactly when AppHelper.isLightTheme is false, the same condition that picks dark
        // colors everywhere else.
        leftItems.add(new SettingsItem(DrawableIds.ic_moon, getString(StringResources.dark_mode), "", false, false, true, !AppHelper.isLightTheme(this)));
        leftItems.add(new SettingsItem(DrawableIds.ic_color, getString(StringResources.main_color), "", false, false, false, false));
        leftItems.add(new SettingsItem(DrawableIds.ic_maximize, getString(StringResources.full_screen), "", false, false, true, AppHelper.isFullScreen(this)));
        leftItems.add(new SettingsItem(DrawableIds.ic_email, getString(StringResources.contact_us), "", false, false, false, false));
        leftItems.add(new SettingsItem(DrawableIds.ic_share, getString(StringResources.share_app), "", false, false, false, false));
        leftItems.add(new SettingsItem(DrawableIds.ic_ad, getString(StringResources.more_apps), "", false, false, false, false));

        SettingsAdapter leftAdapter = new SettingsAdapter(MainActivity.this, leftItems);
        // The drawer list is found by a runtime id lookup inside the drawer. applyTheme later
        // reaches its adapter through binding.rvLeft, which works only while both name the same
        // RecyclerView.
        RecyclerView rvLeftList = layoutLeftView.findViewById(getResources().getIdentifier("rv_left",
                "id", getPackageName()));

        // Drawer taps go to SettingsItemClickListener, which gets the drawer rows, their adapter,
        // this activity, the header, the drawer view and the marker.
        leftAdapter.itemClickListener = new SettingsItemClickListener(null, leftItems, leftAdapter, MainActivity.this,
                headerView, layoutLeftView, marker, "ExampleDev");

        rvLeftList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        rvLeftList.setAdapter(leftAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the crop screen
        if (requestCode == 69) {
            // Request code 69 is set by the crop menu action. A canceled crop matches neither
            // result branch, so the returned intent is not read and the strip stays as it was.
            if (resultCode == RESULT_OK) {
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                if (new File(resultUri.getPath()).exists()) {
                    // The cropped file keeps its path, so Picasso's cached bitmap for it must be
                    // dropped; otherwise the reloaded strip would show the old image.
                    Picasso.get().invalidate(new File(resultUri.getPath()));
                    loadImageFiles();
                }
            } else if (resultCode == 96) {
                // Result code 96 carries the crop failure as a Throwable under the error key; if
                // none is present, a general error toast is shown.
                Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");

                if (cropError != null) {
                    AppHelper.showToast(activity, cropError.getMessage());
                } else {
                    AppHelper.showToast(activity, activity.getString(StringResources.error_general));
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so AppHelper.loadBanner is called and a fresh interstitialAd
        // object is made each time the screen returns. adCounter is not reset here, so the
        // every-third count carries across.
        AppHelper.loadBanner(activity, binding.layoutAd);

        // Init Interstitial Ad
        interstitialAd = new l(activity);
        interstitialAd.a(getString(R.string.ads_id_interstitial));
        c.d.b.a.a.e_2.a_2 adRequestBuilder = new c.d.b.a.a.e_2.a_2();
        interstitialAd.a(new c.d.b.a.a.e_2(adRequestBuilder));

        super.onResume();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of settingItems built in onCreate.
        switch (position) {
            case 0:
                // Request Storage Permission
                AppHelper.requestPermissions(activity, getSupportFragmentManager(), AppUtils.getPermissionMessage(activity),
                        true, storagePermissions, new ToggleListener() {
                            @Override
                            public void onToggled(boolean value) {
                                // The permission result flag is not read: the strip is reloaded
                                // and the library opened either way, and any change the library
                                // reports reloads the strip again.
                                loadImageFiles();

                                // Show image file library
                                if (AppHelper.isNotShown(getSupportFragmentManager(), LibraryFragment.class.getSimpleName())) {
                                    new LibraryFragment(new PositionListener() {
                                        @Override
                                        public void onPositionChanged(final int position) {
                                            loadImageFiles();
                                        }
                                    }).show(getSupportFragmentManager(), LibraryFragment.class.getSimpleName());
                                }

                                showInterstitialAd();
                            }
                        });
                break;
            case 1: {
                // Display Time
                ActionSheet actionSheet = new ActionSheet(activity);
                String title = getString(R.string.set_display_time);
                if (!AppUtils.isEmpty(title)) {
                    TextView titleView = (TextView) LayoutInflater.from(actionSheet.activity)
                            .inflate(LayoutRes.action_sheet_child_title, null);
                    AppHelper.setNormalTextSize(actionSheet.activity, titleView);
                    AppHelper.themeText(actionSheet.activity, titleView);
                    titleView.setText(title);
                    actionSheet.layoutContent.addView(titleView, 0);
                }
                // The column count must be set before the loop, because each item's width is
                // divided by it.
                actionSheet.columnCount = 3;

                String[] entries = getResources().getStringArray(R.array.display_time_entries);
                // Values pair with entries by index, so display_time_values needs at least as many
                // items as display_time_entries or values[i] throws.
                int[] values = getResources().getIntArray(R.array.display_time_values);
                for (int i = 0; i < entries.length; i++) {
                    final int value = values[i];
                    String entry = entries[i];
                    // The currently selected time is shown disabled
                    boolean selectable = value != AppHelper.getDisplayTime(activity);
                    View.OnClickListener itemListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This only stores the choice; the row's summary is a fixed string, so
                            // nothing in the list needs refreshing.
                            AppHelper.putInt(activity, "DISPLAY_TIME", value);
                        }
                    };

                    ViewGroup itemGroup = (ViewGroup) LayoutInflater.from(actionSheet.activity)
                            .inflate(LayoutRes.action_sheet_child_grid, null);
                    View itemParent = itemGroup.findViewById(IdRes.layout_parent);
                    ImageView itemIcon = itemGroup.findViewById(IdRes.iv);
                    TextView itemText = itemGroup.findViewById(IdRes.tv);
                    itemParent.setBackgroundResource(AppHelper.isLightTheme(actionSheet.activity)
                            ? DrawableIds.bg_click : DrawableIds.bg_click_dark);

                    int textSize = actionSheet.activity.getResources().getDimensionPixelSize(DimenIds.text_size_small);
                    // The height is one line of small text plus padding above and below. With 16
                    // px padding and 12 px text, an item is 44 px tall.
                    int itemHeight = actionSheet.activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2
                            + textSize;
                    // Width is shared equally between the columns after the side padding. If AppHelper.getScreenWidth
                    // gives 1080 and padding is 16, each of 3 columns is (1080 - 32) / 3 = 349 px,
                    // with the remainder dropped.
                    itemParent.getLayoutParams().width = (AppHelper.getScreenWidth(actionSheet.activity)
                            - actionSheet.activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2)
                            / actionSheet.columnCount;
                    itemParent.getLayoutParams().height = itemHeight;
                    itemParent.requestLayout();

                    if (!AppUtils.isEmpty(entry)) {
                        itemText.setVisibility(View.VISIBLE);
                        itemText.setText(entry);
                        AppHelper.themeText(actionSheet.activity, itemText);
                    } else {
                        itemText.setVisibility(View.GONE);
                    }

                    // The current value gets no click listener, so tapping it does nothing. Its
                    // icon and text are grayed only if they are visible.
                    if (selectable) {
                        itemGroup.setOnClickListener(new SheetItemClickListener(actionSheet, itemListener, true));
                    } else {
                        if (itemIcon.getVisibility() == View.VISIBLE) {
                            AppHelper.grayIcon(actionSheet.activity, itemIcon);
                        }
                        if (itemText.getVisibility() == View.VISIBLE) {
                            AppHelper.grayText(actionSheet.activity, itemText);
                        }
                    }
                    actionSheet.layoutGrid.addView(itemGroup);
                }

                // Without a shadow, the overlay takes the crystal color and the first five layers
                // of the sheet background are tinted with color 0 in SRC_IN mode, which leaves
                // them fully transparent. The background must therefore have at least five layers.
                if (!actionSheet.showShadow) {
                    actionSheet.layoutOverlay.setBackgroundColor(AppHelper.getColor(actionSheet.activity, ColorIds.crystal));
                    LayerDrawable background = (LayerDrawable) actionSheet.layoutSheet.getBackground();
                    for (int i = 0; i < 5; i++) {
                        background.getDrawable(i)
                                .setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
                    }
                }

                // The cancel row is appended to layoutContent, after the title that was inserted
                // at index 0.
                if (!actionSheet.hideCancelButton) {
                    String cancelText = actionSheet.activity.getString(StringResources.cancel);
                    SheetCancelListener cancelListener = new SheetCancelListener(actionSheet);
                    TextView cancelView = (TextView) LayoutInflater.from(actionSheet.activity)
                            .inflate(LayoutRes.action_sheet_child_button, null);
                    cancelView.setText(cancelText);
                    cancelView.setOnClickListener(new SheetButtonClickListener(actionSheet, cancelListener, true));
                    AppHelper.themeClickableText(actionSheet.activity, cancelView, true);
                    actionSheet.layoutContent.addView(cancelView);
                }

                actionSheet.dialog.setCancelable(actionSheet.cancelable);
                actionSheet.dialog.show();
                AppHelper.startAnimation(actionSheet.activity, actionSheet.layoutSheet, AnimRes.slide_up_in);
                break;
            }
            case 2:
                // Auto Crop Photo
                settingItems.get(position).checked = !AppHelper.isAutoCropPhoto(activity);
                settingsAdapter.notifyItemChanged(position);

                // Update Auto Crop
                AppHelper.putBoolean(activity, "AUTO_CROP_PHOTO", !AppHelper.isAutoCropPhoto(activity));
                break;
            case 3:
                // Random Order
                settingItems.get(position).checked = !AppHelper.isUseRandom(activity);
                settingsAdapter.notifyItemChanged(position);

                // Update Random Order
                AppHelper.putBoolean(activity, "IS_USE_RANDOM", !AppHelper.isUseRandom(activity));
                break;
            case 4: {
                // Set Change Wallpaper Gesture
                ActionSheetBuilder builder = new ActionSheetBuilder(activity);
                builder.setTitle(getString(R.string.set_change_wallpaper_gesture));
                // Gesture values run from 1 to 4. Each action is enabled only when it is not the
                // current value, and after a choice the row summary is refreshed from AppHelper.getPlayPauseGestureText.
                builder.addAction(getString(R.string.gesture_double_tap), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppHelper.putInt(activity, "PLAY_PAUSE_GESTURE", 1);
                        settingItems.get(position).summary = AppHelper.getPlayPauseGestureText(activity);
                        settingsAdapter.notifyItemChanged(position);
                    }}, AppHelper.getPlayPauseGesture(activity) != 1);
                builder.addAction(getString(R.string.gesture_long_press), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppHelper.putInt(activity, "PLAY_PAUSE_GESTURE", 2);
                        settingItems.get(position).summary = AppHelper.getPlayPauseGestureText(activity);
                        settingsAdapter.notifyItemChanged(position);
                    }}, AppHelper.getPlayPauseGesture(activity) != 2);
                builder.addAction(getString(R.string.gesture_double_tap) + "/" + getString(R.string.gesture_long_press), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppHelper.putInt(activity, "PLAY_PAUSE_GESTURE", 3);
                        settingItems.get(position).summary = AppHelper.getPlayPauseGestureText(activity);
                        settingsAdapter.notifyItemChanged(position);
                    }}, AppHelper.getPlayPauseGesture(activity) != 3);
                builder.addAction(getString(R.string.none), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppHelper.putInt(activity, "PLAY_PAUSE_GESTURE", 4);
                        settingItems.get(position).summary = AppHelper.getPlayPauseGestureText(activity);
                        settingsAdapter.notifyItemChanged(position);
                    }}, AppHelper.getPlayPauseGesture(activity) != 4);
                builder.show();
                break;
            }
            case 5:
                // Screen On
                settingItems.get(position).checked = !AppHelper.isChangeOnScreenOn(activity);
                settingsAdapter.notifyItemChanged(position);

                AppHelper.putBoolean(activity, "CHANGE_ON_SCREEN_ON", !AppHelper.isChangeOnScreenOn(activity));
                break;
            case 6:
                // Show Photo Effects
                if (AppHelper.isNotShown(getSupportFragmentManager(), PhotoEffectDialog.class.getSimpleName())) {
                    new PhotoEffectDialog().show(getSupportFragmentManager(), PhotoEffectDialog.class.getSimpleName());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Back closes the drawer if it is open. Otherwise, unless CONFIRM_EXIT has been stored as
     * false, a confirm popup is built by hand. When confirmation is off, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        // Close the drawer first
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else if (AppHelper.getBoolean(activity, "CONFIRM_EXIT", true)) {
            // Confirm exit popup
            DialogState popup = new DialogState(activity);
            // The popup's cancel slot becomes a don't-show-again button wired to
            // ExitClickListener, separate from the close and OK buttons set later.
            ExitClickListener dontShowAgainListener = new ExitClickListener(activity);
            String dontShowAgainText = activity.getString(StringResources.dont_show_this_again);
            popup.cancelListener = dontShowAgainListener;
            popup.cancelText = dontShowAgainText;

            Dialog dialog = popup.dialog = AppHelper.createDialog(popup.activity, StyleResources.dialog_anim_fade_in_out);
            // The screen is kept on only while a popup that asks for it is showing.
            if (popup.keepScreenOn) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            popup.dialog.setContentView(LayoutRes.popup_view_full);
            popup.dialog.setCancelable(popup.cancelable);
            popup.dialog.setOnDismissListener(new DialogDismissListener(popup));

            View layoutContent = popup.dialog.findViewById(IdRes.layout_content);
            View layoutContentMain = popup.dialog.findViewById(IdRes.layout_content_main);
            popup.ivSpinner = popup.dialog.findViewById(IdRes.iv_spinner);
            popup.tvMessage = popup.dialog.findViewById(IdRes.tv_message);
            popup.progressBar = popup.dialog.findViewById(IdRes.progress_bar);
            popup.btClose = popup.dialog.findViewById(IdRes.bt_close);
            popup.btAction = popup.dialog.findViewById(IdRes.bt_action);
            popup.btCancel = popup.dialog.findViewById(IdRes.bt_cancel);

            // An empty message falls back to the processing text, which is replaced by the confirm
            // message once the popup is switched over below.
            if (AppUtils.isEmpty(popup.message)) {
                popup.message = popup.activity.getString(StringResources.processing);
            }
            popup.tvMessage.setText(popup.message);
            popup.tvMessage.setLinkTextColor(AppHelper.getMainColor(popup.activity));

            if (popup.cancelListener != null) {
                popup.btCancel.setVisibility(View.VISIBLE);
                popup.btCancel.setOnClickListener(popup.cancelListener);
                if (!AppUtils.isEmpty(popup.cancelText)) {
                    popup.btCancel.setText(popup.cancelText);
                }
            }

            // The content area is two fifths of AppHelper.getScreenHeight, divided first. 2400 gives 960, and 2401 also
            // gives 960 because the remainder is dropped before multiplying.
            layoutContent.getLayoutParams().height = AppHelper.getScreenHeight(popup.activity) / 5 * 2;
            layoutContent.requestLayout();

            // Theme the popup
            AppHelper.themeBackground(popup.activity, popup.dialog.findViewById(IdRes.layout_parent));
            popup.dialog.findViewById(IdRes.view_line).setBackgroundColor(AppHelper.getColor(popup.activity,
                    AppHelper.isLightTheme(popup.activity) ? ColorIds.border : ColorIds.border_dark));
            AppHelper.themeIcon(popup.activity, popup.ivSpinner);
            AppHelper.themeText(popup.activity, popup.tvMessage);

            ProgressBar progressBar = popup.progressBar;
            progressBar.getProgressDrawable().setTint(AppHelper.getColor(popup.activity,
                    AppHelper.isLightTheme(popup.activity) ? ColorIds.border : ColorIds.border_dark));
            progressBar.setProgressTintList(ColorStateList.valueOf(AppHelper.isLightTheme(popup.activity)
                    ? AppHelper.getMainColor(popup.activity) : Color.WHITE));

            layoutContentMain.setBackgroundResource(AppHelper.isLightTheme(popup.activity)
                    ? DrawableIds.bg_popup : DrawableIds.bg_popup_dark);
            popup.btClose.setTextColor(AppHelper.isLightTheme(popup.activity) ? AppHelper.getMainColor(popup.activity) : Color.WHITE);
            popup.btAction.setTextColor(AppHelper.isLightTheme(popup.activity) ? AppHelper.getMainColor(popup.activity) : Color.WHITE);
            popup.btCancel.setBackgroundResource(AppHelper.isLightTheme(popup.activity)
                    ? DrawableIds.list_selector : DrawableIds.list_selector_dark);
            popup.btCancel.setTextColor(AppHelper.isLightTheme(popup.activity) ? AppHelper.getColor(popup.activity, ColorIds.text) : Color.WHITE);
            AppHelper.startAnimation(popup.activity, popup.ivSpinner, AnimRes.rotate_spinner);
            // The dialog is shown while still in its spinner state; the confirm state is then
            // applied to the visible dialog further down.
            popup.dialog.show();

            // Banner ad inside the popup
            AdView adView = popup.dialog.findViewById(IdRes.ad_view);
            c.d.b.a.a.o.a(popup.activity);
            c.d.b.a.a.e_2.a_2 adRequestBuilder = new c.d.b.a.a.e_2.a_2();
            adView.a(new c.d.b.a.a.e_2(adRequestBuilder));
            adView.setAdListener(new AdShowTask(adView));

            String confirmMessage = activity.getString(StringResources.confirm_exit_message);
            String cancelText = activity.getString(StringResources.cancel);
            String okText = activity.getString(StringResources.ok);
            CloseClickListener exitListener = new CloseClickListener(activity);

            // Switch the popup to the confirm state
            popup.ivSpinner.clearAnimation();
            popup.ivSpinner.setVisibility(View.GONE);
            if (popup.tvMessage.getVisibility() == View.GONE) {
                popup.tvMessage.setVisibility(View.VISIBLE);
            }
            popup.tvMessage.setText(confirmMessage);
            if (popup.progressBar.getVisibility() == View.VISIBLE) {
                popup.progressBar.setVisibility(View.GONE);
            }
            if (popup.dialog.findViewById(IdRes.layout_action).getVisibility() == View.GONE) {
                popup.dialog.findViewById(IdRes.layout_action).setVisibility(View.VISIBLE);
            }
            if (popup.btClose.getVisibility() == View.GONE) {
                popup.btClose.setVisibility(View.VISIBLE);
            }
            if (popup.btAction.getVisibility() == View.VISIBLE) {
                popup.btAction.setVisibility(View.GONE);
            }
            Button cancelButton = popup.btCancel;
            if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
                popup.btCancel.setVisibility(View.GONE);
            }
            // Close acts as cancel and only dismisses the popup; OK goes to CloseClickListener.
            popup.btClose.setText(cancelText);
            popup.btClose.setOnClickListener(new DismissClickListener(popup));
            popup.btAction.setText(okText);
            popup.btAction.setOnClickListener(exitListener);
            popup.btAction.setVisibility(View.VISIBLE);
            // After the hide above, this shows the don't-show-again button again, and since it was
            // made visible earlier it ends visible.
            cancelButton = popup.btCancel;
            if (cancelButton != null && cancelButton.getVisibility() == View.GONE) {
                popup.btCancel.setVisibility(View.VISIBLE);
            }
        } else {
            // With CONFIRM_EXIT stored as false, back finishes the activity right away.
            activity.finish();
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Two buttons share this listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.bt_set_wallpaper:
                // Request Storage Permission
                AppHelper.requestPermissions(activity, getSupportFragmentManager(), AppUtils.getPermissionMessage(activity),
                        true, storagePermissions, new ToggleListener() {
                            @Override
                            public void onToggled(boolean value) {
                                // The permission result flag is not read; the folder is listed
                                // either way.
                                loadImageFiles();

                                File[] files = new File(AppHelper.getSavedLocation(activity)).listFiles();

                                // Any entry counts here, including subfolders and non-image files
                                // that loadImageFiles leaves out of the strip, so one stray file
                                // is enough to open the chooser.
                                if (files != null && (files.length > 0)) {
                                    // Set Change Wallpaper Service
                                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                            new ComponentName(activity, WallpaperChangerService.class));
                                    startActivity(intent);
                                    showInterstitialAd();
                                } else {
                                    // Show "No files added" message
                                    final ProgressDialog progress = new ProgressDialog(activity);
                                    progress.build();
                                    progress.setMessageWithAction(getString(R.string.please_add_image),
                                            getString(R.string.cancel),
                                            getString(R.string.ok),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    progress.dismiss();
                                                    // OK dismisses the message and replays a tap on the
                                                    // add button, which routes to the ib_add_file case
                                                    // below.
                                                    binding.ibAddFile.performClick();
                                                }
                                            });
                                }

                            }
                        });
                break;

            // Add wallpaper image
            case R.id.ib_add_file:
                // Request Storage Permission
                AppHelper.requestPermissions(activity, getSupportFragmentManager(), AppUtils.getPermissionMessage(activity),
                        true, storagePermissions, new AddFilePermissionListener(this));
                break;
        }

    }

    /**
     * Long presses on settings rows are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Button background and icon tint follow the same light or dark check as the rest of the
     * screen. With the light check the icon takes the AppHelper.getMainColor color; otherwise it is white.
     */
    public final void applyThemeColors() {
        AppHelper.themeBackground(activity, binding.layoutParent);
        ImageButton addFileButton = binding.ibAddFile;
        addFileButton.setBackgroundResource(AppHelper.isLightTheme(activity) ? DrawableIds.bg_button : DrawableIds.bg_button_dark);
        addFileButton.setColorFilter(AppHelper.isLightTheme(activity) ? AppHelper.getMainColor(activity) : Color.WHITE, PorterDuff.Mode.SRC_IN);

        AppHelper.themeButton(activity, binding.btSetWallpaper);
    }

    @SuppressLint("SetTextI18n")
    public final void loadImageFiles() {
        // The strip is always rebuilt from scratch, so repeated calls never duplicate items.
        binding.layoutFiles.removeAllViews();

        // listFiles returns null when the path is not a readable directory; that case and an empty
        // folder both take the else branch.
        File[] files = new File(AppHelper.getSavedLocation(activity)).listFiles();

        if (files != null && (files.length > 0)) {
            binding.tvNoFileAdded.setVisibility(View.GONE);

            // Set width and height
            int itemSize = AppHelper.dpToPx(activity, 70.0F);

            for (File file : files) {
                // Only existing, non-directory image files become items, and skipped entries leave
                // no gap in the numbering.
                if (file.exists() && !file.isDirectory() && AppUtils.isImageFile(file)) {
                    final View itemView = getLayoutInflater().inflate(R.layout.item_image_wallpaper, null);

                    itemView.findViewById(R.id.layout_parent).setBackgroundResource(AppHelper.isLightTheme(activity)
                            ? R.drawable.bg_file : R.drawable.bg_file_dark);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0,
                            getResources().getDimensionPixelSize(R.dimen.margin_normal), 0);

                    itemView.setLayoutParams(layoutParams);

                    itemView.getLayoutParams().width = itemSize;
                    itemView.getLayoutParams().height = itemSize;
                    itemView.requestLayout();

                    // Labels use the current child count plus one, so they count only added items:
                    // for a.jpg, notes.txt and b.png the labels are 1 and 2.
                    ImageView imageView = itemView.findViewById(R.id.iv);
                    ((TextView) itemView.findViewById(R.id.tv))
                            .setText("" + (binding.layoutFiles.getChildCount() + 1));

                    // Load image file
                    RequestCreator request = Picasso.get().load(file);
                    request.placeholder(DrawableIds.ic_xxl_clock_gray_padding_20);
                    request.error(DrawableIds.ic_xxl_broken_gray_padding_20);
                    // fit waits for the view's measured size, which the fixed 70 dp size above
                    // provides, and centerCrop fills the square.
                    request.fit();
                    request.centerCrop(Gravity.CENTER);
                    // Tagging with the activity groups all strip requests under one tag in
                    // Picasso.
                    request.tag(activity);
                    request.into(imageView, null);

                    // Set OnClickListener for the item
                    itemView.setOnClickListener(new ImageFileClickListener(this, file, itemView));

                    // Add item into container
                    binding.layoutFiles.addView(itemView);
                }
            }

            // Delayed 100 ms so the new items are laid out before the scroll to the right end and
            // the cap check reads them.
            binding.hsvFiles.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.hsvFiles.fullScroll(View.FOCUS_RIGHT);
                    // No more than 2000 files can be added
                    if (binding.layoutFiles.getChildCount() >= 2000) {
                        // Below the cap, the button state is left as it was; re-enabling happens
                        // in the delete action and in the empty branch.
                        binding.ibAddFile.setEnabled(false);
                    }
                }
            }, 100L);
        } else {
            binding.tvNoFileAdded.setVisibility(View.VISIBLE);
            // With nothing listed there is room for files, so adding is enabled.
            binding.ibAddFile.setEnabled(true);
        }

    }

    /**
     * The Marker that the drawer's click listener gets: it holds this screen for re-theming.
     */
    public static class SettingsMarker implements Marker {
        public final MainActivity mainActivity;

        public SettingsMarker(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }

    /**
     * Re-applies the theme to the open main screen: status bar, header, drawer, settings list and
     * strip.
     */
    public static void applyTheme(MainActivity mainActivity) {
        mainActivity.getWindow().setStatusBarColor(AppHelper.isLightTheme(mainActivity) ? Color.WHITE : AppHelper.getMainColor(mainActivity));
        AppHelper.themeHeader(mainActivity, mainActivity.binding.header);
        AppHelper.themeBackground(mainActivity, mainActivity.binding.layoutLeft);
        mainActivity.applyThemeColors();
        // Rebuilding the strip re-applies the light or dark item backgrounds, and both list
        // adapters rebind so their rows pick up the new colors.
        mainActivity.loadImageFiles();
        mainActivity.settingsAdapter.notifyDataSetChanged();
        mainActivity.binding.rvLeft.getAdapter().notifyDataSetChanged();
    }

    /**
     * Nothing happens before the first onResume, while interstitialAd is still null.
     */
    public final void showInterstitialAd() {
        l ad = interstitialAd;
        if (ad != null) {
            do2 adDelegate = ad.a;
            boolean loaded = false;
            // A RemoteException is logged and leaves loaded false, so that chance is neither shown
            // nor counted.
            try {
                if (adDelegate.e != null) {
                    loaded = adDelegate.e.U();
                }
            } catch (RemoteException e) {
                c.d.b.a.a.o.e("#007 Could not call remote method.", e);
            }

            // Show the ad on every third loaded opportunity
            if (loaded) {
                // adCounter 0 shows, 1 and 2 skip, 3 shows: the first ready chance and every third
                // one after it display.
                if (adCounter % 3 == 0) {
                    interstitialAd.a();
                }

                adCounter++;
            }
        }

    }

}
