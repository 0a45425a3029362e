/*
 * Single-int callback; LibraryFragment reports the positions of deleted, renamed and viewed items
 * through it.
 */
package app.listener;

public interface PositionListener {
    void onPositionChanged(int position);
}
