package com.garvetro.marriage.api;

public interface HttpInterface {
    void onSuccess(String msg, BaseResponseData data);

    void onFailure(String code, String msg, String data);
}
