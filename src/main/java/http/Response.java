package http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A reply of HttpUtil: its errcode and errmsg, and the whole body as JSON. */
public class Response {
    public String errCode;
    public String errMsg;
    public JSONObject json;

    public void parse(String body) {
        json = JSON.parseObject(body);
    }
}
