/*
 * On click, gives haptic feedback, opens the activity's drawer from the start edge through its
 * binding, and then calls showInterstitialAd, so the drawer is already requested open before that
 * call runs.
 */
package wallpaper.main;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.AppHelper;

import com.bellatia.wallpapercreative.MainActivity;

public class DrawerToggleListener implements View.OnClickListener
{
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AppHelper.performHapticFeedback(view);

        DrawerLayout drawerLayout = activity.binding.drawerLayout;

        drawerLayout.openDrawer(Gravity.START);

        activity.showInterstitialAd();
    }
}
