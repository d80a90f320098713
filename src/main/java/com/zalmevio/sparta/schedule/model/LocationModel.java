/*
 * Holds a latitude and longitude as doubles; Gson maps them from the JSON keys "lat" and "lng",
 * and the class can be passed in a Parcel.
 */
package com.zalmevio.sparta.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationModel implements Parcelable {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    public LocationModel() {}

    /**
     * Must read in the same order writeToParcel writes: latitude first, then longitude.
     */
    protected LocationModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
