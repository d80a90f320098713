/*
 * Pairs two CityListModel groups, one under home and one under abroad.
 */
package com.zalmevio.sparta.common.model;

public class CityTypeModel {
    public CityListModel home;
    public CityListModel abroad;
}
