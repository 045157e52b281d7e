// Stand-in for the Unity engine's UnityPlayer, which can't be had here: a message to the game's
// scripts is logged as gameObject.method(arg) under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        // Real Unity calls the named object's method instead of logging.
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
