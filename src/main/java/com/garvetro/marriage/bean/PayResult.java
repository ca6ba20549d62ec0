/*
 * Builds a read-only view of a payment result by picking three known keys out of a raw string map.
 * The values are set once in the constructor and are then only exposed through getters and
 * toString.
 */
package com.garvetro.marriage.bean;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    /**
     * resultStatus 	String 	具体的返回错误码
     * result 	String 	下单返回的结果集
     * memo 	String 	错误信息
     */

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map returns early and leaves all three fields null. Keys other than resultStatus,
     * result and memo are ignored, and a key that is missing also leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }


    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
