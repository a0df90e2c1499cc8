package com.albemex.sdk.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.albemex.lib_sdk_framework.R;

/**
 * Loading dialog with a spinner and a tip; at most one is shown at a time.
 */
public class CustomProgressDialog extends Dialog {
    private static CustomProgressDialog loadingDialog = null;

    private CustomProgressDialog(Activity activity) {
        super(activity, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_custom_progress);
    }

    public static void showLoading(Activity activity, String tip, boolean cancelable) {
        // A dialog still shown is replaced, so a later stopLoading dismisses the one on screen.
        stopLoading();
        loadingDialog = new CustomProgressDialog(activity);
        ((TextView) loadingDialog.findViewById(R.id.tv_message)).setText(tip);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
