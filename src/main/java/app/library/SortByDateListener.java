/*
 * Sort-by-date menu entry: it stores the date label as sortKey, which the sort menu uses to
 * disable this entry, installs DateComparator and reloads the file list.
 */
package app.library;

import android.view.View;

import app.res.StringResources;
import app.sort.DateComparator;

public class SortByDateListener implements View.OnClickListener{
    public final LibraryFragment library;

    public SortByDateListener(LibraryFragment library){
        this.library = library;
    }

    @Override
    public void onClick(View v){
        library.sortKey = library.getString(StringResources.date);
        library.comparator = new DateComparator();
        library.loadFiles();
    }
}
