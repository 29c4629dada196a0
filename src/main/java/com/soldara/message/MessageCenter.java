/*
 * Parses JSON strings into an object and reads their "type" string. It matches that string against
 * MessageType constant names, and malformed JSON is logged rather than thrown.
 */
package com.soldara.message;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter {

    public static final String MESSAGE_CLASS_NAME = "NativeMessageCenter";
    public static final String MESSAGE_FUNCTION_NAME = "onMessage";

    /**
     * 消息
     */
    public static void onMessage(String param) {
        Log.d("jave onMessage", param);
        try {
            JSONObject jsonParam = new JSONObject(param);
            // A missing "type" key throws a JSONException, which the catch below logs. A
            // non-string value fails the cast instead.
            String type = (String) jsonParam.get("type");

            // Matching uses the enum constant's exact, case-sensitive name.
            if (type.equals(MessageType.C2N_Login.name())) {

            }
        } catch (JSONException e) {
            Log.d("json errror", e.toString());
        }
    }

    public static void sendMessage(JSONObject param) {
    }

}
