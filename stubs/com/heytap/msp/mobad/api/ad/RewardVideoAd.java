// Stand-in for the heytap mobad SDK's RewardVideoAd, an ad service that can't be had here. Its
// callbacks come at once on the calling thread: a load succeeds when the SDK was started for the
// context's application, every ad is a plain video (reward scene 1), and a shown ad plays as a
// player who watches it to the end.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    static final int NOT_STARTED_CODE = -1;
    static final String NOT_STARTED_MSG = "the SDK is not started: call MobAdManager.init first";
    private static final int SCENE_PLAY_COMPLETE = 1;
    private final Context context;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (MobAdManager.getInstance().isStarted(context)) {
            ready = true;
            listener.onAdSuccess();
        } else {
            listener.onAdFailed(NOT_STARTED_CODE, NOT_STARTED_MSG);
            listener.onAdFailed(NOT_STARTED_MSG);
        }
    }

    public int getRewardScene() {
        return SCENE_PLAY_COMPLETE;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
        }
    }

    public void destroyAd() {
        ready = false;
    }
}
