/*
 * Full-screen dialog that lists the image, video and audio files of one folder in a three-column
 * grid and lets the user open, rename, share, select and delete them. onCreateDialog builds the
 * views and calls loadFiles, which fills items on a worker thread and creates the adapter back on
 * the UI thread. Selection state lives in three places that must stay in step: each item's
 * selected flag, its selectionOrder, and the selectedItems list. updateTitle reads that list to
 * switch the header between title with more icon and count with trash icon. Deletes, renames and
 * the viewer report positions to the optional PositionListener.
 */
package app.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.desasdk.view.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.adapter.LibraryAdapter;
import app.listener.ItemClickListener;
import app.listener.PositionListener;
import app.model.LibraryItem;
import app.sort.DateComparator;
import ui.dialog.PopupMenu2;
import app.util.AppUtils;

import b.b.k.AppHelper;

public class LibraryFragment extends DialogFragment implements ItemClickListener{
    public Dialog dialog;
    public Activity activity;
    public LibraryAdapter adapter;
    /**
     * Replaced by a new list on every loadFiles call; the adapter is built over this same list, so
     * every removal here must be mirrored in the adapter.
     */
    public ArrayList<LibraryItem> items;
    /**
     * Items in the order they were selected; its size alone decides whether taps open items or
     * toggle selection, and what the header shows.
     */
    public ArrayList<LibraryItem> selectedItems;
    /**
     * Holds the localized label of the active sort (date, size or name); the sort menu compares it
     * to disable the current entry.
     */
    public String sortKey;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public LoadingView loadingView;
    /**
     * The default must agree with the date sortKey set in onCreateDialog, or the sort menu disables the wrong
     * entry.
     */
    public Comparator<File> comparator = new DateComparator();
    /**
     * Folder to list; while empty, loadFiles fills it from AppHelper.getSavedLocation, and once
     * set it is kept across reloads.
     */
    public String currentPath = "";
    /**
     * Null when built with the no-argument constructor, so every call on it is guarded.
     */
    public PositionListener listener;

    /**
     * No-argument form, as fragments need for recreation; position changes then go unreported.
     */
    public LibraryFragment(){
    }

    public LibraryFragment(PositionListener listener){
        this.listener = listener;
    }

    /**
     * With nothing selected, back calls dismiss(). Otherwise it only clears the selection.
     */
    public static void clearSelection(LibraryFragment library){
        if(library.selectedItems.size() == 0){
            library.dismiss();
            return;
        }
        // Walks the whole list rather than selectedItems, so the adapter can be told each changed
        // row by its index.
        for(int i = 0; i < library.items.size(); i++){
            LibraryItem item = library.items.get(i);
            if(item.selected){
                item.selected = false;
                item.selectionOrder = 0;
                library.adapter.updateItem(i);
            }
        }
        // Cleared only after the loop; updateTitle then restores the plain title and the more
        // icon.
        library.selectedItems.clear();
        library.updateTitle();
    }

    /**
     * Static entry point used by the bulk delete confirm in MoreClickListener.
     */
    public static void deleteSelected(LibraryFragment fragment){
        fragment.removeChecked();
    }

    /**
     * Deletes every selected item one per call: it finds the first selected index, removes it from
     * list and adapter, starts a thread that deletes and scans its file, reports the index, then
     * recurses to rescan from index 0 and breaks. For example, with [A, B*, C, D*] the first pass
     * removes B at 1, and the nested pass finds D at index 2, not 3. Recursion depth equals the
     * number of selected items.
     */
    public final void removeChecked(){
        for(int i = 0; i < items.size(); i++){
            LibraryItem item = items.get(i);
            if(item.selected){
                items.remove(i);
                adapter.removeItem(i);
                // Each pass captures its own item, so every thread deletes the file of the row
                // removed in that pass.
                new Thread(new Runnable(){
                    @Override
                    public void run(){
                        AppHelper.deleteFile(item.file);
                        AppHelper.scanFile(activity, item.file);
                    }
                }).start();
                // The reported index is relative to the list as it was just before this removal.
                if(listener != null) listener.onPositionChanged(i);
                // indexes have shifted, so start over
                removeChecked();
                break;
            }
        }
        // Runs at every recursion level as the calls unwind, leaving selectedItems empty and the
        // title reset.
        selectedItems.clear();
        updateTitle();
        if(items.size() == 0) dialog.findViewById(IdRes.empty).setVisibility(View.VISIBLE);
    }

