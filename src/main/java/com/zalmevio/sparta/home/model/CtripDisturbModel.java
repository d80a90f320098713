/*
 * Pairs an on/off switch with a list of user account models.
 */
package com.zalmevio.sparta.home.model;

import java.util.List;

public class CtripDisturbModel {
    public boolean switcher;

    public List<CtripUserModel> accounts;
}
