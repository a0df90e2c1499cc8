// Small working replacement for the app-update library's DownloadManager (not served by a
// registry): download() fetches the apk over HTTP on a background thread into the app's files,
// checks its MD5 against the given one, and only then asks Android to install it. No
// notification is shown, so the icon and the notification switch are not used.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class DownloadManager {
    private final Activity activity;
    private final String apkUrl;
    private final String apkMD5;
    private final String apkName;

    private DownloadManager(Builder builder) {
        activity = builder.activity;
        apkUrl = builder.apkUrl;
        apkMD5 = builder.apkMD5;
        apkName = builder.apkName;
    }

    public void download() {
        // A plain thread does the download in this stub, whereas the library runs its download in
        // its own service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(activity.getFilesDir(), apkName);
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            md5.update(buffer, 0, n);
                        }
                    }
                    StringBuilder hex = new StringBuilder();
                    for (byte b : md5.digest()) {
                        hex.append(String.format("%02x", b));
                    }
                    if (!hex.toString().equalsIgnoreCase(apkMD5)) {
                        apk.delete();
                        return;
                    }
                } catch (Exception e) {
                    apk.delete();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl = "";
        private String apkMD5 = "";
        private String apkName = "update.apk";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            return this;
        }

        public Builder apkMD5(String apkMD5) {
            this.apkMD5 = apkMD5;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /**
         * This stub checks no settings, and an empty url fails only on the download thread, where
         * the error is swallowed; the library checks its parameters and throws for an empty url.
         */
        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
