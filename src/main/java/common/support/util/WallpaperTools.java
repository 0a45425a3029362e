/*
 * Gives the wallpaper code its settings, its image files and its photo effects. The setting
 * getters only forward to AppHelper, and the screen size prefers a stored SCREEN_WIDTH or
 * SCREEN_HEIGHT over AppHelper's value. Colour effects build a ColorMatrix and hand it to filter,
 * which draws the source onto a new ARGB_8888 bitmap. sharpen and blur read the pixels into an int
 * array through pixels() and build a new bitmap from the result. No effect writes to the bitmap
 * passed in.
 */
package common.support.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import b.b.k.AppHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Settings (as the main screen stores them), files and photo effects for the wallpaper. */
public class WallpaperTools {

    public static int getChangeInterval(Context context) {
        return AppHelper.getDisplayTime(context);
    }

    public static int getTouchAction(Context context) {
        return AppHelper.getPlayPauseGesture(context);
    }

    public static boolean isChangeOnScreenOn(Context context) {
        return AppHelper.isChangeOnScreenOn(context);
    }

    public static boolean isRandomOrder(Context context) {
        return AppHelper.isUseRandom(context);
    }

    public static boolean isCropToScreen(Context context) {
        return AppHelper.isAutoCropPhoto(context);
    }

    public static int getImageEffect(Context context) {
        return AppHelper.getPhotoEffect(context);
    }

    public static String getImageFolder(Context context) {
        return AppHelper.getSavedLocation(context);
    }

    public static void putInt(Context context, String key, int value) {
        AppHelper.putInt(context, key, value);
    }

    public static int getScreenWidth(Context context) {
        return AppHelper.sp(context).getInt("SCREEN_WIDTH", AppHelper.getScreenWidth(context));
    }

    public static int getScreenHeight(Context context) {
        return AppHelper.sp(context).getInt("SCREEN_HEIGHT", AppHelper.getScreenHeight(context));
    }

    /** Matching files sorted by path (null when dir cannot be listed); recursive descends into sub folders. */
    public static File[] listFiles(File dir, boolean recursive, FileFilter filter) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<File> list = new ArrayList<>();
        for (File file : files) {
            // With recursive set, folders are never added themselves, only their matching
            // contents. Without it, a folder is handed to the filter like any file. A sub folder
            // that cannot be listed is skipped rather than failing the call.
            if (recursive && file.isDirectory()) {
                File[] sub = listFiles(file, true, filter);
                if (sub != null) {
                    Collections.addAll(list, sub);
                }
            } else if (filter == null || filter.accept(file)) {
                list.add(file);
            }
        }
        File[] result = list.toArray(new File[0]);
        // Sorting after the merge orders by full path, so files from sub folders interleave with
        // the parent's by path text.
        Arrays.sort(result);
        return result;
    }

    public static Bitmap scaleToWidth(Bitmap bmp, int width) {
        // The height keeps the aspect ratio, rounded and at least 1. A 1000x500 bitmap at width
        // 300 gives 300*500/1000 = 150. A 3000x1 strip at width 100 would round to 0 and becomes
        // 1.
        return Bitmap.createScaledBitmap(bmp, width, Math.max(1, Math.round((float) width * bmp.getHeight() / bmp.getWidth())), true);
    }

    public static Bitmap toBlackAndWhite(Bitmap bmp) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        return filter(bmp, cm);
    }

    public static Bitmap toSepia(Bitmap bmp) {
        return filter(bmp, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Faded warm tone: half saturation, lower contrast, lifted brown blacks, cream whites. */
    public static Bitmap toNostalgic(Bitmap bmp) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.5f);
        // postConcat applies this matrix after the half saturation, and the offsets are in 0..255
        // units. So white becomes about (255 after clamping, 232, 176), and black becomes (40, 28,
        // 10).
        cm.postConcat(new ColorMatrix(new float[]{
                0.85f, 0, 0, 0, 40,
                0, 0.8f, 0, 0, 28,
                0, 0, 0.65f, 0, 10,
                0, 0, 0, 1, 0}));
        return filter(bmp, cm);
    }

    /** 3x3 kernel, centre 5, edges -1; the outer rows and columns stay as they are. */
    public static Bitmap sharpen(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] p = pixels(bmp), out = p.clone();
        // The loops skip the outer ring, which keeps the cloned values. A bitmap narrower or
        // shorter than 3 pixels comes back unchanged.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x, c = p[i], v = c & 0xff000000;
                // Only the three colour bytes are filtered; alpha comes from the centre pixel. The
                // kernel sums to 1, so flat areas stay the same. A centre of 100 among four
                // neighbours of 80 gives 500 - 320 = 180, clamped to 0..255.
                for (int s = 0; s < 24; s += 8) {
                    int n = 5 * (c >> s & 255) - (p[i - 1] >> s & 255) - (p[i + 1] >> s & 255)
                            - (p[i - w] >> s & 255) - (p[i + w] >> s & 255);
                    v |= Math.min(255, Math.max(0, n)) << s;
                }
                out[i] = v;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Box blur (horizontal then vertical pass) on a copy. */
    public static Bitmap blur(Context context, Bitmap bmp, int radius) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] p = pixels(bmp), t = new int[p.length];
        // Each pass blurs along rows and writes transposed. The second call, given the sizes
        // swapped, therefore blurs the original columns and transposes back into p. A radius of 0
        // leaves the pixels as they were.
        boxPass(p, t, w, h, radius);
        boxPass(t, p, h, w, radius);
        return Bitmap.createBitmap(p, w, h, Bitmap.Config.ARGB_8888);
    }

    // Blurs each row with a running sum (edges clamped) and writes the result transposed.
    static void boxPass(int[] in, int[] out, int w, int h, int r) {
        int d = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                int v = 0;
                for (int s = 0; s < 4; s++) {
                    // The sum is divided by the full window 2r+1 and truncated, and all four bytes
                    // are averaged, alpha included. With r = 1 the row 10,20,30 gives sums 40, 60
                    // and 80, so the outputs are 13, 20 and 26.
                    v |= sum[s] / d << s * 8;
                }
                out[x * h + y] = v;
                // Slides the window one step right for the next x. The pixel entering at x+r+1 and
                // the one leaving at x-r are both clamped to the ends of the row.
                add(sum, in[row + Math.min(x + r + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - r, 0)], -1);
            }
        }
    }

    static void add(int[] sum, int c, int k) {
        for (int s = 0; s < 4; s++) {
            // The unsigned shift keeps the alpha byte positive. A k of 1 adds a pixel's channels
            // and -1 removes them.
            sum[s] += k * (c >>> s * 8 & 255);
        }
    }

    static int[] pixels(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] p = new int[w * h];
        bmp.getPixels(p, 0, w, 0, 0, w, h);
        return p;
    }

    static Bitmap filter(Bitmap bmp, ColorMatrix cm) {
        Bitmap out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(bmp, 0, 0, paint);
        return out;
    }
}
