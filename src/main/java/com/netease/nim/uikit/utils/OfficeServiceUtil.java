/*
 * Static accessors for three string preferences stored through PrefsHelper under the keys
 * "service1", "service2" and "save_date". The getRealService methods turn a null or empty stored
 * value into "", so callers of those two never get null. getSavedDate returns the stored value as
 * is.
 */
package com.netease.nim.uikit.utils;

import android.text.TextUtils;

import util.PrefsHelper;

public class OfficeServiceUtil {


    public static String getRealService1() {
        String service1 = getSavedService1();

        // TextUtils.isEmpty is true for both null and "", so both cases return the literal empty
        // string.
        if (TextUtils.isEmpty(service1)) {
            return "";
        }
        return service1;
    }


    public static String getRealService2() {
        String service2 = getSavedService2();

        if (TextUtils.isEmpty(service2)) {
            return "";
        }
        return service2;
    }

    public static String getSavedDate() {

        return PrefsHelper.getString("save_date");
    }

    private static String getSavedService1() {
        return PrefsHelper.getString("service1");
    }

    private static String getSavedService2() {
        return PrefsHelper.getString("service2");
    }


    public static void setSavedDate(String date) {
        PrefsHelper.putString("save_date", date);
    }

    public static void setSavedService1(String service1) {
        PrefsHelper.putString("service1", service1);
    }

    public static void setSavedService2(String service2) {
        PrefsHelper.putString("service2", service2);
    }


}
