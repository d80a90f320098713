/*
 * A switch plus a package-private list of company sub-models, reachable only inside this package.
 */
package com.zalmevio.sparta.home.model;

import java.util.List;

public class CtripSubSettingModel {
    public boolean switcher;

    List<CtripCompanySubModel> companyToSubaccount;
}
