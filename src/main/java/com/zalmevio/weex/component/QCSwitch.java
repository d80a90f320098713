/*
 * Binds a page switch element to a QCSwitchView host. The component creates the view, pushes the
 * checked and disabled attributes into it, and sends user toggles back to the script as change
 * events carrying the new state.
 */
package com.zalmevio.weex.component;

import android.content.Context;
import android.widget.CompoundButton;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.zalmevio.weex.view.QCSwitchView;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's "switch": an iOS-style QCSwitchView. Attribute "checked", attribute "disabled", event
 * "change" ({value}) when the user toggles it.
 */
public class QCSwitch extends WXComponent<QCSwitchView> {

    public QCSwitch(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent);
    }

    @Override
    protected QCSwitchView initComponentHostView(Context context) {
        return new QCSwitchView(context);
    }

    @Override
    protected void onHostViewInitialized(QCSwitchView host) {
        super.onHostViewInitialized(host);
        // Registered once per host, this listener fires on every checked change the view reports,
        // so script-set values rely on the no-event setter to stay silent.
        host.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The event is built only when the page listens for change, so a toggle nobody
                // listens to sends nothing over the bridge.
                if (getDomObject().getEvents().contains("change")) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("value", isChecked);
                    fireEvent("change", params);
                }
            }
        });
    }

    @WXComponentProp(name = "checked")
    public void setChecked(boolean checked) {
        // Set by the script: no "change" event goes back to it.
        getHostView().setCheckedImmediatelyNoEvent(checked);
    }

    @WXComponentProp(name = "disabled")
    public void setDisabled(boolean disabled) {
        // The attribute is the inverse of Android's enabled flag: disabled true makes the host
        // view disabled.
        getHostView().setEnabled(!disabled);
    }
}
