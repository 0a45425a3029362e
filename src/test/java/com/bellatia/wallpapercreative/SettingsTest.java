/*
 * Drives the main activity's settings list as a user would and checks that each choice lands in
 * the package's private SharedPreferences and back on screen. Helpers idle the main looper between
 * steps, scroll a row into view before fetching its holder, tap it, and split the sheet the tap
 * opens into grid cells or text rows. Each test starts through Host.start, so it sees first-launch
 * defaults unless it writes prefs beforehand. counter registers a change listener to prove a
 * choice writes its key exactly once, and in either sheet the current choice is greyed and has no
 * click listener.
 */
package com.bellatia.wallpapercreative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapter.SettingsAdapter;
import app.res.ColorIds;
import common.support.util.WallpaperTools;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The prefs the settings assertions read back: the file named after the package, opened with
     * MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        Context ctx = RuntimeEnvironment.getApplication();
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
    }

    static void frame() {
        // Runs everything posted to the main looper within the next 500 ms, such as layout after a
        // scroll or a dialog being shown, so later lookups see the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row's holder, scrolled into view as a user would. */
    static SettingsAdapter.Holder row(MainActivity a, int position) {
        // The first frame settles pending work and the second lets RecyclerView lay out the
        // target. findViewHolderForAdapterPosition returns null for a row that is not attached, so
        // skipping either frame could give a null holder.
        frame();
        a.binding.rv.scrollToPosition(position);
        frame();
        return (SettingsAdapter.Holder) a.binding.rv.findViewHolderForAdapterPosition(position);
    }

    /** Taps the row as a user would; returns the latest dialog. */
    static Dialog tap(MainActivity a, int position) {
        // performClick runs the row's listener at once and the frame lets any sheet appear. Switch
        // rows open no sheet, so the return value only matters for rows that do.
        row(a, position).itemView.performClick();
        frame();
        return ShadowDialog.getLatestDialog();
    }

    static GridLayout grid(Dialog sheet) {
        return sheet.findViewById(R.id.layout_grid);
    }

    /**
     * Each grid child wraps its label in the view with id tv, so i is the entry's index in
     * display_time_entries.
     */
    static TextView cell(Dialog sheet, int i) {
        return grid(sheet).getChildAt(i).findViewById(R.id.tv);
    }

    /** The text rows of the sheet's content (title, actions, Cancel). */
    static List<TextView> rows(Dialog sheet) {
        // Only TextView children are collected. In the gesture sheet, index 0 is the title, 1 to 4
        // are the gesture values 1 to 4 in order, and the last is Cancel.
        ViewGroup content = sheet.findViewById(R.id.layout_content);
        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) list.add((TextView) content.getChildAt(i));
        }
        return list;
    }

    static TextView last(Dialog sheet) {
        // Expects at least one text row; an empty sheet would make list.get(-1) throw
        // IndexOutOfBoundsException.
        List<TextView> list = rows(sheet);
        return list.get(list.size() - 1);
    }

    /** Counts the changes of key written while the listener is held. */
    static int[] counter(String key, List<Object> keep) {
        // A one-element array lets the lambda bump a count that the caller reads after each click.
        int[] n = {0};
        SharedPreferences.OnSharedPreferenceChangeListener l = (p, k) -> { if (key.equals(k)) n[0]++; };
        // SharedPreferences keeps its listeners only weakly, so the caller's list holds a strong
        // reference; without it the listener could be collected and stop counting.
        keep.add(l);
        prefs().registerOnSharedPreferenceChangeListener(l);
        return n;
    }

    @Test
    public void firstLaunchStoresThemeColourFolderAndThemesTheScreen() {
        MainActivity a = Host.start();
        int light = a.getColor(ColorIds.light);
        // A first launch writes theme, colour, default colour and save folder before any user
        // action, so the 0 and null fallbacks never apply here.
        assertEquals(1, prefs().getInt("APP_THEME", 0));
        assertEquals(light, prefs().getInt("APP_COLOR", 0));
        assertEquals(light, prefs().getInt("APP_DEFAULT_COLOR", 0));
        assertEquals(Host.pictures().getPath(), prefs().getString("SAVED_LOCATION", null));
        // Under theme 1 the status bar is white while the add button's tint and the set-wallpaper
        // text take the stored colour; under theme 2 below this swaps, with the stored colour on
        // the status bar and white controls.
        assertEquals(Color.WHITE, a.getWindow().getStatusBarColor());
        assertEquals(new PorterDuffColorFilter(light, PorterDuff.Mode.SRC_IN), a.binding.ibAddFile.getColorFilter());
        assertEquals(light, a.binding.btSetWallpaper.getCurrentTextColor());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Next launch: dark theme and full screen stored, the stored colour kept
        prefs().edit().putInt("APP_THEME", 2).putInt("APP_COLOR", 0xFF123456).putBoolean("FULL_SCREEN", true).commit();
        // commit writes synchronously, so this start reads the new values; APP_COLOR staying
        // 0xFF123456 shows a later launch does not overwrite a stored colour.
        a = Host.start();
        assertEquals(0xFF123456, prefs().getInt("APP_COLOR", 0));
        assertEquals(0xFF123456, a.getWindow().getStatusBarColor());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), a.binding.ibAddFile.getColorFilter());
        assertEquals(Color.WHITE, a.binding.btSetWallpaper.getCurrentTextColor());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void settingsListShowsRowsSwitchesAndTapsReachTheirRow() {
        // These are the opposite of the defaults the toggle tests start from (auto crop on, random
        // off), so the switch states below must come from prefs.
        prefs().edit().putBoolean("AUTO_CROP_PHOTO", false).putBoolean("IS_USE_RANDOM", true).commit();
        MainActivity a = Host.start();
        int[] icons = {R.drawable.ic_image, R.drawable.ic_timer, R.drawable.ic_crop, R.drawable.ic_shuffle,
                R.drawable.ic_gesture_press, R.drawable.ic_padlock_open, R.drawable.ic_magic_wand};
        int[] titles = {R.string.set_manager_image, R.string.set_display_time, R.string.set_auto_crop_photo,
                R.string.set_random_order, R.string.set_change_wallpaper_gesture, R.string.set_screen_on, R.string.set_photo_effects};
        // row scrolls each position into view first, so rows below the first screenful also have a
        // holder.
        for (int i = 0; i < 7; i++) {
            SettingsAdapter.Holder h = row(a, i);
            assertEquals(icons[i], shadowOf(h.icon.getDrawable()).getCreatedFromResId());
            assertEquals(a.getString(titles[i]), h.title.getText().toString());
            assertEquals(View.VISIBLE, h.summary.getVisibility());
            // Only auto crop (2), random order (3) and screen on (5) show a switch. With the prefs
            // above, only random order is checked, and screen on is off by default.
            boolean hasSwitch = i == 2 || i == 3 || i == 5;
            assertEquals(hasSwitch ? View.VISIBLE : View.GONE, h.sw.getVisibility());
            if (hasSwitch) assertEquals(i == 3, h.sw.isChecked());
        }
        assertEquals(a.getString(R.string.set_auto_crop_photo_info), row(a, 2).summary.getText().toString());
        assertEquals(a.getString(R.string.gesture_double_tap), row(a, 4).summary.getText().toString());

        // Display time and gesture rows open a sheet whose first text row repeats the row title;
        // the first sheet is dismissed so only one is showing when row 4 is tapped.
        assertEquals(a.getString(R.string.set_display_time), rows(tap(a, 1)).get(0).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(a.getString(R.string.set_change_wallpaper_gesture), rows(tap(a, 4)).get(0).getText().toString());
    }

    @Test
    public void displayTimeSheetWritesChosenIntervalAndCloses() {
        MainActivity a = Host.start();
        Dialog sheet = tap(a, 1);
        assertTrue(sheet.isShowing());
        GridLayout grid = grid(sheet);
        String[] entries = a.getResources().getStringArray(R.array.display_time_entries);
        // One cell per display_time_entries item in a 3-column grid, labelled in array order.
        assertEquals(3, grid.getColumnCount());
        assertEquals(entries.length, grid.getChildCount());
        for (int i = 0; i < entries.length; i++) assertEquals(entries[i], cell(sheet, i).getText().toString());
        // laid out as three columns
        assertTrue(grid.getHeight() > 0);
        // Cells 0 and 2 share a top and cell 1 lies right of cell 0, so cells 0 to 2 form row one
        // and cell 3 begins a lower row; a positive height shows layout really ran.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getLeft());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());

        // default 1 minute: disabled, no effect
        grid.getChildAt(3).performClick();
        // DISPLAY_TIME is still absent, so the one-minute default is only read as a fallback and
        // never written at launch.
        assertTrue(sheet.isShowing());
        assertFalse(prefs().contains("DISPLAY_TIME"));

        // Cell 1 stands for 10000 ms; choosing it closes the sheet and getChangeInterval reads the
        // new value back.
        grid.getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(10000, WallpaperTools.getChangeInterval(a));

        // Cancel, the last text row, closes the reopened sheet without writing, so the interval
        // stays 10000.
        sheet = tap(a, 1);
        assertEquals(a.getString(R.string.cancel), last(sheet).getText().toString());
        last(sheet).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(10000, WallpaperTools.getChangeInterval(a));
    }

    @Test
    public void autoCropAndRandomOrderTapsFlipSwitchAndSetting() {
        MainActivity a = Host.start();
        // Switch rows toggle on tap and open no sheet. Auto crop starts on and random order off,
        // so one tap flips each and a second restores it; the holder is fetched again after each
        // tap.
        tap(a, 2);
        assertFalse(row(a, 2).sw.isChecked());
        assertFalse(prefs().getBoolean("AUTO_CROP_PHOTO", true));
        tap(a, 2);
        assertTrue(row(a, 2).sw.isChecked());
        assertTrue(prefs().getBoolean("AUTO_CROP_PHOTO", false));

        tap(a, 3);
        assertTrue(row(a, 3).sw.isChecked());
        assertTrue(WallpaperTools.isRandomOrder(a));
        tap(a, 3);
        assertFalse(row(a, 3).sw.isChecked());
        assertFalse(WallpaperTools.isRandomOrder(a));
    }

    @Test
    public void gestureSheetWritesChoiceAndRowSummary() {
        MainActivity a = Host.start();
        // Title, double tap, long press, both joined by a slash, none, then Cancel; text row v
        // stands for stored gesture value v.
        Dialog sheet = tap(a, 4);
        assertTrue(sheet.isShowing());
        List<TextView> rows = rows(sheet);
        String dt = a.getString(R.string.gesture_double_tap), lp = a.getString(R.string.gesture_long_press);
        String[] texts = {a.getString(R.string.set_change_wallpaper_gesture), dt, lp, dt + "/" + lp,
                a.getString(R.string.none), a.getString(R.string.cancel)};
        assertEquals(texts.length, rows.size());
        for (int i = 0; i < texts.length; i++) assertEquals(texts[i], rows.get(i).getText().toString());

        // Row 2 is long press: the sheet closes, 2 is stored, and the settings row's summary
        // becomes the long-press label.
        rows.get(2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(2, WallpaperTools.getTouchAction(a));
        assertEquals(lp, row(a, 4).summary.getText().toString());

        sheet = tap(a, 4);
        // Cancel closes the sheet and leaves the stored 2 unchanged.
        last(sheet).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(2, prefs().getInt("PLAY_PAUSE_GESTURE", 0));
    }

    @Test
    public void screenOnTapFlipsSwitchAndWallpaperSetting() {
        MainActivity a = Host.start();
        // Screen on starts off on a fresh install, and each tap flips both the switch and the flag
        // WallpaperTools reads.
        assertFalse(row(a, 5).sw.isChecked());
        tap(a, 5);
        assertTrue(row(a, 5).sw.isChecked());
        assertTrue(WallpaperTools.isChangeOnScreenOn(a));
        tap(a, 5);
        assertFalse(row(a, 5).sw.isChecked());
        assertFalse(WallpaperTools.isChangeOnScreenOn(a));
    }

    @Test
    public void eachDisplayTimeChoiceWritesItsPairedValueOnceWithCurrentDisabled() {
        MainActivity a = Host.start();
        // display_time_values runs parallel to the entries, so clicking cell j stores values[j].
        int[] values = a.getResources().getIntArray(R.array.display_time_values);
        int gray = a.getColor(ColorIds.gray);
        List<Object> keep = new ArrayList<>();
        int[] writes = counter("DISPLAY_TIME", keep);
        // Cell 3 is the one-minute default, the choice found disabled on a fresh start.
        int current = 3;
        // Visits all nine cells once, never choosing the one already current, and ends back on the
        // default 3.
        for (int i : new int[]{0, 8, 2, 4, 5, 6, 7, 1, 3}) {
            Dialog sheet = tap(a, 1);
            for (int j = 0; j < values.length; j++) {
                // Exactly the current cell is grey and has no click listener; every other cell is
                // clickable and not grey.
                assertEquals(j != current, grid(sheet).getChildAt(j).hasOnClickListeners());
                assertEquals(j == current, cell(sheet, j).getCurrentTextColor() == gray);
            }
            // The count difference proves one click writes DISPLAY_TIME exactly once, neither
            // skipped nor repeated.
            int before = writes[0];
            grid(sheet).getChildAt(i).performClick();
            // Lets any write or redraw posted to the looper run before the count is read.
            frame();
            assertEquals(1, writes[0] - before);
            assertEquals(values[i], WallpaperTools.getChangeInterval(a));
            current = i;
        }
        // The first entry stores 0, which WallpaperServiceTest shows turns rotation off.
        assertEquals(0, values[0]);
    }

    @Test
    public void eachGestureChoiceWritesOnceAndShowsItsSummary() {
        MainActivity a = Host.start();
        String dt = a.getString(R.string.gesture_double_tap), lp = a.getString(R.string.gesture_long_press);
        String[] summaries = {dt, lp, dt + "/" + lp, a.getString(R.string.none)};
        int gray = a.getColor(ColorIds.gray);
        List<Object> keep = new ArrayList<>();
        int[] writes = counter("PLAY_PAUSE_GESTURE", keep);
        // Gesture value 1 (double tap) is current on a fresh start; the order 4, 3, 2, 1 makes
        // each pick differ from the one before.
        int current = 1;
        for (int g : new int[]{4, 3, 2, 1}) {
            Dialog sheet = tap(a, 4);
            List<TextView> rows = rows(sheet);
            for (int v = 1; v <= 4; v++) {
                // Text rows 1 to 4 carry values 1 to 4; the current one is grey and unclickable.
                assertEquals(v != current, rows.get(v).hasOnClickListeners());
                assertEquals(v == current, rows.get(v).getCurrentTextColor() == gray);
            }
            // Clicking the current row has no listener to run, so the sheet stays open and nothing
            // is written.
            rows.get(current).performClick();
            assertTrue(sheet.isShowing());
            int before = writes[0];
            rows.get(g).performClick();
            frame();
            assertEquals(1, writes[0] - before);
            assertEquals(g, WallpaperTools.getTouchAction(a));
            // summaries[g - 1] is the label for value g: double tap, long press, both, none.
            assertEquals(summaries[g - 1], row(a, 4).summary.getText().toString());
            current = g;
        }
    }
}
