/*
 * Drives the photo-effect dialog through MainActivity and checks its row of six tiles, and
 * separately checks the pixel maths of each WallpaperTools effect on a tiny bitmap. The dialog
 * test opens the row with open, reads each tile's label, preview and frame colour through preview
 * and frame, then taps tiles and the surrounding layout to see what AppHelper stores and when the
 * fragment disappears.
 */
package app.ui.effects;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.k.AppHelper;
import common.support.util.WallpaperTools;

import com.bellatia.wallpapercreative.Host;
import com.bellatia.wallpapercreative.MainActivity;
import com.bellatia.wallpapercreative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes Bitmap, Canvas and drawable drawing produce real pixels, which sameAs and
 * getPixel below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEffectTest {

    /**
     * Taps the item at position 6 of the activity's list, lets posted work run, and returns the
     * tile layout of the dialog that tap opened; if no dialog with that tag was shown this throws
     * a NullPointerException.
     */
    static LinearLayout open(MainActivity activity) {
        activity.onItemClick(null, 6);
        Host.idle();
        return dialog(activity).binding.effectsLayout;
    }

    /**
     * Looks the dialog up by fragment tag, so it returns null once the dialog has been dismissed
     * and removed, which the test uses to tell that it closed.
     */
    static PhotoEffectDialog dialog(MainActivity activity) {
        return (PhotoEffectDialog) activity.getSupportFragmentManager().findFragmentByTag("PhotoEffectDialog");
    }

    /** Colour of the frame's top edge. */
    static int frame(View item) {
        // The background is drawn at a fixed 40x40 size so that the top-centre pixel (20, 0) falls
        // on the frame's edge whatever the tile's real layout size is.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        item.getBackground().setBounds(0, 0, 40, 40);
        item.getBackground().draw(new Canvas(b));
        return b.getPixel(20, 0);
    }

    static Bitmap preview(LinearLayout row, int i) {
        // Throws ClassCastException if the tile's ImageView holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) row.getChildAt(i).findViewById(R.id.iv)).getDrawable()).getBitmap();
    }

    @Test
    public void rowSixShowsSixPreviewsAndStoresTheTappedEffect() {
        MainActivity activity = Host.start();
        LinearLayout row = open(activity);
        // The first tile's bitmap is the source, and the other five expected previews are built by
        // running each effect on it, so each tile must show its effect applied to that same
        // preview.
        Bitmap original = preview(row, 0);
        Bitmap[] previews = {original, WallpaperTools.toBlackAndWhite(original), WallpaperTools.blur(activity, original, 10), WallpaperTools.sharpen(original), WallpaperTools.toSepia(original), WallpaperTools.toNostalgic(original)};
        String[] labels = {activity.getString(R.string.original), activity.getString(R.string.black_white),
                activity.getString(R.string.blur), "Sharpen", "Sepia", "Nostalgic"};
        assertEquals(6, row.getChildCount());
        // The preview is scaled to a quarter of the screen width, truncated, e.g. 1080 pixels wide
        // gives 270.
        assertEquals(AppHelper.getScreenWidth(activity) / 4, original.getWidth());
        for (int i = 0; i < 6; i++) {
            assertEquals(labels[i], ((TextView) row.getChildAt(i).findViewById(R.id.tv)).getText());
            assertTrue(labels[i], previews[i].sameAs(preview(row, i)));
            // On a fresh start only the first tile, the current effect, is framed in the main
            // colour; the rest use the border colour.
            assertEquals(i == 0 ? AppHelper.getMainColor(activity) : activity.getColor(R.color.border), frame(row.getChildAt(i)));
        }
        // the selected frame's colour stays out of the drawable that the tile layout loads
        assertEquals(activity.getColor(R.color.border), frame(LayoutInflater.from(activity).inflate(R.layout.item_effect_child, null)));
        row.getChildAt(0).performClick(); // the current one: nothing happens
        // Tapping the tile that is already selected leaves the dialog open.
        assertTrue(dialog(activity).dialog.isShowing());
        // Tapping the tile at index 4 stores 5 and closes the dialog, after which its fragment is
        // no longer found.
        row.getChildAt(4).performClick();
        Host.idle();
        assertEquals(5, AppHelper.getPhotoEffect(activity));
        assertNull(dialog(activity));

        row = open(activity);
        // The stored choice now drives the selection: the tile at index 4 gets the main-colour
        // frame.
        assertEquals(AppHelper.getMainColor(activity), frame(row.getChildAt(4)));
        PhotoEffectDialog dialog = dialog(activity);
        dialog.binding.parentLayout.performClick(); // outside the previews
        Host.idle();
        // Tapping outside dismisses the dialog without changing the stored effect.
        assertFalse(dialog.dialog.isShowing());
        assertEquals(5, AppHelper.getPhotoEffect(activity));
    }

    @Test
    public void effectsGiveTheirPixels() {
        // A 3x3 bitmap whose centre differs from its border gives known inputs: corner (0, 0)
        // tests the colour effects and the centre tests the sharpen kernel.
        Bitmap src = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(200, 100, 50));
        src.setPixel(1, 1, Color.rgb(100, 150, 200));
        // Worked: 0.213*200 + 0.715*100 + 0.072*50 = 117.7, which the grey 118 matches within
        // near's tolerance of 1.
        near(Color.rgb(118, 118, 118), WallpaperTools.toBlackAndWhite(src).getPixel(0, 0)); // luminance .213 .715 .072
        near(Color.rgb(165, 147, 114), WallpaperTools.toSepia(src).getPixel(0, 0)); // sepia matrix
        near(Color.rgb(175, 115, 65), WallpaperTools.toNostalgic(src).getPixel(0, 0)); // half saturation, then warm fade
        Bitmap sharp = WallpaperTools.sharpen(src); // 5 x centre - 4 neighbours, outer ring kept
        // Worked: 5*(100,150,200) - 4*(200,100,50) = (-300, 350, 800), clamped to (0, 255, 255).
        assertEquals(Color.rgb(0, 255, 255), sharp.getPixel(1, 1));
        // Border pixels lack four neighbours, so they come back unchanged.
        assertEquals(Color.rgb(200, 100, 50), sharp.getPixel(0, 1));
        Bitmap blur = WallpaperTools.blur(RuntimeEnvironment.getApplication(), src, 1); // box 3x3, edges repeated
        // With edges repeated, every 3x3 window holds the centre pixel once and the border colour
        // eight times, so each pixel gets red (8*200+100)/9 = 188.9, green 105.6 and blue 66.7,
        // all within 1 of the expected colour.
        for (int i = 0; i < 9; i++) {
            near(Color.rgb(188, 105, 66), blur.getPixel(i % 3, i / 3));
        }
    }

    /**
     * Compares two ARGB ints channel by channel, shifting by 0, 8, 16 and 24 bits and masking to
     * 0-255, so each channel may differ by 1 to absorb rounding.
     */
    static void near(int expected, int actual) {
        for (int s = 0; s < 32; s += 8) assertEquals(expected >>> s & 255, actual >>> s & 255, 1);
    }
}
