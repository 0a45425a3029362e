/*
 * Runs a live wallpaper that shows one image at a time from the folder set in WallpaperTools
 * settings, changing it on a timer, on touch gestures, on screen-on and after storage is
 * remounted. onCreateEngine hands out an ImageEngine, and its callbacks and two broadcast
 * receivers all lead into updateWallpaper. That method picks a file accepted by imageFilter,
 * builds a screen-sized bitmap in loadBitmap and draws it. While the engine is visible, a check is
 * posted every 500 ms on the service-wide changeHandler. Each engine's lastChangeTime, imageIndex,
 * currentPath and currentBitmap carry the rotation state between calls, and setting lastChangeTime
 * to 0 forces the next call to load a new image.
 */
package com.bellatia.wallpapercreative.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import common.support.util.WallpaperTools;

import shared.support.logging.ErrorLogger;

import com.bellatia.wallpapercreative.R;

import java.io.File;
import java.io.FileFilter;

public class WallpaperChangerService extends WallpaperService{
    
    /**
     * Thrown inside updateWallpaper when the folder lists no accepted file, so control jumps
     * straight to the placeholder drawing.
     */
    public static class NoImageException extends Exception{}

    /**
     * Holds the rotation state for one wallpaper instance; every path that changes the picture
     * goes through updateWallpaper.
     */
    public class ImageEngine extends Engine {

        /**
         * Posted by updateWallpaper every 500 ms while visible, it calls back in only when a
         * positive change interval is set; with an interval of 0 or less no timed check runs and
         * other callbacks only redraw.
         */
        public final Runnable rotationRunnable = new Runnable() {
            @Override
            public void run() {
                if(WallpaperTools.getChangeInterval(getApplicationContext()) > 0){
                    updateWallpaper(); 
                }
            }
        };

        /**
         * Turns the raw touches passed in by onTouchEvent into the long-press and double-tap
         * callbacks below.
         */
        public final GestureDetector gestureDetector;
        /**
         * Used for the placeholder text and also passed as the paint when drawing the wallpaper
         * bitmap.
         */
        public final Paint textPaint = new Paint();

        public BroadcastReceiver mediaReceiver;
        public BroadcastReceiver screenOnReceiver;

        /**
         * Bitmap currently shown; recycled in onSurfaceChanged and rebuilt from currentPath when
         * updateWallpaper finds it recycled.
         */
        public Bitmap currentBitmap = null;

        /**
         * Surface size in pixels, 0 until onSurfaceChanged runs, in which case loadBitmap falls
         * back to sizes from WallpaperTools.
         */
        public int screenWidth = 0;
        public int screenHeight = 0;

        public ImageEngine(){
            // init painter object
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            // Paint text size is in pixels, so the placeholder text does not scale with screen
            // density.
            textPaint.setTextSize(18);

            // prepare gesture detector
            gestureDetector = new GestureDetector(WallpaperChangerService.this, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public void onLongPress(MotionEvent e) {
                    // manage next image by long press
                    // check tap events
                    if((WallpaperTools.getTouchAction(getApplicationContext()) == 2) || (WallpaperTools.getTouchAction(getApplicationContext()) == 3)){
                        // Touch action 2 or 3 enables long press; zeroing lastChangeTime makes
                        // updateWallpaper treat the image as expired and load the next one.
                        ImageEngine.this.lastChangeTime = 0;
                        updateWallpaper();
                    }

                    super.onLongPress(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // manage next image by double tap
                    // check tap events
                    if((WallpaperTools.getTouchAction(getApplicationContext()) == 1) || (WallpaperTools.getTouchAction(getApplicationContext()) == 3)){
                        // Touch action 1 or 3 enables double tap; returning true consumes the
                        // gesture, while false leaves it unhandled.
                        ImageEngine.this.lastChangeTime = 0;
                        updateWallpaper();
                        return true;
                    }

                    return false;
                }
            });
        }
        
        /**
         * Set in onVisibilityChanged and cleared in onSurfaceDestroyed; updateWallpaper re-posts
         * the rotation check only while it is true.
         */
        public boolean visible = false;
        public String currentPath = null;
        /**
         * Position in the most recent folder listing; it starts at -1 so that the first sequential
         * step lands on 0.
         */
        public int imageIndex = -1;
        
