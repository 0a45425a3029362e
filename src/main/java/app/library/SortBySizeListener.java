/*
 * Sort-by-size menu entry: it stores the size label as sortKey, which the sort menu uses to
 * disable this entry, installs SizeComparator and reloads the file list.
 */
package app.library;

import android.view.View;

import app.res.StringResources;
import app.sort.SizeComparator;

public class SortBySizeListener implements View.OnClickListener{
    public final LibraryFragment library;

    public SortBySizeListener(LibraryFragment library){
        this.library = library;
    }

    @Override
    public void onClick(View v){
        library.sortKey = library.getString(StringResources.size);
        library.comparator = new SizeComparator();
        library.loadFiles();
    }
}
