/*
 * Config node pairing an on/off switch with nested SMS and sub-setting models.
 */
package com.zalmevio.sparta.home.model;

public class CtripCheckConfigModel {
    public boolean switcher;

    public CtripSmsConfigModel smsConfig;
    public CtripSubSettingModel subSetting;
}
