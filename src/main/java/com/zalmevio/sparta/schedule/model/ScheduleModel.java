/*
 * Holds one schedule entry, with every value stored as a String, including ids, city names, start
 * and end times, coordinates, a picture URL JSON string and a form URL. It can be passed in a
 * Parcel. Its only constructor reads from a Parcel, so Java adds no public no-argument
 * constructor.
 */
package com.zalmevio.sparta.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleModel implements Parcelable {

    public String id;
    public String type;
    public String targetId;
    public String tripType;
    public String startCityId;
    public String startCityName;
    public String endCityId;
    public String endCityName;
    public String startTime;
    public String endTime;
    public String longitude;
    public String latitude;
    public String address;
    public String content;
    public String picUrlJson;
    public String companyId;
    public String orgId;
    public String createTime;
    public String userId;
    public String period;
    public String formUrl;

    /**
     * Reads all 21 strings in the exact order writeToParcel writes them. A new field must go in
     * the same position in both methods, or every later field is read into the wrong slot. Unlike
     * LocationModel, longitude comes before latitude here.
     */
    protected ScheduleModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        targetId = in.readString();
        tripType = in.readString();
        startCityId = in.readString();
        startCityName = in.readString();
        endCityId = in.readString();
        endCityName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        address = in.readString();
        content = in.readString();
        picUrlJson = in.readString();
        companyId = in.readString();
        orgId = in.readString();
        createTime = in.readString();
        userId = in.readString();
        period = in.readString();
        formUrl = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the protected constructor.
     */
    public static final Creator<ScheduleModel> CREATOR = new Creator<ScheduleModel>() {
        @Override
        public ScheduleModel createFromParcel(Parcel in) {
            return new ScheduleModel(in);
        }

        @Override
        public ScheduleModel[] newArray(int size) {
            return new ScheduleModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the Parcel layout that the constructor reads back field by
        // field.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(targetId);
        dest.writeString(tripType);
        dest.writeString(startCityId);
        dest.writeString(startCityName);
        dest.writeString(endCityId);
        dest.writeString(endCityName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(address);
        dest.writeString(content);
        dest.writeString(picUrlJson);
        dest.writeString(companyId);
        dest.writeString(orgId);
        dest.writeString(createTime);
        dest.writeString(userId);
        dest.writeString(period);
        dest.writeString(formUrl);
    }
}
