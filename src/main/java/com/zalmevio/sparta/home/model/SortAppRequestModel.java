/*
 * Parcelable pair of an app id and a sort position, matching the appId and sort fields of
 * HomeAppModel. The Parcel constructor reads the string and then the int, mirroring writeToParcel,
 * so both sides must change together.
 */
package com.zalmevio.sparta.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SortAppRequestModel implements Parcelable {
    public String appId;
    public int sort;

    public SortAppRequestModel() {
    }

    protected SortAppRequestModel(Parcel in) {
        appId = in.readString();
        sort = in.readInt();
    }

    public static final Creator<SortAppRequestModel> CREATOR = new Creator<SortAppRequestModel>() {
        @Override
        public SortAppRequestModel createFromParcel(Parcel in) {
            return new SortAppRequestModel(in);
        }

        @Override
        public SortAppRequestModel[] newArray(int size) {
            return new SortAppRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeInt(sort);
    }
}
