package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, opened once with the application context (MarriageApplication.onCreate).
 */
public class PrefsHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("marriage", Context.MODE_PRIVATE);
    }

    public static SharedPreferences get() {
        return prefs;
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