    /**
     * With zero selected the header shows the library title and the more icon; otherwise it shows
     * the count with a trash icon, which MoreClickListener treats as bulk delete.
     */
    public final void updateTitle(){
        if(selectedItems.size() == 0){
            titleView.setText(getString(StringResources.library));
            rightButton.setImageResource(DrawableIds.ic_more);
        } else{
            // The count is passed as a string, so three selected items fill the format's
            // placeholder with "3".
            titleView.setText(String.format(getString(StringResources.s_selected), "" + selectedItems.size()));
            rightButton.setImageResource(DrawableIds.ic_trash);
        }
    }

    /**
     * Sets sortKey to the date label to match the default DateComparator, builds and shows the
     * full-screen dialog, looks up its views, wires the header buttons, then starts the first
     * load.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        activity = getActivity();
        sortKey = getString(StringResources.date);
        dialog = AppHelper.createFullScreenDialog(activity);
        dialog.setContentView(LayoutRes.dialog_library);
        // Back is handled on key release and consumed, so the dialog never closes on its own;
        // clearSelection decides between clearing and dismissing.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event){
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    LibraryFragment.clearSelection(LibraryFragment.this);
                    return true;
                }
                return false;
            }
        });
        dialog.show();

        leftButton = dialog.findViewById(IdRes.iv_left);
        rightButton = dialog.findViewById(IdRes.iv_right);
        titleView = dialog.findViewById(IdRes.tv_title);
        recyclerView = dialog.findViewById(IdRes.rv);
        loadingView = dialog.findViewById(IdRes.loading_view);

        AppHelper.setHeader(activity, dialog.findViewById(IdRes.header), DrawableIds.ic_back, new BackClickListener(this), DrawableIds.ic_more, new MoreClickListener(this), getString(StringResources.library));
        AppHelper.themeBackground(activity, dialog.findViewById(IdRes.layout_parent));
        AppHelper.themeBackground(activity, dialog.findViewById(IdRes.loading));
        AppHelper.grayIcon(activity, dialog.findViewById(IdRes.iv_empty));
        AppHelper.grayText(activity, dialog.findViewById(IdRes.tv_empty));

        // loadFiles uses the buttons, title and loading views found above, so it must stay after
        // them.
        loadFiles();
        return dialog;
    }

    /**
     * Loads the banner into the ad layout on every resume; it relies on dialog having been built
     * in onCreateDialog.
     */
    @Override
    public void onResume(){
        AppHelper.loadBanner(activity, dialog.findViewById(IdRes.layout_ad));
        super.onResume();
    }

