// Small working replacement for the Logan logging library (not served by a registry). w() keeps
// a line in memory; f() appends the kept lines to the day's file under the configured path (named
// yyyy-MM-dd), each line AES/CBC encrypted with the configured key and IV and Base64 encoded;
// init() drops the files older than the days kept; s() posts a day's file to the url on a
// background thread and hands the HTTP code and the answer's body to the callback.
package com.dianping.logan;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Logan {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static LoganConfig config = null;
    private static OnLoganProtocolStatus protocolStatus = null;
    private static final List<String> lines = new ArrayList<>();

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        File dir = new File(config.path);
        dir.mkdirs();
        String oldestKept = dayName(System.currentTimeMillis() - (config.day - 1) * DAY_MILLIS);
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().compareTo(oldestKept) < 0) {
                files[i].delete();
            }
        }
        status("logan_init", 0);
    }

    // Nothing is echoed in either mode.
    public static void setDebug(boolean isDebug) {
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        protocolStatus = listener;
    }

    public static void w(String log, int type) {
        if (config == null) {
            throw new IllegalStateException("Logan is not initialised");
        }
        synchronized (lines) {
            lines.add(System.currentTimeMillis() + "\t" + type + "\t" + log);
        }
    }

    public static void f() {
        // Without init this stub returns silently, whereas the library throws a RuntimeException
        // asking for Logan to be initialised first.
        if (config == null) {
            return;
        }
        synchronized (lines) {
            File file = new File(config.path, dayName(System.currentTimeMillis()));
            if (file.length() > config.maxFile * 1024 * 1024) {
                status("logan_flush", -1);
                return;
            }
            try (OutputStream out = new FileOutputStream(file, true)) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.encryptKey16, "AES"),
                        new IvParameterSpec(config.encryptIv16));
                for (String line : lines) {
                    // Each line is encrypted on its own and written as Base64 text in this stub,
                    // unlike the library's native writer, which compresses the log before AES
                    // encryption.
                    byte[] sealed = cipher.doFinal(line.getBytes(StandardCharsets.UTF_8));
                    out.write((Base64.encodeToString(sealed, Base64.NO_WRAP) + "\n").getBytes(StandardCharsets.UTF_8));
                }
                lines.clear();
                status("logan_flush", 0);
            } catch (Exception e) {
                status("logan_flush", -1);
            }
        }
    }

    public static void s(final String url, final String date, final String appId, final String unionId,
                         final String deviceId, final String buildVersion, final String appVersion,
                         final SendLogCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without init this stub reports -1 to the callback, whereas the library throws a
                // RuntimeException.
                File file = config == null ? null : new File(config.path, date);
                if (file == null || !file.exists()) {
                    callback.onLogSendCompleted(-1, null);
                    return;
                }
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("fileDate", date);
                    connection.setRequestProperty("appId", appId);
                    connection.setRequestProperty("unionId", unionId);
                    connection.setRequestProperty("deviceId", deviceId);
                    connection.setRequestProperty("buildVersion", buildVersion);
                    connection.setRequestProperty("appVersion", appVersion);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(Files.readAllBytes(file.toPath()));
                    }
                    int code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    connection.disconnect();
                    callback.onLogSendCompleted(code, body.toByteArray());
                } catch (Exception e) {
                    callback.onLogSendCompleted(-1, null);
                }
            }
        }).start();
    }

    private static String dayName(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static void status(String cmd, int code) {
        if (protocolStatus != null) {
            protocolStatus.loganProtocolStatus(cmd, code);
        }
    }
}
