/*
 * Gives the company and user identifiers of the logged-in session as strings.
 */
package app.core;

/**
 * The logged-in user, as the analytics and requests need it.
 */
public interface UserSession {
    String getCompanyId();

    String getUserId();
}
