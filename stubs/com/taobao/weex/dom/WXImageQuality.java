// Stand-in for the Weex SDK: image quality asked of the image adapter (none is asked here).
package com.taobao.weex.dom;

public enum WXImageQuality {
}
