/*
 * Holds one check-in record's text, place, string coordinates, creator name and time, with photos
 * both as a PhotoModel list and as a string.
 */
package com.zalmevio.sparta.schedule.model;

import com.zalmevio.sparta.picture.model.PhotoModel;

import java.util.ArrayList;

public class CheckinDetailModel {
    public String checkinId;
    public String content;
    public String address;
    public String userName;
    public String lat;
    public String lng;
    public String createdAt;

    public ArrayList<PhotoModel> photoList;
    public String photos;
}
