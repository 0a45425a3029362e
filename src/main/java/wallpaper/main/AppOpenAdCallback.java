/*
 * Keeps the manager's showing state in step with its callbacks: b sets the static isShowingAd
 * flag, while a clears the stored appOpenAd, resets the flag and calls fetchAd on the manager.
 */
package wallpaper.main;

import c.d.b.a.a.k;
import c.d.b.a.a.a_2;

import com.bellatia.wallpapercreative.AppOpenManager;

public class AppOpenAdCallback extends k
{
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void a()
    {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public void a(a_2 error)
    {
    }

    @Override
    public void b()
    {
        AppOpenManager.isShowingAd = true;
    }
}
