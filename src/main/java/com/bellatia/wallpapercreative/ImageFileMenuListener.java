/*
 * Handles a choice from an image's popup menu by matching the item title against the same
 * localized strings ImageFileClickListener used to build the menu. Open shows a preview dialog.
 * Crop launches the uCrop screen on the file with request code 69, which
 * MainActivity.onActivityResult answers. Delete removes the file and its strip item and renumbers
 * the rest. Open and crop end with a call to showInterstitialAd.
 */
package com.bellatia.wallpapercreative;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import b.b.k.AppHelper;

import app.library.preview.ImagePreviewDialog;
import c.f.a.q.a_2;

import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ImageFileMenuListener implements PopupMenu.OnMenuItemClickListener {
	
	public final ImageFileClickListener clickListener;
	
	public ImageFileMenuListener(ImageFileClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Titles are compared as text, so each branch depends on the menu having been built from
        // these exact string resources.
        if (menuItem.getTitle().equals(clickListener.activity.getString(R.string.open))) {
            // Show image file preview
            if (AppHelper.isNotShown(clickListener.activity.getSupportFragmentManager(), ImagePreviewDialog.class
                    .getSimpleName())) {
                new ImagePreviewDialog(clickListener.file, true)
                        .show(clickListener.activity.getSupportFragmentManager(),
                                ImagePreviewDialog.class.getSimpleName());
            }

            clickListener.activity.showInterstitialAd();
        } else if (menuItem.getTitle().equals(clickListener.activity.getString(R.string.crop))) {
            // Crop image file
            clickListener.activity.cropSourceFile = clickListener.file;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile reads only the image size into outWidth and
            // outHeight and allocates no pixels; if decoding fails both are -1.
            options.inJustDecodeBounds = true;
            options.inInputShareable = true;
            options.inPurgeable = true;
            BitmapFactory.decodeFile(clickListener.activity.cropSourceFile.getPath(), options);

            Bundle bundle = new Bundle();
            // The light theme uses the main color for the crop toolbar and active controls;
            // otherwise both use the blue color resource.
            int color = AppHelper.isLightTheme(clickListener.activity.activity)
                    ? AppHelper.getMainColor(clickListener.activity.activity)
                    : AppHelper.getColor(clickListener.activity.activity, R.color.blue);
            bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color);
            bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", color);

            // Screen aspect ratio reduced by the greatest common divisor
            long screenWidth = AppHelper.getScreenSize(clickListener.activity.activity).getWidth();
            long screenHeight = AppHelper.getScreenSize(clickListener.activity.activity).getHeight();
            // This relies on gcd(w, h) = gcd(h, w mod h), and a zero height falls back to the
            // width. If AppHelper.gcd returns the greatest common divisor, a 1080 by 2400 screen
            // gives 1080 mod 2400 = 1080, a gcd of 120, and a 9:20 fit-screen ratio.
            long gcd = screenHeight == 0L ? screenWidth : AppHelper.gcd(screenHeight, screenWidth % screenHeight);
            Size fitScreen = new Size((int) (screenWidth / gcd), (int) (screenHeight / gcd));
            // Order matters here: index 1 is the fit-screen entry that
            // AspectRatioSelectedByDefault picks below.
            a_2[] aspectRatios = new a_2[]{
                    new a_2(clickListener.activity.getString(R.string.ucrop_label_original), 0.0F, 0.0F),
                    new a_2(clickListener.activity.getString(R.string.fit_screen), fitScreen.getWidth(), fitScreen.getHeight()),
                    new a_2(null, 1.0F, 1.0F),
                    new a_2(null, 4.0F, 3.0F),
                    new a_2(null, 3.0F, 4.0F),
                    new a_2(null, 16.0F, 9.0F),
                    new a_2(null, 9.0F, 16.0F),
                    new a_2(null, 5.0F, 4.0F),
                    new a_2(null, 4.0F, 5.0F),
                    new a_2(null, 3.0F, 2.0F),
                    new a_2(null, 2.0F, 3.0F),
                    new a_2(null, 16.0F, 10.0F),
                    new a_2(null, 10.0F, 16.0F),
                    new a_2(null, 2.0F, 1.0F),
                    new a_2(null, 1.0F, 2.0F)};

            bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 1);
            bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions",
                    new ArrayList<a_2>(Arrays.asList(aspectRatios)));

            Uri sourceUri = Uri.fromFile(clickListener.activity.cropSourceFile);
            // Input and output point at the same file, so a finished crop is written over the
            // original image in place.
            Uri destinationUri = Uri.fromFile(clickListener.activity.cropSourceFile);

            Intent intent = new Intent();
            Bundle cropBundle = new Bundle();
            cropBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            cropBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
            cropBundle.putAll(bundle);
            // The maximum result size is the source's own size, with 10 as the floor on each side.
            // A 3000 by 4000 image keeps 3000 and 4000, and a failed bounds read of -1 gives 10.
            cropBundle.putInt("com.yalantis.ucrop.MaxSizeX", options.outWidth < 10 ? 10 : options.outWidth);
            cropBundle.putInt("com.yalantis.ucrop.MaxSizeY", options.outHeight >= 10 ? options.outHeight : 10);
            intent.setClass(clickListener.activity.activity, UCropActivity.class);
            intent.putExtras(cropBundle);
            // Request code 69 is the one MainActivity.onActivityResult checks before reloading the
            // strip.
            clickListener.activity.activity.startActivityForResult(intent, 69);

            clickListener.activity.showInterstitialAd();
        } else if (menuItem.getTitle().equals(clickListener.activity.getString(R.string.delete))) {
            // Delete file
            AppHelper.deleteFile(clickListener.file);
            clickListener.activity.binding.layoutFiles.removeView(clickListener.view);

            // One fewer item means the strip is under the 2000 cap, so adding is allowed again.
            clickListener.activity.binding.ibAddFile.setEnabled(true);

            // Renumber the remaining items
            for (int i = 0; i < clickListener.activity.binding.layoutFiles.getChildCount(); i++) {
                TextView textView = clickListener.activity.binding.layoutFiles
                        .getChildAt(i)
                        .findViewById(R.id.tv);
                // Labels are rebuilt from position, so deleting the second of three items leaves
                // labels 1 and 2.
                textView.setText("" + (i + 1));
            }

		}

		// Every choice is reported as handled, including a title that matches none of the
		// branches.
		return true;
	}
}
