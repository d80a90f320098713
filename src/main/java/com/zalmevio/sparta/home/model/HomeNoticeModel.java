/*
 * Notice record with six string fields, made Parcelable so it can pass between components.
 * writeToParcel and the Parcel constructor both use the order type, title, message, urlSchema,
 * icon, content. Because all six are strings, swapping two on one side would not fail; it would
 * silently put values in the wrong fields.
 */
package com.zalmevio.sparta.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNoticeModel implements Parcelable {
    public String type;
    public String title;
    public String message;
    public String urlSchema;
    public String icon;
    public String content;

    public HomeNoticeModel() {

    }

    protected HomeNoticeModel(Parcel in) {
        type = in.readString();
        title = in.readString();
        message = in.readString();
        urlSchema = in.readString();
        icon = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(urlSchema);
        dest.writeString(icon);
        dest.writeString(content);
    }

    /**
     * Used by Parcel readers such as getParcelableExtra to rebuild notices and typed arrays.
     */
    public static final Creator<HomeNoticeModel> CREATOR = new Creator<HomeNoticeModel>() {
        @Override
        public HomeNoticeModel createFromParcel(Parcel in) {
            return new HomeNoticeModel(in);
        }

        @Override
        public HomeNoticeModel[] newArray(int size) {
            return new HomeNoticeModel[size];
        }
    };
}
