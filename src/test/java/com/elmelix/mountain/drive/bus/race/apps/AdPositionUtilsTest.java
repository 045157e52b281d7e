/*
 * Tests AdPositionUtils against the ad and Unity stubs under Robolectric. Each test hands a fresh
 * activity to the object from getInstance. Codes go in through send, and their work runs only when
 * idle() drains the main looper. Results are read back from the ShadowLog tags "log" and "Unity"
 * and from the dialogs Robolectric records. Most tests call initOppoSdk first, because the ad
 * stubs fail every load until the SDK manager is started for the activity's application. Dialogs
 * are answered through press, which idles again so that work the click posts has run before the
 * next assertion.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Drives AdPositionUtils as the Unity host does: codes go to its handler from another thread. */
@RunWith(RobolectricTestRunner.class)
public class AdPositionUtilsTest {
    private Activity activity;
    private AdPositionUtils ads;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so dialogs built
        // on it can show. A new activity per test also brings a new application, which the SDK
        // manager stub treats as not yet started.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdPositionUtils.getInstance();
        ads.initActivity(activity);
    }

    private void send(int code) throws InterruptedException {
        // join makes sure the message is queued before the test goes on. The message still runs
        // only when idle() drains the main looper, as the handler test below expects.
        Thread unity = new Thread(() -> ads.handler.sendEmptyMessage(code));
        unity.start();
        unity.join();
    }

    private static void idle() {
        // Runs every main-looper task that is due now, including work posted by the handler or by
        // a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        // Messages come in logging order for the tag and pile up through the test unless
        // ShadowLog.clear() is called.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static AlertDialog assertDialog(String title, String message) {
        // Only the most recent dialog is checked, so call this right after the step that should
        // have shown it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        // getButton only gives a button once the dialog has been shown. Idling afterwards lets
        // whatever the click posts run before the caller's next assertion.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void loadsFailUntilTheSdkIsStarted() throws InterruptedException {
        // Both loads fail because initOppoSdk has not run. The test expects a failure line for
        // each ad kind, but no dialog and no message to Unity.
        send(0);
        send(1);
        idle();
        List<String> log = logs("log");
        assertTrue(log.stream().anyMatch(msg -> msg.startsWith("onAdFailed")));
        assertTrue(log.stream().anyMatch(msg -> msg.startsWith("请求视频广告失败. msg=")));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(logs("Unity").isEmpty());

        // Once the SDK is started for this activity's application, the same interstitial code
        // reaches onAdShow.
        ads.initOppoSdk(activity);
        send(0);
        idle();
        assertTrue(logs("log").contains("onAdShow"));
    }

    @Test
    public void interstitialShowsOnceReady() throws InterruptedException {
        ads.initOppoSdk(activity);
        send(0);
        idle();
        // The whole log is compared in order, so ready must come before show, and any extra line
        // under the tag "log" fails this test.
        assertEquals(List.of("onAdReady", "onAdShow", "展示广告."), logs("log"));
    }

    /**
     * title and tips are the prompt's title and message. message is the single line Unity must get
     * after the positive answer. text is the message of the reward dialog that follows.
     */
    private void assertPromptedReward(int code, String title, String tips, String message, String text)
            throws InterruptedException {
        ads.initOppoSdk(activity);
        send(code);
        idle();
        // The positive answer makes the reward stub run play start, completion and reward at once.
        // So after press() the Unity line and the second dialog are already there.
        press(assertDialog(title, tips), AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(message), logs("Unity"));
        assertDialog("获取奖励提示", text);
    }

    @Test
    public void promptedRewardPlaysThenAddsCoins() throws InterruptedException {
        // Code 1 expects the play-complete tips in the prompt, then a MenuController message to
        // Unity.
        assertPromptedReward(1, "获取奖励提示", Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE,
                "MenuController.AddJinBiLs()", Constants.REWARD_TOAST_TEXT_WHITE);
    }

    @Test
    public void cancelledPromptPlaysAndGrantsNothing() throws InterruptedException {
        ads.initOppoSdk(activity);
        send(1);
        idle();
        // Declining leaves the video unplayed: no Unity message, no play-start line, and the
        // prompt stays the only dialog shown.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logs("Unity").isEmpty());
        assertTrue(logs("log").stream().noneMatch(msg -> msg.equals("视频开始播放.")));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rewardAtOncePlaysWithoutPrompt() throws InterruptedException {
        ads.initOppoSdk(activity);
        // Code 4 skips the prompt. The single dialog shown is the reward notice, and Unity has
        // already been told by then.
        send(4);
        idle();
        assertEquals(List.of("MenuController.AddJinBiLs()"), logs("Unity"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertDialog("获取奖励提示", Constants.REWARD_TOAST_TEXT_WHITE);
    }

    @Test
    public void doubleRewardPlaysThenDoublesTheGame() throws InterruptedException {
        // Code 3 uses its own prompt title and tips, and messages GameOver instead of
        // MenuController.
        assertPromptedReward(3, "观看视频获取奖励", Constants.REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE,
                "GameOver.doubleGame()", Constants.REWARD_TWO_TEXT_WHITE);
    }

    @Test
    public void handlerRunsCodesOnTheMainThreadAndIgnoresOthers() throws InterruptedException {
        ads.initOppoSdk(activity);
        send(0);
        // Nothing has run yet, because the handler's work waits on the main looper until idle().
        assertTrue(logs("log").isEmpty());
        idle();
        assertTrue(logs("log").contains("展示广告."));

        // Clearing the log lets the next checks see only what code 2 did. Code 2 is expected to
        // log nothing and show no dialog.
        ShadowLog.clear();
        send(2);
        idle();
        assertTrue(logs("log").isEmpty());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    private static void awaitInterstitials(int count) throws InterruptedException {
        // The limit is five seconds of wall-clock time. Each round sleeps 10 ms and then idles, so
        // that shows posted in the meantime run.
        long end = System.currentTimeMillis() + 5000;
        while (logs("log").stream().filter("onAdShow"::equals).count() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        // The count must match exactly once the loop stops. A show too many fails, and so does
        // reaching the deadline short of the count.
        assertEquals(count, logs("log").stream().filter("onAdShow"::equals).count());
    }

    @Test
    public void timerShowsInterstitialsUntilStoppedAndAgainAfterRestart() throws InterruptedException {
        ads.initOppoSdk(activity);
        try {
            // Calling startTimer a second time before any stopTimer is part of the call order
            // under test.
            ads.startTimer();
            ads.startTimer();
            awaitInterstitials(1);
            // The second wait needs two onAdShow lines in total, since the log still holds the
            // line from before the stop.
            ads.stopTimer();
            ads.startTimer();
            awaitInterstitials(2);
        } finally {
            // Stops the timer even when an assertion fails, so it can't keep posting into later
            // tests.
            ads.stopTimer();
        }
    }
}
