package wallpaper.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;

import b.b.k.AppHelper;

import app.common.model.MediaItem;
import app.res.StringResources;
import ui.dialog.ProgressDialog;
import app.util.AppUtils;
import app.util.Strings;

import com.bellatia.wallpapercreative.AddFileMarkerCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes each MediaItem's bitmap as a JPEG off the UI thread. After that, it returns to the UI
 * thread to close the dialog, tell of a failed write and reload the files.
 */
public class SaveImagesRunnable implements Runnable
{
    public final ArrayList bitmaps;
    public final ProgressDialog progressDialog;
    public final AddFileMarkerCallback outer;
    public boolean failed;

    public SaveImagesRunnable(AddFileMarkerCallback outer, ArrayList bitmaps, ProgressDialog progressDialog)
    {
        this.outer = outer;
        this.bitmaps = bitmaps;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run()
    {
        // A failing item is skipped and the loop moves on. A write error is told once at the end.
        for (int position = 0; position < bitmaps.size(); position++) {
            Bitmap bitmap = AppHelper.decodeScaled(
                    ((MediaItem) bitmaps.get(position)).source.getPath(),
                    AppHelper.getScreenHeight(outer.listener.activity.activity)
            );

            // save bitmap
            boolean save = true;
            final Context context = outer.listener.activity.activity;

            // Example: when AppHelper.getSavedLocation gives root + "/Pictures/Walls", dir becomes "Pictures/Walls".
            // replaceAll treats the root path as a regular expression.
            boolean saveToRoot = AppHelper.getSavedLocation(context).equals(AppUtils.getRootFolder());
            String dir = "";
            if(!saveToRoot)
            {
                dir = AppHelper.getSavedLocation(context).replaceAll(AppUtils.getRootFolder() + File.separator, "");
            }
            File newDir = new File(Strings.appendBoth(
                    new StringBuilder().append(Environment.getExternalStorageDirectory()),
                    File.separator, dir
            ));

            // When the folder is missing and cannot be created, this item is not saved.
            if(!newDir.exists())
            {
                if(!newDir.mkdirs())
                {
                    save = false;
                }
            }

            if(save && bitmap != null)
            {
                // The file is written under AppHelper.getSavedLocation(context) itself, not under newDir.
                String path = AppHelper.getSavedLocation(context);
                // The name pattern comes from the FILE_NAME_FORMAT preference, with
                // "yyyyMMdd_kkmmss" as the default. kk is the hour from 1 to 24. Items saved
                // within the same second get the same name.
                String name = DateFormat.format(
                        context.getSharedPreferences(
                                context.getPackageName(),
                                Context.MODE_PRIVATE
                        ).getString(
                                "FILE_NAME_FORMAT",
                                "yyyyMMdd_kkmmss"
                        ),
                        System.currentTimeMillis()
                ).toString() + ".jpg";
                File file = new File(path, name);
                // A name clash hands off to AppHelper.getFreeFile(path, name, 0).
                if(file.exists())
                {
                    file = AppHelper.getFreeFile(path, name, 0);
                }

                try
                {
                    FileOutputStream stream = new FileOutputStream(file);
                    // JPEG quality is 89 on a 0–100 scale.
                    if(!bitmap.compress(Bitmap.CompressFormat.JPEG, 89, stream)) failed = true;
                    stream.close();
                    path = file.getPath();
                }
                catch(FileNotFoundException e)
                {
                    e.printStackTrace();
                    failed = true;
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                    failed = true;
                }
            }
        }
        // Runs once after all items, whether any were saved or not.
        outer.listener.activity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // dismiss wait progress dialog
                progressDialog.dismiss();
                if(failed) AppHelper.showToast(outer.listener.activity.activity, outer.listener.activity.getString(StringResources.error_general));
                outer.listener.activity.loadImageFiles();
            }
        });
    }
}
