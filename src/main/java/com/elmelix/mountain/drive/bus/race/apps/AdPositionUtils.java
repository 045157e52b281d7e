/*
 * Shows interstitial and rewarded video ads through the mobad SDK for a Unity game, and reports
 * earned rewards back to Unity. A single lazily created instance holds the Activity that every ad
 * and dialog is built against, so initActivity and initOppoSdk come before any ad method. Requests
 * arrive either as direct calls or as Handler messages: 0 is an interstitial, 1 a reward with a
 * prompt, 3 a double reward, and 4 a reward that plays at once. A Timer can post message 0 every
 * minute. Each reward flow loads an ad and picks a tip from Constants by reward scene. It then
 * plays the ad through playVideo, and on reward it destroys the ad, calls UnitySendMessage and
 * shows a confirmation dialog.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdPositionUtils {
    private Activity activity;
    private LandSplashAd mLandSplashAd; // 横屏开屏广告
    private InterstitialAd mInterstitialAd;
    private SplashAd mSplashAd; // 开屏广告
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Fetch timeout given to every reward request through RewardVideoAdParams.
     */
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * Timer period in milliseconds: 60 * 1000 = 60000, so after the first immediate run an
     * interstitial is requested once a minute.
     */
    private static final int INTERSTITIAL_PERIOD = 60 * 1000;
    private boolean mCanJump = false;
    private TextView mStatusTv;
    /**
     * This field is static and shared by all three reward methods. Each call releases and replaces
     * it, and every listener reads it when its callback fires, so only one reward request should be
     * in flight at a time.
     */
    private static RewardVideoAd mRewardVideoAd;
    private static String mRewardTips;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that first calls
     * getInstance. Posting to it moves work off the Timer thread onto that thread. Message 2 and
     * any other unlisted code fall to default and are ignored.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    interstitalPosAd();
                    ShowLog("展示广告.");
                    break;
                case 1:
                    rewardVideoPosAd();
                    break;
                case 3:
                    shuangbei();
                    break;
                case 4:
                    rewardVideoPosAdHei();
                    break;
                default:
                    break;
            }
        }
    };
    private Timer timer = null;
    private TimerTask timerTask = null;
    private boolean isShow = true;
    private static AdPositionUtils adPositionUtils;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards, which
     * is also when the handler gets bound.
     */
    public static AdPositionUtils getInstance()
    {
        if(adPositionUtils == null)
        {
            adPositionUtils = new AdPositionUtils();
        }
        return adPositionUtils;
    }
    /**
     * Stores the Activity that every ad object and AlertDialog is built from, so it must be set
     * before any ad method runs.
     */
    public void initActivity(Activity _activity)
    {
        activity = _activity;
    }
    /**
     * Initialises the ad manager with Constants.APP_ID and InitParams from a builder with no
     * options set.
     */
    public void initOppoSdk(Context mContext)
    {
        InitParams params = new InitParams.Builder()
                .build();
        MobAdManager.getInstance().init(mContext, Constants.APP_ID, params);
    }
    /**
     * 激励视频广告
     */
    public void rewardVideoPosAd() {
        ShowLog("reward video pos ad ");
        // Releases the previous reward ad before the static field is overwritten, so only the
        // newest request holds a live ad.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");

            }

            @Override
            public void onVideoPlayClose(long playPercent) {
                ShowLog("视频广告被关闭，当前播放进度 = " + playPercent + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {


                // Chooses the prompt by reward scene; for example, scene 2 selects the
                // install-complete tip. Any scene other than 1, 2 or 3 leaves mRewardTips at the
                // value from an earlier request.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE;
                        break;
                }
                // The prompt cannot be cancelled by tapping outside it. Only the 播放 button starts
                // playback through playVideo, while 取消 just closes it and the loaded ad stays in
                // mRewardVideoAd until the next request destroys it.
                new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setMessage(mRewardTips).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playVideo();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
            }

            @Override
            public void onAdClick(long playPercent) {
                ShowLog("视频广告被点击，当前播放进度 = " + playPercent + " 秒");

            }

            @Override
            public void onReward(Object... args) {
                // Releases the ad once the reward is earned, then tells the Unity object
                // MenuController to run AddJinBiLs with an empty argument.
                mRewardVideoAd.destroyAd();
                UnityPlayer.UnitySendMessage("MenuController","AddJinBiLs","");
                ShowLog("给用户发放奖励.");
                AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.setMessage(Constants.REWARD_TOAST_TEXT_WHITE);
                dialog.show();
            }
        });
        // Starts an asynchronous load whose result reaches the listener above, so nothing after
        // this line waits for the ad.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
    /**
     * Same flow as rewardVideoPosAd, except that onAdSuccess plays the video at once instead of
     * asking first.
     */
    public void rewardVideoPosAdHei() {
        ShowLog("reward video pos ad ");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");

            }

            @Override
            public void onVideoPlayClose(long playPercent) {
                ShowLog("视频广告被关闭，当前播放进度 = " + playPercent + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE;
                        break;
                }
             // Plays straight after choosing mRewardTips; this flow shows the chosen tip nowhere.
             playVideo();
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
            }

            @Override
            public void onAdClick(long playPercent) {
                ShowLog("视频广告被点击，当前播放进度 = " + playPercent + " 秒");

            }

            @Override
            public void onReward(Object... args) {
                mRewardVideoAd.destroyAd();
                UnityPlayer.UnitySendMessage("MenuController","AddJinBiLs","");
                ShowLog("给用户发放奖励.");
                AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.setMessage(Constants.REWARD_TOAST_TEXT_WHITE);
                dialog.show();
            }
        });
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
    /**
     * Shows the ad held in the static field only when the SDK reports it ready. Otherwise the call
     * does nothing, with no playback and no retry.
     */
    private void playVideo() {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            ShowLog("播放视频广告.");
        }
    }
    /**
     * Logs every message at error level under the tag log, so all ad events appear under one
     * logcat filter.
     */
    protected static void ShowLog(String msg) {
        Log.e("log",msg);
    }


    //插屏
    public void interstitalPosAd() {
        // Disposes of the previous interstitial before a new one replaces it, since each timer
        // tick builds a fresh ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }

        mInterstitialAd = new InterstitialAd(activity, Constants.INTERSTITIAL_POSITION_ID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.e("log","onAdReady");
                // Shows the ad as soon as loading finishes, so each loadAd call leads to a display
                // without any further call.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                Log.e("log","onAdClose");
            }

            @Override
            public void onAdShow() {
                Log.e("log","onAdShow");
            }

            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdFailed(String msg) {
                Log.e("log","onAdFailed"+msg);

            }

            @Override
            public void onAdClick() {
                Log.e("log","onAdClick");
                isShow = true;

            }
        });
        // The load result arrives through the listener: onAdReady shows the ad, while
        // onAdFailed(String) only logs.
        mInterstitialAd.loadAd();
    }




    /**
     * Starts periodic interstitials. The null check on timerTask keeps a second call from
     * scheduling a second task on the same timer.
     */
    public void startTimer(){
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it posts message 0 rather than calling
                    // interstitalPosAd directly, and the ad is then built on the handler's thread.
                    handler.sendEmptyMessage(0);


                }
            };
            // A delay of 0 and a period of 60000 ms give requests at 0 s, 60 s, 120 s and so on
            // until stopTimer.
            timer.schedule(timerTask, 0, INTERSTITIAL_PERIOD);

        }

    }

    /**
     * Cancels the timer and its task and clears both fields. A cancelled Timer cannot schedule
     * again, so clearing them lets the next startTimer build new ones.
     */
    public void stopTimer(){

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 激励视频广告（双倍奖励）
     */
    public void shuangbei() {
        ShowLog("reward video pos ad ");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");

            }

            @Override
            public void onVideoPlayClose(long playPercent) {
                ShowLog("视频广告被关闭，当前播放进度 = " + playPercent + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {


                // Picks the double-reward tips, using the same scene numbers 1 to 3 as the single
                // reward.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_TWO_LAUNCH_APP_TIPS_WHITE;
                        break;
                }
                new AlertDialog.Builder(activity).setCancelable(false).setTitle("观看视频获取奖励").setMessage(mRewardTips).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playVideo();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
            }

            @Override
            public void onAdClick(long playPercent) {
                ShowLog("视频广告被点击，当前播放进度 = " + playPercent + " 秒");

            }

            @Override
            public void onReward(Object... args) {
                mRewardVideoAd.destroyAd();
                // Notifies the Unity object GameOver through doubleGame rather than
                // MenuController, which is what separates this double reward from the single one.
                UnityPlayer.UnitySendMessage("GameOver","doubleGame","");
                ShowLog("给用户发放奖励.");
                AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.setMessage(Constants.REWARD_TWO_TEXT_WHITE);
                dialog.show();
            }
        });
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }


}
