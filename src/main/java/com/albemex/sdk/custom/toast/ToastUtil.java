package com.albemex.sdk.custom.toast;

import android.app.Activity;

import com.albemex.sdk.framework.SDKManager;

/**
 * Shows a prompt with TPromptError on the main activity's UI thread.
 */
public class ToastUtil {
    public static void showToast(final String text) {
        final Activity activity = SDKManager.getInstance().getMainActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TPromptError(activity).showToast(text);
            }
        });
    }
}
