/*
 * Stores objects as JSON through SharedPref and reads them back, either into a given class or as a
 * fixed nested map of booleans.
 */
package app.calrefen.live.utils.sharedpreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Objects are stored as Gson JSON strings under the given preference key.
 */
public class ObjectSharedPreference {

    /**
     * Returns null when nothing is stored under key. A Gson parse error is not caught here and
     * reaches the caller.
     */
    public static <GenericClass> GenericClass getObject(Class<GenericClass> classType, String key) {

        String value = SharedPref.read(key, null);
        if (value != null) {
            Gson gson = new Gson();
            return gson.fromJson(value, classType);
        } else {
            return null;
        }
    }

    public static void saveObject(Object object, String key) {
        Gson gson = new Gson();
        String value = gson.toJson(object);
        SharedPref.save(key, value);

    }

    /**
     * Always parses into a map of maps of Booleans, such as {"a":{"b":true}}. A parse failure
     * prints its stack trace and returns null.
     */
    public static Object getObject( String key) {

        String value = SharedPref.read(key, null);
        if (value != null) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<HashMap<String, HashMap<String, Boolean>>>() {
                }.getType();
                return gson.fromJson(value, type);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;

        } else {
            return null;
        }
    }

}
