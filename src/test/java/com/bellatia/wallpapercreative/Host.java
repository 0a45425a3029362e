/*
 * Shared test helpers that start MainActivity and the wallpaper service's engine under
 * Robolectric, fill the app's external pictures folder, grant storage permissions, and run the
 * main looper until background work has posted back. They also render views and save bitmaps as
 * PNG files. The engine helpers pair with BitmapHolder so that whatever the engine draws on its
 * surface lands in a plain bitmap that tests can read.
 */
package com.bellatia.wallpapercreative;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.bellatia.wallpapercreative.service.WallpaperChangerService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** Plays the host: starts the app's parts under Robolectric as the system would. */
public class Host {

    public static File pictures() {
        // This is the app-specific external pictures directory; it may not exist yet, so
        // copyImages creates it before writing.
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static void copyImages(File folder) throws IOException {
        pictures().mkdirs();
        // Copies regular files only, not subfolders; Files.copy throws if a file of that name
        // already exists, and listFiles returns null for a missing folder, which throws here.
        for (File file : folder.listFiles(File::isFile)) {
            Files.copy(file.toPath(), new File(pictures(), file.getName()).toPath());
        }
    }

    public static void grantStorage() {
        // Grants both storage permissions to the application so runtime permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** MainActivity started, resumed and shown, with Picasso's provider installed as the system would. */
    public static MainActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup drives the activity through create, start, resume and becoming visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper, letting worker threads (Picasso, file lists) post back. */
    public static void idle() {
        // Ten rounds each advance the fake clock 100 ms and sleep 30 ms of real time so worker
        // threads can finish and post; the last idle runs anything posted during the final sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bitmap draw(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The wallpaper service's engine, drawing onto a surface that is a bitmap of the given size. */
    public static WallpaperChangerService.ImageEngine engine(Bitmap frame) {
        return engine(new BitmapHolder(frame));
    }

    public static WallpaperChangerService.ImageEngine engine(BitmapHolder holder) {
        Bitmap frame = holder.bitmap;
        // Storage is marked mounted before the service starts, so its code sees external storage
        // as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WallpaperChangerService service = Robolectric.setupService(WallpaperChangerService.class);
        // An anonymous subclass overrides getSurfaceHolder so the engine's own drawing goes to
        // holder instead of a real surface.
        WallpaperChangerService.ImageEngine engine = service.new ImageEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        // The lifecycle runs in the system's order: create, surface created, surface changed to
        // the bitmap's size, then visible, after which the engine may draw.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** A surface holder whose canvas draws into a bitmap; like a Surface, it refuses to post a null canvas. */
    public static class BitmapHolder implements SurfaceHolder {
        public final Bitmap bitmap;

        public BitmapHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Each lock returns a new Canvas over the same bitmap, so draws build up in bitmap; the
         * dirty rectangle is ignored.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /**
         * Nothing has to be copied on post because the canvas already drew straight into bitmap.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { if (canvas == null) throw new IllegalArgumentException(); }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        /**
         * There is no real Surface, so callers asking for one get null.
         */
        @Override public Surface getSurface() { return null; }
        @Override public boolean isCreating() { return false; }
        /**
         * Callbacks are neither stored nor called; the engine's surface events come only from the
         * engine helper's direct calls.
         */
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
    }
}
