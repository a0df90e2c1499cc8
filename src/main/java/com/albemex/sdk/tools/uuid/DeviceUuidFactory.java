/*
 * Returns a random UUID for each install. The first call makes one and saves it under a fixed key
 * in a private preferences file, and later calls read the same value back. It returns null while
 * the SDK manager has no application.
 */
package com.albemex.sdk.tools.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import com.albemex.sdk.framework.SDKManager;

import java.util.UUID;

/**
 * One random UUID per install, kept in the app's own preferences file.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_uuid";

    public static UUID getUuid() {
        Context context = SDKManager.getInstance().getMainApplication();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit() writes synchronously, so the id is stored before it is returned.
            prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
        }
        return UUID.fromString(id);
    }
}
