// Stand-in for Apache Cordova 3.x (the served Cordova is a later, incompatible API): reads the plugin entries of res/xml/config.xml.
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class Config {

    private static final Map<String, String> PLUGINS = new HashMap<>();
    private static boolean loaded;

    /** Loads res/xml/config.xml of the activity's package once; a missing file leaves everything empty. */
    public static synchronized void init(Activity action) {
        // Only plugin entries are read here. Access, preference and content entries of config.xml
        // are ignored, though the library's Config reads them.
        if (loaded || action == null) {
            return;
        }
        loaded = true;
        int id = action.getResources().getIdentifier("config", "xml", action.getPackageName());
        if (id == 0) {
            id = action.getResources().getIdentifier("config", "xml", action.getClass().getPackage().getName());
        }
        if (id == 0) {
            return;
        }
        XmlResourceParser xml = action.getResources().getXml(id);
        try {
            String feature = null;
            int event = xml.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = xml.getName();
                    if ("feature".equals(tag)) {
                        feature = xml.getAttributeValue(null, "name");
                    } else if ("param".equals(tag) && feature != null
                            && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                        PLUGINS.put(feature, xml.getAttributeValue(null, "value"));
                    } else if ("plugin".equals(tag)) {
                        PLUGINS.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    feature = null;
                }
                event = xml.next();
            }
        } catch (Exception e) {
            // an unreadable config leaves what was read so far
        } finally {
            xml.close();
        }
    }

    /** Class name of the plugin registered under that service name, or null. */
    static synchronized String getPluginClass(String service) {
        return PLUGINS.get(service);
    }

    /** Registers a plugin class under a service name, as a feature entry of config.xml does. */
    public static synchronized void addPlugin(String service, String className) {
        PLUGINS.put(service, className);
    }
}
