// Stand-in for the Cocos engine's event wrapper over the script bridge (the engine is not rebuilt
// here): native listeners are kept per event name and called by dispatchEventToNative (the script
// side's call); an event dispatched to the script reaches the script side through
// JsbBridge.sendToScript under the event's name.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsbBridgeWrapper {
    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static JsbBridgeWrapper instance = null;
    private final Map<String, List<OnScriptEventListener>> listeners = new HashMap<>();

    public static JsbBridgeWrapper getInstance() {
        if (instance == null) {
            instance = new JsbBridgeWrapper();
        }
        return instance;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        if (!listeners.containsKey(eventName)) {
            listeners.put(eventName, new ArrayList<OnScriptEventListener>());
        }
        listeners.get(eventName).add(listener);
    }

    public void removeScriptEventListener(String eventName, OnScriptEventListener listener) {
        if (listeners.containsKey(eventName)) {
            listeners.get(eventName).remove(listener);
        }
    }

    public void dispatchEventToScript(String eventName, String arg) {
        JsbBridge.sendToScript(eventName, arg);
    }

    // The script side's call.
    public void dispatchEventToNative(String eventName, String arg) {
        if (listeners.containsKey(eventName)) {
            for (OnScriptEventListener listener : new ArrayList<>(listeners.get(eventName))) {
                listener.onScriptEvent(arg);
            }
        }
    }
}
