// Stand-in for Apache Cordova: reads the app's res/xml/config.xml: each <feature name> with its
// <param name="android-package" value=class>.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ConfigXmlParser {
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
    /**
     * No preference tags are read here, so these preferences stay empty, while Cordova fills them
     * from config.xml.
     */
    private final CordovaPreferences prefs = new CordovaPreferences();

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            return; // no res/xml/config.xml: no plugins
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String service = null;
            String pluginClass = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = xml.getName();
                    if ("feature".equals(tag)) {
                        service = xml.getAttributeValue(null, "name");
                        pluginClass = null;
                    } else if (service != null && "param".equals(tag)
                            && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                        pluginClass = xml.getAttributeValue(null, "value");
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    if (pluginClass != null) {
                        pluginEntries.add(new PluginEntry(service, pluginClass));
                    }
                    service = null;
                }
            }
        } catch (Exception e) {
            // Cordova prints the error and goes on, while this stub throws.
            throw new IllegalStateException("config.xml cannot be read", e);
        } finally {
            xml.close();
        }
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public CordovaPreferences getPreferences() {
        return prefs;
    }
}
