/*
 * A holder for one push field, scheme, exposed through a getter with an empty-string default.
 */
package com.zalmevio.sparta.common.model;

/**
 * The extra of a push notification: the app url (costpro://...) that opening it goes to.
 */
public class MessageModel {

    // "" when the push carries no url.
    private String scheme = "";

    public String getScheme() {
        return scheme;
    }
}
