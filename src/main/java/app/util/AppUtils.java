/*
 * Static file and storage helpers. Image detection goes through the platform's extension-to-MIME
 * table, and both storage-path helpers resolve to the external storage root.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

import app.res.StringResources;

public class AppUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isImageFile(File file) {
        String type = getMimeType(file);
        // "photo.JPG" becomes "jpg", then "image/jpeg", so it counts as an image. A file with no
        // extension gets null and does not.
        return type != null && type.startsWith("image/");
    }

    // MIME type from the lower-case extension, null when unknown
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // lastIndexOf takes the last dot, so "a.tar.gz" gives "gz". A name ending in "." gives an
        // empty extension.
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
    }

    public static String getRootFolder() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getStoragePath() {
        return getRootFolder();
    }

    public static String getPermissionMessage(Context context) {
        return context.getString(StringResources.permission_info_storage);
    }
}
