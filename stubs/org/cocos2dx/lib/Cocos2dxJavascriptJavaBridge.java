// Stand-in for the Cocos engine's script bridge (there is no script engine here): it logs every
// script the game's script would run, so a run shows each message sent to it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "ScriptBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
