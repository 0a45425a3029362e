/*
 * Sort-by-name menu entry: it stores the name label as sortKey, which the sort menu uses to
 * disable this entry, installs NameComparator and reloads the file list.
 */
package app.library;

import android.view.View;

import app.res.StringResources;
import app.sort.NameComparator;

public class SortByNameListener implements View.OnClickListener{
    public final LibraryFragment library;

    public SortByNameListener(LibraryFragment library){
        this.library = library;
    }

    @Override
    public void onClick(View v){
        library.sortKey = library.getString(StringResources.name);
        library.comparator = new NameComparator();
        library.loadFiles();
    }
}
