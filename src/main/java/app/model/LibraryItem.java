/*
 * Holds one grid entry's file, an optional thumbnail path and its pick state; the picker and the
 * adapter read and write the fields directly.
 */
package app.model;

import java.io.File;

/**
 * One grid file. selectionOrder is the 1-based pick number, 0 when not selected.
 */
public class LibraryItem {
    public File file;
    /**
     * When this is null, the adapter loads the thumbnail from file itself.
     */
    public String thumbnailPath;
    public boolean selected;
    public int selectionOrder;

    public LibraryItem(File file, String thumbnailPath, boolean selected, int selectionOrder) {
        this.file = file;
        this.thumbnailPath = thumbnailPath;
        this.selected = selected;
        this.selectionOrder = selectionOrder;
    }
}
