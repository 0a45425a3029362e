/*
 * Opens a popup menu with open, crop and delete entries for one image in the strip;
 * ImageFileMenuListener handles the choice using this listener's file, item view and activity.
 */
package com.bellatia.wallpapercreative;

import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

public class ImageFileClickListener implements View.OnClickListener {
	
	public final MainActivity activity;
	public final File file;
	/**
	 * The inflated strip item itself, which the delete action removes from the strip.
	 */
	public final View view;
	
	public ImageFileClickListener(MainActivity activity,
	                              final File file,
	                              final View view) {
		this.activity = activity;
		this.file = file;
		this.view = view;
	}

	@Override
	public void onClick(final View clickedView) {
		final PopupMenu popupMenu = new PopupMenu(activity.activity, clickedView);
		popupMenu.getMenu().add(activity.getString(R.string.open));
		popupMenu.getMenu().add(activity.getString(R.string.crop));
		popupMenu.getMenu().add(activity.getString(R.string.delete));
		popupMenu.setOnMenuItemClickListener(new ImageFileMenuListener(this));
		popupMenu.show();
	}
}
