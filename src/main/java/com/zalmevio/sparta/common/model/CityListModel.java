/*
 * Three city lists, hot, recent and all, read from JSON by field name.
 */
package com.zalmevio.sparta.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListModel {
    public List<CityModel> hotList;
    /**
     * The JSON key is spelled "rectntList". The annotation maps it onto recentList, so the string
     * must match the server key exactly.
     */
    @SerializedName("rectntList")
    public List<CityModel> recentList;
    public List<CityModel> allList;
}
