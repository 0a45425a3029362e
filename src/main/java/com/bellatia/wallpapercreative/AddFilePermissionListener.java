/*
 * Runs after the storage permission step for adding files. It refreshes the strip, then opens a
 * picker capped by the room left under 2000 items, and the picks go to AddFileMarkerCallback.
 */
package com.bellatia.wallpapercreative;

import b.b.k.AppHelper;

import app.library.picker.RangeDialog;
import app.listener.ToggleListener;

public class AddFilePermissionListener implements ToggleListener {
	
	public final MainActivity activity;
	
	public AddFilePermissionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onToggled(boolean value) {
        activity.loadImageFiles();

        // Show image file picker, limited to the number of files that can still be added
        if (AppHelper.isNotShown(activity.getSupportFragmentManager(), RangeDialog.class.getSimpleName())) {
            RangeDialog rangeDialog = new RangeDialog(new AddFileMarkerCallback(this));
            rangeDialog.minCount = 1;
            // With 1990 items already in the strip the picker allows 1 to 10 picks; loadImageFiles
            // runs first so this count is current.
            rangeDialog.maxCount = 2000 - activity.binding.layoutFiles.getChildCount();
            rangeDialog.show(activity.getSupportFragmentManager(),
                    RangeDialog.class.getSimpleName());
        }

        activity.showInterstitialAd();
	}
}
