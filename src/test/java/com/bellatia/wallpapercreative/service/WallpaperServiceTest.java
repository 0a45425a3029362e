/*
 * Drives WallpaperChangerService.ImageEngine directly, built by Host.engine over a bitmap it draws
 * into, and checks both the pixels and which file is current. Helpers write banded PNGs into the
 * picture folder, advance the main looper, send system broadcasts, and build touch gestures from
 * MotionEvents. A redraw is forced by moving lastChangeTime back. Settings reach the engine
 * through AppHelper writes of the same keys the settings screen stores, so tests set them before
 * or between redraws. Exact colours are compared except where RGB_565 output needs near's
 * tolerance.
 */
package com.bellatia.wallpapercreative.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import b.b.k.AppHelper;
import common.support.util.WallpaperTools;

import com.bellatia.wallpapercreative.Host;
import com.bellatia.wallpapercreative.MainActivity;
import com.bellatia.wallpapercreative.R;
import com.bellatia.wallpapercreative.service.WallpaperChangerService.ImageEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /** A PNG in the picture folder in upright bands of the given colours. */
    static String image(String name, int w, int h, int... colors) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Band index is x * colors.length / w, so with two colours over width 60, columns 0 to 29
        // take the first and 30 to 59 the second.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, colors[x * colors.length / w]);
        return save(name, b);
    }

    static String save(String name, Bitmap b) throws Exception {
        File file = new File(Host.pictures(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Equal within RGB_565's steps. */
    static void near(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha; each may differ by 8, RGB_565's
        // coarsest step (5-bit red and blue).
        for (int s = 0; s < 32; s += 8) assertEquals(expected >>> s & 255, actual >>> s & 255, 8);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void send(String action, Uri data) {
        // Receivers run on the main looper, so idle(0) lets them handle the broadcast before the
        // test looks.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, data));
        idle(0);
    }

    /** The image shown after a redraw whose last change was that long ago. */
    static String after(ImageEngine e, long ago) {
        // updateWallpaper sees ago ms elapsed. Passing System.currentTimeMillis() sets
        // lastChangeTime to 0, which the engine treats as a forced change.
        e.lastChangeTime = System.currentTimeMillis() - ago;
        e.updateWallpaper();
        return new File(e.currentPath).getName();
    }

    static void touch(ImageEngine e, long down, long at, int action) {
        e.onTouchEvent(MotionEvent.obtain(down, at, action, 5, 5, 0));
    }

    /** Two taps 100 ms apart, or one touch held for a second. */
    static void gesture(ImageEngine e, boolean doubleTap) {
        // Double tap: down, up 50 ms later, then a second down 100 ms after the first with its own
        // up 50 ms later. Long press: down, one second of looper time, then up. The closing idle
        // runs delayed detector callbacks and any redraw.
        long t = SystemClock.uptimeMillis();
        touch(e, t, t, MotionEvent.ACTION_DOWN);
        if (doubleTap) {
            touch(e, t, t + 50, MotionEvent.ACTION_UP);
            touch(e, t += 100, t, MotionEvent.ACTION_DOWN);
        } else idle(1000);
        touch(e, t, t + 50, MotionEvent.ACTION_UP);
        idle(1000);
    }

    @Test
    public void engineChangesImageOnIntervalGestureScreenOnAndMount() throws Exception {
        image("a.png", 4, 8, Color.RED);
        image("b.png", 4, 8, Color.GREEN);
        image("c.png", 4, 8, Color.BLUE);
        // the system's wallpaper host finds the service and its wallpaper xml
        new WallpaperInfo(ctx, ctx.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
        // The frame matches the images' 4 by 8 size, so pixels map one to one.
        Bitmap frame = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
        ImageEngine engine = Host.engine(frame);
        assertEquals(Color.RED, frame.getPixel(0, 0));
        // Gesture value 1, the default, makes a double tap move on from a to b.
        gesture(engine, true);
        assertEquals(Color.GREEN, frame.getPixel(0, 0));
        engine.lastChangeTime -= 60001; // DISPLAY_TIME's default minute has passed
        // Within 600 ms the engine notices the minute has passed and moves on to c.
        idle(600);
        assertEquals(Color.BLUE, frame.getPixel(3, 7));
        send(Intent.ACTION_SCREEN_ON, null); // setting off: kept
        assertEquals(Color.BLUE, frame.getPixel(0, 0));
        AppHelper.putBoolean(ctx, "CHANGE_ON_SCREEN_ON", true);
        send(Intent.ACTION_SCREEN_ON, null);
        // With the setting on, screen on advances from c and wraps around to a.
        assertEquals(Color.RED, frame.getPixel(0, 0));

        // Unmounting storage turns touch events off and stops timed changes, so a stays although a
        // minute has passed.
        send(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard"));
        assertFalse(engine.touchEventsEnabled);
        engine.lastChangeTime -= 60001;
        idle(2000);
        assertEquals(Color.RED, frame.getPixel(0, 0));
        // Mounting turns touch back on and moves straight on to the next image, b.
        send(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard"));
        assertTrue(engine.touchEventsEnabled);
        assertEquals(Color.GREEN, frame.getPixel(0, 0));

        engine.onDestroy(); // the preview closed: its receivers go with it
        send(Intent.ACTION_SCREEN_ON, null);
        assertEquals(Color.GREEN, frame.getPixel(0, 0));
        // onDestroy unregisters every receiver, leaving the application none.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    /** A surface that gives no canvas, as one that has gone. */
    static Host.BitmapHolder gone(Bitmap frame) {
        return new Host.BitmapHolder(frame) {
            @Override public Canvas lockCanvas() { return null; }
        };
    }

    @Test
    public void aFileThatFailsToDecodeIsPassedAndRotationGoesOn() throws Exception {
        AppHelper.putBoolean(ctx, "AUTO_CROP_PHOTO", false); // fitting reads the size of the image
        image("a.png", 30, 60, Color.RED);
        // Three arbitrary bytes make b.png undecodable.
        Files.write(new File(Host.pictures(), "b.png").toPath(), new byte[]{1, 2, 3});
        image("c.png", 30, 60, Color.BLUE);
        Bitmap frame = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);
        ImageEngine engine = Host.engine(frame);
        assertEquals(Color.RED, frame.getPixel(15, 30));
        engine.lastChangeTime -= 60001;
        // A failed decode does not wait another interval, so c shows within the same 1.1 s.
        idle(1100); // b, then c
        assertEquals(Color.BLUE, frame.getPixel(15, 30));

        // lockCanvas giving null means nothing is drawn, yet updateWallpaper still advances
        // currentPath, so the order continues without a surface.
        ImageEngine noSurface = Host.engine(gone(frame));
        noSurface.lastChangeTime = 0; // on to b
        noSurface.updateWallpaper();
        assertTrue(noSurface.currentPath.endsWith("b.png"));
    }

    @Test
    public void mainScreenSettingsReachTheWallpaper() throws Exception {
        String wide = image("a.png", 60, 30, Color.RED, Color.BLUE);
        MainActivity activity = Host.start();
        activity.onItemClick(null, 2); // auto crop off: fitted over a blurred copy
        Bitmap frame = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);
        Host.engine(frame);
        // Fitting the wide 60 by 30 image into 30 by 60 scales it by 0.5 to a 30 by 15 band around
        // y 30, red on its left; the top-left corner shows the blurred backdrop.
        assertEquals(Color.RED, frame.getPixel(0, 30));
        assertNotEquals(Color.RED, frame.getPixel(0, 0));
        // an engine drawing before its surface is sized uses the stored screen size
        Bitmap first = Robolectric.setupService(WallpaperChangerService.class).new ImageEngine().loadBitmap(wide);
        // 30 by 60 matches the earlier engine's frame, so this size came from storage, not from
        // this engine's own surface.
        assertEquals(30, first.getWidth());
        assertEquals(60, first.getHeight());
    }

    @Test
    public void cropFillsTheScreenFitShowsTheWholeImage() throws Exception {
        String wide = image("a.png", 60, 30, Color.RED, Color.BLUE);
        ImageEngine engine = Host.engine(Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888));
        // Crop scales 60 by 30 by 2 to 120 by 60 and keeps the centre columns 45 to 74, so the
        // left edge is red and the right edge blue.
        Bitmap crop = engine.loadBitmap(wide);
        assertEquals(Color.RED, crop.getPixel(0, 0));
        assertEquals(Color.BLUE, crop.getPixel(29, 59));
        AppHelper.putBoolean(ctx, "AUTO_CROP_PHOTO", false);
        // Fit shrinks the image to 30 by 15 in the middle, so row 30 runs red to blue and the
        // corner is backdrop.
        Bitmap fit = engine.loadBitmap(wide);
        assertEquals(Color.RED, fit.getPixel(0, 30));
        assertEquals(Color.BLUE, fit.getPixel(29, 30));
        assertNotEquals(Color.RED, fit.getPixel(0, 0));
        // The 10 by 40 image scales by 1.5 to 15 by 60, centred from x 7.5 to 22.5: red up to 15,
        // blue after, backdrop at x 0.
        Bitmap tall = engine.loadBitmap(image("b.png", 10, 40, Color.RED, Color.BLUE));
        assertEquals(Color.RED, tall.getPixel(8, 0));
        assertEquals(Color.BLUE, tall.getPixel(21, 59));
        assertNotEquals(Color.RED, tall.getPixel(0, 30));
        // Crop, fit wide and fit tall all return exactly the screen size.
        for (Bitmap b : new Bitmap[]{crop, fit, tall}) assertEquals("30x60", b.getWidth() + "x" + b.getHeight());
    }

    @Test
    public void effectForEachIndexIsThePreviewedOneSpotlightAndInvertAsWritten() throws Exception {
        Bitmap src = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(200, 100, 50));
        src.setPixel(4, 4, Color.rgb(100, 150, 200));
        String path = save("a.png", src);
        ImageEngine engine = Host.engine(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888));
        // previews[i] is the WallpaperTools preview for effect i; index 3 (spotlight) is null and
        // index 7 is absent, because both are checked by pixel values instead.
        Bitmap[] previews = {src, WallpaperTools.toBlackAndWhite(src), WallpaperTools.blur(ctx, src, 20), null, WallpaperTools.sharpen(src), WallpaperTools.toSepia(src), WallpaperTools.toNostalgic(src)};
        for (int i = 0; i <= 7; i++) {
            AppHelper.putInt(ctx, "PHOTO_EFFECT", i);
            Bitmap out = engine.loadBitmap(path);
            if (i == 3) { // spotlight: +150 at (2,2), +75 one pixel away, none outside; RGB_565
                near(Color.rgb(255, 250, 200), out.getPixel(2, 2));
                near(Color.rgb(255, 175, 125), out.getPixel(1, 2));
                near(Color.rgb(100, 150, 200), out.getPixel(4, 4));
            } else if (i == 7) {
                // Effect 7 gives 255 minus each channel: (200, 100, 50) becomes (55, 155, 205).
                near(Color.rgb(55, 155, 205), out.getPixel(0, 0));
            } else {
                // Every other index must match its preview bitmap exactly, so the wallpaper shows
                // the same effect the preview shows.
                assertTrue("effect " + i, previews[i].sameAs(out));
            }
        }
    }

    @Test
    public void gestureValuesPickDoubleTapLongPressBothOrNone() throws Exception {
        image("a.png", 4, 8, Color.RED);
        image("b.png", 4, 8, Color.GREEN);
        ImageEngine engine = Host.engine(Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888));
        // Row g-1 says whether a double tap and a long press change the image for gesture value g:
        // 1 double tap, 2 long press, 3 both, 4 none.
        boolean[][] changes = {{true, false}, {false, true}, {true, true}, {false, false}};
        for (int g = 1; g <= 4; g++) {
            AppHelper.putInt(ctx, "PLAY_PAUSE_GESTURE", g);
            String path = engine.currentPath;
            gesture(engine, true);
            // Compares currentPath before and after, so moving to any other file counts as a
            // change.
            assertEquals("double tap " + g, changes[g - 1][0], !path.equals(engine.currentPath));
            path = engine.currentPath;
            gesture(engine, false);
            assertEquals("long press " + g, changes[g - 1][1], !path.equals(engine.currentPath));
        }
    }

    @Test
    public void intervalPassedOrForcedPicksNextOffOrNotYetKeeps() throws Exception {
        image("a.png", 4, 8, Color.RED);
        image("b.png", 4, 8, Color.GREEN);
        ImageEngine engine = Host.engine(Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888));
        // With a 10000 ms interval, 5 s since the last change keeps a and 10.1 s moves on to b.
        AppHelper.putInt(ctx, "DISPLAY_TIME", 10000);
        assertEquals("a.png", after(engine, 5000));
        assertEquals("b.png", after(engine, 10100));
        AppHelper.putInt(ctx, "DISPLAY_TIME", 0); // rotation off
        // With 0, even 100 s keeps b.
        assertEquals("b.png", after(engine, 100000));
        assertEquals("a.png", after(engine, System.currentTimeMillis())); // 0: forced, as gestures do
    }

    @Test
    public void imagesComeInNameOrderWrappingOrAtRandomNeverTwice() throws Exception {
        // Only a, b and c rotate: .png, notes.txt and the d.png folder are left out, and extension
        // case does not matter.
        for (String name : new String[]{"c.JPG", "b.jpeg", "a.png", ".png", "notes.txt"}) {
            image(name, 4, 8, Color.RED, Color.RED);
        }
        new File(Host.pictures(), "d.png").mkdir();
        ImageEngine engine = Host.engine(Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888));
        // The first letter of each shown file builds a trace of the order.
        StringBuilder order = new StringBuilder().append(new File(engine.currentPath).getName().charAt(0));
        for (int i = 0; i < 23; i++) {
            // The first three forced changes run a, b, c, a in name order, wrapping; random order
            // starts from the fourth change.
            if (i == 3) AppHelper.putBoolean(ctx, "IS_USE_RANDOM", true);
            order.append(after(engine, System.currentTimeMillis()).charAt(0));
        }
        assertEquals("abca", order.substring(0, 4));
        String random = order.substring(3);
        // The random stretch never shows the same image twice in a row, and 21 picks equal to the
        // cyclic order would mean random had no effect.
        assertFalse(random, random.matches(".*(aa|bb|cc).*"));
        assertNotEquals("abcabcabcabcabcabcabc", random);
    }

    @Test
    public void noImageDrawsAppNameAndMessage() {
        Bitmap frame = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ImageEngine engine = Host.engine(frame);
        // With no image the background is black.
        assertEquals(Color.BLACK, frame.getPixel(0, 0));
        // centred, baselines 15 above and below the middle moved down 30: 115 and 145
        assertTrue(band(frame, 115).sameAs(line(engine.textPaint, ctx.getString(R.string.app_name))));
        assertTrue(band(frame, 145).sameAs(line(engine.textPaint, ctx.getString(R.string.no_image_added))));
        Host.engine(gone(frame)); // no surface to draw on: the engine draws nothing and does not crash
    }

    static Bitmap band(Bitmap frame, int baseline) {
        return Bitmap.createBitmap(frame, 0, baseline - 20, 300, 30);
    }

    static Bitmap line(Paint paint, String text) {
        Bitmap b = Bitmap.createBitmap(300, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        new Canvas(b).drawText(text, 150, 20, paint);
        return b;
    }
}
