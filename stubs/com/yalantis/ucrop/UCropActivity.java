// Stand-in for the crop screen: crops the input image to the selected aspect ratio, centred, and writes the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import c.f.a.q.a_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UCropActivity extends Activity {
    static final String P = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent in = getIntent();
        try {
            Uri out = in.getParcelableExtra(P + "OutputUri");
            // Reads only file Uris by path, while the real activity also accepts content Uris.
            Bitmap b = BitmapFactory.decodeFile(((Uri) in.getParcelableExtra(P + "InputUri")).getPath());
            if (b == null) throw new IOException("Cannot decode the image");
            int w = b.getWidth(), h = b.getHeight();
            ArrayList<a_2> ratios = in.getParcelableArrayListExtra(P + "AspectRatioOptions");
            int i = in.getIntExtra(P + "AspectRatioSelectedByDefault", 0);
            if (ratios != null && i < ratios.size() && ratios.get(i).x > 0 && ratios.get(i).y > 0) {
                a_2 r = ratios.get(i);
                // Largest rectangle of ratio x:y inside the image
                if (w * r.y > h * r.x) w = Math.max(1, Math.round(h * r.x / r.y));
                else h = Math.max(1, Math.round(w * r.y / r.x));
            }
            Bitmap c = Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h);
            float s = Math.min(1, Math.min(in.getIntExtra(P + "MaxSizeX", w) / (float) w,
                    in.getIntExtra(P + "MaxSizeY", h) / (float) h));
            if (s < 1) c = Bitmap.createScaledBitmap(c, Math.max(1, (int) (w * s)), Math.max(1, (int) (h * s)), true);
            String path = out.getPath();
            try (FileOutputStream f = new FileOutputStream(path)) {
                if (!c.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                        : Bitmap.CompressFormat.JPEG, 90, f)) throw new IOException("Cannot write " + path);
            }
            // Only the output Uri is returned; the real activity also returns the crop's aspect
            // ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(P + "OutputUri", out));
        } catch (Throwable t) {
            setResult(96, new Intent().putExtra(P + "Error", t));
        }
        finish();
    }
}
