/*
 * Collects static helpers that the SDK layer reaches through SDKManager's main activity or
 * application. They read app and device facts from the package manager, manifest meta-data and
 * /proc/cpuinfo. UI work such as the web view, browser, clipboard and update dialog is posted to
 * the UI thread. HTTP GET and POST calls run on a new thread and report back on the UI thread.
 * Small hex, MD5 and DES codecs are included. Data persists in default SharedPreferences and in a
 * Base64-encoded JSON file in app-specific external storage. Static fields hold shared state:
 * start data or its listener, room number, age and verify codes, location text, the parsed
 * channel.json and the platform config. Because of that, getStartData, getEnterData and
 * platformConfig depend on setters having been called first.
 */
package com.albemex.sdk.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;

import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.albemex.lib_sdk_framework.R;
import com.albemex.sdk.Loger;
import com.albemex.sdk.custom.dialog.CustomProgressDialog;
import com.albemex.sdk.framework.GameEvent;
import com.albemex.sdk.framework.JSBCall;
import com.albemex.sdk.framework.SDKComnd;
import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.framework.SDKSup;
import com.albemex.sdk.tools.http.QuickOkHTTP;
import com.albemex.sdk.tools.uuid.DeviceUuidFactory;
import com.albemex.sdk.webView.WebActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

public class UtilTools {
    /**
     * Start data stored by setStartData; getStartData reads it only while startDataListener_ is
     * null.
     */
    private static String startData_ = "";
    /**
     * When non-null, this listener replaces startData_ as the source that getStartData checks.
     */
    private static StartDataListener startDataListener_ = null;
    /**
     * Alphabet for getRandomEasyString; it has ten letters, so each character is chosen with
     * nextInt(10).
     */
    private static final char[] random_str = new char[]{'a','b','c','d','e','f','g','h','k','m'};
    /**
     * Request code handed to ActivityCompat.requestPermissions; Android passes it back with the
     * activity's permission result.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Default permissions checked by the one-argument requestDynamicPermission.
     */
    private static String[] permission = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Free-form location text, stored by setLocation and returned as is by getLocation.
     */
    private static String gpsAddInfo = "";
    /**
     * Stored by setUserVerifyCode and read back by getUserVerfyCode; nothing in this class
     * interprets the value.
     */
    private static int verifyCode = 0;
    /**
     * isUserAdult compares this against 18, so a value of 18 or more counts as adult.
     */
    private static int adultCode = 0;
    /**
     * Zero or less means no room; getStartData and getEnterData build room JSON only when this is
     * positive.
     */
    private static int roomNum = 0;//房间号
    /**
     * Serialized with Gson by platformConfig; while it is null, platformConfig returns an empty
     * string.
     */
    private static PlatformConfigInfo platformConfigInfo_ = null;
    /**
     * Public flag that callers set directly and isUseQuickCocos returns.
     */
    public static boolean isQuickCocos = false ;

    /**
     * Parsed channel.json, shared by all getSDKExConfig calls; it stays null while the asset can't
     * be read, so the next call tries again.
     */
    private static JSONObject sdkExConfigJson = null;
    /**
     * File name, inside the external files directory, shared by writeToCache and readCacheData.
     */
    private static final String cache_file_name =".data";

    /**
     * Result pair for the HTTP helpers; the Back variants call exactly one of the two methods, on
     * the UI thread. failed receives either the HTTP code QuickOkHTTP reports or -1 when no client
     * could be produced.
     */
    public interface HttpResponseCallback {
        void success(byte[] data); //可能空
        void failed(int code);
    }

    /**
     * Lets the host supply start data on demand instead of pushing it in through setStartData.
     */
    public interface StartDataListener {
        String getStartData();
    }

