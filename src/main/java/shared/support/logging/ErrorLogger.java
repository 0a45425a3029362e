/*
 * Sends a message to the Android error log under one fixed tag.
 */
package shared.support.logging;

import android.util.Log;

/** Writes errors to the system log. */
public class ErrorLogger {
    public static void log(String message) {
        // Log rejects a null message
        Log.e("WallpaperCreative", String.valueOf(message));
    }
}
