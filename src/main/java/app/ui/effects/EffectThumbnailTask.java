/*
 * Fills the row of effect previews in PhotoEffectDialog. run() does its image work on the calling
 * thread: it decodes a bundled drawable, cuts a square thumbnail and makes five filtered copies.
 * It then posts to the activity's UI thread to inflate one item per bitmap into
 * dialog.binding.effectsLayout. The item whose index matches the stored effect gets a different
 * border, and tapping any other item saves its index under PHOTO_EFFECT and dismisses the dialog.
 * It reads the dialog's activity, dialog and binding fields, so it must start only after
 * onCreateDialog has set them.
 */
package app.ui.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.k.AppHelper;
import common.support.util.WallpaperTools;

import com.bellatia.wallpapercreative.R;

public class EffectThumbnailTask implements Runnable {
    public final PhotoEffectDialog dialog;

    public EffectThumbnailTask(PhotoEffectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        final Bitmap source = BitmapFactory
                .decodeResource(dialog.getResources(), R.drawable.girl, options);
        // Square thumbnail whose side is a quarter of AppHelper.getScreenWidth(dialog.activity); a value of 1080 gives
        // 270 by 270.
        Bitmap thumbnail = ThumbnailUtils
                .extractThumbnail(source, AppHelper.getScreenWidth(dialog.activity) / 4, AppHelper.getScreenWidth(dialog.activity) / 4);
        // Each filter takes the same thumbnail as input; no filter's output feeds another.
        final Bitmap gray = WallpaperTools.toBlackAndWhite(thumbnail);
        final Bitmap sepia = WallpaperTools.toSepia(thumbnail);
        final Bitmap nostalgic = WallpaperTools.toNostalgic(thumbnail);
        final Bitmap blur = WallpaperTools.blur(dialog.activity, thumbnail, 10);
        final Bitmap sharpen = WallpaperTools.sharpen(thumbnail);
        // Only the view work below runs on the UI thread, because views must be touched from that
        // thread; the decoding and filtering above stay off it.
        dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mutate() gives this drawable its own state, so setting its stroke does not
                // change other users of bg_effect_child. The second mutate below keeps the normal
                // and selected strokes apart.
                GradientDrawable gradientDrawable = (GradientDrawable)
                        dialog.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                gradientDrawable.setStroke(AppHelper.dpToPx(dialog.activity, 1.0F), (AppHelper.isLightTheme(dialog.activity) ? AppHelper.getColor(dialog.activity, R.color.border) : AppHelper.getColor(dialog.activity, R.color.border_dark)));
                GradientDrawable selectedDrawable = (GradientDrawable) dialog.getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                selectedDrawable.setStroke(AppHelper.dpToPx(dialog.activity, 1.0F), (AppHelper.isLightTheme(dialog.activity) ? AppHelper.getMainColor(dialog.activity) : AppHelper.getColor(dialog.activity, R.color.white)));
                // bitmaps, texts and positions are parallel arrays indexed by i. positions holds
                // the stored effect value for each item and skips 3, so tapping Sharpen at i = 3
                // saves 4.
                Bitmap[] bitmaps = new Bitmap[]{thumbnail, gray, blur, sharpen, sepia, nostalgic};
                String[] texts = new String[]{dialog.getString(R.string.original), dialog.getString(R.string.black_white), dialog.getString(R.string.blur), "Sharpen", "Sepia", "Nostalgic"};
                int[] positions = new int[]{0, 1, 2, 4, 5, 6};
                for (int i = 0; i < 6; i++) {
                    final int effectIndex = positions[i];
                    View relativeCustomView = dialog.dialog.getLayoutInflater().inflate(R.layout.item_effect_child, null);
                    // Every item starts with the normal border, and only the item whose position
                    // equals the saved effect switches to the selected border.
                    relativeCustomView.setBackgroundDrawable(gradientDrawable);
                    if (effectIndex == AppHelper.getPhotoEffect(dialog.activity)) {
                        relativeCustomView.setBackgroundDrawable(selectedDrawable);
                    }
                    // -2 is WRAP_CONTENT, so each item takes the size of its image and label.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Every item gets a left margin of margin_normal, and only the last one (i =
                    // 5) also gets a right margin, so the row ends with the same gap it starts
                    // with.
                    params.setMargins(dialog.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, (i < 5) ? 0 : dialog.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0);
                    relativeCustomView.setLayoutParams(params);

                    ImageView photoImageView = relativeCustomView.findViewById(R.id.iv);
                    photoImageView.setImageBitmap(bitmaps[i]);
                    TextView nameTextView = relativeCustomView.findViewById(R.id.tv);
                    nameTextView.setText(texts[i]);

                    relativeCustomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the effect that is already selected does nothing, and the
                            // dialog stays open.
                            if (AppHelper.getPhotoEffect(dialog.activity) != effectIndex) {
                                AppHelper.putInt(dialog.activity, "PHOTO_EFFECT", effectIndex);
                                dialog.dismiss();
                            }
                        }
                    });
                    // Items are appended in loop order, so the on-screen order follows the arrays:
                    // Original first, Nostalgic last.
                    dialog.binding.effectsLayout.addView(relativeCustomView);
                }
            }
        });
    }
}
