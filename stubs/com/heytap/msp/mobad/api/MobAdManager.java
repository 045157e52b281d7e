// Stand-in for the heytap mobad SDK's MobAdManager, which can't be had here: it records which
// application the SDK was started for, and the ads ask it before they load.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private Context startedApplication;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        startedApplication = context.getApplicationContext();
    }

    public boolean isStarted(Context context) {
        return startedApplication != null && startedApplication == context.getApplicationContext();
    }
}
