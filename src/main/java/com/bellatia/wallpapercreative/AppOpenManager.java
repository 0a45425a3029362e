/*
 * Shows an app-open ad each time the app comes back from the background. It registers itself for
 * activity lifecycle callbacks and counts the activities that are started. onCreate starts a load,
 * and the load callback stores the ad in appOpenAd. onActivityStarted either shows that ad or,
 * when none has arrived yet, starts another load. isShowingAd is static and is only read here, and
 * a show is skipped while it is true.
 */
package com.bellatia.wallpapercreative;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.res.StringResources;

import c.d.b.a.a.e_2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import wallpaper.main.AppOpenAdCallback;

/**
 * The application: shows an app-open ad each time the app comes to the front, when one is loaded.
 */
public class AppOpenManager extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    // Activities started and not yet stopped; 0 means the app is in the background.
    public int started;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        AppOpenAd.load(this, getString(StringResources.ads_id_interstitial), new e_2(new e_2.a_2()),
                ad -> appOpenAd = ad);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count. Going from 0 to 1, the first visible activity,
        // carries on. A second activity starting over a visible one, 1 to 2, returns at once.
        if (started++ > 0) return;
        if (appOpenAd == null) {
            fetchAd();
        } else if (!isShowingAd) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle b) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle b) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