        /**
         * Wall-clock milliseconds of the last image load; 0 means no valid image yet and forces a
         * new pick.
         */
        public long lastChangeTime = 0;

        /**
         * Mirrors the engine's touch-event flag, cleared while storage is unavailable.
         */
        public boolean touchEventsEnabled = true;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // register media change event receiver
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            intentFilter.addAction(Intent.ACTION_MEDIA_CHECKING);
            intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            intentFilter.addAction(Intent.ACTION_MEDIA_NOFS);
            intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            intentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
            intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            // Media broadcasts carry a file URI, so the filter only matches them with this scheme
            // added.
            intentFilter.addDataScheme("file");
            mediaReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Mounted or checking means storage is back, so touches are restored and the
                    // picture is redrawn, which also re-queues the rotation check; any other media
                    // action stops rotation and ignores touches.
                    if (!(action.equals(Intent.ACTION_MEDIA_MOUNTED) || action.equals(Intent.ACTION_MEDIA_CHECKING))) {
                        touchEventsEnabled = false;
                        setTouchEventsEnabled(false);
                        changeHandler.removeCallbacks(rotationRunnable);
                    }else {
                        touchEventsEnabled = true;
                        setTouchEventsEnabled(true);
                        updateWallpaper();
                    }
                }
            };
            registerReceiver(mediaReceiver, intentFilter);

            // The field is assigned inside the call so that onDestroy can unregister this same
            // receiver instance.
            registerReceiver(screenOnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    System.out.println(Intent.ACTION_SCREEN_ON);
                    // Resets lastChangeTime so that turning the screen on shows a fresh image when
                    // that option is set.
                    if(WallpaperTools.isChangeOnScreenOn(getApplicationContext())){
                        lastChangeTime = 0;
                        updateWallpaper();
                    }
                }
            }, new IntentFilter(Intent.ACTION_SCREEN_ON));

            // set flags
            setTouchEventsEnabled(touchEventsEnabled);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // remove rotation runnable from change handler queue
            changeHandler.removeCallbacks(rotationRunnable);
            // the receivers go with the engine
            unregisterReceiver(mediaReceiver);
            unregisterReceiver(screenOnReceiver);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // set visibility flag
            this.visible = visible;
            // check if the engine is visible
            if(visible){
                // updateWallpaper draws and re-posts the rotation check, resuming the cycle that
                // was dropped while hidden.
                updateWallpaper();
            }else {
                changeHandler.removeCallbacks(rotationRunnable);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // A new surface starts with lastChangeTime 0, so its first draw loads a new image
            // instead of reusing the old one.
            lastChangeTime = 0;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            changeHandler.removeCallbacks(rotationRunnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            // set screen size
            screenWidth = width;
            screenHeight = height;

            // release current bitmap
            if(currentBitmap != null) {
                // The recycled bitmap is not set to null: updateWallpaper sees isRecycled and
                // reloads the same path at the new size if the interval has not expired, or picks
                // the next image otherwise.
                currentBitmap.recycle();
            }

            updateWallpaper();

            // store screen sizes
            Context applicationContext = getApplicationContext();
            Size screenSize = new Size(screenWidth, screenHeight);
            WallpaperTools.putInt(applicationContext, "SCREEN_WIDTH", screenSize.getWidth());
            WallpaperTools.putInt(applicationContext, "SCREEN_HEIGHT", screenSize.getHeight());
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Each offset change runs a full updateWallpaper, which redraws the same bitmap at 0,0
            // unless the interval has expired, so scrolling does not move the picture.
            updateWallpaper();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);

            // Feeding every event to the detector lets it recognise the long press and double tap
            // handled above.
            gestureDetector.onTouchEvent(event);
        }

        public void updateWallpaper(){
            SurfaceHolder surfaceHolder = getSurfaceHolder();
            Canvas canvas = null;
            String storageState = Environment.getExternalStorageState();

            // only draw while external storage is readable
            if(!(storageState.equals(Environment.MEDIA_MOUNTED) || storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY))){
                // Returning here also skips re-posting the rotation check.
                return;
            }

            try {
                // lockCanvas may return null when the surface cannot be drawn; every later use
                // checks canvas first.
                canvas = surfaceHolder.lockCanvas();

                // True means the current image is kept: either no positive interval is set or the
                // interval has not yet elapsed, and in both cases only if an image was loaded
                // before. Example: with interval 60000, an image loaded 30000 ms ago is kept, one
                // loaded 60001 ms ago is replaced, and lastChangeTime 0 always gives a new image.
                boolean update = ((WallpaperTools.getChangeInterval(getApplicationContext()) <= 0) || ((lastChangeTime >= (System.currentTimeMillis()-WallpaperTools.getChangeInterval(getApplicationContext()))))) && (lastChangeTime != 0);

                if(!update || (currentPath == null) || (currentBitmap == null)){
                    File list[] = WallpaperTools.listFiles(new File(WallpaperTools.getImageFolder(getApplicationContext())), false, imageFilter);
                    if((list == null) || (list.length < 1)){
                        throw new NoImageException();
                    }

                    // The folder is listed again on every pick, so added and removed files take
                    // effect; if the list shrank below imageIndex, the sequential step still
                    // wraps, e.g. index 5 with 3 files becomes 6 and then 0.
                    int len = list.length;
                    // Random mode draws indices in 0..len-1 and draws again while the result
                    // matches the previous index, e.g. len 3 with old index 1 repeats until it
                    // gets 0 or 2; with a single file the loop ends at once on 0.
                    if(WallpaperTools.isRandomOrder(getApplicationContext())) {
                        int oldindex = imageIndex;
                        do {
                            imageIndex = (int) (Math.random() * len);
                        } while ((len > 1) && (imageIndex == oldindex));
                    }else {
                        // move to the next image position
                        if (++imageIndex >= len) {
                            // wrap around to the first image
                            imageIndex = 0;
                        }
                    }

                    // load current image
                    currentPath = list[imageIndex].getAbsolutePath();
                    // If decoding fails, loadBitmap can throw before lastChangeTime is set, but
                    // imageIndex has already moved, so the next pick goes on to the following
                    // file.
                    currentBitmap = loadBitmap(currentPath);

                    // set last change time
                    lastChangeTime = System.currentTimeMillis();
                }else {
                    // Interval not expired: keep currentPath and only rebuild the bitmap when
                    // onSurfaceChanged has recycled it.
                    if((currentBitmap != null) && currentBitmap.isRecycled()){
                        // reload bitmap
                        currentBitmap = loadBitmap(currentPath);
                    }
                }
            }catch (NoImageException nie){
                // no surface to draw on
                if(canvas == null) return;
                // Placeholder of a black background with the app name and a missing-image message,
                // centred horizontally; after the 30 px translate the two lines sit 15 px and 45
                // px below the vertical centre.
                canvas.drawColor(Color.BLACK);
                // draw text to inform the user about the problem
                canvas.translate(0, 30);
                canvas.drawText(getApplicationContext().getString(R.string.app_name), canvas.getWidth() / 2f, canvas.getHeight() / 2f - 15, textPaint);
                canvas.drawText(getApplicationContext().getString(R.string.no_image_added), canvas.getWidth() / 2f, canvas.getHeight() / 2f + 15, textPaint);
                // unlock surface and post new picture
                surfaceHolder.unlockCanvasAndPost(canvas);
                // This return skips the re-queue at the end, so with an empty folder no 500 ms
                // check runs until another callback calls updateWallpaper.
                return;
            }catch(NullPointerException npe){
                // A file that fails to decode ends here: nothing is drawn, and the rotation check
                // below is still queued so the next image follows.
                if(canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
                // Nulling the canvas after posting keeps the drawing block below from using it or
                // unlocking it a second time.
                canvas = null;
            }catch (RuntimeException e){
                if(canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
                canvas = null;
            }

            // draw bitmap
            if(canvas!= null){
                try{
                    // draw bitmap
                    canvas.drawColor(Color.BLACK);
                    // Drawn unscaled at the top-left because loadBitmap already sized it to the
                    // surface; any failure is logged and finally still posts the canvas.
                    canvas.drawBitmap(currentBitmap, 0, 0, textPaint);
                }catch (Throwable t){
                    ErrorLogger.log(t.getMessage());
                }finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }

            // update queue
            changeHandler.removeCallbacks(rotationRunnable);
            if(visible){
                // Removing first keeps at most one pending runnable per engine, however often
                // updateWallpaper is called.
                changeHandler.postDelayed(rotationRunnable, 500);
            }
        }

        public final Bitmap loadBitmap(String imagePath){
            // Before onSurfaceChanged the surface size is unknown, so sizes stored by
            // WallpaperTools are used.
            if(screenWidth == 0){
                // set screen size
                screenWidth = WallpaperTools.getScreenWidth(getApplicationContext());
                screenHeight = WallpaperTools.getScreenHeight(getApplicationContext());
            }

            // decode bitmap
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);

            // Crop mode scales and centre-crops to exactly screenWidth by screenHeight, filling
            // the screen.
            if(WallpaperTools.isCropToScreen(getApplicationContext())){
                bmp = ThumbnailUtils.extractThumbnail(bmp, screenWidth, screenHeight);
            }else {
                Size szScreen = new Size(screenWidth, screenHeight);
                Size szBitmap = new Size(bmp.getWidth(), bmp.getHeight());

                // calculate sizes
                float widthRatio = (float) szScreen.getWidth() / (float) szScreen.getHeight();
                float imageRatio = (float) szBitmap.getWidth() / (float) szBitmap.getHeight();
                Size fitProposalSize = null;
                // Fit mode compares aspect ratios, fitting a wider image to the screen width and a
                // taller one to the height. Example: a 1080x1920 screen (0.5625) with a 4000x3000
                // image (1.333) gives 1080x810, and a 1000x2000 image (0.5) gives 960x1920.
                if (widthRatio < imageRatio) {
                    fitProposalSize = new Size(szScreen.getWidth(), (int) ((float) szScreen.getWidth() / (float) szBitmap.getWidth() * (float) szBitmap.getHeight()));
                } else {
                    fitProposalSize = new Size((int) ((float) szScreen.getHeight() / (float) szBitmap.getHeight() * (float) szBitmap.getWidth()), szScreen.getHeight());
                }

                // scale image
                bmp = WallpaperTools.scaleToWidth(bmp, fitProposalSize.getWidth());
                // scale blur proposal bitmap
                Bitmap blurProposalBmp = WallpaperTools.scaleToWidth(bmp, screenWidth / 3);
                // blur bitmap
                blurProposalBmp = WallpaperTools.blur(getApplicationContext(), blurProposalBmp, 20);
                // The blurred third-width copy is centre-cropped to fill the whole screen and
                // becomes the backdrop, so the bars around the fitted image show a blurred version
                // of it.
                blurProposalBmp = ThumbnailUtils.extractThumbnail(blurProposalBmp, screenWidth, screenHeight);

                // create one image
                // create bitmap with the device screen size
                Bitmap result = Bitmap.createBitmap(blurProposalBmp.getWidth(), blurProposalBmp.getHeight(), blurProposalBmp.getConfig());
                Canvas tempCanvas = new Canvas(result);
                tempCanvas.drawBitmap(blurProposalBmp, new Matrix(), null);
                // Centres the fitted image on the backdrop; a 1080x810 image on a 1080x1920
                // backdrop is drawn at (0, 555).
                tempCanvas.drawBitmap(bmp, (float) (blurProposalBmp.getWidth() * 0.5 - bmp.getWidth() * 0.5), (float) (blurProposalBmp.getHeight() * 0.5 - bmp.getHeight() * 0.5), null);

                bmp = result;
            }

            // check if image effects is selected
            int imageeffect = WallpaperTools.getImageEffect(getApplicationContext());
            // Effect codes: 0 none, 1 black and white, 2 blur, 3 spotlight, 4 sharpen, 5 sepia, 6
            // nostalgic; any other value inverts the colours.
            if (imageeffect != 0) {
                if (imageeffect == 1) {
                    bmp = WallpaperTools.toBlackAndWhite(bmp);
                } else if (imageeffect == 5) {
                    bmp = WallpaperTools.toSepia(bmp);
                } else if (imageeffect == 6) {
                    bmp = WallpaperTools.toNostalgic(bmp);
                } else if (imageeffect == 2) {
                    bmp = WallpaperTools.blur(getApplicationContext(), bmp, 20);
                } else if (imageeffect == 3) {
                    // creates spot light

                    int halfwidth = bmp.getWidth() / 4;
                    // The spot is centred at a quarter of the width and a quarter of the height,
                    // and its radius inner is the smaller of those two values.
                    int halfheight = bmp.getHeight() / 4;

                    Bitmap bitmapResult = Bitmap.createBitmap(bmp.getWidth(),
                            bmp.getHeight(), Bitmap.Config.RGB_565);

                    int pixel;
                    int R, G, B;
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();

                    int inner = Math.min(halfwidth, halfheight);

                    int[] pixels = new int[width * height];

                    // get original pixel values
                    bmp.getPixels(pixels, 0, width, 0, 0, width, height);

                    // The loops skip the outermost rows and columns, so those pixels keep their
                    // original values in the output.
                    for (int y = 1; y < height - 1; y++) {

                        for (int x = 1; x < width - 1; x++) {

                            // get current index in 2D-matrix
                            int index = y * width + x;
                            pixel = pixels[index];

                            R = Color.red(pixel);
                            G = Color.green(pixel);
                            B = Color.blue(pixel);

                            // Squared distance from the spot centre, compared with inner squared
                            // so that no square root is taken outside the spot.
                            int distance = (int) (Math.pow((halfheight - y),
                                    2.0) + Math.pow((halfwidth - x), 2.0));

                            // spot effect formula
                            if (distance < inner * inner) {
                                // The boost falls linearly from 150 at the centre to 0 at the rim;
                                // with inner 270, a pixel 135 px away gets 75 added to each
                                // channel before clamping.
                                double result = (double) 1 - (double) Math.sqrt(distance)
                                        / inner;

                                int newRed = (int) (result * 150.0);
                                R += newRed;
                                G += newRed;
                                B += newRed;
                            }

                            // color must be 0-255
                            R = Math.min(255, Math.max(0, R));
                            G = Math.min(255, Math.max(0, G));
                            B = Math.min(255, Math.max(0, B));

                            // Alpha is forced to 255 and the result bitmap is RGB_565, so any
                            // transparency is dropped.
                            pixels[index] = Color.argb(255, R, G, B);
                        }
                    }

                    // update pixels
                    bitmapResult.setPixels(pixels, 0, width, 0, 0, width, height);

                    // set result to original
                    bmp = bitmapResult;
                } else if (imageeffect == 4) {
                    bmp = WallpaperTools.sharpen(bmp);
                } else {
                    // Each colour channel becomes 255 minus itself while alpha is unchanged, e.g.
                    // red 200 turns into 55.
                    float[] colorTransform = {
                            -1.0f, 0, 0, 0, 255.0f,
                            0, -1.0f, 0, 0, 255.0f,
                            0, 0, -1.0f, 0, 255.0f,
                            0, 0, 0, 1.0f, 0};

                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.set(colorTransform);

                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

                    // create empty bitmap with same attributes
                    Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                    Paint paint = new Paint();

                    // canvas for drawing
                    Canvas customCanvas = new Canvas(resultBitmap);
                    paint.setColorFilter(colorFilter);
                    customCanvas.drawBitmap(bmp, 0, 0, paint);

                    // set result
                    bmp = resultBitmap;
                }
            }

            return bmp;
        }
    }

    /**
     * Shared by all engines of this service; the no-argument Handler posts to the looper of the
     * thread that constructs the service.
     */
    public final Handler changeHandler = new Handler();

    /**
     * Accepts files whose text after the last dot is jpg, jpeg, png or gif in any case, such as
     * Photo.JPG; it rejects directories, names whose only dot comes first such as .png, and names
     * ending in a dot.
     */
    public final FileFilter imageFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            // get file name
            String fn = pathname.getName();
            if(pathname.isDirectory())
                return false;

            String ext = null;
            int i = fn.lastIndexOf('.');

            if (i > 0 && i < fn.length() - 1) {
                ext = fn.substring(i + 1).toLowerCase();
            }

            return (ext != null) && (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif"));
        }
    };

    @Override
    public Engine onCreateEngine() {
        return new ImageEngine();
    }
}
