package safety.com.br.android_shake_detector.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPrefences utility class
 */
public class AppPreferences {

  /**
   * Shared Prefences
   */
  private SharedPreferences sharedPreferences;

  /**
   * Constructor
   * @param context
   */
  public AppPreferences(Context context)
  {
    // All instances share the app's default preferences file. The same key written through
    // different instances overwrites the same entry.
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Retrieve a boolean value from preferences
   * @param key
   * @param defaultValue retuned if key is not found
   * @return
   * @throws ClassCastException
   */
  public Boolean getBoolean(String key, Boolean defaultValue) throws ClassCastException
  {
    // defaultValue is unboxed before the lookup, so a null default throws NullPointerException
    // even when the key exists.
    return sharedPreferences.getBoolean(key, defaultValue);
  }

  /**
   * Retrieve a float value from preferences
   * @param key
   * @param defaultValue retuned if key is not found
   * @return
   * @throws ClassCastException
   */
  public Float getFloat(String key, Float defaultValue) throws ClassCastException
  {
    // The null-default rule from getBoolean applies to every getter except getString.
    return sharedPreferences.getFloat(key, defaultValue);
  }

  /**
   * Retrieve a int value from preferences
   * @param key
   * @param defaultValue retuned if key is not found
   * @return
   * @throws ClassCastException
   */
  public Integer getInt(String key, Integer defaultValue) throws ClassCastException
  {
    return sharedPreferences.getInt(key, defaultValue);
  }

  /**
   * Retrieve a long value from preferences
   * @param key
   * @param defaultValue retuned if key is not found
   * @return
   * @throws ClassCastException
   */
  public Long getLong(String key, Long defaultValue) throws ClassCastException
  {
    return sharedPreferences.getLong(key, defaultValue);
  }

  /**
   * Retrieve a String value from preferences
   * @param key
   * @param defaultValue retuned if key is not found
   * @return
   * @throws ClassCastException
   */
  public String getString(String key, String defaultValue) throws ClassCastException
  {
    return sharedPreferences.getString(key, defaultValue);
  }

  /**
   * Set a boolean value into preferences
   * @param key
   * @param value
   */
  public void putBoolean(String key, Boolean value)
  {
    // commit writes synchronously and its boolean result is ignored, so a failed write goes
    // unnoticed. Any exception, including NullPointerException from unboxing a null value, is
    // printed and swallowed.
    try {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putBoolean(key, value);
      editor.commit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Set a float value into preferences
   * @param key
   * @param value
   */
  public void putFloat(String key, Float value)
  {
    try {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      // A null value throws before commit, leaving the stored preferences unchanged.
      editor.putFloat(key, value);
      editor.commit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Set a int value into preferences
   * @param key
   * @param value
   */
  public void putInt(String key, Integer value)
  {
    try {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putInt(key, value);
      editor.commit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Set a long value into preferences
   * @param key
   * @param value
   */
  public void putLong(String key, Long value)
  {
    try {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putLong(key, value);
      editor.commit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Set a String value into preferences
   * @param key
   * @param value
   */
  public void putString(String key, String value)
  {
    try {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      // A null value is not unboxed here; the editor treats it as removing the key.
      editor.putString(key, value);
      editor.commit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
