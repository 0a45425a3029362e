// Stand-in for the support library's ExifInterface that Picasso reads orientation with; hands on to android.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    final android.media.ExifInterface e;

    public ExifInterface(String path) throws IOException {
        e = new android.media.ExifInterface(path);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return e.getAttributeInt(tag, defaultValue);
    }
}
