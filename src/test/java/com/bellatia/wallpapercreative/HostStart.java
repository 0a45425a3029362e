/*
 * Two Robolectric entry points with native graphics, so real pixels get drawn. Each copies the
 * images named by the images property through Host. One renders the started main activity's decor
 * view and the other fills a frame through a wallpaper engine, and both then write the result with
 * Host.save under the shot property or a default name.
 */
package com.bellatia.wallpapercreative;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start commands (not part of the test run): the images of -Dimages copied into the
 * app's picture folder, storage granted, then the main screen or a live wallpaper frame saved as
 * PNG to -Dshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    public void mainScreen() throws Exception {
        // With no -Dimages set, new File(null) throws NullPointerException, so both runs need that
        // property.
        Host.copyImages(new File(System.getProperty("images")));
        Host.grantStorage();
        MainActivity activity = Host.start();
        Host.save(Host.draw(activity.getWindow().getDecorView()), System.getProperty("shot", "main.png"));
    }

    @Test
    public void wallpaper() throws Exception {
        Host.copyImages(new File(System.getProperty("images")));
        // Host.engine paints into this bitmap, as WallpaperServiceTest's pixel checks show, so its
        // 720 by 1280 size sets the saved image's size.
        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Host.engine(frame);
        Host.save(frame, System.getProperty("shot", "wallpaper.png"));
    }
}
