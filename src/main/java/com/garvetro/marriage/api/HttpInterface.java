/*
 * Result callback for an HTTP request: success gets the url and response data, failure gets the
 * url, message and code.
 */
package com.garvetro.marriage.api;

public interface HttpInterface {
    void onSuccess(String url, BaseResponseData data);

    void onFailure(String url, String msg, String code);
}
