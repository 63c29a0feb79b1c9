/*
 * Stores and reads int values in the app's default SharedPreferences, using the decimal text of
 * the int key as the preference name. Both methods print and swallow any exception.
 */
package com.ralralin.videostatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CustomPref {

    public static void setPref(Context context, int key, int value) {
        try {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
            // A key of 5 is stored under the name "5", so callers must use the same int to read it
            // back.
            edit.putInt(String.valueOf(key), value);
            // apply updates the in-memory values at once and writes to disk in the background.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPref(Context context, int key) {
        // Returns 0 both when the key is absent and when reading fails, so a stored 0 cannot be
        // told apart from either case.
        int value = 0;
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            value = defaultSharedPreferences.getInt(String.valueOf(key), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
