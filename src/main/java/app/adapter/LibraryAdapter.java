/*
 * Turns a list of LibraryItem entries into square grid cells, loading each thumbnail with Picasso
 * and showing the pick number and frame only on selected entries. The adapter keeps the caller's
 * list by reference and never changes it. The owner changes the list or an entry, then calls
 * updateItem or removeItem so that only the affected cells are redrawn. Taps and long presses on a
 * cell go to the shared listener, together with the holder's current adapter position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import app.listener.ItemClickListener;
import app.model.LibraryItem;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * Square thumbnails with the pick number shown on selected items.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.Holder> {
    public final Context context;
    public final ArrayList<LibraryItem> items;
    /**
     * itemWidth is the side, in pixels, of the square image area. padding is the extra space
     * around it, split evenly between the four sides of the cell.
     */
    public final int itemWidth, padding;
    /**
     * Holder calls this without a null check, so it must be set before the first tap or long
     * press.
     */
    public ItemClickListener listener;

    public LibraryAdapter(Context context, ArrayList<LibraryItem> items, int itemWidth, int padding, boolean unused) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.padding = padding;
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    // the caller has already removed the item from the list
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutRes.item_media, parent, false);
        // Cells are square, with sides of itemWidth + padding. For example, itemWidth 300 and
        // padding 16 give a 316 px cell, and the 8 px set on each side below leaves a 300 px image
        // area.
        v.getLayoutParams().width = v.getLayoutParams().height = itemWidth + padding;
        // half a padding around each item makes a padding-wide gap between items
        v.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        LibraryItem item = items.get(position);
        // A null thumbnailPath makes Picasso decode the original file. fit plus centerCrop scale
        // the image to fill the thumbnail's itemWidth square, cropping the longer side. The
        // placeholder shows while loading, and the error drawable shows if loading fails.
        Picasso.get().load(item.thumbnailPath == null ? item.file : new File(item.thumbnailPath))
                .placeholder(DrawableIds.ic_xxl_clock_gray_padding_20)
                .error(DrawableIds.ic_xxl_broken_gray_padding_20)
                .fit().centerCrop().into(h.thumbnail);
        // Adding "" turns the int into text. Unselected items keep selectionOrder 0, and the line
        // below hides the number for them, so a 0 never shows.
        h.number.setText(item.selectionOrder + "");
        h.number.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        h.frame.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail, frame;
        public final TextView number;

        public Holder(View v) {
            super(v);
            thumbnail = v.findViewById(IdRes.iv_thumbnail);
            frame = v.findViewById(IdRes.iv_selected);
            number = v.findViewById(IdRes.tv_selected);
            // The image is sized to exactly itemWidth, so it fills the cell that
            // onCreateViewHolder sized with the padding.
            thumbnail.getLayoutParams().width = thumbnail.getLayoutParams().height = itemWidth;
            // getAdapterPosition is read at tap time rather than bind time, so the position stays
            // correct after items above this one are removed or inserted.
            v.setOnClickListener(view -> listener.onItemClick(view, getAdapterPosition()));
            v.setOnLongClickListener(view -> {
                listener.onItemLongClick(view, getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }
}