    /**
     * Disables both header buttons and shows the loading overlay, replaces items and selectedItems
     * with fresh lists, then lists currentPath on a worker thread in the order given by
     * comparator. Back on the UI thread it re-enables the buttons, sets the empty view and builds
     * a new adapter over items. The sort listeners call this again after swapping comparator.
     */
    @SuppressLint("Range")
    public final void loadFiles(){
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        AppHelper.showEnabledState(leftButton);
        AppHelper.showEnabledState(rightButton);
        dialog.findViewById(IdRes.loading).setVisibility(View.VISIBLE);
        loadingView.a();
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();

        if(AppUtils.isEmpty(currentPath)) currentPath = AppHelper.getSavedLocation(activity);
        new Thread(new Runnable(){
            @Override
            public void run(){
                File dir = new File(currentPath);
                if(dir.exists()){
                    File[] files = dir.listFiles();
                    // listFiles gives null when the folder can't be listed, which is treated like
                    // an empty folder.
                    if(files != null && files.length > 0){
                        Arrays.sort(files, comparator);
                        for(File file : files){
                            // Directories, zero-length files and files with no MIME type are
                            // skipped; only image, video and audio types are kept.
                            if(!file.isDirectory() && file.length() != 0 && !AppUtils.isEmpty(AppUtils.getMimeType(file)) && (AppUtils.getMimeType(file).startsWith("image") || AppUtils.getMimeType(file).startsWith("video") || AppUtils.getMimeType(file).startsWith("audio"))){
                                String thumbnailPath = AppHelper.getThumbnailPath(file.getPath());
                                items.add(new LibraryItem(file, thumbnailPath, false, 0));
                            }
                        }
                    }
                }
                // Views and the adapter may only be touched on the UI thread, so the results are
                // applied there.
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        // A null context means the fragment is no longer attached, so the views
                        // are left untouched.
                        if(getContext() != null){
                            dialog.findViewById(IdRes.empty).setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                            leftButton.setEnabled(true);
                            rightButton.setEnabled(true);
                            AppHelper.showEnabledState(leftButton);
                            AppHelper.showEnabledState(rightButton);
                            dialog.findViewById(IdRes.loading).setVisibility(View.GONE);
                            loadingView.b();

                            // This is the screen width minus four paddings (two edges, two gaps), split
                            // in three. For example, 1080 and 16 give (1080-64)/3 = 338.
                            int width = (AppHelper.getScreenWidth(activity) - getResources().getDimensionPixelSize(DimenIds.padding_normal)*4)/3;
                            // A new adapter on every load; the previous one and its rows are
                            // dropped along with the old lists.
                            adapter = new LibraryAdapter(activity, items, width, getResources().getDimensionPixelSize(DimenIds.padding_normal), false);
                            // Routes item taps and long presses back to onItemClick and
                            // onItemLongClick.
                            adapter.listener = LibraryFragment.this;
                            // Three spans, matching the division by three in the item width above.
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * With no selection a tap opens the item; once anything is selected, taps toggle selection
     * instead.
     */
    @Override
    public void onItemClick(View view, int position){
        if(selectedItems.size() == 0){
            openItem(position);
        } else{
            toggleSelection(position);
        }
    }

    /**
     * With nothing selected, a long press shows a per-file menu; in selection mode it only
     * toggles, like a tap. Rename and delete are enabled only for writable files, share only for
     * regular files.
     */
    @Override
    public void onItemLongClick(View view, int position){
        LibraryItem item = items.get(position);
        if(selectedItems.size() == 0){
            PopupMenu2 menu = new PopupMenu2(activity);
            menu.gravity = 1;
            menu.addHeader(item.file.getName());
            menu.addItem(DrawableIds.ic_null, getString(StringResources.open), new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    openItem(position);
                }
            });
            menu.addItem(DrawableIds.ic_null, getString(StringResources.open_with), new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    AppHelper.openWith(activity, item.file);
                }
            });
            menu.addItem(DrawableIds.ic_done, getString(StringResources.select), new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    toggleSelection(position);
                }
            });
            menu.addItem(DrawableIds.ic_edit, getString(StringResources.rename), item.file.canWrite(), new RenameListener(this, item, position));
            menu.addItem(DrawableIds.ic_info, getString(StringResources.info), new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    AppHelper.showFileInfo(activity, item.file);
                }
            });
            menu.addItem(DrawableIds.ic_share, getString(StringResources.share), item.file.isFile(), new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    AppHelper.share(activity, item.file);
                }
            });
            // The DeleteListener captures the position now; it is read back only after the user
            // confirms.
            menu.addItem(DrawableIds.ic_trash, getString(StringResources.delete), item.file.canWrite(), new DeleteListener(this, position));
            menu.show();
        } else{
            toggleSelection(position);
        }
    }

    /**
     * Shows a PositionDialog over items starting at position. Its callback removes one adapter row
     * at the reported newPosition, shows the empty view when items is empty, and passes the
     * position the dialog was opened at to the outer listener.
     */
    public final void openItem(final int position){
        // Opens only when AppHelper.a allows it for the same tag used for showing.
        if(AppHelper.isNotShown(getParentFragmentManager(), PositionDialog.class.getSimpleName())){
            new PositionDialog(items, position, false, new PositionListener(){
                @Override
                public void onPositionChanged(int newPosition){
                    adapter.notifyItemRangeRemoved(newPosition, 1);
                    if(items.size() == 0) dialog.findViewById(IdRes.empty).setVisibility(View.VISIBLE);
                    if(listener != null) listener.onPositionChanged(position);
                }
            }).show(getParentFragmentManager(), PositionDialog.class.getSimpleName());
        }
    }

    /**
     * Selecting appends to selectedItems and numbers the item with the new size, so orders run
     * from 1 to n. Deselecting removes it, resets its order to zero and, if it was not last,
     * decrements every higher order. For example, with A=1, B=2 and C=3, deselecting B leaves A=1
     * and C=2.
     */
    public final void toggleSelection(int position){
        LibraryItem item = items.get(position);
        if(item.selected){
            int order = item.selectionOrder;
            int currentSelected = selectedItems.size();
            selectedItems.remove(item);
            item.selected = false;
            item.selectionOrder = 0;
            // close the gap left in the selection numbering
            if(order < currentSelected){
                for(int i = 0; i < items.size(); i++){
                    LibraryItem temp = items.get(i);
                    if(temp.selectionOrder > order){
                        temp.selectionOrder--;
                        adapter.updateItem(i);
                    }
                }
            }
        } else{
            selectedItems.add(item);
            item.selected = true;
            item.selectionOrder = selectedItems.size();
        }
        // Redraws the toggled row; the rows whose numbers shifted were already refreshed through
        // updateItem.
        adapter.notifyItemRangeChanged(position, 1);
        updateTitle();
    }
}
