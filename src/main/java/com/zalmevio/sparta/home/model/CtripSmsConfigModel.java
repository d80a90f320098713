/*
 * Email and app flags plus the nested disturb model and its accounts.
 */
package com.zalmevio.sparta.home.model;

public class CtripSmsConfigModel {
    public boolean email;
    public boolean app;

    public CtripDisturbModel disturb;
}
