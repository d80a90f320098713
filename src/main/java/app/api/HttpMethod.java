/*
 * Tells whether a request with the given method may carry a body, ignoring case; a null method
 * matches neither name and so permits one.
 */
package app.api;

/**
 * Rules of the HTTP methods.
 */
public final class HttpMethod {

    /**
     * GET and HEAD carry no body; the other methods may.
     */
    public static boolean permitsRequestBody(String method) {
        return !("GET".equalsIgnoreCase(method) || "HEAD".equalsIgnoreCase(method));
    }
}
