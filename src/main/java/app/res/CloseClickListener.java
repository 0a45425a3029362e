package app.res;

import android.app.Activity;
import android.view.View;

import b.b.k.AppHelper;

/**
 * AppHelper.performHapticFeedback(view) runs before finish(), while the view is still attached.
 */
public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.performHapticFeedback(view);
        activity.finish();
    }
}
