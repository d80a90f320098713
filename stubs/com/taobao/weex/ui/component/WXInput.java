// Stand-in for the Weex SDK: the input component: a one-line WXEditText, the "type" attribute, and the
// "input" event ({value}) when the script listens to it.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.view.WXEditText;
import com.taobao.weex.utils.WXUtils;

import java.util.HashMap;
import java.util.Map;

public class WXInput extends WXComponent<WXEditText> {

    public WXInput(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent);
    }

    @Override
    protected WXEditText initComponentHostView(Context context) {
        WXEditText editText = new WXEditText(context);
        appleStyleAfterCreated(editText);
        return editText;
    }

    protected void appleStyleAfterCreated(WXEditText editText) {
        editText.setSingleLine(true);
        editText.setBackground(null);
    }

    @Override
    protected void onHostViewInitialized(WXEditText host) {
        super.onHostViewInitialized(host);
        host.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getDomObject().getEvents().contains("input")) {
                    Map<String, Object> params = new HashMap<>();
                    // Weex adds a timeStamp to this event's data, while this stub sends the value
                    // alone.
                    params.put("value", s.toString());
                    fireEvent("input", params);
                }
            }
        });
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        if ("type".equals(key)) {
            setType(WXUtils.getString(param, null));
            return true;
        }
        return super.setProperty(key, param);
    }

    public void setType(String type) {
        int inputType;
        if ("password".equals(type)) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if ("tel".equals(type)) {
            inputType = InputType.TYPE_CLASS_PHONE;
        } else if ("email".equals(type)) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if ("number".equals(type)) {
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        } else {
            // Types that Weex also knows, such as url, date and time, fall back to plain text in
            // this stub.
            inputType = InputType.TYPE_CLASS_TEXT;
        }
        getHostView().setInputType(inputType);
    }
}
