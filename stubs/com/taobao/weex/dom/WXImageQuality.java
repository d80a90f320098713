// Stand-in for the Weex SDK: image quality asked of the image adapter.
package com.taobao.weex.dom;

public enum WXImageQuality {
    LOW, NORMAL, HIGH, ORIGINAL, AUTO
}
