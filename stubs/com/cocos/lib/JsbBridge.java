// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here). The native side
// sets its callback; the script side sends with sendToNative and receives what sendToScript
// sends through the callback that it sets with setScriptCallback.
package com.cocos.lib;

public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback nativeCallback = null;
    private static ICallback scriptCallback = null;

    public static void setCallback(ICallback callback) {
        nativeCallback = callback;
    }

    public static void sendToScript(String arg0, String arg1) {
        if (scriptCallback != null) {
            scriptCallback.onScript(arg0, arg1);
        }
    }

    // The script side of the bridge.
    public static void setScriptCallback(ICallback callback) {
        scriptCallback = callback;
    }

    public static void sendToNative(String arg0, String arg1) {
        if (nativeCallback != null) {
            nativeCallback.onScript(arg0, arg1);
        }
    }
}
