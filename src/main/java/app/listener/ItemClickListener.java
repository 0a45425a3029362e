/*
 * Tap and long-press callbacks keyed by adapter position; LibraryFragment implements both.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
