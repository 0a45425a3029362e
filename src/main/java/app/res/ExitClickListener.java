package app.res;

import android.app.Activity;
import android.view.View;

import b.b.k.AppHelper;

/**
 * AppHelper.putBoolean runs with CONFIRM_EXIT and false before finish(), while the activity is still alive.
 */
public class ExitClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.putBoolean(activity, "CONFIRM_EXIT", false);
        activity.finish();
    }
}
