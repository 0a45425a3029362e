package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one inflated layout as non-null final fields. It only stores what it is
 * given.
 */
public final class HomeLayoutBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout effectsLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final DrawerLayout primaryDrawer;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final DrawerLayout secondaryDrawer;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final View shadow;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Parameter order differs from field order, and several types repeat (two DrawerLayouts, two
   * RecyclerViews, two LinearLayouts), so a swapped argument still compiles and binds the wrong
   * view.
   */
  public HomeLayoutBinding(@NonNull DrawerLayout primaryDrawer, @NonNull Button button,
      @NonNull DrawerLayout secondaryDrawer, @NonNull View shadow,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageButton closeButton,
      @NonNull FrameLayout frame, @NonNull LinearLayout effectsLayout,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull TextView title) {
    this.primaryDrawer = primaryDrawer;
    this.button = button;
    this.secondaryDrawer = secondaryDrawer;
    this.shadow = shadow;
    this.scrollView = scrollView;
    this.closeButton = closeButton;
    this.frame = frame;
    this.effectsLayout = effectsLayout;
    this.parentLayout = parentLayout;
    this.listLayout = listLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.title = title;
  }

}
