package com.zalmevio.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * The page's event bus module; registered under "eventBus", no method is called on it yet.
 */
public class EventBusModule extends WXModule {
}
