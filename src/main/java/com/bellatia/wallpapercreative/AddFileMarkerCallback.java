package com.bellatia.wallpapercreative;

import app.common.model.MediaItem;
import app.listener.marker.MarkerCallback;
import ui.dialog.ProgressDialog;
import wallpaper.main.SaveImagesRunnable;

import java.util.ArrayList;

/**
 * This holds the permission listener that opened the range dialog.
 */
public class AddFileMarkerCallback implements MarkerCallback {
	
	public final AddFilePermissionListener listener;
	
	public AddFileMarkerCallback(AddFilePermissionListener listener) {
		this.listener = listener;
	}

	/**
	 * Saves the picked images into the picture folder on a worker thread behind a wait dialog.
	 */
	@Override
	public void onMarked(ArrayList<MediaItem> items) {
		ProgressDialog progressDialog = new ProgressDialog(listener.activity);
		progressDialog.build();
		new Thread(new SaveImagesRunnable(this, items, progressDialog)).start();
	}
	
}
