package co.in.zalrivik.FandD.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user and the last known position, kept in one preferences file. The application
 * hands it its context at start; a key never set reads as "".
 */
public class SessionHandler {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(Constants.APP_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPref(String key) {
        return preferences.getString(key, "");
    }

    public static void setStringPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void clearPrefs() {
        preferences.edit().clear().apply();
    }
}
