// Stand-in for Apache Cordova: the answer of a plugin call, a status and a message.
package org.apache.cordova;

public class PluginResult {
    /**
     * Fewer values than Cordova's Status, so ordinals from INVALID_ACTION on differ from
     * Cordova's.
     */
    public enum Status { NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR }

    private final Status status;
    private final String message;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status.ordinal();
    }

    public String getMessage() {
        return message;
    }
}
