/*
 * Response payload, with body bytes and error bytes kept apart.
 */
package app.net.service;

public interface Response {

	public byte[] getData();

	public byte[] getError();
}
