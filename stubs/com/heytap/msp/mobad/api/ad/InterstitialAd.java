// Stand-in for the heytap mobad SDK's InterstitialAd, an ad service that can't be had here. Its
// callbacks come at once on the calling thread: a load is ready when the SDK was started for the
// activity's application, and a shown ad only reports that it shows.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private IInterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (MobAdManager.getInstance().isStarted(activity)) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(RewardVideoAd.NOT_STARTED_CODE, RewardVideoAd.NOT_STARTED_MSG);
            listener.onAdFailed(RewardVideoAd.NOT_STARTED_MSG);
        }
    }

    public void showAd() {
        if (!destroyed) {
            listener.onAdShow();
        }
    }

    public void destroyAd() {
        destroyed = true;
    }
}
