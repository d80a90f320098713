/*
 * Empty model; used only as the list element type in the sub-setting model.
 */
package com.zalmevio.sparta.home.model;

public class CtripCompanySubModel {
}
