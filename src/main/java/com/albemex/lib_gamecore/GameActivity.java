/*
 * Extends the Cocos game activity and forwards each lifecycle event, activity result, new intent
 * and back press to the SDKManager singleton, always after calling the superclass. onCreate must
 * run first: it keeps the screen on and gives the SDK the application and this activity before its
 * create hook runs.
 */
package com.albemex.lib_gamecore;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.cocos.lib.CocosActivity;
import com.albemex.sdk.framework.SDKManager;

public class GameActivity extends CocosActivity {
    /**
     * Set to true by onPause and back to false by onResume, so it shows whether the activity is
     * currently paused.
     */
    public Boolean isInPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this activity's window is visible.
        getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) ;
        // The application and then the activity are registered before activityOnCreate runs, so
        // the SDK has both to work with during its create hook.
        SDKManager.getInstance().setMainApplication(getApplication());
        SDKManager.getInstance().setMainActivity(this);
        SDKManager.getInstance().activityOnCreate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.isInPause){
            this.isInPause = false;

        }

        SDKManager.getInstance().activityOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isInPause = true;

        SDKManager.getInstance().activityOnPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        SDKManager.getInstance().activityOnStart();
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();

        SDKManager.getInstance().activityOnDestroy();
    }

    @Override
    protected void onStop(){
        super.onStop();

        SDKManager.getInstance().activityOnStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKManager.getInstance().activityOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SDKManager.getInstance().activityOnRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SDKManager.getInstance().activityOnNewIntent(intent);
    }

    @Override
    protected void onBackKeyPressed() {
        super.onBackKeyPressed();

        SDKManager.getInstance().activityOnonBackKeyPressed();
    }
    
    @Override
    public  boolean onKeyUp(int keyCode, KeyEvent event){
        // A released back key is also sent to the SDK's back-press hook here, separately from the
        // onBackKeyPressed override. The event still goes on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            SDKManager.getInstance().activityOnonBackKeyPressed();
        }
        return super.onKeyUp(keyCode,event);
    }

}
