/*
 * Plain user record holding an id and a name string.
 */
package com.zalmevio.sparta.home.model;

public class CtripUserModel {
    public String id;
    public String name;
}
