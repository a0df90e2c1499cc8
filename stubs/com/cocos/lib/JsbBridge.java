// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here). The native side
// sets its callback; the script side sends with sendToNative and receives what sendToScript
// sends through the callback that it sets with setScriptCallback.
package com.cocos.lib;

public class JsbBridge {
    public interface ICallback {
        void onScript(String name, String json);
    }

    private static ICallback nativeCallback = null;
    private static ICallback scriptCallback = null;

    public static void setCallback(ICallback callback) {
        nativeCallback = callback;
    }

    public static void sendToScript(String name, String json) {
        if (scriptCallback != null) {
            scriptCallback.onScript(name, json);
        }
    }

    // The script side of the bridge.
    public static void setScriptCallback(ICallback callback) {
        scriptCallback = callback;
    }

    public static void sendToNative(String name, String json) {
        if (nativeCallback != null) {
            nativeCallback.onScript(name, json);
        }
    }
}
