/*
 * Builds event JSON objects shaped {"type": eType, "data": {"aduint": code}}. The two methods
 * differ only in whether the code is stored as a string or an int.
 */
package com.lanvadex.sdk;

import java.util.HashMap;

import org.json.JSONObject;

public class Util {
    public static JSONObject getJsonObj(String errorCode, String eType) {
        HashMap map = new HashMap();
        map.put("aduint", errorCode);
        HashMap eventMap = new HashMap();
        eventMap.put("type", eType);
        eventMap.put("data", map);
        return new JSONObject(eventMap);
    }

    public static JSONObject getJsonObjNet(int errorCode, String eType) {
        HashMap map = new HashMap();
        map.put("aduint", errorCode);
        HashMap eventMap = new HashMap();
        eventMap.put("type", eType);
        eventMap.put("data", map);
        return new JSONObject(eventMap);
    }
}
