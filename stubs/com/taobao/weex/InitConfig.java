// Stand-in for the Weex SDK: the adapters handed to WXSDKEngine.initialize.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {
    private IWXHttpAdapter httpAdapter;
    private IWXImgLoaderAdapter imgAdapter;

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private IWXHttpAdapter httpAdapter;
        private IWXImgLoaderAdapter imgAdapter;

        public Builder setHttpAdapter(IWXHttpAdapter adapter) {
            this.httpAdapter = adapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            this.imgAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.httpAdapter = httpAdapter;
            config.imgAdapter = imgAdapter;
            return config;
        }
    }
}
