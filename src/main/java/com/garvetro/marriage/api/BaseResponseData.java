package com.garvetro.marriage.api;

import java.io.Serializable;

/**
 * The server's reply envelope: {"code":200,"msg":"...","data":...}.
 */
public class BaseResponseData implements Serializable {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponseData{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
