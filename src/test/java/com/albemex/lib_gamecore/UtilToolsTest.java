/*
 * Exercises UtilTools' static helpers under Robolectric, against the shared activity and the local
 * HTTP server that GameTestSupport provides. Network calls report through one callback that
 * appends either the body text or the failure code to results, so each network test waits for that
 * list to reach a size before it checks order and content. The other tests drive dialogs, started
 * intents, package metadata, stored values, crypto and string helpers, start-up data and
 * permission requests, and check only what UtilTools hands back or leaves in the shadows. Some
 * helpers keep values between calls, and startDataAndSmallState puts the room number back to 0 and
 * the start-data listener back to null once it is done with them.
 */
package com.albemex.lib_gamecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.TextView;

import com.albemex.lib_sdk_framework.R;
import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.tools.PlatformConfigInfo;
import com.albemex.sdk.tools.UtilTools;
import com.albemex.sdk.webView.WebActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The static calls of UtilTools. */
public class UtilToolsTest extends GameTestSupport {
    /**
     * Holds the callback's answers in the order they arrive: a String body on success and an
     * Integer code on failure, so one list can be compared against a List.of that mixes both
     * kinds.
     */
    private final List<Object> results = new ArrayList<>();
    private final UtilTools.HttpResponseCallback callback = new UtilTools.HttpResponseCallback() {
        @Override
        public void success(byte[] data) {
            // new String(data) uses the platform charset; the served bodies are plain ASCII, so
            // the text compares equal.
            results.add(new String(data));
        }

        @Override
        public void failed(int code) {
            results.add(code);
        }
    };

    @Test
    public void httpRequestsShowLoadingAndAnswerOnTheUiThread() throws Exception {
        // The server answers this GET to /get and the POST to /post below with status 200 and the
        // body pong.
        String url = serve(0, 200, "pong".getBytes());
        UtilTools.sendHttpRequest(activity, url + "/get?x=1", "请稍候", callback);
        // The dialog is read straight after the call, before any answer has come back, so it must
        // already be showing the given message.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("请稍候", ((TextView) loading.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(loading.isShowing());
        // The answer comes back asynchronously, so results is read only after waitFor; by then the
        // loading dialog must be dismissed.
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("pong"), results);
        assertFalse(loading.isShowing());

