/*
 * Sends each SDK message to logcat under one tag and, after init succeeds, also records it in
 * LoganManager with a type that depends on the method called. init reads the "logan" entry of the
 * SDK extra config, and the static isInit flag it sets decides whether messages are recorded at
 * all. jsCall routes JSON messages by their numeric logType. logUpload flushes the records and
 * uploads them tagged with a user id and the device id.
 */
package com.albemex.sdk;

import android.app.Activity;
import android.util.Log;

import com.albemex.logan.LoganManager;
import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.tools.UtilTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Loger {
    public final static String TAG = "SDK_LIB_FW";
    private static boolean isInit = false; //是否已初始化logan
    public static void init(Activity context) {

        // A missing or empty "logan" config returns here, leaving isInit false, so every later
        // call writes only to logcat.
        Map<String, String> map = UtilTools.getSDKExConfig("logan");
        if (map == null || map.isEmpty()) return;
        LoganManager.setCocosMainActivity(context);

        // The map values are passed as-is, so an absent key, iv or url reaches loganInit as null.
        LoganManager.loganInit(
                map.get("key"),
                map.get("iv"),
                map.get("url"), UtilTools.getPackageNameFinal());
        // Set only after loganInit returns; if that call throws, the flag stays false.
        isInit = true;

    }

    public static void jsCall(JSONObject jsonObject) {

        try {
            // getInt and getString throw JSONException when the field is absent or of the wrong
            // type, so nothing is logged for that message.
            int type = jsonObject.getInt("logType");
            String msg = jsonObject.getString("logMsg");
            // For example, {"logType":3,"logMsg":"x"} goes to socket("x"), while any other type
            // than 1, 2, 3, 4 or 9999 is ignored.
            switch (type) {
                case 1:v(msg);break;
                case 2:http(msg);break;
                case 3:socket(msg);break;
                case 4:e(msg);break;
                case 9999: logUpload(); break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    //正常log输出
    public static void v(String msg) {

        Log.v(TAG, msg);
        if (isInit)
            LoganManager.logan(msg, LoganManager.LoganType_Info);
    }
    public static void i(String msg) {
        Log.i(TAG, msg);
        if (isInit)
            LoganManager.logan(msg, LoganManager.LoganType_Info);
    }
    public static void e(String msg) {
        // A null Throwable means only msg is recorded.
        e(msg, null);
    }
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
        if (isInit) {
            LoganManager.logan(msg, LoganManager.LoganType_Error);
            // The throwable is recorded as a second Error entry using toString, so its stack trace
            // is not stored.
            if (tr != null) {
                LoganManager.logan(tr.toString(), LoganManager.LoganType_Error);
            }
        }
    }
    public static void d(String msg) {
        Log.d(TAG, msg);
        if (isInit)
            LoganManager.logan(msg, LoganManager.LoganType_Info);
    }


    //http 网络日志
    public static void httpSend(String str) {
        // Sent and received traffic are not told apart; both go through http.
        http(str);
    }
    public static void httpRev(String str) {
        http(str);
    }
    public static void http(String msg) {
        // Network messages use debug level in logcat but carry their own Logan type.
        Log.d(TAG, msg);
        if (isInit)
            LoganManager.logan(msg, LoganManager.LoganType_NetworkHttp);
    }

    //socket 网络日志
    public static void socketSend(String str) {
        socket(str);
    }
    public static void socketRev(String str) {
        socket(str);
    }
    public static void socket(String msg) {
        Log.d(TAG, msg);
        if (isInit)
            LoganManager.logan(msg, LoganManager.LoganType_NetworkScoket);
    }


    //上传日志
    public static void logUpload() {
        // Before a successful init there is nothing to upload, so this returns.
        if (!isInit) return;
        LoganManager.loganFlush();
        // The uid is the host player's user ID as text, or "unKnow" when no player bean is set.
        if (SDKManager.getInstance().getHostPlayerBean() != null) {
            LoganManager.setUId(""+SDKManager.getInstance().getHostPlayerBean().getUserID());
        } else {
            LoganManager.setUId("unKnow");
        }
        LoganManager.loganUpload(UtilTools.getDeviceId());
    }
}
