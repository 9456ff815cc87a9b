/*
 * Typed read and save helpers over the default SharedPreferences reached through
 * WitKeyApplication.context, so every key lives in one shared file. Each save uses commit(), which
 * writes to disk synchronously before it returns, so callers on the main thread wait on disk I/O.
 */
package app.calrefen.live.utils.sharedpreferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.calrefen.live.WitKeyApplication;

public class SharedPref {

    /**
     * Removes every key in the default preferences, including objects stored through
     * ObjectSharedPreference.
     */
    public static void clearCache(){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The overload is picked by the default value's type: read(key, 0) calls the int version and
     * read(key, 0L) the long one. Reading a key with a different type than it was saved with
     * throws ClassCastException.
     */
    public static String read(String key, String defaultValue) {

        return PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).getString(key, defaultValue);
    }

    public static void save(String key, String value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int read(String key, int defaultValue) {

        return PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).getInt(key, defaultValue);
    }

    public static void save(String key, int value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean read(String key, boolean defaultValue) {

        return PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).getBoolean(key, defaultValue);
    }

    public static long read(String key, long defaultValue) {

        return PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).getLong(key, defaultValue);
    }

    public static void save(String key, boolean value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static float read(String key, float defaultValue) {

        return PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).getFloat(key, defaultValue);
    }
    /**
     * A value saved here must be read back with a long default, such as read(key, 0L), because
     * read(key, 0) looks for an int.
     */
    public static void save(String key, long value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public static void save(String key, float value) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WitKeyApplication.context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }
}
