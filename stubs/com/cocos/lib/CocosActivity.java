// Stand-in for the Cocos engine's activity (the engine is not rebuilt here): a plain Activity
// with the engine's back-key hook, which the engine calls when the game takes a back press.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
    protected void onBackKeyPressed() {
    }
}
