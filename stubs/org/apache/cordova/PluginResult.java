// Stand-in for Apache Cordova: the answer of a plugin call, a status and a message, kept open by keepCallback.
package org.apache.cordova;

public class PluginResult {
    public enum Status { NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR }

    private final Status status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status.ordinal();
    }

    public String getMessage() {
        return message;
    }
}
