/*
 * Delivers JSON messages from Java to the game's script side by evaluating a
 * NativeMessageCenter.onMessage call on the Cocos GL thread.
 */
package com.lanvadex.sdk;

import com.zw.fuse.utils.Debug;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class MessageCenter {
    public static final String MESSAGE_CLASS_NAME = "NativeMessageCenter";
    public static final String MESSAGE_FUNCTION_NAME = "onMessage";

    public static void sendMessage(final JSONObject msg) {
        Debug.d("1111111111111111111111111111");
        // ToponSdk.mCocosActivity must be set before any message is sent; the script runs later on
        // the GL thread, not on the caller's thread.
        ToponSdk.mCocosActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // evaluate scripts with this format, such as NativeMessageCenter.onMessage(xxx);
                String script = String.format("%s.%s(%s)", MESSAGE_CLASS_NAME, MESSAGE_FUNCTION_NAME, msg.toString());
                Debug.d("222222222222222222222222222222222222");
                Debug.d(script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
