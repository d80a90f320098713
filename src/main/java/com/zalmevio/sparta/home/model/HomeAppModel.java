/*
 * App entry for the home list, made Parcelable so lists of it can travel in Intents, as
 * SortAppListActivity does. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both.
 */
package com.zalmevio.sparta.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeAppModel implements Parcelable {
    public String appId;
    public String title;
    public String icon;
    public String urlSchema;
    public String status;
    public int sort;

    public HomeAppModel() {

    }

    protected HomeAppModel(Parcel in) {
        appId = in.readString();
        title = in.readString();
        icon = in.readString();
        urlSchema = in.readString();
        status = in.readString();
        // sort is the only int and comes after the five strings; reading it in any other position
        // would shift every value.
        sort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(urlSchema);
        dest.writeString(status);
        dest.writeInt(sort);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<HomeAppModel> CREATOR = new Creator<HomeAppModel>() {
        @Override
        public HomeAppModel createFromParcel(Parcel in) {
            return new HomeAppModel(in);
        }

        @Override
        public HomeAppModel[] newArray(int size) {
            return new HomeAppModel[size];
        }
    };
}
