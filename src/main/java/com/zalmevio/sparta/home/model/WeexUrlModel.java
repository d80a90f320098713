/*
 * Plain data holder with two public, mutable address strings: daily and production.
 */
package com.zalmevio.sparta.home.model;

public class WeexUrlModel {

    public String dailyAddress;
    public String productionAddress;

}
