/*
 * Holds the API and CDN endpoint choices as static DomainModel fields and builds URLs for pages
 * loaded from the CDN. The active API domain and the active CDN domain ("weexDomain") are read
 * once, when the class initializes, from JSON that ParamUtils stores under a key. When nothing can
 * be parsed, they fall back to the production entries. resolveUrl and the getters read this shared
 * static state, so reassigning a public field changes every later result.
 */
package com.zalmevio.sparta.common;

import app.core.AppContext;
import app.util.ParamUtils;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.debug.DomainModel;

import java.util.Arrays;
import java.util.List;

public class DomainConfig {

    public static DomainModel productionApiDomain = new DomainModel("正式", "https://api.app-prod.example");
    public static DomainModel developmentApiDomain = new DomainModel("开发", "http://api.app-dev.example");
    /**
     * Static fields initialize in the order written, so this line must stay below
     * productionApiDomain: the fallback in loadDefaultApiDomain reads that field, and moved above
     * it the fallback would return null.
     */
    public static DomainModel defaultApiDomain = loadDefaultApiDomain();

    public static DomainModel productionCdnDomain = new DomainModel("正式", "http://cdn.app.example/product_lib/app/");
    public static DomainModel developmentCdnDomain = new DomainModel("开发", "http://cdn.app.example/product_lib/app_daily/");
    public static DomainModel internalCdnDomain = new DomainModel("明", "http://203.0.113.10:8080/dist/");
    /**
     * For the same reason this must stay below productionCdnDomain, which loadWeexDomain returns
     * when nothing is stored.
     */
    public static DomainModel weexDomain = loadWeexDomain();


    public static List<DomainModel> getApiDomains() {
        return Arrays.asList(productionApiDomain, developmentApiDomain);
    }

    public static DomainModel getProductionApiDomain() {
        return productionApiDomain;
    }

    /**
     * The url is appended exactly as given, so any encoding it needs must already be done by the
     * caller.
     */
    public static String toWeexScheme(String url) {
        return "costpro://weex?url=" + url;
    }
    public static DomainModel getProductionCdnDomain() {
        return productionCdnDomain;
    }

    private static DomainModel loadDefaultApiDomain() {
        // Reads the JSON stored under "custom_domain"; whenever JsonUtils returns null, the
        // production API domain is used.
        DomainModel domainModel = JsonUtils.parseObject(ParamUtils.getString(AppContext.getInstance(), "custom_domain", ""), DomainModel.class);
        if (domainModel == null) {
            return getProductionApiDomain();
        }
        return domainModel;
    }

    private static DomainModel loadWeexDomain() {
        DomainModel domainModel = JsonUtils.parseObject(ParamUtils.getString(AppContext.getInstance(), "weex_domain", ""), DomainModel.class);
        if (domainModel == null) {
            return getProductionCdnDomain();
        }
        return domainModel;
    }

    public static List<DomainModel> getCdnDomains() {
        return Arrays.asList(productionCdnDomain, developmentCdnDomain, internalCdnDomain);
    }

    public static String resolveUrl(String url) {
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        if (!url.startsWith("http:")) {
            url = weexDomain.url + url;
        }
        return weexDomain.url + url.substring(url.lastIndexOf("/") + 1, url.length());
    }
}
