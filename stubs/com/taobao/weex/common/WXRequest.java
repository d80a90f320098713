// Stand-in for the Weex SDK: a request for the HTTP adapter; paramMap holds the headers.
package com.taobao.weex.common;

import java.util.HashMap;
import java.util.Map;

public class WXRequest {
    public String url;
    /**
     * Weex's request also carries method, body and timeout.
     */
    public Map<String, String> paramMap = new HashMap<>();
}
