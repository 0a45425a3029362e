/*
 * RangeDialog.confirm calls this once, after closing the picker, with every pick in tap order.
 */
package app.listener.marker;

import java.util.ArrayList;

import app.common.model.MediaItem;

/**
 * Receives the picked items in pick order.
 */
public interface MarkerCallback {
    void onMarked(ArrayList<MediaItem> items);
}
