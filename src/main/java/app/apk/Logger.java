package app.apk;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("apk", msg);
    }
}
