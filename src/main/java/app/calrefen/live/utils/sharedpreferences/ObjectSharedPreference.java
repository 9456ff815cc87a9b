package app.calrefen.live.utils.sharedpreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Objects are stored as Gson JSON strings. The parameter named json is the preference key.
 */
public class ObjectSharedPreference {

    /**
     * Returns null when the key is absent. Gson parse errors propagate to the caller.
     */
    public static <GenericClass> GenericClass getObject(Class<GenericClass> classType, String json) {

        String value = SharedPref.read(json, null);
        if (value != null) {
            Gson gson = new Gson();
            return gson.fromJson(value, classType);
        } else {
            return null;
        }
    }

    public static void saveObject(Object class_, String json) {
        Gson gson = new Gson();
        String value = gson.toJson(class_);
        SharedPref.save(json, value);

    }

    /**
     * Expects a map of String to a map of String to Boolean. A parse failure returns null, the
     * same as a missing key.
     */
    public static Object getObject( String json) {

        String value = SharedPref.read(json, null);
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
