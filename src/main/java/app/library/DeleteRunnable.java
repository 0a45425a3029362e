package app.library;

import android.content.Context;

import app.model.LibraryItem;

/**
 * ConfirmDeleteListener starts this on a new thread, so both calls on the file run off the UI
 * thread.
 */
public class DeleteRunnable implements Runnable{
    public final LibraryFragment library;
    public final LibraryItem item;

    public DeleteRunnable(LibraryFragment library, LibraryItem item){
        this.library = library;
        this.item = item;
    }

    @Override
    public void run(){
        b.b.k.r.a(item.file);
        b.b.k.r.a((Context) library.activity, item.file);
    }
}
