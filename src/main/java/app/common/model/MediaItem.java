/*
 * Wraps one picked image file in the form RangeDialog hands to MarkerCallback.
 */
package app.common.model;

import java.io.File;

/**
 * A picked image file.
 */
public class MediaItem {
    public File source;

    public MediaItem(File source) {
        this.source = source;
    }
}
