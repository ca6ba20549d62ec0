// Stand-in for China Mobile's auth helper inside the quick-login SDK (not served): the debug switch only logs more there; here it does nothing.
package com.cmic.sso.wy.auth;

public final class AuthnHelper {
    private AuthnHelper() {}

    public static void setDebugMode(boolean debug) {}
}
