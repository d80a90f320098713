// Stand-in for the Weex SDK: a DOM node: its ref and the events the script listens to.
package com.taobao.weex.dom;

import java.util.ArrayList;
import java.util.List;

public class WXDomObject {
    private final String ref;
    private final List<String> events = new ArrayList<>();

    public WXDomObject(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    public List<String> getEvents() {
        return events;
    }
}
