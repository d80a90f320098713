// Stand-in for Apache Cordova: the preferences of config.xml, which the app hands on and nothing reads.
package org.apache.cordova;

/**
 * Holds no preferences, unlike Cordova's.
 */
public class CordovaPreferences {
}