        // This variant takes no activity, and the test checks no dialog for it, only the answer
        // and the request that the server recorded.
        UtilTools.sendHttpRequestPost(url + "/post", "{\"a\":1}", "sending", callback);
        waitFor(() -> results.size() == 2);
        assertEquals("pong", results.get(1));
        // Each recorded request is read as method, path, body and a text of the headers; the GET
        // has no body to compare.
        assertEquals("GET /get?x=1", requests.get(0)[0] + " " + requests.get(0)[1]);
        assertEquals("POST /post {\"a\":1}", requests.get(1)[0] + " " + requests.get(1)[1] + " " + requests.get(1)[2]);
        // Index 3 reads as a header map's text, so the check looks for the Content-type entry with
        // its one-value list.
        assertTrue(requests.get(1)[3].contains("Content-type=[application/json]"));
    }

    @Test
    public void httpFailuresAnswerWithTheirCode() throws Exception {
        // Every request to this server is answered 500 with an empty body, so both variants that
        // take an activity must report 500 to failed().
        String url = serve(0, 500, new byte[0]);
        UtilTools.sendHttpRequestBack(activity, url + "/down", callback);
        waitFor(() -> results.size() == 1);
        UtilTools.sendHttpRequestPostBack(activity, url + "/down", "{}", callback);
        waitFor(() -> results.size() == 2);
        // Once the server is stopped, the next request cannot connect; that request and the one
        // with an empty url must both come back as -1.
        server.stop(0);
        server = null;
        UtilTools.sendHttpRequestBack(url + "/gone", callback);
        waitFor(() -> results.size() == 3);
        UtilTools.sendHttpRequestBack(activity, "", callback);
        waitFor(() -> results.size() == 4);
        // Each waitFor adds exactly one entry before the next call is made, so the list reads 500,
        // 500, -1, -1 in that order.
        assertEquals(List.of(500, 500, -1, -1), results);
    }

    @Test
    public void openWebViewShowsThePageAndOpenBrowerViewsIt() {
        // The started intent is replayed into a fresh WebActivity to check its title view, the url
        // its WebView loaded and that the exit button finishes it.
        UtilTools.openWebView("https://game.example/help", "帮助");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
        assertEquals("https://game.example/help", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.btn_exit).performClick();
        assertTrue(web.isFinishing());

        // The four-argument form passes the post data as the postData extra, and "landscape" must
        // become the sensor-landscape orientation.
        UtilTools.openWebView("https://game.example/pay", "支付", "a=1", "landscape");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("a=1", intent.getStringExtra("postData"));
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, web.getRequestedOrientation());

        // openBrower hands the url to the system as a plain ACTION_VIEW intent.
        UtilTools.openBrower("https://game.example/");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://game.example/"), intent.getData());
    }

    @Test
    public void installAPKDownloadsChecksAndInstalls() throws Exception {
        byte[] apk = "apk bytes".getBytes();
        // The MD5 passed in is computed from the same bytes the server sends, so the checksum of
        // the download matches.
        String url = serve(0, 200, apk) + "/game.apk";
        File file = new File(activity.getFilesDir(), "game_update.apk");
        UtilTools.installAPK(url, UtilTools.encodeMD5MessageDigest(apk), "修复问题", "0", 2, 0, true);
        // installAPK first shows a dialog with a fixed title and the given notes; the test starts
        // the download by clicking its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity game = shadowOf(activity);
        // The download finishes asynchronously, so the test polls until the install intent has
        // been started.
        waitFor(() -> game.peekNextStartedActivity() != null);
        Intent install = game.getNextStartedActivity();
        // The install intent must point at game_update.apk in the app's files dir with the apk
        // MIME type, and that file must hold exactly the served bytes.
        assertEquals(Uri.fromFile(file), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // A wrong MD5 drops the download and installs nothing.
        UtilTools.installAPK(url, "0123", "", "0", 2, 0, true);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The file from the first round is still there, so seeing it vanish shows the mismatched
        // download was deleted; no new install intent may follow.
        waitFor(() -> !file.exists());
        assertFalse(file.exists());
        assertNull(game.getNextStartedActivity());
    }

    @Test
    public void deviceAndAppInfoComeFromTheManifestAndSystem() {
        // These are the test app's label, package and version; getPackageNameFinal gives only the
        // last package segment, so com.albemex.lib_gamecore yields lib_gamecore.
        assertEquals("Game", UtilTools.getAppName());
        assertEquals("lib_gamecore", UtilTools.getPackageNameFinal());
        assertEquals("com.albemex.lib_gamecore", UtilTools.getPackageName());
        assertEquals(1, UtilTools.getVersionBuild());
        assertEquals("1.0.0", UtilTools.getVersionBuildName());
        assertEquals("official", UtilTools.getMetaData("UMENG_CHANNEL"));
        // A numeric android:value is kept as an Integer.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("GAME_ID", 10086);
        // getMetaData must turn the stored Integer into its decimal text, and a key that is absent
        // gives null.
        assertEquals("10086", UtilTools.getMetaData("GAME_ID"));
        assertNull(UtilTools.getMetaData("NO_SUCH_KEY"));
        // Channel code and channel name are separate values: the code is "test", while the name
        // matches the UMENG_CHANNEL entry "official".
        assertEquals("test", UtilTools.getChannelCode());
        assertEquals("official", UtilTools.getChannelName());
        assertTrue(UtilTools.getSDCardPath().endsWith("/"));
        // androidDns returns an IP literal as given, and a host name that cannot be resolved also
        // comes back unchanged.
        assertEquals("127.0.0.1", UtilTools.androidDns("127.0.0.1"));
        assertEquals("no.such.host.invalid", UtilTools.androidDns("no.such.host.invalid"));

        // Before agreeLicense the device id is the fixed text "unkonw"; after it, the id is 32
        // lowercase hex digits and stays the same on a second call.
        assertEquals("unkonw", UtilTools.getDeviceId());
        UtilTools.agreeLicense();
        String deviceId = UtilTools.getDeviceId();
        assertTrue(deviceId.matches("[0-9a-f]{32}"));
        assertEquals(deviceId, UtilTools.getDeviceId());

        // vibrator() must ask the system vibrator for 100 ms.
        UtilTools.vibrator();
        assertEquals(100, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void storageKeepsValuesAndTheCacheFile() {
        // After removeDeviceInfo a read gives an empty string; clearCache also drops level, so the
        // two-argument read falls back to its default.
        UtilTools.setDeviceInfo("name", "ann");
        UtilTools.setDeviceInfo("level", "3");
        assertEquals("ann", UtilTools.getDeviceInfo("name"));
        UtilTools.removeDeviceInfo("name");
        assertEquals("", UtilTools.getDeviceInfo("name"));
        assertEquals("3", UtilTools.getDeviceInfo("level"));
        UtilTools.clearCache();
        assertEquals("none", UtilTools.getDeviceInfo("level", "none"));

        // The cache keeps several keys side by side; an unknown key reads back as "", and an empty
        // key is refused with false.
        assertTrue(UtilTools.writeToCache("token", "abc 123"));
        assertTrue(UtilTools.writeToCache("server", "s2"));
        assertEquals("abc 123", UtilTools.readCacheData("token"));
        assertEquals("s2", UtilTools.readCacheData("server"));
        assertEquals("", UtilTools.readCacheData("missing"));
        assertFalse(UtilTools.writeToCache("", "x"));
    }

    @Test
    public void cryptoAndStringHelpers() {
        // The 12-character text must come out as 32 hex digits, which is two 8-byte DES blocks.
        String sealed = UtilTools.encryptDES("pay=100&id=7", "k3y-8byt");
        assertTrue(sealed.matches("[0-9a-f]{32}"));
        assertEquals("pay=100&id=7", UtilTools.decryptDES(sealed, "k3y-8byt"));
        // A wrong key, malformed hex or a key that DES refuses gives null.
        assertNull(UtilTools.decryptDES(sealed, "other-ky"));
        assertNull(UtilTools.decryptDES("abc", "k3y-8byt"));
        // "short" has 5 bytes, fewer than the 8 bytes a DES key takes.
        assertNull(UtilTools.encryptDES("pay=100&id=7", "short"));

        // Hex is two lowercase digits per byte, mapped to signed bytes: ff is -1 and 10 is 16.
        assertArrayEquals(new byte[]{0, -1, 16}, UtilTools.hexToBytes("00ff10"));
        assertEquals("00ff10", UtilTools.bytesToHex(new byte[]{0, -1, 16}));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilTools.encodeMD5MessageDigest("abc".getBytes()));
        assertTrue(UtilTools.genNonceStr().matches("[0-9a-f]{32}"));
        // A length of 0 falls back to 6 characters, and the letters come only from a to h, k and
        // m.
        assertTrue(UtilTools.getRandomEasyString(0).matches("[a-hkm]{6}"));
        assertTrue(UtilTools.getRandomEasyString(9).matches("[a-hkm]{9}"));
        // The HTTP date string is twelve digits with no separators.
        assertTrue(UtilTools.getHttpDateFormatString().matches("\\d{12}"));
        // Tags and their attributes are stripped, while the text and the space between words are
        // kept.
        assertEquals("hi there", UtilTools.delHtmlTag("<p class=\"a\">hi <b>there</b></p>"));
        assertTrue(UtilTools.matchesIP("192.168.0.1"));
        // matchesIP rejects an octet above 255, a first octet of 0, and null.
        assertFalse(UtilTools.matchesIP("256.1.1.1"));
        assertFalse(UtilTools.matchesIP("0.1.1.1"));
        assertFalse(UtilTools.matchesIP(null));
        // numberBig prints a fixed number of decimals, 8 when none is given, with no grouping and
        // no exponent even for 12345678.9.
        assertEquals("1.50", UtilTools.numberBig(1.5, 2));
        assertEquals("12345678.90000000", UtilTools.numberBig(12345678.9));
        HashMap<String, String> par = new HashMap<>();
        // An empty map gives an empty string; entries are joined by & with no leading ?, and the
        // expected a=1&b=2 follows HashMap's iteration order for these two keys.
        assertEquals("", UtilTools.mapToUrlGetPar(par));
        par.put("a", "1");
        par.put("b", "2");
        assertEquals("a=1&b=2", UtilTools.mapToUrlGetPar(par));
    }

    /**
     * A config type with one public field, which platformConfig() must print as {"server":"s1"}.
     */
    public static class TestPlatformConfig extends PlatformConfigInfo {
        public String server = "s1";
    }

    @Test
    public void startDataAndSmallState() {
        // "short" is not kept as start data; once a room number above 0 is set, both the start
        // data and the enter data read as a friend-room JSON holding that number.
        UtilTools.setStartData("short");
        assertEquals("", UtilTools.getStartData());
        UtilTools.setRoomNum(180);
        assertEquals("{\"type\":\"friend\",\"roomNo\":180}", UtilTools.getStartData());
        assertEquals("{\"type\":\"friend\",\"roomNo\":180}", UtilTools.getEnterData());
        UtilTools.setRoomNum(0);
        UtilTools.setStartData("{\"invite\":\"abc\"}");
        assertEquals("{\"invite\":\"abc\"}", UtilTools.getStartData());
        // clearStartData empties the start data; a listener, while it is set, supplies the start
        // data, and it is set back to null afterwards.
        UtilTools.clearStartData("");
        assertEquals("", UtilTools.getStartData());
        UtilTools.setStartDataListener(() -> "{\"from\":\"listener\"}");
        assertEquals("{\"from\":\"listener\"}", UtilTools.getStartData());
        UtilTools.setStartDataListener(null);

        UtilTools.setLocation("31.2,121.5");
        assertEquals("31.2,121.5", UtilTools.getLocation());
        UtilTools.setUserVerifyCode(2);
        assertEquals(2, UtilTools.getUserVerfyCode());
        // isUserAdult is false for an adult code of 17 and true for 18.
        UtilTools.setUserAdultCode(17);
        assertFalse(UtilTools.isUserAdult());
        UtilTools.setUserAdultCode(18);
        assertTrue(UtilTools.isUserAdult());
        // With no config set, platformConfig() prints ""; with one set, it prints that object's
        // fields as JSON.
        UtilTools.setPlatformConfig(null);
        assertEquals("", UtilTools.platformConfig());
        UtilTools.setPlatformConfig(new TestPlatformConfig());
        assertEquals("{\"server\":\"s1\"}", UtilTools.platformConfig());
    }

    @Test
    public void requestDynamicPermissionAsksOnlyForWhatIsMissing() {
        // With neither permission granted, both are requested in this order; once WiFi state is
        // granted, only phone state is asked for.
        UtilTools.requestDynamicPermission(activity);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        UtilTools.requestDynamicPermission(activity);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UtilTools.requestDynamicPermission(activity);
        // The last recorded request still holds one permission, so the third call, made with both
        // granted, requested nothing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }
}
