/*
 * Saves and reads int values in the app's default SharedPreferences, turning the int key into its
 * decimal string, so key 7 is stored under "7". Failures are printed and otherwise ignored.
 */
package com.alberio.videostatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CustomPref {

    public static void setPref(Context context, int key, int value) {

        try {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
            edit.putInt(String.valueOf(key), value);
            // apply queues the write asynchronously instead of blocking as commit would.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPref(Context context, int key) {
        // Returned unchanged when the key is absent or the read throws, so callers see 0 in both
        // cases.
        int value = 0;

        try {
            value = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(String.valueOf(key), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
