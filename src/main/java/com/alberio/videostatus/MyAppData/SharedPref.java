package com.alberio.videostatus.MyAppData;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values kept in the default shared preferences, such as the ad ids from the server.
 */
public class SharedPref {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a getString right after already sees the
        // new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
