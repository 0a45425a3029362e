package com.bellatia.wallpapercreative;

import app.listener.marker.MarkerCallback;

/**
 * This holds the permission listener that opened the range dialog.
 */
public class AddFileMarkerCallback implements MarkerCallback {
	
	public final AddFilePermissionListener listener;
	
	public AddFileMarkerCallback(AddFilePermissionListener listener) {
		this.listener = listener;
	}
	
}
