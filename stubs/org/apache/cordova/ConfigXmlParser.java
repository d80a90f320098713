// Stand-in for Apache Cordova: reads the app's res/xml/config.xml: each <feature name> with its
// <param name="android-package" value=class> (and "onload"), and each <preference name value>.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ConfigXmlParser {
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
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
            boolean onload = false;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = xml.getName();
                    if ("feature".equals(tag)) {
                        service = xml.getAttributeValue(null, "name");
                        pluginClass = null;
                        onload = false;
                    } else if (service != null && "param".equals(tag)) {
                        String name = xml.getAttributeValue(null, "name");
                        if ("android-package".equals(name)) {
                            pluginClass = xml.getAttributeValue(null, "value");
                        } else if ("onload".equals(name)) {
                            onload = "true".equals(xml.getAttributeValue(null, "value"));
                        }
                    } else if ("preference".equals(tag)) {
                        prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    if (pluginClass != null) {
                        pluginEntries.add(new PluginEntry(service, pluginClass, onload));
                    }
                    service = null;
                }
            }
        } catch (Exception e) {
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
