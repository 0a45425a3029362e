/*
 * Exercises MainActivity's drawer rows, its back-key exit prompt and its ad placements through
 * user-level actions under Robolectric. Each test starts the activity with Host.start, or with
 * controller when it must drive pause and resume itself. It then clicks drawer rows through row,
 * runs the main looper, and inspects saved settings through AppHelper, along with window state,
 * started intents and the dialogs Robolectric records as shown. Full-screen ads are counted by
 * ads, which scans every dialog shown so far. Its count therefore grows across a whole test and
 * never drops when an ad closes.
 */
package com.bellatia.wallpapercreative;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import b.b.k.AppHelper;

import com.desasdk.view.colorpicker.ColorPicker;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The left drawer, the back key and the ads, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Unlike Host.start, this returns the controller so a test can drive later lifecycle steps;
     * PicassoProvider is set up first in the same way.
     */
    static ActivityController<MainActivity> controller() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        return c;
    }

    /** Lets the drawer's slide finish. */
    static void settle(MainActivity a) {
        // Alternates one second of looper time with computeScroll three times to push the drawer's
        // scroll animation forward, then a final idle runs whatever the finished slide posted.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            a.binding.drawerLayout.computeScroll();
        }
        shadowOf(getMainLooper()).idle();
    }

    static void row(MainActivity a, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        a.binding.rvLeft.findViewHolderForAdapterPosition(i).itemView.performClick();
        Host.idle();
    }

    /** Full-screen ads (the stand-in's plain "Ad" view) shown so far. */
    static int ads() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            // An ad dialog is recognised by its content view being a TextView whose text is
            // exactly "Ad".
            if (v instanceof TextView && "Ad".contentEquals(((TextView) v).getText())) n++;
        }
        return n;
    }

    static View byText(View v, String text) {
        // Depth-first search returning the first view whose text equals text, or null; for a view
        // that is not a ViewGroup the loop condition fails at once.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static int bg(View v) {
        // Only works for a plain colour background; any other drawable throws ClassCastException.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    static Intent started(MainActivity a) {
        // Takes the next intent the activity started, or null if there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void menuOpensDrawerThenGivesInterstitialItsChance() {
        MainActivity a = Host.start();
        // Opening the drawer from the header's left icon also gives the interstitial a chance, so
        // exactly one full-screen ad is counted.
        a.binding.header.findViewById(R.id.iv_left).performClick();
        settle(a);
        assertTrue(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer panel is 80% of the screen width, truncated, e.g. 1080 pixels gives 864.
        assertEquals((int) (a.getResources().getDisplayMetrics().widthPixels * 0.8F), a.binding.layoutLeft.getWidth());
        assertEquals(1, ads());
    }

    @Test
    public void headerRowAndDarkModeRethemeTheOpenScreen() {
        MainActivity a = Host.start();
        // Row 0 is a header showing the app name, so the settings rows start at 1.
        assertEquals(a.getString(R.string.app_name), ((TextView) a.binding.rvLeft.getChildAt(0).findViewById(R.id.tv_name)).getText());
        row(a, 1);
        int dark = a.getColor(R.color.dark);
        // Dark mode stores theme 2 and retints the open screen at once: main colour, status bar,
        // header, drawer and parent backgrounds, the add-file icon and the list text.
        assertEquals(2, AppHelper.getAppTheme(a));
        assertEquals(dark, AppHelper.getMainColor(a));
        assertEquals(dark, a.getWindow().getStatusBarColor());
        assertEquals(dark, bg(a.binding.header));
        assertEquals(dark, bg(a.binding.layoutLeft));
        assertEquals(dark, bg(a.binding.layoutParent));
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), a.binding.ibAddFile.getColorFilter());
        View setting = a.binding.rv.getChildAt(0);
        assertEquals(Color.WHITE, ((TextView) setting.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertTrue(((Switch) a.binding.rvLeft.getChildAt(1).findViewById(R.id.switch_item)).isChecked());
    }

    @Test
    public void darkModeFlipsBackToLight() {
        MainActivity a = Host.start();
        row(a, 1);
        // A second tap toggles back to theme 1 with the light main colour, a white status bar and
        // the light-status-bar flag set.
        row(a, 1);
        assertEquals(1, AppHelper.getAppTheme(a));
        assertEquals(a.getColor(R.color.light), AppHelper.getMainColor(a));
        assertEquals(Color.WHITE, a.getWindow().getStatusBarColor());
        assertTrue((a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(Color.WHITE, bg(a.binding.header));
        assertFalse(((Switch) a.binding.rvLeft.getChildAt(1).findViewById(R.id.switch_item)).isChecked());
    }

    @Test
    public void mainColourSheetPicksSwatchesAndStoresOnOk() {
        MainActivity a = Host.start();
        // Row 2 opens a sheet, the latest dialog, holding a colour picker and eight swatches found
        // by the resource names view_color_1 to view_color_8.
        row(a, 2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View picker = sheet.findViewById(R.id.color_picker);
        assertTrue(picker.isShown());
        int picked = 0;
        for (int i = 1; i <= 8; i++) {
            View swatch = sheet.findViewById(a.getResources().getIdentifier("view_color_" + i, "id", a.getPackageName()));
            swatch.performClick();
            // Each swatch click sets the picker to that swatch's background colour; after the loop
            // picked holds the eighth swatch's.
            picked = bg(swatch);
            assertEquals(picked, ((ColorPicker) picker).getColor());
        }
        // Only OK stores the colour; the sheet then closes and the main colour tints the header's
        // menu icon.
        byText(sheet.getWindow().getDecorView(), a.getString(R.string.ok)).performClick();
        Host.idle();
        assertFalse(sheet.isShowing());
        assertEquals(picked, AppHelper.getMainColor(a));
        assertEquals(new PorterDuffColorFilter(picked, PorterDuff.Mode.SRC_IN),
                ((ImageView) a.binding.header.findViewById(R.id.iv_left)).getColorFilter());

        row(a, 2);
        sheet = ShadowDialog.getLatestDialog();
        byText(sheet.getWindow().getDecorView(), a.getString(R.string.cancel)).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void fullScreenFlipsSettingAndWindowFlag() {
        MainActivity a = Host.start();
        // Row 3 flips the full-screen setting and the window's FLAG_FULLSCREEN together; a second
        // tap clears both.
        row(a, 3);
        assertTrue(AppHelper.isFullScreen(a));
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        row(a, 3);
        assertFalse(AppHelper.isFullScreen(a));
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void contactUsOpensEmailChooserWithFilledText() {
        MainActivity a = Host.start();
        // Row 4 starts a chooser wrapping a mailto intent whose body lists package, version name
        // and version code on consecutive lines, then an available-RAM line without a percent
        // sign.
        row(a, 4);
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Package: " + a.getPackageName() + "\nVersion name: 1.0\nVersion code: 1\n"));
        assertTrue(text, text.contains("\nAvailable RAM: ") && !text.contains("%"));
    }

    @Test
    public void shareAppSendsStoreLink() {
        MainActivity a = Host.start();
        // Row 5 shares a store link built from the package name.
        row(a, 5);
        Intent share = started(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        MainActivity a = Host.start();
        // Row 6 views the developer's store page.
        row(a, 6);
        Intent view = started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", view.getDataString());
    }

    @Test
    public void backClosesOpenDrawer() {
        MainActivity a = Host.start();
        a.binding.header.findViewById(R.id.iv_left).performClick();
        settle(a);
        // The ad shown when the drawer opened is kept so the test can check that Back shows no new
        // dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        // While the drawer is open, Back only closes it and the activity keeps running.
        a.onBackPressed();
        settle(a);
        assertFalse(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        assertEquals(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitPopupWithBannerCancelClosesOkExits() {
        MainActivity a = Host.start();
        // With the drawer closed, Back shows the exit prompt with a visible banner instead of
        // finishing.
        a.onBackPressed();
        Host.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(a.getString(R.string.confirm_exit_message), ((TextView) popup.findViewById(R.id.tv_message)).getText().toString());
        AdView banner = popup.findViewById(R.id.ad_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        // bt_close dismisses the prompt and the activity stays; bt_action on a fresh prompt
        // finishes it, and CONFIRM_EXIT still reads true.
        popup.findViewById(R.id.bt_close).performClick();
        assertFalse(popup.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_action).performClick();
        assertTrue(a.isFinishing());
        assertTrue(AppHelper.getBoolean(a, "CONFIRM_EXIT", true));
    }

    @Test
    public void dontShowAgainExitsAndTurnsPromptOff() {
        MainActivity a = Host.start();
        a.onBackPressed();
        // bt_cancel is the don't-show-again button: it finishes the activity and also writes
        // CONFIRM_EXIT false.
        TextView dontShow = ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel);
        assertEquals(a.getString(R.string.dont_show_this_again), dontShow.getText().toString());
        dontShow.performClick();
        assertTrue(a.isFinishing());
        assertFalse(AppHelper.getBoolean(a, "CONFIRM_EXIT", true));
    }

    @Test
    public void confirmExitSettingDecidesBack() {
        MainActivity a = Host.start();
        // The CONFIRM_EXIT value alone decides Back: true shows the prompt, false finishes at once
        // with no new dialog, which the latest-dialog identity check proves.
        AppHelper.putBoolean(a, "CONFIRM_EXIT", true);
        a.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertFalse(a.isFinishing());
        popup.dismiss();

        AppHelper.putBoolean(a, "CONFIRM_EXIT", false);
        a.onBackPressed();
        assertEquals(popup, ShadowDialog.getLatestDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerLoadsIntoLayoutAdOnEveryResume() {
        ActivityController<MainActivity> c = controller();
        // Each resume puts a fresh AdView into layoutAd, replacing the old one instead of adding
        // beside it, so the child count stays 1.
        ViewGroup layoutAd = c.get().binding.layoutAd;
        View first = layoutAd.getChildAt(0);
        assertEquals("Ad", ((TextView) ((AdView) first).getChildAt(0)).getText().toString());
        c.pause().resume();
        Host.idle();
        assertEquals(1, layoutAd.getChildCount());
        assertNotSame(first, layoutAd.getChildAt(0));
        assertEquals(1, ((AdView) layoutAd.getChildAt(0)).getChildCount());
    }

    @Test
    public void interstitialShowsOnFirstThenEveryThirdLoadedChance() {
        ActivityController<MainActivity> c = controller();
        MainActivity a = c.get();
        // The first call shows the loaded ad and sets adCounter to 1; the second changes neither
        // count.
        a.showInterstitialAd();
        a.showInterstitialAd();
        assertEquals(1, ads());
        assertEquals(1, a.adCounter);
        // After resume, the calls take adCounter to 2 and 3 without showing and to 4 with a show,
        // so ads come at counts 1 and 4, three chances apart.
        c.pause().resume();
        a.showInterstitialAd();
        a.showInterstitialAd();
        assertEquals(1, ads());
        a.showInterstitialAd();
        assertEquals(2, ads());
        assertEquals(4, a.adCounter);
    }

    @Test
    public void appOpenAdShowsWhenAppComesToFront() {
        // The application object is the AppOpenManager; its app-open ad is loaded at launch but
        // not shown until the app is stopped and brought back to the front.
        AppOpenManager app = (AppOpenManager) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> c = controller();
        assertNotNull(app.appOpenAd);
        assertEquals(0, ads());
        c.pause().stop().restart().start().resume();
        Host.idle();
        assertEquals(1, ads());
        // isShowingAd is static, so it is shared across every instance and persists for the whole
        // run.
        assertTrue(AppOpenManager.isShowingAd);
        Object shown = app.appOpenAd;
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the ad's content view dismisses it; the manager then clears isShowingAd and
        // holds a different, newly loaded ad object.
        Host.idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(app.appOpenAd);
        assertNotSame(shown, app.appOpenAd);
    }
}
