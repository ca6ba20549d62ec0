/*
 * Collects request parameters in a map, storing each value as its string form.
 */
package com.garvetro.marriage.api;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestBean extends BaseBean {

    private Map<String, Object> body = new HashMap<>();


    public void addParams(String key, String params) {
        // Creates the map again if it is null, so adding parameters never hits a null map.
        if (body == null) {
            body = new HashMap<>();
        }
        body.put(key, "" + params);
    }


    public Map<String, Object> getBody() {
        return body;
    }


    public void addParams(String key, Object value) {
        if (body == null) {
            body = new HashMap<>();
        }
        // String concatenation turns every value into text, so a null value is stored as "null".
        body.put(key, "" + value);

    }
}
