/*
 * Describes a place with its name, type, address parts and a location string, plus coordinates in
 * a nested LocationModel, and can be passed in a Parcel with that nested model.
 */
package com.zalmevio.sparta.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.AMapLocation;

public class PoiModel implements Parcelable {

    public String name;
    public String type;
    public String address;
    public String pname;
    public String cityname;
    public String adname;
    public String location;
    public LocationModel local;

    /**
     * Both public constructors create local, so it is never null after them.
     */
    public PoiModel() {
        this.local = new LocationModel();
    }

    /**
     * Copies only latitude, longitude and POI name from the AMap location; the other string fields
     * stay null.
     */
    public PoiModel(AMapLocation aMapLocation) {
        this.local = new LocationModel();
        this.local.latitude = aMapLocation.getLatitude();
        this.local.longitude = aMapLocation.getLongitude();
        this.name = aMapLocation.getPoiName();
    }

    /**
     * Must read the seven strings and then local in the exact order writeToParcel writes them.
     * local is restored with LocationModel's class loader and is null if null was written.
     */
    protected PoiModel(Parcel in) {
        name = in.readString();
        type = in.readString();
        address = in.readString();
        pname = in.readString();
        cityname = in.readString();
        adname = in.readString();
        location = in.readString();
        local = in.readParcelable(LocationModel.class.getClassLoader());
    }

    public static final Creator<PoiModel> CREATOR = new Creator<PoiModel>() {
        @Override
        public PoiModel createFromParcel(Parcel in) {
            return new PoiModel(in);
        }

        @Override
        public PoiModel[] newArray(int size) {
            return new PoiModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(address);
        dest.writeString(pname);
        dest.writeString(cityname);
        dest.writeString(adname);
        dest.writeString(location);
        // The nested model is written last, matching its place in the Parcel constructor.
        dest.writeParcelable(local, flags);
    }
}
