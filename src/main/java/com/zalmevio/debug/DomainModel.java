/*
 * A plain holder for a display title and a server url. Both fields stay null after the empty
 * constructor.
 */
package com.zalmevio.debug;

/**
 * A named server address that the debug screen can choose.
 */
public class DomainModel {
    public String title;
    public String url;

    public DomainModel() {
    }

    public DomainModel(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
