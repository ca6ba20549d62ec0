package util;

/**
 * The signed-in user's values, one preference key each, kept through PrefsHelper.
 */
public class UserSession {

    public static String getAccount() {
        return PrefsHelper.getString("account");
    }

    public static void setAccount(String account) {
        PrefsHelper.putString("account", account);
    }

    public static String getToken() {
        return PrefsHelper.getString("token");
    }

    public static void setToken(String token) {
        PrefsHelper.putString("token", token);
    }

    public static String getImToken() {
        return PrefsHelper.getString("imToken");
    }

    public static void setImToken(String imToken) {
        PrefsHelper.putString("imToken", imToken);
    }

    public static boolean isRealNameVerified() {
        return PrefsHelper.get().getBoolean("isAccount", false);
    }

    public static void setRealNameVerified(Boolean verified) {
        PrefsHelper.get().edit().putBoolean("isAccount", verified != null && verified).apply();
    }

    /** Whether the wallet and red-bean calls go over the IM channel instead of HTTP. */
    public static boolean isNetEaseEnabled() {
        return PrefsHelper.get().getBoolean("flag", false);
    }

    public static void setFlag(boolean flag) {
        PrefsHelper.get().edit().putBoolean("flag", flag).apply();
    }

    public static boolean isNotificationEnabled() {
        return PrefsHelper.get().getBoolean("notification", true);
    }

    public static void setNotificationToggle(boolean enabled) {
        PrefsHelper.get().edit().putBoolean("notification", enabled).apply();
    }

    public static boolean isPrivacyAgreed() {
        return PrefsHelper.get().getBoolean("privacyAgreed", false);
    }

    public static void setPrivacyAgreed() {
        PrefsHelper.get().edit().putBoolean("privacyAgreed", true).apply();
    }

    /** The font slider's index, 0 for the normal size. */
    public static int getFontIndex() {
        return PrefsHelper.get().getInt("fontIndex", 0);
    }

    public static void setFontIndex(int index) {
        PrefsHelper.get().edit().putInt("fontIndex", index).apply();
    }

    /** The font level that BaseActivity scales by: level 1 is the normal size. */
    public static int getFontSizeLevel() {
        return getFontIndex() + 1;
    }

    public static void saveLocation(double latitude, double longitude, String cityCode) {
        PrefsHelper.get().edit().putFloat("latitude", (float) latitude).putFloat("longitude", (float) longitude)
                .putString("areaCode", cityCode).apply();
    }

    public static double getLatitude() {
        return PrefsHelper.get().getFloat("latitude", 0f);
    }

    public static double getLongitude() {
        return PrefsHelper.get().getFloat("longitude", 0f);
    }

    public static String getAreaCode() {
        return PrefsHelper.getString("areaCode");
    }

    public static void saveUserInfo(String userInfo) {
        PrefsHelper.putString("userInfo", userInfo);
    }
}
