/*
 * Tests of the bridge between native code and script. Script Log messages are written to Logan and
 * uploaded encrypted, and the host player's id travels in the upload headers. Clipboard text is
 * returned as a JSON string, JSBCall wraps values under par and answers handler-only replies, and
 * native event listeners can be removed. ${name} placeholders in URLs are filled from the
 * registered base URLs and the SDK config.
 */
package com.albemex.lib_gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import com.albemex.sdk.framework.JSBCall;
import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.framework.bean.SDKLoginBean;
import com.albemex.sdk.framework.bean.SDKPayBean;
import com.albemex.sdk.framework.bean.SDKVoiceBean;
import com.albemex.sdk.tools.UtilTools;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** Script logs, clipboard, bridge calls, host player and URLs. */
public class ScriptBridgeTest extends GameTestSupport {

    /** Runs a 9999 upload against the url of channel.json; returns {lines, headers} it posted. */
    private String[] uploadLogs() throws Exception {
        // The port matches the logan upload url in channel.json.
        serve(18631, 200, "ok".getBytes());
        fromScript("Log", "{\"logType\":9999,\"logMsg\":\"\"}");
        // The test polls until the server has recorded the upload.
        waitFor(() -> !requests.isEmpty());
        String[] request = requests.get(0);
        assertEquals("/logan/upload", request[1]);
        // Each posted line is Base64 of AES/CBC with PKCS5 padding under this key and IV;
        // decrypting line by line rebuilds the log text.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        StringBuilder lines = new StringBuilder();
        for (String line : request[2].split("\n")) {
            // Each line decrypts on its own with a fresh doFinal, so each one was encrypted
            // separately with the same key and IV.
            lines.append(new String(cipher.doFinal(Base64.decode(line, Base64.DEFAULT)))).append('\n');
        }
        return new String[]{lines.toString(), request[3]};
    }

    @Test
    public void scriptLogsGoToLoganAndUpload() throws Exception {
        // JSON null leaves no host player, so the Unionid header carries the fallback value.
        SDKManager.setHostPlayerBean("null");
        // A non-JSON message must be skipped without breaking the later logs.
        fromScript("Log", "not json");
        for (int type = 1; type <= 4; type++) {
            fromScript("Log", "{\"logType\":" + type + ",\"logMsg\":\"message " + type + "\"}");
        }
        String[] upload = uploadLogs();
        // Each decrypted line ends in tab, level, tab, message: types 1 and 2 both log at level 2,
        // type 3 at 4 and type 4 at 80, in that order.
        assertTrue(upload[0], upload[0].matches("(?s).*\t2\tmessage 1\n.*\t2\tmessage 2\n.*\t4\tmessage 3\n.*\t80\tmessage 4\n.*"));
        assertTrue(upload[1], upload[1].contains("Unionid=[unKnow]"));
        assertTrue(upload[1], upload[1].contains("Deviceid=[unkonw]"));
    }

    @Test
    public void hostPlayerIdGoesWithTheUpload() throws Exception {
        SDKManager.setHostPlayerBean("{\"userID\":\"u42\",\"token\":\"old\"}");
        // Changes the token on the stored bean and leaves userID as parsed.
        SDKManager.setHostPlayerToken("new");
        assertEquals("new", SDKManager.getInstance().getHostPlayerBean().token);
        // The user id is what is sent as Unionid.
        assertTrue(uploadLogs()[1].contains("Unionid=[u42]"));
    }

    @Test
    public void clipboardTextReachesTheScriptAsAString() {
        UtilTools.setToClipboard("hello \"game\"");
        fromScript("getClipboardData", "{\"handler\":5}");
        // The quotes come back escaped, because the text goes as a JSON string under par together
        // with the request's handler.
        assertEquals("{\"par\":\"hello \\\"game\\\"\",\"handler\":5}", lastToScript("NativeCallToJs"));

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        fromScript("getClipboardData", "{\"handler\":6}");
        // With the clip cleared the answer is an empty string, not null or a missing par.
        assertEquals("{\"par\":\"\",\"handler\":6}", lastToScript("NativeCallToJs"));
    }

    @Test
    public void bridgeCallsReachTheScriptAsJson() {
        JSBCall bridge = JSBCall.getInstance();
        bridge.callToScript("onPay", new ArrayList<>(List.of("a", "b")));
        // The list is wrapped as a JSON array under par.
        assertEquals("{\"par\":[\"a\",\"b\"]}", lastToScript("onPay"));
        fromScript("noSuchCall", "{\"handler\":8}");
        // An unknown call name still answers its handler, with no par.
        assertEquals("{\"handler\":8}", lastToScript("NativeCallToJs"));
        bridge.callBackToScript(9);
        assertEquals("{\"handler\":9}", lastToScript("NativeCallToJs"));

        bridge.dispatchEventToScript("toScript", 1);
        assertEquals("{\"par\":1}", lastToScript("toScript"));
        bridge.dispatchEventToScript("toScript", null);
        // A null value drops par entirely, leaving an empty object.
        assertEquals("{}", lastToScript("toScript"));

        List<String> heard = new ArrayList<>();
        JSBCall.RemoveListener remove = bridge.addNativeEventListener("fromScript", heard::add);
        JsbBridgeWrapper.getInstance().dispatchEventToNative("fromScript", "one");
        // The handle's remove() stops further deliveries, so only the first event is heard.
        remove.remove();
        JsbBridgeWrapper.getInstance().dispatchEventToNative("fromScript", "two");
        assertEquals(List.of("one"), heard);
    }

    @Test
    public void urlsComeFromBaseUrlsAndTheSDKConfig() {
        UtilTools.addBaseUrl("api", "https://api.example");
        UtilTools.addBaseUrl("pay", "https://pay.example");
        SDKManager manager = SDKManager.getInstance();
        // Each ${name} is replaced by its base url, even inside a query value.
        assertEquals("https://api.example/login?to=https://pay.example", manager.convertUrl("${api}/login?to=${pay}"));
        // This url comes back unchanged even though api is registered.
        assertEquals("http://host/${api}", manager.convertUrl("http://host/${api}"));
        assertNull(manager.convertUrl(null));

        TestSDK sdk = new TestSDK("urls");
        manager.regSDK(sdk);
        sdk.sdkConfig.put("loginUrlPath", "${api}/login");
        sdk.sdkConfig.put("payAddOrder", "${pay}/order");
        sdk.sdkConfig.put("yuyinUrl", "https://voice.example/up");
        Gson gson = new Gson();
        // Bean URLs are read from the named SDK's sdkConfig and expanded, but loginTokenUrlPath
        // given in the JSON comes back unexpanded.
        SDKLoginBean login = gson.fromJson("{\"name\":\"urls\",\"loginTokenUrlPath\":\"${api}/token\"}", SDKLoginBean.class);
        assertEquals("https://api.example/login", login.getLoginUrlPath());
        assertEquals("${api}/token", login.getLoginTokenUrlPath());
        SDKPayBean pay = gson.fromJson("{\"name\":\"urls\"}", SDKPayBean.class);
        assertEquals("https://pay.example/order", pay.getOrderUrl());
        // With no notify url in the config, null is returned.
        assertNull(pay.getNotifyUrl());
        // A url without placeholders comes back as configured.
        assertEquals("https://voice.example/up", gson.fromJson("{\"name\":\"urls\"}", SDKVoiceBean.class).getVoiceUrlPath());
    }
}
