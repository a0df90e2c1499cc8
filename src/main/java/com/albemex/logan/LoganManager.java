/*
 * Static wrapper around the Logan logging library that writes typed log lines, flushes them and
 * uploads one day's logs to a configured URL. setCocosMainActivity must be called before loganInit
 * and loganUpload, because both read the stored activity and would fail on a null one. loganInit
 * also stores the URL and app id that the upload sends, and setUId supplies the user id. All state
 * is kept in static fields shared by every caller.
 */
package com.albemex.logan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.dianping.logan.SendLogCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoganManager {
    /**
     * Stays empty until setUId is called, so an earlier upload sends an empty user id.
     */
    private static String uId_ = "";
    private static String appId_ = "";
    private static String url_ = "";

    private static final String TAG = "Logan";
    private static final String FILE_NAME = "logan_v1";
    private static Activity cocosMainActivity;

    public static void setCocosMainActivity(Activity context) {
        cocosMainActivity = context;
    }

    public static void loganInit(String logKey, String logIv, String logUrl, String appId) {
        url_ = logUrl;
        appId_ = appId;
        final Context context = cocosMainActivity;

        // The cache goes in the internal files directory and the log files in logan_v1 under the
        // app's external files directory. The key and IV strings are turned into bytes with the
        // default charset, and the builder's method names ask for 16 bytes each.
        Logan.init(new LoganConfig.Builder()
                .setCachePath(context.getFilesDir().getAbsolutePath())
                .setPath(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + FILE_NAME)
                .setEncryptKey16(logKey.getBytes())
                .setEncryptIV16(logIv.getBytes())
                .setMaxFile(5)
                .setDay(3)
                .build());
        Logan.setDebug(false);
        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                Log.d(TAG, "clogan > cmd : " + cmd + " | code : " + code);
            }
        });
    }

    /**
     * Passed as the second argument of Logan.w to tag each entry's type. Info and NetworkHttp both
     * use the value 2.
     */
    public final static int LoganType_Action = 1;
    public final static int LoganType_Info = 2;
    public final static int LoganType_NetworkHttp = 2;
    public final static int LoganType_NetworkScoket = 4;
    public final static int LoganType_Error = 80;

    public static void logan(String text, int logType) {
        // Any exception from the write is caught and logged under the Logan tag, not passed to the
        // caller.
        try {
            Logan.w(text, logType);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "logan sdk可能还未初始化完成！");
        }

    }

    public static void loganFlush() {
        Logan.f();
    }

    public static void setUId(String uid) {
        uId_ = uid;
    }

    public static void loganUpload(String deviceId)
    {
        final Activity mainActivity_ = cocosMainActivity;
        final String device_id = deviceId;
        // The upload runs on the stored activity's UI thread. If the package lookup fails, both
        // version strings stay empty and the upload still goes ahead.
        mainActivity_.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String versionCode = "";
                String versionName = "";

                try {
                    PackageInfo packageInfo = mainActivity_.getPackageManager().getPackageInfo(mainActivity_.getPackageName(), 0);
                    versionName = packageInfo.versionName;
                    versionCode = String.valueOf(packageInfo.versionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Today's date in yyyy-MM-dd form, taken from the current time in the default time
                // zone, chooses which day's logs are sent. The callback only logs the HTTP status
                // and the response body.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String date = df.format(new Date(System.currentTimeMillis()));
                Logan.s(url_, date, appId_, uId_, device_id, versionCode, versionName, new SendLogCallback() {

                    @Override
                    public void onLogSendCompleted(int httpCode, byte[] bytes) {
                        Log.d(TAG, "日志上传结果, http状态码: " + httpCode + ", 详细: " + (bytes != null ? new String(bytes) : ""));
                    }
                });
            }
        });

    }


}
