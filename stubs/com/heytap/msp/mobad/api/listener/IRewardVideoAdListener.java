// Stand-in for the heytap mobad SDK's reward video listener, which can't be had here.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long playPercent);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long playPercent);

    void onReward(Object... args);
}
