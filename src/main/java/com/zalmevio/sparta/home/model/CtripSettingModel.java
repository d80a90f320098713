/*
 * Top-level settings wrapper whose only content is the check config model.
 */
package com.zalmevio.sparta.home.model;

public class CtripSettingModel {

    public CtripCheckConfigModel config;
}
