/*
 * Holds direct references to the views of the home screen layout. Each reference is set once in
 * the constructor and never reassigned. getRoot() hands back the top DrawerLayout for use as the
 * screen's content.
 */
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

public final class HomeLayoutBinding {
  @NonNull
  public final Button btSetWallpaper;

  @NonNull
  public final ImageButton ibAddFile;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutFiles;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final View header;

  @NonNull
  public final HorizontalScrollView hsvFiles;

  @NonNull
  public final TextView tvNoFileAdded;

  @NonNull
  public final LinearLayout layoutParent;

  /**
   * The parameter order differs from the field declaration order, so callers must pass arguments
   * in this signature's order. For example, drawerLayout comes third here but is the eighth field
   * declared.
   */
  public HomeLayoutBinding(@NonNull DrawerLayout rootView, @NonNull Button btSetWallpaper,
      @NonNull DrawerLayout drawerLayout, @NonNull View header,
      @NonNull HorizontalScrollView hsvFiles, @NonNull ImageButton ibAddFile,
      @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutFiles,
      @NonNull RelativeLayout layoutLeft, @NonNull LinearLayout layoutParent,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvLeft,
      @NonNull TextView tvNoFileAdded) {
    // rootView and drawerLayout are both DrawerLayout parameters and are stored separately;
    // nothing here checks whether they are the same instance.
    this.rootView = rootView;
    this.btSetWallpaper = btSetWallpaper;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.hsvFiles = hsvFiles;
    this.ibAddFile = ibAddFile;
    this.layoutAd = layoutAd;
    this.layoutFiles = layoutFiles;
    this.layoutLeft = layoutLeft;
    this.layoutParent = layoutParent;
    this.rv = rv;
    this.rvLeft = rvLeft;
    this.tvNoFileAdded = tvNoFileAdded;
  }

  /**
   * Returns rootView, never drawerLayout; the two are the same view only if the caller passed the
   * same instance for both.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

}
