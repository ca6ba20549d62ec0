package util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /** The accounts as one JSON array string, as the team calls send them. */
    public static String join(List<String> items) {
        return JSON.toJSONString(items);
    }
}
