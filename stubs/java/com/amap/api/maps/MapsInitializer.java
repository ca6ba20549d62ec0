// Stand-in for AMap's MapsInitializer (no served 3dmap has these): there is no map here; consent goes on to the served location SDK, as the combined map package does.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static void updatePrivacyShow(Context context, boolean isShown, boolean isContains) {
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(context, isShown, isContains);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }
}
