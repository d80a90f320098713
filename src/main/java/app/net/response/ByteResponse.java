/*
 * Carries a finished response's status code, headers, body bytes and error bytes, and returns each
 * exactly as it was given to the constructor.
 */
package app.net.response;

import java.util.HashMap;
import java.util.Map;

public class ByteResponse implements NetworkResponse {

    private int statusCode;

    /**
     * The constructor replaces this empty map with its argument, so a null argument leaves headers
     * null.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    private byte[] data, error;

    public ByteResponse(int statusCode, Map<String, String> headers,
                        byte[] data, byte[] error) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
        this.error = error;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public byte[] getError() {
        return error;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }
}
