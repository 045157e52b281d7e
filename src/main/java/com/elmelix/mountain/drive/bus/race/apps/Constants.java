/*
 * Holds the fixed values that AdPositionUtils reads: the app ID for SDK initialisation, the ad
 * position IDs and the texts of its reward dialogs. The single-reward tips name 5000 coins, the
 * double-reward tips name double coins, and each set has one tip per reward scene.
 */
package com.elmelix.mountain.drive.bus.race.apps;

/**
 * The play-complete, install and launch tips pair with reward scenes 1, 2 and 3 in
 * AdPositionUtils. REWARD_TOAST_TEXT_WHITE and REWARD_TWO_TEXT_WHITE fill the dialog shown after a
 * reward.
 */
public final class Constants {

    /** youmeng */
    public static String youmeng = "YOUR_UMENG_APPKEY";
    /**
     * appId
     */
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * app密钥
     */
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * 开屏广告posId
     */
    public static final String SPLASH_POSITION_ID = "366446";


    /**
     * 插屏广告posId
     */
    public static final String INTERSTITIAL_POSITION_ID = "366445";

    /**
     * 横幅广告posId
     */
    public static final String BANNER_POS_ID = "259888";

    /**
     * 原生广告posId
     */
    public static String NATIVE_POSITION_ID = "366444";



    /**
     * 激励视频广告posId
     */
    public static final String REWARD_VIDEO_POSITION_ID = "176784";

    /**
     * 激励视频获取奖励提示
     */
    public static final String REWARD_SCENE_LAUNCH_APP_TIPS_WHITE = "应用安装完成,点击打开可以获取5000金币";

    /**
     * 激励视频获取奖励提示
     */
    public static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE = "应用安装完成,可以获取5000金币";

    /**
     * 激励视频获取奖励提示
     */
    public static final String REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE = "视频播放完成,可以获取5000金币";

    /**
     * 完成任务提示
     */
    public static final String REWARD_TOAST_TEXT_WHITE = "完成任务、恭喜成功获取5000金币";

    /**
     * 激励视频获取双倍奖励提示
     */
    public static final String REWARD_TWO_LAUNCH_APP_TIPS_WHITE = "应用安装完成,点击打开可以获得双倍金币";

    /**
     * 激励视频获取双倍奖励提示
     */
    public static final String REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE = "应用安装完成,可以获得双倍金币";

    /**
     * 激励视频获取双倍奖励提示
     */
    public static final String REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE = "视频播放完成,可以获得双倍金币";

    /**
     * 完成任务提示
     */
    public static final String REWARD_TWO_TEXT_WHITE = "完成任务、恭喜成功获得双倍金币";
}
