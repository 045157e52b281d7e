/*
 * Sends handler codes one by one to the plug-in, backed by the ad SDK stubs, and prints what
 * happens for a person to read, without asserting anything. After each code the main looper is
 * drained. Then every dialog that has appeared since the last pass is printed and answered.
 * ShadowLog.stream routes the plug-in's log lines to standard output, between the printed codes
 * and dialogs.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity host's part, under Robolectric: hands an activity to the plug-in, sends each code
 * of -Dcodes (default 0,1,3,4) to its handler from a thread of its own, presses the first button of
 * each dialog that shows, and prints the log and each dialog's title and message. Run it with
 * mvn -B -q test -Dtest=UnityHostExample -Dcodes=0,1,3,4
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPositionUtils ads = AdPositionUtils.getInstance();
        ads.initActivity(activity);
        ads.initOppoSdk(activity);
        // answered counts the dialogs already handled. getShownDialogs keeps every dialog of the
        // run, so answered is also the index of the next one to answer.
        int answered = 0;
        // Codes may carry spaces, as in "0, 1". A code that isn't an integer throws inside its own
        // thread, not in the test, so no message is sent for it and the loop moves on.
        for (String code : System.getProperty("codes", "0,1,3,4").split(",")) {
            System.out.println("code " + code.trim());
            Thread unity = new Thread(() -> ads.handler.sendEmptyMessage(Integer.parseInt(code.trim())));
            unity.start();
            unity.join();
            shadowOf(Looper.getMainLooper()).idle();
            while (answered < ShadowDialog.getShownDialogs().size()) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(answered++);
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
                // Idling after each click lets a dialog opened by the answer join the list, so the
                // while loop answers it in the same pass. With code 1, for example, the prompt and
                // then the reward notice are both handled.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
