// Stand-in for the Alimama (Taobao affiliate) ad SDK (not served): the named values of a request.
package com.alimama.ad.mobile.model;

import java.util.HashMap;
import java.util.Map;

public class AdParam {
    private final Map<String, Object> values = new HashMap<>();

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
