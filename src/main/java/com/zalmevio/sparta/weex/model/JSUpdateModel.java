/*
 * Plain public-field record for a JS update result, with a needUpdate flag that defaults to false
 * and a list of JSFileModel entries.
 */
package com.zalmevio.sparta.weex.model;

import java.util.List;

public class JSUpdateModel {

    public boolean needUpdate = false;
    public String appName;
    public String appVersion;
    public String newestJsVersion;
    public List<JSFileModel> jsFiles;
}
