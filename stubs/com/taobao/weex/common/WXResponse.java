// Stand-in for the Weex SDK: the HTTP adapter's answer.
package com.taobao.weex.common;

public class WXResponse {
    public String statusCode;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
}
