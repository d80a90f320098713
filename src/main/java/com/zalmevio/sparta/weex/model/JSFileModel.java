/*
 * Plain public-field record for one JS file entry: name, url, md5 and updateTime.
 */
package com.zalmevio.sparta.weex.model;

public class JSFileModel {

    public String name;
    public String url;
    public String md5;
    public long updateTime;
}
