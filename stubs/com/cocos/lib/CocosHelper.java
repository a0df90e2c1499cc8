// Stand-in for the Cocos engine's helper (the engine is not rebuilt here): there is no separate
// game thread, so a task for the game thread runs on the calling thread.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
