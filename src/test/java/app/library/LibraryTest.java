/*
 * Robolectric tests that drive the library screen of MainActivity as a user would. Each test
 * builds fixture files in Host.pictures(), opens the library from settings row 0, then taps grid
 * cells, popup menu rows and dialog buttons. Host.idle() runs after each step, so queued loading
 * finishes before the checks. The checks cover item order, selection numbers, the title, the files
 * on disk and the main screen's file strip. The helpers always look up the latest dialog, so a
 * check must come before the next dialog opens.
 */
package app.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bellatia.wallpapercreative.Host;
import com.bellatia.wallpapercreative.MainActivity;
import com.bellatia.wallpapercreative.R;
import com.bellatia.wallpapercreative.WallpaperImagesTest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.*;

import app.library.preview.ImagePreviewDialog;
import app.listener.PositionListener;
import app.model.LibraryItem;
import app.sort.DateComparator;
import app.sort.NameComparator;
import app.sort.SizeComparator;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    MainActivity activity;
    LibraryFragment library;
    File a, b, c;

    /** A file of the given size, modified the given seconds ago; .png ones hold a real image. */
    static File file(String name, int size, int age) throws IOException {
        byte[] data = new byte[size];
        // For .png names the first bytes are a real 4x4 PNG and the rest of the requested size
        // stays zero. The size must therefore be at least the PNG's length, or arraycopy throws.
        if (size > 0 && name.endsWith(".png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            System.arraycopy(png.toByteArray(), 0, data, 0, png.size());
        }
        File file = new File(Host.pictures(), name);
        Files.write(file.toPath(), data);
        // 1000L makes the product a long; an age of 300 sets the time 300000 ms before now.
        file.setLastModified(System.currentTimeMillis() - age * 1000L);
        return file;
    }

    /** By date b c a, by size c a b, by name a b C; the empty, text and folder entries stay out. */
    void files() throws IOException {
        Host.pictures().mkdirs();
        // Ages of 300, 100 and 200 seconds give the newest-first order b, C, a. Sizes of 2048,
        // 1000 and 5000 give the largest-first order C, a, b.
        a = file("a.png", 2048, 300);
        b = file("b.mp4", 1000, 100);
        c = file("C.mp3", 5000, 200);
        file("empty.mp3", 0, 0);
        file("notes.txt", 10, 0);
        new File(Host.pictures(), "sub.png").mkdir();
    }

    /** Settings row 0 with storage granted, as a user opens the library. */
    void open() {
        // Storage is granted before the activity starts, so the library can read the folder once
        // it is opened.
        Host.grantStorage();
        activity = Host.start();
        showLibrary();
    }

    void showLibrary() {
        // Row 0 must already be laid out, or findViewByPosition returns null. The fragment is
        // looked up only after idle, so its loading has run.
        activity.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
        Host.idle();
        library = (LibraryFragment) activity.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
    }

    /** Taps the row of the latest popup menu that reads text. */
    static View menu(String text) {
        // Only the latest dialog is searched. When no row matches, the test fails with the text as
        // its message.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.layout_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError(text);
    }

    View cell(int position) {
        // Only bound positions have a view holder; a cell out of view would give null here.
        return library.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    String number(int position) {
        TextView tv = cell(position).findViewById(R.id.tv_selected);
        // A hidden badge counts as "", so three cells join into strings such as "132", or "" when
        // nothing is selected.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (LibraryItem item : library.items) names.add(item.file.getName());
        return names;
    }

    String title() {
        return library.titleView.getText().toString();
    }

    void longPress(int position, String entry) {
        cell(position).performLongClick();
        menu(entry).performClick();
        Host.idle();
    }

    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    static void button(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Host.idle();
    }

    @Before
    public void newProcess() throws Exception {
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access must be opened before it can be read and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void gridListsMediaNewestFirstAfterLoadingOrShowsEmpty() throws IOException {
        open();
        // The library is opened with no files first, to see the empty view, then closed with the
        // left button before the files exist.
        assertEquals(View.VISIBLE, library.dialog.findViewById(R.id.empty).getVisibility());
        library.leftButton.performClick();
        Host.idle();
        files();
        // The one-element array lets the callback record the loading view's visibility at resume,
        // before idle runs the load.
        int[] loading = {-1};
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f instanceof LibraryFragment) loading[0] = ((LibraryFragment) f).dialog.findViewById(R.id.loading).getVisibility();
            }
        }, false);
        showLibrary();
        // Visible at resume and gone after idle, so the load completes only after the fragment has
        // resumed.
        assertEquals(View.VISIBLE, loading[0]);
        assertEquals(View.GONE, library.dialog.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, library.dialog.findViewById(R.id.empty).getVisibility());
        assertEquals("Library", title());
        assertEquals(Arrays.asList("b.mp4", "C.mp3", "a.png"), names());
        assertEquals(3, ((StaggeredGridLayoutManager) library.recyclerView.getLayoutManager()).getSpanCount());
        // Cell 2 is a.png, the only file with real image bytes, so its thumbnail decodes.
        assertNotNull(((ImageView) cell(2).findViewById(R.id.iv_thumbnail)).getDrawable());
        assertEquals("", number(0));
    }

    @Test
    public void sortBySizeThenNameReloadsTheGrid() throws IOException {
        files();
        open();
        library.rightButton.performClick();
        menu("Sort").performClick();
        // The current sort is greyed in the sort menu: Date by default, then Size.
        assertFalse(menu("Date").isEnabled());
        menu("Size").performClick();
        // Loading is still visible before idle, so the new order appears only once queued work has
        // run.
        assertEquals(View.VISIBLE, library.dialog.findViewById(R.id.loading).getVisibility());
        Host.idle();
        assertEquals(Arrays.asList("C.mp3", "a.png", "b.mp4"), names());
        library.rightButton.performClick();
        menu("Sort").performClick();
        assertFalse(menu("Size").isEnabled());
        menu("Name").performClick();
        Host.idle();
        assertEquals(Arrays.asList("a.png", "b.mp4", "C.mp3"), names());
    }

    @Test
    public void selectNumbersPicksAndBackClearsThenCloses() throws IOException {
        files();
        open();
        // The long-pressed item becomes number 1 and later taps count on, so cell 2 gets 2 and
        // cell 1 gets 3.
        longPress(0, "Select");
        cell(2).performClick();
        cell(1).performClick();
        Host.idle();
        assertEquals("1" + "3" + "2", number(0) + number(1) + number(2));
        // Unselecting number 1 renumbers the rest down: cell 2 goes from 2 to 1, and cell 1 goes
        // from 3 to 2.
        cell(0).performClick();
        Host.idle();
        assertEquals("" + "2" + "1", number(0) + number(1) + number(2));
        assertEquals("2 selected", title());
        // Kept so the dialog can still be checked after the fragment is gone.
        Dialog dialog = library.dialog;
        // This back clears the selection but keeps the library open. The back at the end, outside
        // selection mode, closes it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertEquals("Library", title());
        assertEquals("", number(0) + number(1) + number(2));
        library.rightButton.performClick();
        menu("Select all").performClick();
        Host.idle();
        assertEquals("3 selected", title());
        // Select all numbers the items in grid order.
        assertEquals("123", number(0) + number(1) + number(2));
        library.leftButton.performClick();
        Host.idle();
        assertEquals("Library", title());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LibraryFragment"));
    }

    @Test
    public void deleteSelectionConfirmsRemovesFilesRowsAndReloadsStrip() throws IOException {
        files();
        open();
        // Kept so the test can check afterwards that the strip holds a new tile view.
        View tile = activity.binding.layoutFiles.getChildAt(0);
        longPress(0, "Select");
        cell(1).performClick();
        // In selection mode the right button asks to delete the selection, here b and C.
        library.rightButton.performClick();
        assertEquals("Delete 2 items?", message());
        button(R.id.bt_action);
        assertFalse(b.exists() || c.exists());
        assertEquals(Arrays.asList("a.png"), names());
        assertEquals("Library", title());
        assertNotSame(tile, activity.binding.layoutFiles.getChildAt(0));
    }

    @Test
    public void openShowsItemAndItsDeleteUpdatesGridAndStrip() throws IOException {
        files();
        open();
        // The strip shows one tile before the delete and none after it.
        assertEquals(1, activity.binding.layoutFiles.getChildCount());
        longPress(2, "Open");
        List<Integer> told = new ArrayList<>();
        PositionListener strip = library.listener;
        // Wraps the library's listener to record each position while still passing it on to the
        // strip.
        library.listener = p -> { told.add(p); strip.onPositionChanged(p); };
        Dialog photo = ((PositionDialog) activity.getSupportFragmentManager().findFragmentByTag("PositionDialog")).getDialog();
        assertEquals("a.png", ((TextView) photo.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) photo.findViewById(R.id.iv)).getDrawable());
        // The right icon of the photo dialog deletes the shown file.
        photo.findViewById(R.id.iv_right).performClick();
        Host.idle();
        assertFalse(a.exists());
        assertEquals(2, library.adapter.getItemCount());
        assertEquals(0, activity.binding.layoutFiles.getChildCount());
        // a.png sat at position 2, so exactly one call with 2 is expected.
        assertEquals(Arrays.asList(2), told); // main screen told once
    }

    @Test
    public void openWithStartsAChooserForTheFile() throws IOException {
        files();
        open();
        longPress(2, "Open with");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type follows the extension: image/png here, and audio/mpeg for C.mp3 in
        // shareSendsTheFile.
        assertEquals("image/png", view.getType());
        assertEquals("content://com.bellatia.wallpapercreative.provider/pictures/Pictures/a.png", view.getData().toString());
        // the provider the manifest declares, installed as the system would
        Robolectric.buildContentProvider(FileProvider.class).create(activity.getPackageManager().resolveContentProvider(view.getData().getAuthority(), 0));
        // Reading all 2048 bytes through the resolver shows the URI maps back to a.png.
        assertEquals(2048, activity.getContentResolver().openInputStream(view.getData()).readAllBytes().length);
    }

    @Test
    public void shareSendsTheFile() throws IOException {
        files();
        open();
        // Position 1 in date order is C.mp3.
        longPress(1, "Share");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        assertEquals("content://com.bellatia.wallpapercreative.provider/pictures/Pictures/C.mp3", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void renamePrefillsRefusesEmptyAndRenamesTheRowAndTheStripTile() throws IOException {
        files();
        open();
        longPress(2, "Rename");
        Dialog input = ShadowDialog.getLatestDialog();
        EditText et = input.findViewById(R.id.et);
        assertEquals("a.png", et.getText().toString());
        // The selection 0..1 covers "a", the name without its extension.
        assertEquals(0, et.getSelectionStart());
        assertEquals(1, et.getSelectionEnd());
        // A blank name is refused with a toast, and the dialog stays open.
        et.setText(" ");
        button(R.id.bt_action);
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        et.setText("meadow.png");
        button(R.id.bt_action);
        assertFalse(input.isShowing());
        assertFalse(a.exists());
        assertTrue(new File(Host.pictures(), "meadow.png").exists());
        assertEquals("meadow.png", names().get(2));

        // closed library, then the strip tile's menu, Open
        library.leftButton.performClick();
        Host.idle();
        // Opening from the strip shows the new name, so the rename updated the strip as well as
        // the grid.
        WallpaperImagesTest.menu(activity, 0, R.string.open);
        ImagePreviewDialog preview = (ImagePreviewDialog) activity.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog");
        assertEquals("meadow.png", ((TextView) preview.getDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void infoShowsNamePathSizeAndDate() throws IOException {
        files();
        open();
        longPress(2, "Info");
        // 2048 bytes shows as 2.00 KB, and the date uses the default date-time format of the
        // test's locale.
        assertEquals("Name: a.png\nPath: " + a.getPath() + "\nSize: 2.00 KB\nModified: "
                + DateFormat.getDateTimeInstance().format(new Date(a.lastModified())), message());
    }

    @Test
    public void deleteFromMenuConfirmsAndRemovesTheItem() throws IOException {
        files();
        open();
        View tile = activity.binding.layoutFiles.getChildAt(0);
        // Position 0 is b.mp4, the newest file.
        longPress(0, "Delete");
        assertEquals("Delete this item?", message());
        button(R.id.bt_action);
        assertFalse(b.exists());
        assertEquals(Arrays.asList("C.mp3", "a.png"), names());
        assertNotSame(tile, activity.binding.layoutFiles.getChildAt(0));
    }

    @Test
    public void resumePlacesTheBanner() {
        open();
        // The banner is placed even when the library is empty.
        assertTrue(((FrameLayout) library.dialog.findViewById(R.id.layout_ad)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void comparatorsPutFoldersFirstThenDateSizeOrName() throws IOException {
        files();
        File sub = new File(Host.pictures(), "sub.png");
        File[] list = {a, b, sub, c};
        // The folder sub.png comes first in every order. The rest follow newest first, then
        // largest first, then by name ignoring case.
        Arrays.sort(list, new DateComparator());
        assertArrayEquals(new File[]{sub, b, c, a}, list);
        Arrays.sort(list, new SizeComparator());
        assertArrayEquals(new File[]{sub, c, a, b}, list);
        Arrays.sort(list, new NameComparator());
        assertArrayEquals(new File[]{sub, a, b, c}, list);
    }

    @Test
    public void unselectingTheLastKeepsNumbersAndRepickingCountsOn() throws IOException {
        files();
        open();
        // Calls the handlers directly with a null view, skipping the grid. Item 0 becomes 1, item
        // 1 becomes 2, and item 2 becomes 3 and is then unselected again.
        library.onItemLongClick(null, 0);
        menu("Select").performClick();
        library.onItemClick(null, 1);
        library.onItemClick(null, 2);
        library.onItemClick(null, 2);
        // Unselecting item 0 moves item 1 from 2 to 1. Picking item 0 again gives it 2, the next
        // number, and item 2 stays 0, unselected.
        library.onItemClick(null, 0);
        library.onItemClick(null, 0);
        assertEquals(0, library.items.get(2).selectionOrder);
        assertEquals(1, library.items.get(1).selectionOrder);
        assertEquals(2, library.items.get(0).selectionOrder);
    }

    @Test
    public void oneUnwritableFileInTheSelectionOnlyShowsCannotDelete() throws IOException {
        files();
        open();
        longPress(0, "Select");
        library.rightButton.performClick();
        assertEquals("Delete 1 item?", message());
        // Cancels the one-item dialog so the selection stays for the next attempt.
        button(R.id.bt_close);
        cell(1).performClick();
        // a file gone from the folder cannot be written, even by root
        c.delete();
        library.rightButton.performClick();
        // With C gone the whole delete is refused before any dialog opens: a toast, no
        // confirmation, and both items still selected.
        assertEquals("Cannot delete the selected items", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, library.selectedItems.size());
    }

    @Test
    public void renameOntoAnExistingNameKeepsBothFiles() throws IOException {
        files();
        open();
        longPress(2, "Rename");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et)).setText("b.mp4");
        button(R.id.bt_action);
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        // Both files survive: a.png still exists and b.mp4 still has its 1000 bytes.
        assertTrue(a.exists() && b.length() == 1000);
        assertEquals("a.png", names().get(2));
    }
}
