/*
 * Exercises the main activity's image strip. Image files in Host.pictures() become numbered tiles,
 * and the add button opens a RangeDialog picker over storage. Each tile's menu opens, crops or
 * deletes it, and the set-wallpaper button either prompts for images or starts the live-wallpaper
 * chooser. Helpers write PNGs, read tile labels and dialog messages, find the picker fragment by
 * its class's simple name after idling, and pick tile menu items by title. Tests that read storage
 * call Host.grantStorage before Host.start; one test answers the permission request itself with
 * denials.
 */
package com.bellatia.wallpapercreative;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.library.picker.RangeDialog;
import app.library.preview.ImagePreviewDialog;
import c.f.a.q.a_2;
import com.bellatia.wallpapercreative.service.WallpaperChangerService;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperImagesTest {

    static void image(File file, int width, int height) throws IOException {
        image(file, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * Always writes lossless PNG bytes and creates missing parent folders; the name's extension
     * does not change the format, so wall.jpg here holds a PNG.
     */
    static void image(File file, Bitmap bitmap) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static File[] images(String... names) throws IOException {
        File[] files = new File[names.length];
        // Each name becomes a blank 60 by 40 image in the picture folder; the files come back in
        // argument order.
        for (int i = 0; i < names.length; i++) image(files[i] = new File(Host.pictures(), names[i]), 60, 40);
        return files;
    }

    static String label(MainActivity a, int i) {
        // A tile shows its 1-based position in the TextView with id tv.
        return ((TextView) a.binding.layoutFiles.getChildAt(i).findViewById(R.id.tv)).getText().toString();
    }

    static RangeDialog picker(MainActivity a) {
        // The picker is added as a fragment, so idling first lets its transaction commit; null
        // means no picker was shown.
        Host.idle();
        return (RangeDialog) a.getSupportFragmentManager().findFragmentByTag(RangeDialog.class.getSimpleName());
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Opens the tile's menu and picks the entry with the given title. */
    public static void menu(MainActivity a, int tile, int title) {
        // Clicking a tile opens its PopupMenu. The item listener is then called directly for each
        // item whose title matches the string, so nothing is picked when none matches. The last
        // idle lets the chosen action finish.
        a.binding.layoutFiles.getChildAt(tile).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(a.getString(title))) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        Host.idle();
    }

    @Test
    public void addPicksImagesFromStorageAndSavesThemAsJpegTiles() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Three 300 by 200 PNGs in DCIM are all the picker lists; wall.jpg already in the picture
        // folder gives one tile and sets up a name clash.
        for (int i = 0; i < 3; i++) image(new File(dcim, i + ".png"), 300, 200);
        images("wall.jpg");
        Host.grantStorage();
        MainActivity a = Host.start();
        // With the format stored as 'wall' in quotes, every saved image gets the base name wall,
        // as the names checked below show.
        a.getSharedPreferences(a.getPackageName(), Activity.MODE_PRIVATE).edit().putString("FILE_NAME_FORMAT", "'wall'").commit();

        a.binding.ibAddFile.performClick();
        RangeDialog picker = picker(a);
        // At least one and at most 1999 picks: the room left under 2000 with one tile present, as
        // the later test's maxCount of 1 after 1999 tiles matches.
        assertEquals(1, picker.minCount);
        assertEquals(1999, picker.maxCount);
        RecyclerView rv = picker.dialog.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Picks the first and third images; iv_right confirms and a progress dialog with the
        // processing message appears.
        rv.getChildAt(0).performClick();
        rv.getChildAt(2).performClick();
        picker.dialog.findViewById(R.id.iv_right).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.processing), message(progress));
        // Idles up to 50 times while processing runs, so the save gets time to finish without the
        // loop running forever.
        for (int i = 0; i < 50 && progress.isShowing(); i++) Host.idle();

        assertFalse(progress.isShowing());
        assertEquals(3, a.binding.layoutFiles.getChildCount());
        // the clash with wall.jpg gives the next free names
        for (String name : new String[]{"wall(1).jpg", "wall(2).jpg"}) {
            byte[] jpeg = Files.readAllBytes(new File(Host.pictures(), name).toPath());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the picks were re-encoded as JPEG;
            // width 300 shows they kept full size.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
            assertEquals(300, BitmapFactory.decodeFile(new File(Host.pictures(), name).getPath()).getWidth());
        }
    }

    @Test
    public void addWithRefusedPermissionExplainsAndOpensNoPicker() {
        MainActivity a = Host.start();
        a.binding.ibAddFile.performClick();
        Host.idle();
        // Replies to the request that tapping add made, reusing its request code and denying both
        // entries of storagePermissions.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, a.storagePermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.idle();

        // A refusal leaves no picker fragment and shows a dialog carrying the storage explanation.
        assertNull(picker(a));
        assertEquals(a.getString(R.string.permission_info_storage), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void stripShowsNumberedThumbnailsOfImageFilesOnly() throws Exception {
        images("a.jpg", "b.png", "c.jpg");
        // notes.txt is not an image and gets no tile, so three images give three tiles.
        new File(Host.pictures(), "notes.txt").createNewFile();
        MainActivity a = Host.start();

        assertEquals(3, a.binding.layoutFiles.getChildCount());
        assertEquals(View.GONE, a.binding.tvNoFileAdded.getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals("" + (i + 1), label(a, i));
            ImageView iv = a.binding.layoutFiles.getChildAt(i).findViewById(R.id.iv);
            // Picasso's fitted thumbnail, not its placeholder
            assertEquals(iv.getWidth(), ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        }
        // Three tiles are far below the 2000 limit, so adding stays enabled.
        assertTrue(a.binding.ibAddFile.isEnabled());
    }

    @Test
    public void stripStopsAddingAt2000AndPickerKeepsToTheRoomLeft() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        image(new File(dcim, "x.png"), 30, 20);
        image(new File(dcim, "y.png"), 30, 20);
        Host.pictures().mkdirs();
        // 2000 empty .jpg files fill the strip to its limit, and the files need not decode to
        // count; the add button is disabled.
        for (int i = 0; i < 2000; i++) new File(Host.pictures(), i + ".jpg").createNewFile();
        Host.grantStorage();
        MainActivity a = Host.start();
        assertEquals(2000, a.binding.layoutFiles.getChildCount());
        assertFalse(a.binding.ibAddFile.isEnabled());

        // Deleting one tile frees room for exactly one more, so the button re-enables and the
        // picker's maxCount drops to 1.
        menu(a, 0, R.string.delete);
        assertTrue(a.binding.ibAddFile.isEnabled());
        a.binding.ibAddFile.performClick();
        RangeDialog picker = picker(a);
        assertEquals(1, picker.maxCount);
        // Confirming with nothing picked shows the at-least toast and keeps the picker open.
        picker.dialog.findViewById(R.id.iv_right).performClick();
        assertEquals(String.format(a.getString(R.string.please_select_at_least_s_items), "1"), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.getDialog().isShowing());
        RecyclerView rv = picker.dialog.findViewById(R.id.rv);
        // The second pick exceeds maxCount and is refused with the at-most toast, so only one
        // stays picked.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        assertEquals(String.format(a.getString(R.string.please_select_at_most_s_items), "1"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, picker.picked.size());
    }

    @Test
    public void tileMenuOpenShowsThePreview() throws Exception {
        // Open shows an ImagePreviewDialog fragment whose first item is the tile's file and whose
        // title is its name.
        File[] files = images("a.jpg");
        MainActivity a = Host.start();
        menu(a, 0, R.string.open);

        ImagePreviewDialog preview = (ImagePreviewDialog) a.getSupportFragmentManager()
                .findFragmentByTag(ImagePreviewDialog.class.getSimpleName());
        assertEquals(files[0], preview.items.get(0).file);
        assertEquals(files[0].getName(), ((TextView) preview.getDialog().findViewById(R.id.tv_title)).getText());
    }

    static int thumbnailLeftEdge(MainActivity a) {
        // The pixel at the middle of the left edge of the first tile's thumbnail; red means the
        // uncropped image and blue the cropped one.
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) a.binding.layoutFiles.getChildAt(0).findViewById(R.id.iv)).getDrawable()).getBitmap();
        return thumbnail.getPixel(0, thumbnail.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tileMenuCropCutsToScreenRatioAndStripShowsTheCrop() throws Exception {
        // blue with a red stripe at the left edge, which the centred crop cuts off
        Bitmap source = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Canvas canvas = new Canvas(source);
        // Clipping to x 40 to 400 paints blue everywhere but a 40-pixel red band at the left.
        canvas.clipRect(40, 0, 400, 400);
        canvas.drawColor(Color.BLUE);
        File file = new File(Host.pictures(), "sunset.png");
        image(file, source);
        MainActivity a = Host.start();
        // The thumbnail starts with the red band showing, so blue at the end proves the tile
        // reloaded the new file.
        assertEquals(Color.RED, thumbnailLeftEdge(a));
        menu(a, 0, R.string.crop);

        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // 69 is also the request code fed to onActivityResult in the next test.
        assertEquals(69, started.requestCode);
        Intent crop = started.intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // For the entry selected by default, width * y must equal height * x, so x:y is the screen
        // ratio; a 1080 by 1920 screen would need 9:16.
        ArrayList<a_2> ratios = crop.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");
        a_2 fit = ratios.get(crop.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0));
        int width = a.getResources().getDisplayMetrics().widthPixels, height = a.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width * fit.y, height * fit.x, 0);

        // Runs the cropper with that intent, then hands its result code and data to the main
        // activity as a delivered result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        View tile = a.binding.layoutFiles.getChildAt(0);
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Host.idle();

        // A different view at position 0 shows the tile was rebuilt, and the saved file now has
        // the screen's aspect ratio within 0.01.
        assertNotSame(tile, a.binding.layoutFiles.getChildAt(0));
        Bitmap out = BitmapFactory.decodeFile(file.getPath());
        assertEquals((float) width / height, (float) out.getWidth() / out.getHeight(), 0.01);
        // the rebuilt tile shows the cropped file, not the loader's cached picture of it
        assertEquals(Color.BLUE, thumbnailLeftEdge(a));
    }

    @Test
    public void cropResultReloadsOnlyForAnExistingOutputAndShowsErrors() throws Exception {
        images("a.jpg");
        MainActivity a = Host.start();
        View tile = a.binding.layoutFiles.getChildAt(0);
        // An OK result naming an output file that does not exist keeps the same tile view, so
        // nothing is reloaded.
        a.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri",
                Uri.fromFile(new File(Host.pictures(), "gone.jpg"))));
        assertSame(tile, a.binding.layoutFiles.getChildAt(0));

        // With result code 96, the Throwable in the Error extra has its message toasted; without
        // that extra the general error text is shown.
        a.onActivityResult(69, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new IOException("bad image")));
        assertEquals("bad image", ShadowToast.getTextOfLatestToast());
        a.onActivityResult(69, 96, new Intent());
        assertEquals(a.getString(R.string.error_general), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tileMenuDeleteRemovesFileAndRenumbers() throws Exception {
        File[] files = images("a.jpg", "b.jpg", "c.jpg");
        MainActivity a = Host.start();
        TextView third = a.binding.layoutFiles.getChildAt(2).findViewById(R.id.tv);
        // Deleting the middle tile removes its file and view; the old third tile's label view
        // moves to index 1 and is renumbered 2 rather than recreated.
        menu(a, 1, R.string.delete);

        assertEquals(2, a.binding.layoutFiles.getChildCount());
        assertEquals(2, Host.pictures().listFiles().length);
        assertSame(third, a.binding.layoutFiles.getChildAt(1).findViewById(R.id.tv));
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(label(a, 0), label(a, 1)));
    }

    @Test
    public void setWallpaperAsksForImagesFirstThenStartsTheChooser() throws Exception {
        Host.grantStorage();
        MainActivity a = Host.start();
        // With no images, set wallpaper shows a prompt; its action button closes it and opens the
        // picker.
        a.binding.btSetWallpaper.performClick();
        Host.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.please_add_image), message(prompt));
        prompt.findViewById(R.id.bt_action).performClick();
        assertFalse(prompt.isShowing());
        assertNotNull(picker(a));

        // Once an image exists, the button starts ACTION_CHANGE_LIVE_WALLPAPER naming
        // WallpaperChangerService as the component to show.
        images("a.jpg");
        a.binding.btSetWallpaper.performClick();
        Host.idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(a, WallpaperChangerService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
