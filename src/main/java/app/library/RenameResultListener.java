package app.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.listener.FileListener;

import java.io.File;

import b.b.k.AppHelper;

/**
 * Points the item at the renamed file, then refreshes its thumbnail path and its row, and tells
 * the fragment's listener, as the delete paths do.
 */
public class RenameResultListener implements FileListener{
    public final RenameListener listener;

    public RenameResultListener(RenameListener listener){
        this.listener = listener;
    }

    @Override
    public void onFileSelected(File file){
        // This still receives the old file, because item.file is reassigned only further down.
        AppHelper.scanFile(listener.fragment.activity, listener.item.file);
        Context context = listener.fragment.activity;
        try{
            // Asks the media scanner to index the new file. A failure here is only logged, and the
            // item is still updated.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        } catch(Exception e){
            e.printStackTrace();
        }
        listener.item.file = file;
        listener.item.thumbnailPath = AppHelper.getThumbnailPath(file.getPath());
        listener.fragment.adapter.updateItem(listener.position);
        if(listener.fragment.listener != null) listener.fragment.listener.onPositionChanged(listener.position);
    }
}
