package app.apk;

import android.os.Build;

/** Values a device reports when it has no real serial or Android ID. */
public class Placeholders {
    public static final String BAD_SERIAL = Build.UNKNOWN;
    /** The Android ID that many Android 2.2 devices share. */
    public static final String BAD_ANDROID_ID = "9774d56d682e549c";
}
