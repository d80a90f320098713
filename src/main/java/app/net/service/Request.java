/*
 * Contract for a request: anything that can report the URL it targets.
 */
package app.net.service;

public interface Request {
	String getUrl();
}