    /**
     * Takes the label resource id from the application info and loads it through the activity's
     * resources. Any failure, such as no main activity or a label without a resource id, is
     * printed and the fixed fallback string is returned.
     */
    public static synchronized String getAppName(){
        try {
            Activity con = SDKManager.getInstance().getMainActivity();
            PackageManager packageManager = con.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return con.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    // 获取android应用 名字 最后一节
    public static synchronized String getPackageNameFinal(){
        try {
            Activity con = SDKManager.getInstance().getMainActivity();
            String packageName = con.getPackageName();
            // Splits on literal dots, so com.example.game yields game; a name with no dot yields
            // the whole name as the single element.
            String[] packages = packageName.split("\\.");
            if(packages.length > 0){
                return packages[packages.length - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";
    }

    /*
     * 获取SDK对应的配置信息。
     *
     * 读取 assets 下 channel.json 中 channels 里以 sdkKey 为键的子项，
     * 子项中的键值对直接放入返回的 Map
     *
     * */
    public static Map<String, String> getSDKExConfig(String sdkKey) {
        //读取外部配置文件。channel.json
        Map<String, String> retMap = new HashMap<>();
        // Assets can't be reached without a main activity, so an empty map is returned rather than
        // null.
        Activity con = SDKManager.getInstance().getMainActivity();
        if (con == null) {
            return retMap;
        }
        // The parsed file is kept after the first successful read, so later calls reuse it without
        // reopening the asset.
        if (sdkExConfigJson == null) {
            JSONObject json = FileUtils.readAssetsJson(con, "channel.json");
            if (json != null) {
                sdkExConfigJson = json;
            }
        }
        try {
            // If the JSON is still null, or if channels or the sdkKey entry is missing, an
            // exception is thrown here. It is logged and the map is returned empty.
            JSONObject value = sdkExConfigJson.getJSONObject("channels").getJSONObject(sdkKey);
            if (value != null) {
                for (Iterator<String> it = value.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // getString turns non-string values into text, so an entry "appId":123 is
                    // stored as "123", and a nested object is stored as its JSON text.
                    String val = value.getString(key);
                    retMap.put(key, val);
                }
            }
        } catch (Exception ex) {
            Loger.v("sdk " + sdkKey + " 加载配置失败！");
        }

        return retMap;
    }

    public static void addBaseUrl(String sdkClassName, String baseUrl) {
        SDKManager.getInstance().addBaseUrl(sdkClassName, baseUrl);
    }

    /**
     * command must exactly match an SDKComnd constant name, or valueOf throws
     * IllegalArgumentException. The matching SDK names come back as a JSON array string such as
     * ["a","b"].
     */
    public static String supportCommandSDKNames(String command) {
        ArrayList<String> retList = SDKManager.getInstance().supportCommandSDKNames(SDKComnd.valueOf(command));
        return new Gson().toJson(retList);
    }

    /**
     * A non-null listener takes priority over any value given to setStartData; passing null
     * restores the stored string.
     */
    public static void setStartDataListener(StartDataListener listen)
    {
        startDataListener_ = listen;
    }

    public static void setStartData(String startData) {
        startData_ = startData;
    }

    public static void clearStartData(String startData) {
        startData_ = "";
    }

    /**
     * Null postData and orientation mean no POST body is added and the orientation extra is null.
     */
    public static void openWebView(String url, String title) {
        openWebView(url, title, null, null);
    }

    public static void openWebView(String url, String title, String postData, String orientation) {
        openWebView(SDKManager.getInstance().getMainActivity(), url, title, postData, orientation);
    }

    public static void setLocation(String addInfo) {
        gpsAddInfo = addInfo;
    }



    // 默认显示8位小数
    public static String numberBig(double number){
        return numberBig(number, 8);
    }

    /**
     * Uses the default-locale NumberFormat with grouping off, so large values print without
     * separators or exponent. decimal sets the minimum fraction digits. When decimal exceeds the
     * default maximum of three, the maximum is raised to match it. Example: numberBig(1234.5, 2)
     * gives 1234.50 with a dot-decimal locale, and numberBig(1.23456, 2) gives 1.235 because the
     * maximum stays at three.
     */
    public static String numberBig(double number, int decimal){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        formatter.setMinimumFractionDigits(decimal);

        return formatter.format(number);
    }


    public static String getLocation() {
        return gpsAddInfo;
    }

    public static void openWebView(final Activity con_, final String url_, final String title_) {
        openWebView(con_, url_, title_, null, null);
    }

    /**
     * All the work is posted to con_'s UI thread, so callers may use any thread. The extras are
     * url, title, showbar set to true and orientation, which may be null.
     */
    public static void openWebView(final Activity con_, final String url_, final String title_, final String postData_, final String orientation ) {
        con_.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("url", url_);
                bundle.putString("title", title_);
                bundle.putBoolean("showbar", true);
                bundle.putString("orientation", orientation);
                // An empty or null body leaves postData out of the bundle entirely rather than
                // storing an empty string.
                if (postData_ != null && !"".equals(postData_))
                    bundle.putString("postData", postData_);
                Intent intent = new Intent(con_, WebActivity.class);
                intent.putExtras(bundle);
                con_.startActivity(intent);
            }
        });
    }


    //  外部浏览器
    public static void openBrower(String url) {
        openBrower(SDKManager.getInstance().getMainActivity(), url);
    }

    /**
     * Uri.parse does not validate the text. If no app can handle ACTION_VIEW for the URI,
     * startActivity throws ActivityNotFoundException on the UI thread.
     */
    public static void openBrower(final Activity con_, final String url_) {
        con_.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Uri uri = Uri.parse(url_);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                con_.startActivity(intent);
            }
        });
    }

     // CoCos
    public static boolean isUseQuickCocos(){
        return isQuickCocos;
    }




    /**
     * Hashes the whole array with MD5 and writes the 16-byte digest as 32 lowercase hex
     * characters. Null is returned if the digest can't be computed, for example when bytes is
     * null.
     */
    public static final String encodeMD5MessageDigest(byte[] bytes) {
        try {
            char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f' };
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] tmp = md.digest();
            char[] str = new char[16 * 2];
            int k = 0;
            // byte0 is signed, but masking with 0xf after the shift keeps each index in 0..15;
            // byte -1 (0xff) gives the characters f and f.
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i]; // 取第 i 个字节
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换 >>>
                // 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            return new String(str); // 换后的结果转换为字符串
        } catch (Exception e) {
        }
        return null;
    }

    int[] x = new int[] {1,2,3,4,5,6,7,8,9,10,11};


    /**
     * Finds each tag of the form <...> with no '>' inside and removes the first literal occurrence
     * of that text. For example, "<b>hi</b>" becomes "hi", and a lone '<' with no closing '>' is
     * left in place. The matcher keeps scanning the original input, while Pattern.quote stops
     * characters inside a tag from being read as regex syntax.
     */
    public static String delHtmlTag(String inputString) {
        Pattern p_html;
        Matcher m_html;

        String regEx_html ="<[^>]*>"; //定义HTML标签的正则表达式

        p_html = Pattern.compile(regEx_html);

        m_html = p_html.matcher(inputString);
        while (m_html.find()) {
            inputString = inputString.replaceFirst(Pattern.quote(m_html.group()), "");
        }

        return inputString;
    }



    /**

     * 生成随机字符串的算法 MD5

     */

    public final static String genNonceStr() {

        // Hashes the decimal text of a number in 0..9999, so there are at most 10000 distinct
        // results, each a 32-character hex string.
        Random random = new Random();

        return encodeMD5MessageDigest(
                String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * 生成size位有效字符，若不输入长度，则默认6位
     */
    public final static String getRandomEasyString(int size) {
        // Only zero is replaced by the default of 6; a negative size skips the loop and returns an
        // empty string.
        if (size == 0) {
            size = 6;
        }

        Random rd = new Random();

        StringBuffer sb = new StringBuffer();
        int length = random_str.length;
        for (int i = 0; i < size; ++i) {
            sb.append(random_str[rd.nextInt(length)]);
        }

        return new String(sb);
    }


    public static final String getHttpDateFormatString(){
        Date date = new Date();

        // Two-digit year, then month, day, 24-hour hour, minute and second in the default time
        // zone: always 12 digits and no separators.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");

        String myDate = format.format( date );
        return myDate;
    }


    // 复制到剪贴板
    public static void setToClipboard(final String info) {
        // The main activity is captured before posting; the clipboard write itself runs on its UI
        // thread under the label gameCopy.
        final Activity context = SDKManager.getInstance().getMainActivity();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("gameCopy", info);
                cm.setPrimaryClip(clipData);
            }
        });
    }


    // 读取剪贴板的文本并回调给脚本，没有则回调空串
    public static void getClipboardPaste(final int handler) {
        // The script always gets exactly one callback with the same handler. It carries the first
        // clip item's text as a JSON string, or the JSON literal "" when there is no clipboard
        // service, no clip, no item, or no text on the item.
        final Activity context = SDKManager.getInstance().getMainActivity();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

                if (clipboardManager != null) {
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData clipData = clipboardManager.getPrimaryClip();

                        if (clipboardManager.getPrimaryClip().getItemCount() > 0){
                            if (clipData != null && clipData.getItemCount() > 0){
                                CharSequence textStr = clipData.getItemAt(0).getText();
                                if(textStr != null) {
                                    // Gson adds quotes and escapes the text, so a clip containing
                                    // ab is sent as "ab" with its quotes.
                                    JSBCall.getInstance().callBackToScript(handler, new Gson().toJson(textStr.toString()));
                                    return;
                                }
                            }

                        }
                    }
                }
                JSBCall.getInstance().callBackToScript(handler, "\"\"");
            }
        });
    }


    //返回数组,int为架构版本，同时包含新指令集的
    public static Object[] getCpuArchitecture() {
        // Slot 0 holds the family name. Slot 1 holds the ARM version or the cpu family as an
        // Integer. Slot 2 holds an extension tag. Any slot stays null when no matching line is
        // found or the file can't be read.
        Object[] archData = new Object[3];
        try {
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            try {
                String[] archStringAndNums;
                String line;
                // A line must split into exactly two parts on ':', so lines with no colon or with
                // more than one are skipped.
                while ((line = br.readLine()) != null) {
                    archStringAndNums = line.split(":");
                    if (archStringAndNums.length != 2) {
                        continue;
                    }

                    String stringKey = archStringAndNums[0].trim();
                    String stringValue = archStringAndNums[1].trim();

                    // Processor is matched case-sensitively, while the other keys ignore case.
                    if (stringKey.compareTo("Processor") == 0) {
                        //Processor	: ARMv5TEJ rev 7 (v5tejl)
                        //Processor       : ARMv7 Processor rev 0 (v7l)
                        int startIndex = stringValue.indexOf("ARMv");
                        // Collects the digits right after "ARMv", so "ARMv7 Processor rev 0 (v7l)"
                        // yields 7. If "ARMv" is absent, indexOf returns -1 and scanning starts at
                        // index 3 of the value.
                        String cpuNums = "";
                        for (int i = startIndex + 4; i < stringValue.length(); i++) {
                            String perStr = "" + stringValue.charAt(i);
                            if (perStr.matches("\\d"))
                                cpuNums += perStr;
                            else
                                break;
                        }
                        archData[0] = "ARM";
                        // A version is stored only when at least one digit was found, so slot 1
                        // can stay null while slot 0 is ARM.
                        if (cpuNums.length() > 0)
                            archData[1] = Integer.parseInt(cpuNums);
                    } else if (stringKey.compareToIgnoreCase("Features") == 0) {
                        if (stringValue.contains("neon")) {
                            archData[2] = "neon";
                        }
                    } else if (stringKey.compareToIgnoreCase("model name") == 0) {
                        // An Intel model name overwrites slot 0 and sets slot 2, replacing any
                        // neon tag set by an earlier Features line.
                        if (stringValue.contains("Intel")) {
                            archData[0] = "INTEL";
                            archData[2] = "atom";
                        }
                    } else if (stringKey.compareToIgnoreCase("cpu family") == 0) {
                        // Text that is not a number makes parseInt throw. The outer catch then
                        // returns whatever slots were filled so far.
                        archData[1] = Integer.parseInt(stringValue);
                    }
                }
            } finally {
                // The finally block also runs when parsing throws, so the file is closed on every
                // path out of the loop.
                br.close();
                isr.close();
                fis.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return archData;
    }

    public static boolean matchesIP(String str) {
        if (str == null || str.isEmpty()) {
            return false;

        }

        // 定义正则表达式
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

        // 判断ip地址是否与正则表达式匹配
        if (str.matches(regex)) {
            return true;

        } else {
            return false;
        }
    }


    /**
     * Hex string to bytes
     *
     * @param data
     * @return
     */
    public static byte[] hexToBytes(String data) {
        return hexToBytes(data.toCharArray());
    }

    /**
     * Bytes to hex string
     *
     * @param data
     * @return
     */
    public static String bytesToHex(byte[] data) {
        // %02x prints a byte as its unsigned value, so -1 becomes ff and 10 becomes 0a; the result
        // has twice data.length characters.
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }

        return sb.toString();
    }


    /**
     * Hex to bytes
     *
     * @param buffer
     * @return
     */
    public static byte[] hexToBytes(char[] buffer) {
        // The output length is half the input rounded down, so an odd trailing character is
        // ignored: "abc" decodes one byte from "ab".
        byte[] ret = new byte[buffer.length / 2];
        for (int i = 0; i < ret.length; i++) {
            // Joins the high and low nibbles, so "ff" gives 255, which the next step turns into -1
            // to match the signed byte.
            int value = Character.digit(buffer[i * 2], 16) << 4
                    | Character.digit(buffer[i * 2 + 1], 16);
            if (value > 127) {
                value -= 256;
            }
            ret[i] = (byte) value;
        }
        return ret;
    }


    /**
     * Uses the UTF-8 bytes of deskey as a raw DES key and encrypts the UTF-8 content with PKCS5
     * padding, returning lowercase hex. A 5-byte content pads to 8 bytes and gives 16 hex
     * characters; an 8-byte content gives 32. Any exception, such as a key the provider rejects,
     * is printed and null is returned.
     */
    public static String encryptDES(String content, String deskey) {
        byte[] byteFinal= null;
        try{
            SecretKeySpec key = new SecretKeySpec(deskey.getBytes("utf-8"), "DES");// 还原密钥
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");// 创建密码器，参数transformation
// 格式为“算法/工作模式/填充模式”
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化加密器
            byteFinal = cipher.doFinal(content.getBytes("UTF-8"));// 加密
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return byteFinal == null ? null : bytesToHex(byteFinal);
    }

    /**
     * Reverses encryptDES by hex-decoding content and decrypting with the same key and
     * transformation. The text is built with the platform default charset, which is UTF-8 on
     * Android. Bad hex, a wrong key or bad padding makes doFinal throw, and null is returned.
     */
    public static String decryptDES(String content, String deskey) {

        // 获得密码的字节数组.
        byte[] contentBytes = null;

        try {

            SecretKeySpec key = new SecretKeySpec(deskey.getBytes("utf-8"),
                    "DES");// 还原密钥
            // 指定DES算法 ,加密模式/工作方式,填充方式
            // ---每次加密是否相同:采用ECB就会相同采用CBC加密算法就就会发生的变
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding"); //
// 格式为“算法/工作模式/填充模式
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化加密器

            contentBytes = cipher.doFinal(hexToBytes(content));



        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentBytes == null ? null : new String(contentBytes);
    }

    /**
     * Resolves a host name to the textual form of the address InetAddress returns. The lookup can
     * block on the network. For an unknown host the input is returned unchanged, and a literal IP
     * comes back as is.
     */
    public static String androidDns(String dns) {

        try {
            InetAddress dnsString = InetAddress.getByName(dns);
            dns = dnsString.getHostAddress();

        }
        catch (UnknownHostException e){
            Loger.e("androidDns error", e);

        }

        return dns;

    }



    /*
     * return meta-data in AndroidManifest
     */
    public static String getMetaData(String name) {
        return getMetaData(name, SDKManager.getInstance().getMainApplication());
    }

    /**
     * Reads the value as a string first. If that gives null but the key holds another type, the
     * value is converted with String.valueOf, so an integer 100 becomes "100". Returns null when
     * the key is absent or the package lookup fails.
     */
    public static String getMetaData(String name, Context con) {
        String val = null;
        try {
            ApplicationInfo appInfo = con.getPackageManager().getApplicationInfo(
                    con.getPackageName(), PackageManager.GET_META_DATA);
            val = appInfo.metaData.getString(name);
            if (val == null && appInfo.metaData.get(name) != null) {
                val = String.valueOf(appInfo.metaData.get(name));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }


    public static void vibrator(){
        // Uses the application context, so no foreground activity is needed; vibrating requires
        // the VIBRATE permission in the manifest.
        Context context = SDKManager.getInstance().getMainApplication();

        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            //震动100ms
            vibrator.vibrate(100);
        }
    }


    // 安装APK
    public static void installAPK(String filePath, String md5, final String notes, String isForce, int versionCode, int status, boolean showDialog) {
        // The dialog shows notes as its message, and its single button starts a DownloadManager
        // download. The download uses filePath as the APK URL, md5 as apkMD5, the fixed name
        // game_update.apk and no notification. The activity is fetched again inside the Runnable,
        // so the dialog attaches to whatever main activity is current when it runs.
        final Activity con = SDKManager.getInstance().getMainActivity();

            con.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Activity con = SDKManager.getInstance().getMainActivity();
                    new AlertDialog.Builder(con)
                            .setTitle("发现新版本")
                            .setMessage(notes)
                            .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   new DownloadManager.Builder(con)
                                           .apkUrl(filePath)
                                           .smallIcon(R.drawable.download)
                                           .apkMD5(md5)
                                           .showNotification(false)
                                           .apkName("game_update.apk")
                                           .build()
                                           .download();
                                }
                            })
                            .create()
                            .show();
                }
            });

    }

    public static String getPackageName() {
        return getPackageName(SDKManager.getInstance().getMainApplication());
    }

    /**
     * Asks the package manager about the context's own package, so the result equals
     * context.getPackageName() unless the lookup fails, in which case null is returned.
     */
    public static String getPackageName(Context context) {
        String packageNames = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            packageNames = info.packageName;
            System.out.println("packageNames..............." + packageNames);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageNames;
    }


    /*
    * return channel code, cached value first, then CHANNEL_CODE in AndroidManifest
    */
    public static String getChannelCode() {
        // A non-empty channelCode stored in default SharedPreferences wins; otherwise the manifest
        // value is used. Default preferences resolve to one file per package, so opening them
        // through the activity here matches getDeviceInfo's application-based access.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getMainActivity());

        String cached_code = preferences.getString("channelCode", "");
        if (cached_code.equals("")) {
            return getChannelCode(SDKManager.getInstance().getMainApplication());
        }
        return cached_code;
    }

    public static String getChannelCode(Context con) {
        try {
            ApplicationInfo appInfo = con.getPackageManager().getApplicationInfo(
                    con.getPackageName(), PackageManager.GET_META_DATA);
            // Only a String meta-data value counts, so a numeric CHANNEL_CODE falls through to
            // null. The first "channel_" is removed, so channel_1001 becomes 1001. replaceFirst
            // treats it as a regex, which matches literally here.
            Object code = appInfo.metaData.get("CHANNEL_CODE");

            if (code instanceof String && null != code) {
                return ((String) code).replaceFirst("channel_", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unKnow";
        }

        return null;
    }
    public static String getChannelName(){
        return  getChannelName(SDKManager.getInstance().getMainApplication());
    }
    public static String  getChannelName(Context con){
        try {
            ApplicationInfo appInfo = con.getPackageManager().getApplicationInfo(
                    con.getPackageName(), PackageManager.GET_META_DATA);
            // A string value is returned as is. Otherwise getInt is used, which returns 0 when the
            // key is missing or not an int, so that case yields "0" rather than the fallback.
            String  code = appInfo.metaData.getString("UMENG_CHANNEL");
            if (null == code){
                Integer codes = appInfo.metaData.getInt("UMENG_CHANNEL");
                if(codes != null){
                    return  Integer.toString(codes);
                }
            }else{
                return   code;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unKnow";
        }
        return   "unKnow";
    }


    /**
     * Joins entries as key=value separated by & in HashMap iteration order, without URL encoding.
     * {a=1} gives a=1, an empty map gives an empty string, and a null value appears as the text
     * null.
     */
    public static String mapToUrlGetPar(HashMap<String, String> map) {
        Set<Map.Entry<String, String>> set = map.entrySet();
        StringBuffer sb = new StringBuffer("");
        for (Map.Entry<String, String> entry : set) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        if(sb.length() > 0){
            //删除最后一个&符号
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }


    /**
     * Returns the placeholder until the user has agreed to the license, and also when
     * DeviceUuidFactory has no UUID. Otherwise it returns what Rsa.getMD5 gives for the UUID text.
     */
    public static  String getDeviceId() {
        String deviceId = "unkonw";

        // 未同意隐私协议时不获取设备标识
        if (!UtilTools.isAgreeLicense())
        {
            return "unkonw";
        }
        if (null == DeviceUuidFactory.getUuid()) {
            return "unkonw";
        }
        String uuid = DeviceUuidFactory.getUuid().toString();
        if (uuid != null) {
            deviceId = Rsa.getMD5(uuid);
        }

        return deviceId;

    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSDCardPath() {
        Activity con = SDKManager.getInstance().getMainActivity();
        // Needs a main activity; the path is the app-specific external files directory named
        // unknown, with a trailing slash added.
        return con.getExternalFilesDir("unknown").getPath() + "/";
    }

    /**
     * Merges one key into a JSON map stored Base64-encoded in the cache file. Existing entries are
     * decoded and loaded first, then the file is deleted, recreated and rewritten with the whole
     * map, so other keys survive. An empty key returns false at once. If decoding the old content
     * fails, the file is still deleted and its earlier entries are not carried over.
     */
    public static boolean writeToCache(String cacheKey, String cacheStr) {
        if ("".equals(cacheKey)) return false;
        String sdcard = getSDCardPath();
        if ("".equals(sdcard)) return false;

        String cacheFile = sdcard + "/" + cache_file_name;                              //《==外部存储缓存文件
        File file = new File(cacheFile);

        Map map = new HashMap();
        //如果存在，先取出旧的缓存，再删除
        if (file.exists()) {
            try {
                byte[] oldBytes = new byte[(int) file.length()];
                FileInputStream fis = new FileInputStream(file);
                new DataInputStream(fis).readFully(oldBytes);
                fis.close();
                // Gson loads the JSON into a plain HashMap. The old entries go in before the new
                // key is put, so the new value replaces any previous value for that key.
                Map oldMap = new Gson().fromJson(new String(Base64.decode(new String(oldBytes))), HashMap.class);
                if (oldMap != null) map.putAll(oldMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Deleting first means the next branch normally creates a fresh file; the else branch
            // covers a delete that did not take effect.
            file.delete();
            file = new File(cacheFile);
        }

        if (!file.exists()) {
            //首次创建缓存，内容为 base64 编码的 json
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                map.put(cacheKey, cacheStr);
                // On disk the file holds the Base64 text of the JSON map, for example the encoding
                // of {"k":"v"}; readCacheData reverses both steps.
                fos.write(Base64.encode(new Gson().toJson(map).getBytes()).getBytes());
                fos.close();
                return true;
            } catch (IOException e) {
            }
        } else {
            //文件删除失败，仍然存在
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[100];
                int len = 0;
                StringBuffer sb = new StringBuffer();
                while ((len = fis.read(buffer, 0, 100)) != -1) {        //不等于文件尾 就读取
                    sb.append(buffer);
                }
                fis.close();

                String tmpOld = new String(sb);
                System.out.println(tmpOld);


                // The same merged map as in the create branch is written here, so either branch
                // leaves the same content on disk.
                map.put(cacheKey, cacheStr);


                //覆盖写入
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(Base64.encode(new Gson().toJson(map).getBytes()).getBytes());
                fos.close();

                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }



    /**
     * Reads the whole file in 100-byte chunks, Base64-decodes it and returns the value stored
     * under cacheKey. An empty key, a missing file or a missing key each give an empty string, the
     * last because getString throws JSONException.
     */
    public static String readCacheData(String cacheKey) {
        if ("".equals(cacheKey)) return "";
        String sdcard = getSDCardPath();
        if ("".equals(sdcard)) return "";


        String cacheFile = sdcard + "/" + cache_file_name;                              //《==外部存储缓存文件
        //先结合base64 从手机外部存储读取缓存文件
        File file = new File(cacheFile);

        if (file.exists()) {

            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[100];
                int len = 0;
                StringBuffer sb = new StringBuffer();
                while ((len = fis.read(buffer, 0, 100)) != -1) {        //不等于文件尾 就读取
                    // Decoding each chunk separately is fine here because the file holds only
                    // Base64 ASCII text.
                    sb.append(new String(buffer, 0, len));
                }
                fis.close();

                //取出来结构   转换为平台base
                byte[] oldCache = Base64.decode(new StringBuffer(sb).toString());

                JSONObject jObj = new JSONObject(new String(oldCache));
                String platStr = jObj.getString(cacheKey);


                return platStr;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
        return "";
    }

    /**
     * @return 版本号
     */
    public static int getVersionBuild() {
        return getVersionBuild(SDKManager.getInstance().getMainApplication());
    }

    /**
     * Returns versionCode, or 0 if the lookup throws.
     */
    public static int getVersionBuild(Context con) {
        int version = 0;
        try {
            PackageManager manager = con.getPackageManager();
            PackageInfo info = manager.getPackageInfo(con.getPackageName(), 0);

            version = info.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * @return 版本名字
     */
    public static String getVersionBuildName() {
        return getVersionBuildName(SDKManager.getInstance().getMainApplication());
    }

    /**
     * Returns versionName, or an empty string if the lookup throws; the result can still be null
     * when the manifest sets no version name.
     */
    public static String getVersionBuildName(Context con) {
        String versionName = "";
        try {
            PackageManager manager = con.getPackageManager();
            PackageInfo info = manager.getPackageInfo(con.getPackageName(), 0);

            versionName = info.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Returns the text after the first colon and following whitespace on the first line of
     * /proc/cpuinfo. For example, "Processor : ARMv7 rev 0" gives "ARMv7 rev 0". The limit of 2
     * keeps later colons in the value. Returns null if the file can't be opened or read.
     */
    public static String getCpuName() {
        FileReader fr = null;
        String firstLine = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            firstLine = br.readLine();
            String[] data = firstLine.split(":\\s+", 2);
            return data[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fr != null) fr.close();
            } catch (IOException e) {
            }
        }
        return null;
    }



    /**
     * On the UI thread it shows the loading dialog with _tipStr and then starts the background
     * GET. The dialog is stopped before either result is forwarded to _callback.
     */
    public static void sendHttpRequest(final Activity _con, final String _url, final String _tipStr, final HttpResponseCallback _callback) {
        _con.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomProgressDialog.showLoading(_con, _tipStr, false);
                sendHttpRequestBack(_con, _url, new HttpResponseCallback() {
                    @Override
                    public void success(byte[] data) {
                        CustomProgressDialog.stopLoading();
                        _callback.success(data);
                    }

                    @Override
                    public void failed(int code) {
                        CustomProgressDialog.stopLoading();
                        _callback.failed(code);
                    }
                });
            }
        });
    }



    public static void sendHttpRequestPost(String _url,String entity, String _tipStr, final HttpResponseCallback _callback){
        sendHttpRequestPost(SDKManager.getInstance().getMainActivity(),_url,entity,_tipStr,_callback);
    }
    /**
     * POST counterpart of sendHttpRequest: the same loading-dialog handling, with entity sent as
     * the JSON body.
     */
    public static void sendHttpRequestPost(final Activity _con, final String _url, final String entity, final String _tipStr, final HttpResponseCallback _callback) {
        _con.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomProgressDialog.showLoading(_con, _tipStr, false);
                sendHttpRequestPostBack(_con, _url, entity, new HttpResponseCallback() {
                    @Override
                    public void success(byte[] data) {
                        CustomProgressDialog.stopLoading();
                        _callback.success(data);
                    }

                    @Override
                    public void failed(int code) {
                        CustomProgressDialog.stopLoading();
                        _callback.failed(code);
                    }
                });
            }
        });
    }



    public static void sendHttpRequestBack(final String _url, HttpResponseCallback _callback){
        sendHttpRequestBack(SDKManager.getInstance().getMainActivity(), _url, _callback);
    }
    /**
     * The request runs on a new thread, and the result is posted to _activity's UI thread. success
     * gets the body, possibly null, only when QuickOkHTTP reports success. Otherwise failed gets
     * the client's response code, or -1 when no client was produced because the URL was empty or
     * an exception occurred.
     */
    public static void sendHttpRequestBack(final Activity _activity, final String _url, final HttpResponseCallback _callback) {
        Loger.httpSend(" sendHttpRequestBack Get" + _url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (_url == null || _url.length() == 0) {
                    Loger.e("httpPost, url is null");
                }
                byte[] respData = null;
                QuickOkHTTP http_ = httpGetQuick(_url);
                if (http_ != null) {
                    respData = http_.getResponedData();

                    // The body is decoded as UTF-8 only for the log line; the callback receives
                    // the raw bytes.
                    String httpRev = "";
                    if (null != respData) {
                        try {
                            httpRev = new String(respData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {

                        }
                    }
                    Loger.httpRev("GET Response " + _url + " data:" + httpRev);
                }
                final byte[] finalResponedData = respData;
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != http_ && http_.isSuccessful()) {
                            _callback.success(finalResponedData);
                        } else if (null != http_) {
                            _callback.failed(http_.getResponedCode());
                        } else {
                            _callback.failed(-1);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Follows the same thread and callback flow as sendHttpRequestBack but calls httpPostQuick;
     * the entity is also written to the send log.
     */
    public static void sendHttpRequestPostBack(final Activity _activity, final String _url, final String entity, final HttpResponseCallback _callback){
        Loger.httpSend(" sendHttpRequestPostBack Post:" + _url + " entity:" + entity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (_url == null || _url.length() == 0) {
                    Loger.e("httpPost, url is null");
                }
                byte[] respData = null;
                QuickOkHTTP http_ = httpPostQuick(_url, entity);
                if (http_ != null) {
                    respData = http_.getResponedData();

                    String httpRev = "";
                    if (null != respData) {
                        try {
                            httpRev = new String(respData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {

                        }
                    }
                    Loger.httpRev("POST Response " + _url + " data:" + httpRev);
                }
                final byte[] finalResponedData = respData;
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != http_ && http_.isSuccessful()) {
                            _callback.success(finalResponedData);
                        } else if (null != http_) {
                            _callback.failed(http_.getResponedCode());
                        } else {
                            _callback.failed(-1);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs synchronously on the calling thread: it builds a GET client, sets a Host header taken
     * from the URL and connects. A non-success status is logged but the client is still returned
     * so callers can read its code. Only an empty URL or an exception gives null.
     */
    private static QuickOkHTTP httpGetQuick(String url) {
        if (url == null || url.length() == 0) {
            Loger.e("httpGet, url is null");
            return null;
        }
        // translateUrl returns its input as is, so the URL is used verbatim.
        url = translateUrl(url);
        QuickOkHTTP http = getNewHttpClient(url);
        try {
            http.addRequestHeader("Host", new URL(url).getHost());

            // 建立实际的连接
            http.connect();

            if (!http.isSuccessful()) {
                Loger.e("httpGet fail, status code = " + http.getResponedCode() + " error:" + http.getResponedErr());
            }
            return http;
        } catch (Exception e) {
            Loger.e("httpGet exception, e = " + e.getMessage(), e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronous variant that returns the body only when the request succeeds, and null
     * otherwise.
     */
    private static byte[] httpGet(String url) {
        QuickOkHTTP http = httpGetQuick(url);
        byte[] respData = null;
        if (null != http && http.isSuccessful()) {
            respData = http.getResponedData();
        }
        return respData;
    }

    /**
     * Sets the UTF-8 body, then the JSON Accept and Content-type headers and Host, then connects.
     * A null entity throws inside the try, so null is returned like any other failure.
     */
    private static QuickOkHTTP httpPostQuick(String url, final String entity) {
        if (url == null || url.length() == 0) {
            Loger.e("httpPost, url is null");
            return null;
        }
        url = translateUrl(url);
        QuickOkHTTP http = null;
        http = getNewHttpClient(url, true);
        try {
            http.postContentByteArray(entity.getBytes(StandardCharsets.UTF_8));
            // json 请求头
            http.addRequestHeader("Accept", "application/json");
            http.addRequestHeader("Content-type", "application/json");
            http.addRequestHeader("Host", new URL(url).getHost());

            http.connect();

            if (!http.isSuccessful()) {
                Loger.e("httpGet fail, status code = " + http.getResponedCode() + " error:" + http.getResponedErr());
            }
            return http;
        } catch (Exception e) {
            Loger.e("httpPost exception, e = " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] httpPost(String url, final String entity) {
        QuickOkHTTP http = httpPostQuick(url, entity);
        byte[] respData = null;
        if (null != http && http.isSuccessful()) {
            respData = http.getResponedData();
        }
        return respData;
    }

    private static QuickOkHTTP getNewHttpClient(String url) {
        return getNewHttpClient(url, false);
    }

    /**
     * Each request gets a new QuickOkHTTP with timeout value 20 and the method chosen by isPost;
     * no client is reused between calls.
     */
    private static QuickOkHTTP getNewHttpClient(String url, boolean isPost) {
        QuickOkHTTP quickOkHttp = new QuickOkHTTP();
        quickOkHttp.createURLConnect(url);
        quickOkHttp.setTimeout(20);
        quickOkHttp.setRequestMethod(isPost ? "POST" : "GET");
        return quickOkHttp;
    }

    public static final String getHttpKey(){
        return "YOUR_HTTP_KEY";

    }

    public static int getSDKMainVer() {
        return SDKManager.SDK_MAIN_VER;
    }
    /**
     * Identity mapping; both request builders pass URLs through it before connecting, so any URL
     * rewriting belongs here.
     */
    public static String translateUrl(String originUrl){
        return  originUrl;
    }


    /**
     * The request goes through the main activity, not the activity given to
     * requestDynamicPermission, so the main activity receives the result for
     * PERMISSIONS_REQUEST_CODE.
     */
    private static void startRequestPermission(List<String> mPermissionList){
        if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            String[] strings = mPermissionList.toArray(new String[mPermissionList.size()]);
            ActivityCompat.requestPermissions(SDKManager.getInstance().getMainActivity(), strings, PERMISSIONS_REQUEST_CODE);
        }
    }


    public static void requestDynamicPermission(Activity activity){
        requestDynamicPermission(activity, permission);
    }
    /**
     * 动态获取权限
     */
    public static void requestDynamicPermission(Activity activity, String[] permissions){
        // Runtime permissions exist only from API 23, so nothing is requested on older systems;
        // otherwise only permissions not yet held are asked for.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (!PermissionUtils.hasSelfPermissions(activity, permissions[i])) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                startRequestPermission(mPermissionList);
            }
        }
    }

    /**
     * Returns false when no SDK is registered under that name; otherwise returns that SDK's own
     * isReady result.
     */
    public static boolean isSdkReady(String sdkName) {
        SDKSup sdk = SDKManager.getInstance().getSDKObj(sdkName);
        if(sdk == null) {
            return false;
        }
        return sdk.isReady();
    }

    public static  String getDeviceInfo(String key) {
        return getDeviceInfo(key, "");
    }

    /**
     * Values live in the application's default SharedPreferences; getString throws
     * ClassCastException if the key holds something other than a string.
     */
    public static  String getDeviceInfo(String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getMainApplication());

        return preferences.getString(key,defaultValue);
    }

    public static void setDeviceInfo(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getMainApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously before the method returns.
        editor.commit();
        editor.apply();
    }


    public static void removeDeviceInfo(String key) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getMainApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
        editor.apply();

    }


    public static void setUserVerifyCode(int code) {
        verifyCode = code;
    }
    public static int getUserVerfyCode() {
        return verifyCode;
    }


    public static void setUserAdultCode(int code) {
        adultCode = code;
    }

    /**
     * setUserAdultCode(17) makes this false, while 18 or more makes it true.
     */
    public static boolean isUserAdult() {
        return adultCode >= 18;
    }

    /**
     * Any stored value other than "0" counts as agreed, and a missing key reads as "0", so the
     * default is not agreed.
     */
    public static boolean isAgreeLicense(){
        String ret = getDeviceInfo("ysxyCode", "0");
        return !ret.equals("0");
    }

    public static void agreeLicense(){
         setDeviceInfo("ysxyCode", "1");
         // The agreement is saved before the event is posted, so subscribers that call
         // isAgreeLicense or getDeviceId already see it as granted.
         EventBus.getDefault().post(new GameEvent(GameEvent.Type.AgreeLicense));
    }


    // 设置房间号
    public static void setRoomNum(int _roomNum){
       roomNum = _roomNum;
    }

    public static String getStartData(){
        // The listener's value is used when a listener is set, otherwise the stored string. Only
        // values longer than 10 characters are returned as they are.
        String startData = startDataListener_ == null ? startData_ : startDataListener_.getStartData();
        if(!startData.equals("") && startData.length() > 10)
            return  startData;
        // Shorter data falls back to room JSON when roomNum is positive. roomNum 180 gives an
        // object with type friend and roomNo 180; with no room it gives an empty string.
        return (roomNum > 0) ? AddRoomNoToJsonStr(new JSONObject()) : "";
    }

    // 进入房间
    public static String getEnterData(){
        // Unlike getStartData, this ignores start data and depends only on roomNum.
        return (roomNum > 0) ? AddRoomNoToJsonStr(new JSONObject()) : "";
    }

//    {"roomNo":180,"type":"friend"}
    private static String AddRoomNoToJsonStr(JSONObject jsonObject){
        try {
            jsonObject.put("type", "friend");
            jsonObject.put("roomNo", roomNum);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static  void clearCache() {
        // Clears every key in the default SharedPreferences, including ysxyCode and channelCode,
        // so license agreement and the cached channel code are reset too.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getMainApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        editor.apply();
    }

    public static void setPlatformConfig(PlatformConfigInfo config) {
        platformConfigInfo_ = config;
    }

    public static String platformConfig() {
        if (platformConfigInfo_ == null) {
            return "";
        }
        // Gson serializes the stored object's fields to a JSON string on each call.
        return new Gson().toJson(platformConfigInfo_);
    }
}
