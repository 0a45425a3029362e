/*
 * Full-screen image picker. A background thread walks external storage for image files, sorts them
 * newest first and fills items. The UI thread then builds a three-column grid on LibraryAdapter.
 * Taps toggle picks: picked keeps entries in tap order, and each entry's selectionOrder mirrors
 * its 1-based place there, while the title shows the count. Done checks minCount, closes the
 * picker and hands the picks, in order, to callback. The caller sets minCount and maxCount before
 * showing; both start at 0.
 */
package app.library.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import b.b.k.AppHelper;

import com.desasdk.view.LoadingView;

import java.io.File;
import java.util.ArrayList;

import app.adapter.LibraryAdapter;
import app.common.model.MediaItem;
import app.listener.ItemClickListener;
import app.listener.marker.MarkerCallback;
import app.model.LibraryItem;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.util.AppUtils;

/**
 * Image picker over the device storage: picks between minCount and maxCount images, numbered in
 * pick order, and hands them to the callback.
 */
public class RangeDialog extends DialogFragment implements ItemClickListener {
    public final MarkerCallback callback;
    public int minCount, maxCount;
    public Activity activity;
    public Dialog dialog;
    public TextView titleView;
    public LibraryAdapter adapter;
    /**
     * items is the list the adapter shows, and picked holds the same LibraryItem objects in tap
     * order. Changing an entry therefore affects both lists.
     */
    public final ArrayList<LibraryItem> items = new ArrayList<>(), picked = new ArrayList<>();

    public RangeDialog(MarkerCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = AppHelper.createFullScreenDialog(activity);
        dialog.setContentView(LayoutRes.dialog_library);
        AppHelper.setHeader(activity, dialog.findViewById(IdRes.header), DrawableIds.ic_back, v -> dismiss(), DrawableIds.ic_done, v -> confirm(), getString(StringResources.choose_photo));
        titleView = dialog.findViewById(IdRes.tv_title);
        AppHelper.themeBackground(activity, dialog.findViewById(IdRes.layout_parent));
        View loading = dialog.findViewById(IdRes.loading);
        AppHelper.themeBackground(activity, loading);
        AppHelper.grayIcon(activity, dialog.findViewById(IdRes.iv_empty));
        AppHelper.grayText(activity, dialog.findViewById(IdRes.tv_empty));
        LoadingView loadingView = dialog.findViewById(IdRes.loading_view);
        // The loading overlay covers the grid until the scan thread posts back.
        loading.setVisibility(View.VISIBLE);
        loadingView.a();
        // The whole storage tree is walked off the UI thread. items is filled only on this thread,
        // and only before the runOnUiThread post, so the adapter never sees it half-filled.
        new Thread(() -> {
            ArrayList<File> files = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), files);
            // newest first
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) items.add(new LibraryItem(file, null, false, 0));
            activity.runOnUiThread(() -> {
                // The dialog may have been closed during the scan. Once the fragment is detached,
                // getResources would throw, so the UI work is skipped.
                if (!isAdded()) return;
                loadingView.b();
                loading.setVisibility(View.GONE);
                // The empty-state view is shown only when the scan found no images.
                dialog.findViewById(IdRes.empty).setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                int padding = getResources().getDimensionPixelSize(DimenIds.padding_normal);
                // Fits three cells and four paddings across the screen. With a 1080 px screen and
                // 16 px padding, each cell is (1080 - 64) / 3 = 338 px.
                adapter = new LibraryAdapter(activity, items, (AppHelper.getScreenWidth(activity) - padding * 4) / 3, padding, false);
                adapter.listener = this;
                RecyclerView rv = dialog.findViewById(IdRes.rv);
                // Three spans, matching the division by 3 in the cell width.
                rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                rv.setAdapter(adapter);
            });
        }).start();
        return dialog;
    }

    // collects image files, skipping hidden entries and the root Android folder
    public static void scan(File dir, ArrayList<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                if (!file.equals(new File(AppUtils.getRootFolder(), "Android"))) scan(file, out);
            } else if (AppUtils.isImageFile(file)) out.add(file);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        LibraryItem item = items.get(position);
        // Tapping a picked entry unpicks it. This is allowed even at maxCount.
        if (item.selected) {
            // LibraryItem defines no equals, so this removes this exact object from picked.
            picked.remove(item);
            item.selected = false;
            // close up the numbers after the removed pick
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selectionOrder > item.selectionOrder) {
                    items.get(i).selectionOrder--;
                    adapter.updateItem(i);
                }
            }
            // Reset only after the loop, because the loop compares against this value.
            item.selectionOrder = 0;
        } else if (picked.size() >= maxCount) {
            AppHelper.showToast(activity, String.format(getString(StringResources.please_select_at_most_s_items), maxCount + ""));
            // Nothing changed, so the cell redraw and the title update are skipped.
            return;
        } else {
            picked.add(item);
            item.selected = true;
            // A new pick is numbered after the existing ones; the third pick gets 3.
            item.selectionOrder = picked.size();
        }
        adapter.updateItem(position);
        // With no picks left, the title returns to its default text.
        titleView.setText(picked.size() == 0 ? getString(StringResources.choose_photo) : String.format(getString(StringResources.s_selected), picked.size() + ""));
    }

    /**
     * Long presses do nothing in the picker, though the holder still consumes them.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    public void confirm() {
        // Below minCount the picker stays open and nothing is handed over.
        if (picked.size() < minCount) {
            AppHelper.showToast(activity, String.format(getString(StringResources.please_select_at_least_s_items), minCount + ""));
            return;
        }
        // The picker is closed before the callback runs.
        dismiss();
        ArrayList<MediaItem> list = new ArrayList<>();
        // The list keeps picked's order, which is tap order, not grid order.
        for (LibraryItem item : picked) list.add(new MediaItem(item.file));
        callback.onMarked(list);
    }
}
