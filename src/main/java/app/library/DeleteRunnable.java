/*
 * Background job for single-item delete: it deletes the item's file, then asks AppHelper to scan
 * the same path with the fragment's activity.
 */
package app.library;

import app.model.LibraryItem;

import b.b.k.AppHelper;

public class DeleteRunnable implements Runnable{
    public final LibraryFragment library;
    public final LibraryItem item;

    public DeleteRunnable(LibraryFragment library, LibraryItem item){
        this.library = library;
        this.item = item;
    }

    @Override
    public void run(){
        AppHelper.deleteFile(item.file);
        AppHelper.scanFile(library.activity, item.file);
    }
}
