// Stand-in for Apache Cordova 3.x (the served Cordova is a later, incompatible API): a plugin's answer to one call.
package org.apache.cordova;

import org.json.JSONObject;

public class PluginResult {

    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final int status;
    /** The message as JSON text (a quoted string, an object, an array, a number...). */
    private final String encodedMessage;
    private boolean keepCallback;

    public PluginResult(Status status) {
        // Sends the JSON null as the message, unlike Cordova, which sends the status's text.
        this(status, "null", true);
    }

    public PluginResult(Status status, String message) {
        this(status, JSONObject.quote(message), true);
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, message.toString(), true);
    }

    private PluginResult(Status status, String encodedMessage, boolean encoded) {
        this.status = status.ordinal();
        this.encodedMessage = encodedMessage;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status;
    }

    /** The message as JSON text. */
    public String getMessage() {
        return encodedMessage;
    }
}
