// Stand-in for AMap's MapsInitializer (no served 3dmap has these): there is no map here, so consent changes nothing.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static void updatePrivacyShow(Context context, boolean isShown, boolean isContains) {}

    public static void updatePrivacyAgree(Context context, boolean isAgree) {}
}
