/*
 * Header right-button handler with two modes chosen by the selection count. With items selected it
 * acts as bulk delete: if every selected file is writable it asks for confirmation and then calls
 * LibraryFragment.deleteSelected, otherwise it shows a toast. With nothing selected it opens a
 * menu offering sort and select all. The sort submenu disables the entry whose label equals the
 * fragment's sortKey, and each enabled entry installs a new comparator and reloads the list.
 */
package app.library;

import android.view.View;

import app.res.DrawableIds;
import app.res.StringResources;
import ui.dialog.PopupMenu2;
import ui.dialog.ProgressDialog;

import b.b.k.AppHelper;

public class MoreClickListener implements View.OnClickListener{
    public final LibraryFragment library;

    public MoreClickListener(LibraryFragment library){
        this.library = library;
    }

    @Override
    public void onClick(View v){
        AppHelper.performHapticFeedback(v);
        if(library.selectedItems.size() != 0){
            // Stops at the first read-only file; one is enough to refuse the whole batch.
            boolean selectedFilesWriteable = true;
            for(int i = 0; i < library.selectedItems.size(); i++){
                if(!library.selectedItems.get(i).file.canWrite()){
                    selectedFilesWriteable = false;
                    break;
                }
            }
            if(selectedFilesWriteable){
                ProgressDialog dialog = new ProgressDialog(library.activity);
                dialog.build();
                // Chooses the plural text for more than one item, so 1 gives the singular message
                // and 2 the plural, each filled with the count as a string.
                String message = String.format(
                        library.getString(library.selectedItems.size() > 1 ? 
                                StringResources.confirm_delete_s_items : 
                                StringResources.confirm_delete_s_item
                        ), 
                        library.selectedItems.size() + ""
                );
                dialog.setMessageWithAction(
                        message, 
                        library.getString(StringResources.cancel), 
                        library.getString(StringResources.ok),
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View view){
                                    // The prompt is closed first; removeChecked then updates the
                                    // list on the UI thread and deletes the files on background
                                    // threads.
                                    dialog.dismiss();
                                    LibraryFragment.deleteSelected(library);
                                }
                            }
                );
            } else{
                AppHelper.showToast(
                        library.activity, 
                        library.getString(StringResources.cannot_delete_selected_items)
                );
            }
        } else{
            PopupMenu2 menu = new PopupMenu2(library.activity);
            menu.gravity = 4;
            menu.addItem(
                    DrawableIds.ic_sort_longer, 
                    library.getString(StringResources.sort), 
                    new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    LibraryFragment fragment = library;
                    PopupMenu2 sortBy = new PopupMenu2(
                            fragment.activity
                    );
                    sortBy.gravity = 4;
                    sortBy.addHeader(fragment.getString(StringResources.sort));
                    // This comparison is why each sort listener sets sortKey before calling
                    // loadFiles.
                    sortBy.addItem(DrawableIds.ic_clock, fragment.getString(StringResources.date), !fragment.sortKey.equals(fragment.getString(StringResources.date)), new SortByDateListener(fragment));
                    sortBy.addItem(DrawableIds.ic_sort_bigger, fragment.getString(StringResources.size), !fragment.sortKey.equals(fragment.getString(StringResources.size)), new SortBySizeListener(fragment));
                    sortBy.addItem(DrawableIds.ic_sort_az, fragment.getString(StringResources.name), !fragment.sortKey.equals(fragment.getString(StringResources.name)), new SortByNameListener(fragment));
                    sortBy.show();
                }
            });
            menu.addItem(DrawableIds.ic_done, library.getString(StringResources.select_all), library.items.size() > 0, 
                    new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Only unselected items are toggled, so existing orders stay and new ones
                    // continue from the current count. For example, with one item already
                    // selected, the rest are numbered 2, 3 and onward in list order.
                    for(int i = 0; i < library.items.size(); i++){
                        if(!library.items.get(i).selected) library.toggleSelection(i);
                    }
                }
            });
            menu.show();
        }
    }
}
