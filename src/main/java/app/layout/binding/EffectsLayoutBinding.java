/*
 * Holds the four views of the photo effects dialog as public final fields, so code reaches them by
 * field instead of by lookup; PhotoEffectDialog builds it after checking that each view exists.
 */
package app.layout.binding;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class EffectsLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout effectsLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Stores each reference as given, with no checks, so callers must pass non-null views as the
   * annotations require.
   */
  public EffectsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout effectsLayout, @NonNull RelativeLayout parentLayout,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.effectsLayout = effectsLayout;
    this.parentLayout = parentLayout;
    this.scrollView = scrollView;
  }

}
